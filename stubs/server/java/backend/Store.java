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
        int authStatus;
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
        int collectCarNumber;
        int collectCustNumber;
        int viewNumber;
        int buyOrderNumber;
        int sellOrderNumber;
        transient String password;
        transient String payPassword;
        transient String token;
        transient List<Integer> collectedCars = new ArrayList<>();
        transient List<Integer> collectedCusts = new ArrayList<>();
    }

    /** The feedback users sent, as "mobile: text". */
    final List<String> suggestions = new ArrayList<>();

    /** The published car sources, newest first. */
    final List<TradeEndpoints.Car> cars = new ArrayList<>();

    /** The web package version the back office published (0: none), and each user's notices, newest first. */
    int htmlVersion;
    final Map<Integer, List<WebEndpoints.Notice>> notices = new LinkedHashMap<>();
    /** The orders paid so far (earnest money for a car), newest first. */
    final List<OrderEndpoints.Order> orders = new ArrayList<>();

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
