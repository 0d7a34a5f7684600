/*
 * Part of the backend stand-in (see StubServer): what the app has sent so far, kept in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

    /** A registered user; the fields the app's user info reads. */
    static class User {
        int id;
        String mobile;
        String name;
        String nickname;
        String photo;
        int authStatus;
        /** The credit line: 0 not applied, 1 applied, 2 granted, 3 refused; honorAmount the line granted. */
        int status;
        double honorAmount;
        /** Set by the verification: 1 dealer, 2 manager. */
        Integer role;
        int roleID = 1;
        int provinceID;
        int cityID;
        /** The products' credit quota (all their loans together) and the most one loan may take. */
        double quota;
        double singleQuota;
        int isInitPayPwd;
        double balance;
        double availableQuota;
        int bankBindStatus;
        String imAccount;
        String imAccountPwd;
        int empID;
        String empName;
        String empMobile;
        String empImAccount;
        int collectCarNumber;
        int collectCustNumber;
        int viewNumber;
        int level;
        String levelName;
        Integer isModify;
        int buyOrderNumber;
        int sellOrderNumber;
        transient String password;
        transient String payPassword;
        transient String token;
        transient List<Integer> collectedCars = new ArrayList<>();
        transient List<Integer> collectedCusts = new ArrayList<>();
    }

    /** What each user sent for the credit and verification jobs, by user id. */
    final Map<Integer, CreditEndpoints.Account> creditAccounts = new LinkedHashMap<>();

    /** The feedback users sent, as "mobile: text". */
    final List<String> suggestions = new ArrayList<>();

    /** The service tab's records (valuations, violation queries, vouchers, fees). */
    final ServiceEndpoints.Records service = new ServiceEndpoints.Records();

    /** The published car sources, newest first. */
    final List<TradeEndpoints.Car> cars = new ArrayList<>();

    /** The web package version the back office published (0: none), and each user's notices, newest first. */
    int htmlVersion;
    final Map<Integer, List<WebEndpoints.Notice>> notices = new LinkedHashMap<>();
    /** The orders paid so far (earnest money for a car), newest first. */
    final List<OrderEndpoints.Order> orders = new ArrayList<>();
    /** What the background jobs' endpoints keep. */
    final BackgroundEndpoints.State background = new BackgroundEndpoints.State();
    /** Each user's mine-area records (shop, views, transfer persons...), by user id. */
    final Map<Integer, MineEndpoints.Mine> mine = new LinkedHashMap<>();
    /** The id the next invited shop member gets (apart from the users' own ids). */
    int nextStaffID = 100001;
    /** The published cars' pledge records. */
    final PledgeEndpoints.Pledges pledges = new PledgeEndpoints.Pledges();
    /** Each user's wallet records, by user id, and the open online pay orders, by number. */
    final Map<Integer, WalletEndpoints.Wallet> wallets = new LinkedHashMap<>();
    final Map<String, WalletEndpoints.Order> payOrders = new LinkedHashMap<>();
    /** Each user's DJB deposits, newest first, by user id. */
    final Map<Integer, List<DjbEndpoints.Deposit>> deposits = new LinkedHashMap<>();

    final Map<String, User> usersByMobile = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();

    /** The SCB and YSB loans (by user id) and the red packet offer. */
    final HomeProductEndpoints.Products homeProducts = new HomeProductEndpoints.Products();
    private int nextId = 1;

    User register(String mobile, String password) {
        User user = new User();
        user.id = nextId++;
        user.mobile = mobile;
        user.nickname = mobile;
        user.password = password;
        ServiceEndpoints.openImAccount(user);
        usersByMobile.put(mobile, user);
        return user;
    }

    User userById(int id) {
        for (User user : usersByMobile.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    String newToken(User user) {
        user.token = UUID.randomUUID().toString();
        return user.token;
    }

    User userByToken(String token) {
        if (token == null) {
            return null;
        }
        for (User user : usersByMobile.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** A six-digit code for this mobile, as an SMS would bring it. */
    String sendCode(String mobile) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(mobile, code);
        return code;
    }

    boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }
}
