/*
 * Part of the backend stand-in (see StubServer): sign-up, sign-in, login and pay passwords (reset
 * with an SMS code, changed with the old or the login password), the user's own information and
 * the user's feedback.
 */
package backend;

import backend.StubServer.Answer;

final class SystemEndpoints {

    private SystemEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        StubServer.Endpoint sendCode = call -> {
            store.sendCode(call.param("mobile"));
            return Answer.ok(null);
        };
        server.on("GET", "/system/register/sms/verificationCode", sendCode);
        server.on("GET", "/system/register/voice/verificationCode", sendCode);
        server.on("GET", "/system/resetPwd/sms/verificationCode", sendCode);
        server.on("GET", "/system/resetPwd/voice/verificationCode", sendCode);

        server.on("POST", "/system/register", call -> {
            String mobile = call.param("mobile");
            if (store.usersByMobile.containsKey(mobile)) {
                return Answer.fail(0, "该手机号已注册");
            }
            if (!store.takeCode(mobile, call.param("code"))) {
                return Answer.fail(0, "验证码错误");
            }
            store.register(mobile, call.param("password"));
            return Answer.ok(null);
        });
        server.on("POST", "/system/login", call -> {
            Store.User user = store.usersByMobile.get(call.param("account"));
            if (user == null || !user.password.equals(call.param("password"))) {
                return Answer.fail(0, "手机号或密码错误");
            }
            return Answer.ok(store.newToken(user));
        });
        server.on("PUT", "/system/resetPwd", call -> {
            Store.User user = store.usersByMobile.get(call.param("mobile"));
            if (user == null) {
                return Answer.fail(0, "该手机号未注册");
            }
            if (!store.takeCode(user.mobile, call.param("code"))) {
                return Answer.fail(0, "验证码错误");
            }
            user.password = call.param("password");
            return Answer.ok(null);
        });
        server.onSignedIn("PUT", "/mine/userinfo/updatePwd", (call, user) -> {
            if (!user.password.equals(call.param("originalPassword"))) {
                return Answer.fail(0, "原密码错误");
            }
            if (!call.param("password").equals(call.param("repeatPassword"))) {
                return Answer.fail(0, "两次密码输入不一致");
            }
            user.password = call.param("password");
            return Answer.ok("修改成功");
        });
        server.on("GET", "/mine/userinfo/payPwd/sms/verificationCode", sendCode);
        server.on("GET", "/mine/userinfo/payPwd/voice/verificationCode", sendCode);
        server.onSignedIn("PUT", "/mine/userinfo/payPwd/update/new", (call, user) -> {
            if (!user.password.equals(call.param("loginPwd"))) {
                return Answer.fail(0, "登录密码错误");
            }
            return setPayPassword(user, call);
        });
        server.on("PUT", "/mine/userinfo/payPwd/reset", call -> {
            Store.User user = store.usersByMobile.get(call.param("mobile"));
            if (user == null || !user.equals(call.user())) {
                return Answer.fail(0, "手机号与当前账号不符");
            }
            if (!store.takeCode(user.mobile, call.param("code"))) {
                return Answer.fail(0, "验证码错误");
            }
            return setPayPassword(user, call);
        });
        server.onSignedIn("POST", "/mine/suggest", (call, user) -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                return Answer.fail(0, "请输入反馈内容");
            }
            store.suggestions.add(user.mobile + ": " + content);
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/index/index", (call, user) -> {
            user.collectCarNumber = user.collectedCars.size();
            return Answer.ok(user);
        });
    }

    private static Answer setPayPassword(Store.User user, StubServer.Call call) {
        String payPwd = call.param("payPwd");
        if (payPwd == null || !payPwd.matches("\\d{6}") || !payPwd.equals(call.param("repeatPayPwd"))) {
            return Answer.fail(0, "支付密码由6个数字组成，两次输入须一致");
        }
        user.payPassword = payPwd;
        user.isInitPayPwd = 1;
        return Answer.ok(null);
    }
}
