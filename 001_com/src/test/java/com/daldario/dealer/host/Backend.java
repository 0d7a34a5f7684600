/*
 * Helpers that let Robolectric tests drive the app's own request path against a StubServer. Every
 * wait works by pumping the main looper: await loops settle until a condition holds, and send,
 * started and the account helpers build on it. register, signIn, reloadUser and setPayPassword
 * chain requests in the order the app's screens use. signIn must therefore come before any call
 * that needs a signed-in user, and it changes the app's preferences and UserInfoManager as a side
 * effect.
 */
package com.daldario.dealer.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.model.TAuthFunction;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.util.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.xutils.ex.DbException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * The tests' part: waiting for the app while its main looper runs, sending a request the app's way
 * (ActionFactory and the DAO of its type) and signing a user up and in against the stand-in.
 */
public final class Backend {

    private Backend() {
    }

    /**
     * Runs the main looper until done holds, ten seconds at most; fails if it never does. It runs at
     * least once, even when done already holds (as a server's state may before the app has had its
     * answer): what the last step queued, as a tap's re-arming, is run before the next step.
     */
    public static void await(BooleanSupplier done) {
        // The deadline is checked only after each settle, so a wait can run one round past ten
        // seconds; the final check after the loop produces the failure message.
        long end = System.currentTimeMillis() + 10000;
        do {
            settle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        assertTrue("not reached within 10 s", done.getAsBoolean());
    }

    /** Runs what the main looper has queued, and gives other threads a moment. */
    public static void settle() {
        // Runs the tasks queued on the main looper from the test thread; callbacks posted there
        // run only when this pumps it.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The short sleep gives worker threads time to progress between pumps instead of
            // spinning.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The screen the action starts, once the answers it waits for are in (ten seconds at most). */
    public static Intent started(Runnable action) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the activities already started, so the wait below sees only the one this action
        // starts.
        while (app.getNextStartedActivity() != null) {
            continue;
        }
        action.run();
        // peek leaves the intent queued, so getNextStartedActivity can take it after the wait.
        await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Sends the request through the DAO of its type and returns the answer. */
    public static HttpObject send(int type, RequestObject<?> requestObject) {
        // The callback may run on another thread, so the answer is shared through an
        // AtomicReference. A null HttpObject leaves the wait running until it times out.
        final AtomicReference<HttpObject> answer = new AtomicReference<>();
        ActionFactory.getActionByType(type).doAction(requestObject, new ResponseDao() {
            @Override
            public void doResponse(int action, HttpObject httpObject) {
                answer.set(httpObject);
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    /** Registers the mobile with the SMS code the stand-in sent (5, 2). */
    public static void register(StubServer server, String mobile, String password) {
        RequestObject<?> sms = new RequestObject<>(null, false);
        sms.setAction(5);
        sms.addParam("mobile", mobile);
        send(16, sms);
        RequestObject<?> register = new RequestObject<>(null, false);
        register.setAction(2);
        register.addParam("mobile", mobile);
        // The code is read only after send for the SMS request has waited for its answer, so the
        // server has already issued it.
        register.addParam("code", server.smsCode(mobile));
        register.addParam("password", password);
        send(16, register);
    }

    /**
     * Signs the mobile up (password abc123) and in as LoginActivity does: the token (3) stored,
     * then the user info (1) kept by UserInfoManager.
     */
    public static void signIn(StubServer server, String mobile) {
        register(server, mobile, "abc123");
        // The login answer's object, cast to String, is stored under PREF_ACCESS_TOKEN before the
        // user-info request is sent.
        PreferenceUtil.getInstance().setStringPreference("PREF_ACCESS_TOKEN", (String) send(16, login(mobile, "abc123")).getObject());
        reloadUser();
    }

    /** Fetches the signed-in user's info (1), keeps it in UserInfoManager as the app's refreshes do, and returns it. */
    public static UserInfoModel reloadUser() {
        RequestObject<UserInfoModel> userInfo = new RequestObject<>(UserInfoModel.class, false);
        userInfo.setAction(1);
        // The cast assumes the type 21 DAO answers with a UserInfoModel, the class given to
        // RequestObject; any other object makes it throw.
        UserInfoModel user = (UserInfoModel) send(21, userInfo).getObject();
        UserInfoManager.getInstance().saveUserInfo(user);
        return user;
    }

    /** Sets the signed-in user's pay password as UpdateWalletPwdActivity sends it (51), then reloads the user. */
    public static void setPayPassword(String payPassword) {
        RequestObject<?> set = new RequestObject<>(null, false);
        set.setAction(51);
        set.addParam("loginPwd", "abc123");
        set.addParam("payPwd", payPassword);
        set.addParam("repeatPayPwd", payPassword);
        // A code other than 1 fails the test here, before reloadUser runs.
        assertEquals(1, send(20, set).getCode());
        reloadUser();
    }

    /**
     * The signed-in user's account verification as the verification screen sends it (220): the
     * name, the identity (1 dealer, 2 manager), the province and city picked (0 for none) and the
     * three photos.
     */
    public static void sendVerification(String name, String identity, int provinceID, int cityID) throws IOException {
        // One picture file from Device is sent for all three photo fields.
        String photo = Device.picture().getPath();
        RequestObject<?> verification = new RequestObject<>(null, false);
        verification.setAction(220);
        verification.addParam("name", name);
        verification.addParam("identity", identity);
        verification.addParam("provinceID", String.valueOf(provinceID));
        verification.addParam("cityID", String.valueOf(cityID));
        verification.addFileParam("businessLicense", photo);
        verification.addFileParam("positiveIdcardPhoto", photo);
        verification.addFileParam("handlePositiveIdcardPhoto", photo);
        assertEquals(1, send(17, verification).getCode());
    }

    /** The screens table's row (t_AuthFunction) for the screen, or null before the sync brings it. */
    public static TAuthFunction screenRow(String screen) {
        try {
            return MyApplication.getInstance().getDbStaticUtil().selector(TAuthFunction.class)
                    .where("FAndroidName", "=", screen).findFirst();
        } catch (DbException e) {
            return null;
        }
    }

    /** The login request as LoginActivity builds it (3). */
    public static RequestObject<?> login(String account, String password) {
        // Returned unsent, so tests can send it themselves or expect it to fail; signIn sends it
        // with DAO type 16.
        RequestObject<?> login = new RequestObject<>(null, false);
        login.setAction(3);
        login.addParam("account", account);
        login.addParam("password", password);
        return login;
    }
}
