/*
 * Part of the backend stand-in (see StubServer): ordering a car. The buyer's order is checked
 * (544), the money the buyer can use is told (58: the balance and the deposit quota), the
 * quota checked for the earnest money (546), and the earnest money paid with the pay password
 * from the balance or the quota (542): the money leaves the buyer and an Order joins the buyer
 * and the seller. What only a back office does (a transfer arrives, a quota is granted, a bank
 * card is verified) is a call a test makes.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderEndpoints {

    /** Paid, waiting for the seller to confirm (the order screens' status 0). */
    static final int WAITING_SELLER = 0;

    /** One order: the earnest money a buyer paid for a seller's car, in the order detail's names. */
    static class Order {
        int orderID;
        String orderNo;
        int status = WAITING_SELLER;
        String statusDesc = "待卖家确认";
        int carID;
        String photo;
        String brandName;
        String modelName;
        String styleName;
        Double price;
        double depositAmount;
        Long scheduleGetTime;
        String provinceName;
        String cityName;
        String address;
        int buyerID;
        String buyerName;
        String buyerMobile;
        int sellerID;
        String sellerName;
        String sellerMobile;
        long createTime;
        /** 0 paid from the balance, 1 from the deposit quota. */
        transient int paymentMode;
        transient String gps;
    }

    private OrderEndpoints() {
    }

    static void register(StubServer server) {
        final List<TradeEndpoints.Car> cars = server.store.cars;
        final List<Order> orders = server.store.orders;
        server.onSignedIn("GET", "/mine/availableFinance", (call, user) -> {
            Map<String, Object> finance = new LinkedHashMap<>();
            finance.put("availableBalance", user.balance);
            finance.put("availableQuota", user.availableQuota);
            return Answer.ok(finance);
        });
        server.onSignedIn("GET", "/business/deposit/validInfo", (call, user) -> {
            TradeEndpoints.Car car = TradeEndpoints.find(cars, TradeEndpoints.intParam(call, "carId"));
            String refused = refusal(car, user);
            if (refused != null) {
                return Answer.fail(0, refused);
            }
            if (Double.parseDouble(call.param("placeAmount")) > car.price) {
                return Answer.fail(0, "订金不能超过车辆售价");
            }
            if (Long.parseLong(call.param("lastGetCarTime")) < System.currentTimeMillis()) {
                return Answer.fail(0, "最迟提车时间不能早于今天");
            }
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/business/deposit/useLimit", (call, user) ->
                Double.parseDouble(call.param("amount")) > user.availableQuota
                        ? Answer.fail(0, "可用保证金额度不足") : Answer.ok(null));
        server.onSignedIn("POST", "/business/deposit/apply", (call, user) -> {
            if (user.payPassword == null || !md5(user.payPassword).equals(call.param("payPwd"))) {
                return refused(-1, "支付密码错误");
            }
            TradeEndpoints.Car car = TradeEndpoints.find(cars, TradeEndpoints.intParam(call, "carID"));
            String refused = refusal(car, user);
            if (refused != null) {
                return refused(0, refused);
            }
            double amount = Double.parseDouble(call.param("amount"));
            boolean fromQuota = "1".equals(call.param("paymentMode"));
            if (fromQuota && amount > user.availableQuota) {
                return refused(0, "可用保证金额度不足");
            }
            if (!fromQuota && amount > user.balance) {
                return refused(2, "账户余额不足，请先充值");
            }
            if (fromQuota) {
                user.availableQuota -= amount;
            } else {
                user.balance -= amount;
            }
            Store.User seller = server.store.userById(car.custID);
            Order order = new Order();
            order.orderID = orders.size() + 1;
            order.orderNo = String.format("D%08d", order.orderID);
            order.carID = car.id;
            order.photo = car.photo.isEmpty() ? null : car.photo.get(0);
            order.brandName = car.brandName;
            order.modelName = car.modelName;
            order.styleName = car.styleName;
            order.price = car.price;
            order.depositAmount = amount;
            order.scheduleGetTime = Long.valueOf(call.param("scheduleGetTime"));
            order.provinceName = regionName(server, TradeEndpoints.intParam(call, "provinceID"));
            order.cityName = regionName(server, TradeEndpoints.intParam(call, "cityID"));
            order.address = call.param("address");
            order.gps = call.param("gps");
            order.paymentMode = fromQuota ? 1 : 0;
            order.buyerID = user.id;
            order.buyerName = user.nickname;
            order.buyerMobile = user.mobile;
            order.sellerID = seller.id;
            order.sellerName = seller.nickname;
            order.sellerMobile = seller.mobile;
            order.createTime = System.currentTimeMillis();
            orders.add(0, order);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("checkResult", true);
            return Answer.ok(result);
        });
    }

    /** Why this user can't order this car, or null. */
    private static String refusal(TradeEndpoints.Car car, Store.User user) {
        if (car == null || car.state != TradeEndpoints.ON_SALE) {
            return "车源不存在或已下架";
        }
        return car.custID == user.id ? "不能购买自己发布的车源" : null;
    }

    /** A refused payment: DepositResultEntity's resultType tells the app what to offer. */
    private static Answer refused(int resultType, String reason) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("checkResult", false);
        result.put("resultType", resultType);
        result.put("errorReason", reason);
        return new Answer(0, reason, result);
    }

    /** How many orders the user bought (or sold), as the mine page counts them. */
    static int count(StubServer server, Store.User user, boolean bought) {
        int count = 0;
        for (Order order : server.store.orders) {
            if ((bought ? order.buyerID : order.sellerID) == user.id) {
                count++;
            }
        }
        return count;
    }

    /** The region's name in the reference data, or "" when there is none. */
    static String regionName(StubServer server, int serverID) {
        for (JsonElement row : server.referenceData.getAsJsonArray("region")) {
            if (row.getAsJsonObject().get("serverID").getAsInt() == serverID) {
                return row.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The pay password as PayDialogUtil sends it: MD5, lower-case hex. */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back office: the user may pay earnest money up to this deposit quota. */
    public static void quotaGranted(StubServer server, String mobile, double quota) {
        server.store.usersByMobile.get(mobile).availableQuota = quota;
    }

    /** Back office: the user's withdrawal bank card is bound and verified. */
    public static void bankCardVerified(StubServer server, String mobile) {
        server.store.usersByMobile.get(mobile).bankBindStatus = 2;
    }

    /** The numbers of the orders the user bought or sold, newest first. */
    public static List<String> orderNumbers(StubServer server, String mobile) {
        Store.User user = server.store.usersByMobile.get(mobile);
        List<String> numbers = new ArrayList<>();
        for (Order order : server.store.orders) {
            if (order.buyerID == user.id || order.sellerID == user.id) {
                numbers.add(order.orderNo);
            }
        }
        return numbers;
    }
}
