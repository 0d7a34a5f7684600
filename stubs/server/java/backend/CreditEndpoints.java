/*
 * Part of the backend stand-in (see StubServer): the credit and account jobs. A signed-in user
 * sends a buyer's credit query (ID photos, car, signature, voice) and lists the queries sent; applies
 * for a credit line and reads the last application back; submits the account verification and
 * reads it back; changes the avatar and nickname. An uploaded file gets a file ID. What the back
 * office decides (a query is answered, a verification passes or fails, a credit line is granted or
 * refused) is a call a test makes here.
 */
package backend;

import backend.StubServer.Answer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CreditEndpoints {

    private static final AtomicInteger nextFileID = new AtomicInteger(1);

    /** What one user sent for these jobs. */
    static class Account {
        final List<CreditQuery> queries = new ArrayList<>();
        CreditApplication application;
        Verification verification;
    }

    /** One buyer's credit query, in the record list's field names; sent keeps every part. */
    static class CreditQuery {
        int positiveIdcardPhoto;
        int oppositeIdcardPhoto;
        String queryResult;
        int queryStatus = 1;
        String queryDate;
        transient Map<String, List<String>> sent;
    }

    /** The credit-line application, in CustApplyModel's field names. */
    static class CreditApplication {
        String mobile;
        String name;
        String idcard;
        int provinceID;
        String provinceName;
        int cityID;
        String cityName;
        int countyID;
        String countyName;
        int bankID;
        String bankName;
        String bankAccount;
        String bankBranch;
        int positiveIdcardPhoto;
        int oppositeIdcardPhoto;
        int holdPositiveIdcardPhoto;
        int holdOppositeIdcardPhoto;
        int signaturePhoto;
    }

    /** The account verification, in AccountAuthModel's field names. */
    static class Verification {
        String name;
        Integer identity;
        String companyName;
        Integer provinceID;
        String provinceName;
        Integer cityID;
        String cityName;
        Integer countyID;
        String countyName;
        String detailAddress;
        Integer businessLicense;
        Integer positiveIdcardPhoto;
        Integer handlePositiveIdcardPhoto;
        String reason;
    }

    private CreditEndpoints() {
    }

    static void register(StubServer server) {
        server.onSignedIn("POST", "/index/selCredit/apply", (call, user) -> {
            CreditQuery query = new CreditQuery();
            query.positiveIdcardPhoto = file(call, "positiveIdcardPhoto", 0);
            query.oppositeIdcardPhoto = file(call, "oppositeIdcardPhoto", 0);
            if (query.positiveIdcardPhoto == 0 || query.oppositeIdcardPhoto == 0) {
                return Answer.fail(0, "请上传身份证正反面照");
            }
            query.queryDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            query.sent = call.params;
            account(server, user).queries.add(0, query);
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/index/selCredit/applyRecoreList",
                (call, user) -> TradeEndpoints.page(call, account(server, user).queries));

        server.onSignedIn("POST", "/index/custApply/apply", (call, user) -> {
            Account account = account(server, user);
            CreditApplication old = account.application == null ? new CreditApplication() : account.application;
            CreditApplication application = new CreditApplication();
            application.mobile = user.mobile;
            application.name = call.param("name");
            application.idcard = call.param("idcard");
            application.provinceID = TradeEndpoints.intParam(call, "provinceID");
            application.cityID = TradeEndpoints.intParam(call, "cityID");
            application.countyID = TradeEndpoints.intParam(call, "countyID");
            application.provinceName = server.regionName(application.provinceID);
            application.cityName = server.regionName(application.cityID);
            application.countyName = server.regionName(application.countyID);
            application.positiveIdcardPhoto = file(call, "positiveIdcardPhoto", old.positiveIdcardPhoto);
            application.oppositeIdcardPhoto = file(call, "oppositeIdcardPhoto", old.oppositeIdcardPhoto);
            application.holdPositiveIdcardPhoto = file(call, "holdPositiveIdcardPhoto", old.holdPositiveIdcardPhoto);
            application.holdOppositeIdcardPhoto = file(call, "holdOppositeIdcardPhoto", old.holdOppositeIdcardPhoto);
            application.signaturePhoto = file(call, "signaturePhoto", old.signaturePhoto);
            application.bankID = TradeEndpoints.intParam(call, "bankID");
            application.bankName = server.referenceName("bank", application.bankID);
            application.bankAccount = call.param("bankAccount");
            application.bankBranch = call.param("bankBranch");
            if (application.positiveIdcardPhoto == 0 || application.oppositeIdcardPhoto == 0
                    || application.holdPositiveIdcardPhoto == 0 || application.holdOppositeIdcardPhoto == 0
                    || application.signaturePhoto == 0) {
                return Answer.fail(0, "身份证照片或签名未上传");
            }
            account.application = application;
            user.status = 1;
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/index/custApply/detail",
                (call, user) -> Answer.ok(account(server, user).application));

        server.onSignedIn("POST", "/mine/certification/submit", (call, user) -> {
            Account account = account(server, user);
            Verification old = account.verification == null ? new Verification() : account.verification;
            Verification verification = new Verification();
            verification.name = call.param("name");
            verification.identity = TradeEndpoints.intParam(call, "identity");
            verification.companyName = call.param("companyName");
            verification.provinceID = TradeEndpoints.intParam(call, "provinceID");
            verification.cityID = TradeEndpoints.intParam(call, "cityID");
            verification.countyID = TradeEndpoints.intParam(call, "countyID");
            verification.provinceName = server.regionName(verification.provinceID);
            verification.cityName = server.regionName(verification.cityID);
            verification.countyName = server.regionName(verification.countyID);
            verification.detailAddress = call.param("detailAddress");
            verification.businessLicense = kept(call, "businessLicense", "originalBusinessLicense", old.businessLicense);
            verification.positiveIdcardPhoto = kept(call, "positiveIdcardPhoto", "originalPositiveIdcardPhoto", old.positiveIdcardPhoto);
            verification.handlePositiveIdcardPhoto = kept(call, "handlePositiveIdcardPhoto",
                    "originalHandlePositiveIdcardPhoto", old.handlePositiveIdcardPhoto);
            if (verification.businessLicense == null || verification.positiveIdcardPhoto == null
                    || verification.handlePositiveIdcardPhoto == null) {
                return Answer.fail(0, "请上传认证照片");
            }
            account.verification = verification;
            user.name = verification.name;
            user.authStatus = 1;
            return new Answer(1, "成功!", null);
        });
        server.onSignedIn("GET", "/mine/certification/detail",
                (call, user) -> Answer.ok(account(server, user).verification));

        server.onSignedIn("POST", "/mine/userinfo/update", (call, user) -> {
            String nickname = call.param("nickname");
            if (nickname != null && !nickname.isEmpty()) {
                user.nickname = nickname;
            }
            String photo = call.param("photo");
            if (photo != null) {
                user.photo = "/avatar/" + file(call, "photo", 0) + "/" + photo;
            }
            return Answer.ok(null);
        });
    }

    /**
     * The back office passes the user's verification: the identity sent becomes the role, and the
     * province and city sent the user's (where the cars the user publishes are).
     */
    public static void approveVerification(StubServer server, String mobile) {
        Store.User user = server.store.usersByMobile.get(mobile);
        Verification verification = account(server, user).verification;
        user.authStatus = 2;
        user.role = verification.identity;
        user.provinceID = verification.provinceID;
        user.cityID = verification.cityID;
    }

    /** The back office refuses the user's verification with a reason the user reads. */
    public static void refuseVerification(StubServer server, String mobile, String reason) {
        Store.User user = server.store.usersByMobile.get(mobile);
        user.authStatus = 3;
        account(server, user).verification.reason = reason;
    }

    /** The back office grants the credit line applied for. */
    public static void grantCredit(StubServer server, String mobile, double amount) {
        Store.User user = server.store.usersByMobile.get(mobile);
        user.status = 2;
        user.honorAmount = amount;
    }

    /** The back office refuses the credit line applied for. */
    public static void refuseCredit(StubServer server, String mobile) {
        server.store.usersByMobile.get(mobile).status = 3;
    }

    /** The back office answers the user's last credit query: found (a result) or turned down. */
    public static void answerCreditQuery(StubServer server, String mobile, boolean found, String result) {
        CreditQuery query = account(server, server.store.usersByMobile.get(mobile)).queries.get(0);
        query.queryStatus = found ? 2 : 0;
        query.queryResult = result;
    }

    /** Every part of the user's last credit query, as sent (a file part by its file name). */
    public static Map<String, List<String>> lastCreditQuery(StubServer server, String mobile) {
        return account(server, server.store.usersByMobile.get(mobile)).queries.get(0).sent;
    }

    private static Account account(StubServer server, Store.User user) {
        return server.store.creditAccounts.computeIfAbsent(user.id, id -> new Account());
    }

    /** A new file ID for an uploaded file part, else the ID kept from before. */
    private static int file(StubServer.Call call, String name, int kept) {
        return call.param(name) == null ? kept : nextFileID.getAndIncrement();
    }

    /** A new file ID for an uploaded file part, else the original ID the app sends back, else the one kept. */
    private static Integer kept(StubServer.Call call, String name, String original, Integer kept) {
        if (call.param(name) != null) {
            return nextFileID.getAndIncrement();
        }
        return call.param(original) != null ? Integer.valueOf(TradeEndpoints.intParam(call, original)) : kept;
    }
}
