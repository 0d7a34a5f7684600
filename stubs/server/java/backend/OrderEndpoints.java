/*
 * Part of the backend stand-in (see StubServer): ordering a car. The buyer's order is checked
 * (544), the money the buyer can use is told (58: the balance and the deposit quota), the
 * quota checked for the earnest money (546), and the earnest money paid with the pay password
 * from the balance or the quota (542): the money leaves the buyer and an Order joins the buyer
 * and the seller. What only a back office does (a transfer arrives, a quota is granted, a bank
 * card is verified) is a call a test makes.
 * Then each side lists its orders (55, 57) and opens them (60, 61): the seller confirms or
 * refuses a new order (63, 64), the buyer cancels it (65) or confirms the pickup (67), each
 * deletes a closed one from their own list (62, 66). The buyer asks for a refund of up to the
 * earnest money (1004) and edits it (1007); the seller agrees (1003) or refuses with a reason
 * (1000); both read the refund (1005, 1006) and its negotiation (1001). The state decides what
 * each side may do (BUYER_OPERATES, SELLER_OPERATES). Money going back returns to the balance
 * or the deposit quota it came from; the earnest money the seller keeps goes to their balance.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class OrderEndpoints {

    /** The order screens' states (OrderStatus): paid, waiting for the seller to confirm... */
    static final int WAITING_SELLER = 0;
    static final int WAITING_PICKUP = 1;
    static final int REFUND_ASKED = 2;
    static final int REFUND_REFUSED = 4;
    static final int TRADED = 5;
    static final int SELLER_REFUSED = 6;
    static final int CANCELLED = 7;
    static final int REFUNDED = 8;
    private static final String[] STATUS_DESC = {"待卖家确认", "等待买家提车", "等待卖家处理退款申请", "买家申请退款",
            "卖家拒绝退款", "交易成功", "卖家取消交易", "订单已关闭", "退款成功"};

    /** What each state lets the buyer do: 0 cancel, 1 delete, 2 ask for a refund, 3 confirm the pickup. */
    static final int[][] BUYER_OPERATES = {{0}, {3, 2}, {}, {}, {3}, {1}, {1}, {1}, {1}};
    /** What each state lets the seller do: 0 delete, 1 confirm, 2 refuse, 3 handle the refund. */
    static final int[][] SELLER_OPERATES = {{1, 2}, {}, {3}, {}, {}, {0}, {0}, {0}, {0}};

    /** The seller has three days to handle a refund request. */
    private static final long REFUND_DEAL_TIME = 3 * 24 * 3600 * 1000L;

    /** One order: the earnest money a buyer paid for a seller's car, in the order detail's names. */
    static class Order {
        int orderID;
        String orderNo;
        String payOrderNo;
        int status = WAITING_SELLER;
        String statusDesc = STATUS_DESC[WAITING_SELLER];
        Integer refundID;
        Long surplusDealTime;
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
        String buyerImAccount;
        String sellerImAccount;
        int sellerIsActivated = 1;
        long createTime;
        Integer[] buyerOperates;
        Integer[] sellerOperates;
        /** 0 paid from the balance, 1 from the deposit quota. */
        transient int paymentMode;
        transient String gps;
        transient Refund refund;
        transient boolean buyerDeleted;
        transient boolean sellerDeleted;

        void move(int to) {
            status = to;
            statusDesc = STATUS_DESC[to];
        }
    }

    /** The buyer's refund request, in the refund detail's names, and its negotiation. */
    static class Refund {
        int billID;
        String billNo;
        int status;
        String statusDesc;
        int type;
        int reason;
        String desc;
        String rejectDesc;
        double amount;
        double loanAmount;
        long createTime;
        int sellerID;
        String sellerName;
        String sellerMobile;
        String sellerImAccount;
        int buyerID;
        String buyerName;
        String buyerMobile;
        String buyerImAccount;
        transient String gps;
        /** Asked or last edited: the seller's three days run from here. */
        transient long askedTime;
        transient final List<Map<String, Object>> negotiation = new ArrayList<>();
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
            if (!WalletEndpoints.payPasswordFits(user, call.param("payPwd"))) {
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
            Order order = placed(server, call, user, server.store.userById(car.custID), amount, fromQuota);
            order.carID = car.id;
            order.photo = car.photo.isEmpty() ? null : car.photo.get(0);
            order.brandName = car.brandName;
            order.modelName = car.modelName;
            order.styleName = car.styleName;
            order.price = car.price;
            order.scheduleGetTime = Long.valueOf(call.param("scheduleGetTime"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("checkResult", true);
            return Answer.ok(result);
        });
        registerOrders(server);
        registerRefunds(server);
    }

    private static void registerOrders(StubServer server) {
        for (final boolean bought : new boolean[]{true, false}) {
            final String side = bought ? "/mine/order/buyer" : "/mine/order/seller";
            server.onSignedIn("GET", side + "/list", (call, user) -> {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Order order : server.store.orders) {
                    if (mine(order, user, bought) && listed(order, call.param("orderStatus"))) {
                        rows.add(row(order, bought));
                    }
                }
                return TradeEndpoints.page(call, rows);
            });
            server.onSignedIn("GET", side + "/detail", (call, user) -> {
                Order order = find(server, call, user, bought);
                return order == null ? Answer.fail(0, "订单不存在") : Answer.ok(shown(order));
            });
        }
        server.onSignedIn("POST", "/mine/order/seller/confirm", (call, user) ->
                act(server, call, user, false, 1, order -> order.move(WAITING_PICKUP)));
        server.onSignedIn("POST", "/mine/order/seller/refuse", (call, user) -> act(server, call, user, false, 2, order -> {
            order.move(SELLER_REFUSED);
            payBack(server, order, order.depositAmount);
        }));
        server.onSignedIn("DELETE", "/mine/order/seller/delete", (call, user) ->
                act(server, call, user, false, 0, order -> order.sellerDeleted = true));
        server.onSignedIn("POST", "/mine/order/buyer/cancel", (call, user) -> act(server, call, user, true, 0, order -> {
            order.move(CANCELLED);
            payBack(server, order, order.depositAmount);
        }));
        server.onSignedIn("POST", "/mine/order/buyer/confirmGetCar", (call, user) -> act(server, call, user, true, 3, order -> {
            order.move(TRADED);
            paySeller(server, order, order.depositAmount);
        }));
        server.onSignedIn("DELETE", "/mine/order/buyer/delete", (call, user) ->
                act(server, call, user, true, 1, order -> order.buyerDeleted = true));
    }

    private static void registerRefunds(StubServer server) {
        server.onSignedIn("POST", "/mine/order/refundApply/buyer/apply", (call, user) -> {
            Order order = find(server, call, user, true);
            if (order == null || !allows(order, true, 2)) {
                return Answer.fail(0, order == null ? "订单不存在" : "当前订单状态不能申请退款");
            }
            String refused = refundRefusal(server, call, order);
            if (refused != null) {
                return Answer.fail(0, refused);
            }
            Refund refund = new Refund();
            refund.billID = order.orderID;
            refund.billNo = String.format("R%08d", order.orderID);
            refund.loanAmount = order.depositAmount;
            refund.createTime = System.currentTimeMillis();
            refund.buyerID = order.buyerID;
            refund.buyerName = order.buyerName;
            refund.buyerMobile = order.buyerMobile;
            refund.buyerImAccount = order.buyerImAccount;
            refund.sellerID = order.sellerID;
            refund.sellerName = order.sellerName;
            refund.sellerMobile = order.sellerMobile;
            refund.sellerImAccount = order.sellerImAccount;
            order.refund = refund;
            order.refundID = refund.billID;
            asked(server, call, order, "买家发起退款申请");
            return Answer.ok(null);
        });
        server.onSignedIn("POST", "/mine/order/refundApply/buyer/update", (call, user) -> {
            Order order = find(server, call, user, true);
            if (order == null || order.refund == null || order.status != REFUND_ASKED && order.status != REFUND_REFUSED) {
                return Answer.fail(0, "当前退款申请不能修改");
            }
            String refused = refundRefusal(server, call, order);
            if (refused != null) {
                return Answer.fail(0, refused);
            }
            asked(server, call, order, "买家修改退款申请");
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/mine/order/refundApply/buyer/detail", (call, user) -> refundOf(find(server, call, user, true)));
        server.onSignedIn("GET", "/mine/order/refundApply/seller/detail", (call, user) -> refundOf(find(server, call, user, false)));
        server.onSignedIn("GET", "/mine/order/refundApply/entryList", (call, user) -> {
            Order order = byBill(server, call, user);
            return order == null ? Answer.fail(0, "退款单不存在") : TradeEndpoints.page(call, order.refund.negotiation);
        });
        server.onSignedIn("POST", "/mine/order/refundApply/seller/agree", (call, user) -> {
            Order order = byBill(server, call, user);
            if (order == null || order.sellerID != user.id || !allows(order, false, 3)) {
                return Answer.fail(0, "当前退款申请不能处理");
            }
            Refund refund = order.refund;
            order.move(REFUNDED);
            refund.status = REFUNDED;
            refund.statusDesc = order.statusDesc;
            payBack(server, order, refund.amount);
            paySeller(server, order, order.depositAmount - refund.amount);
            note(refund, 1, "卖家同意退款", "退款金额", money(refund.amount) + "元");
            return Answer.ok(null);
        });
        server.onSignedIn("POST", "/mine/order/refundApply/seller/refuse", (call, user) -> {
            Order order = byBill(server, call, user);
            if (order == null || order.sellerID != user.id || !allows(order, false, 3)) {
                return Answer.fail(0, "当前退款申请不能处理");
            }
            String reason = call.param("desc");
            if (reason == null || reason.trim().isEmpty()) {
                return Answer.fail(0, "请填写拒绝理由");
            }
            Refund refund = order.refund;
            order.move(REFUND_REFUSED);
            refund.status = REFUND_REFUSED;
            refund.statusDesc = order.statusDesc;
            refund.rejectDesc = reason;
            note(refund, 1, "卖家拒绝退款", "拒绝理由", reason);
            return Answer.ok(null);
        });
    }

    /** The buyer's request (asked or edited) as the form sends it, noted in the negotiation. */
    private static void asked(StubServer server, StubServer.Call call, Order order, String action) {
        Refund refund = order.refund;
        refund.type = TradeEndpoints.intParam(call, "type");
        refund.reason = TradeEndpoints.intParam(call, "reason");
        refund.amount = Double.parseDouble(call.param("amount"));
        refund.desc = call.param("desc");
        refund.gps = call.param("gps");
        refund.rejectDesc = null;
        refund.askedTime = System.currentTimeMillis();
        order.move(REFUND_ASKED);
        refund.status = REFUND_ASKED;
        refund.statusDesc = order.statusDesc;
        note(refund, 0, action, "退款类型", refund.type == 0 ? "现场退款" : "非现场退款",
                "退款原因", reasonDesc(server, refund.type, refund.reason),
                "退款金额", money(refund.amount) + "元", "退款说明", refund.desc);
    }

    /** Why the refund the form sends can't be asked, or null. */
    private static String refundRefusal(StubServer server, StubServer.Call call, Order order) {
        if (reasonDesc(server, TradeEndpoints.intParam(call, "type"), TradeEndpoints.intParam(call, "reason")) == null) {
            return "退款原因不能为空";
        }
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (RuntimeException e) {
            return "退款金额不能为空";
        }
        if (amount <= 0 || amount > order.depositAmount) {
            return "退款金额须大于0且不超过已付订金";
        }
        return call.param("gps") == null || call.param("gps").isEmpty() ? "定位失败" : null;
    }

    /** The refund reason of this type (0 on the spot, 1 not) and value in the reference data, or null. */
    private static String reasonDesc(StubServer server, int type, int value) {
        for (JsonElement row : server.referenceData.getAsJsonArray("refundReason")) {
            JsonObject reason = row.getAsJsonObject();
            if (reason.get("type").getAsInt() == type && reason.get("value").getAsInt() == value) {
                return reason.get("desc").getAsString();
            }
        }
        return null;
    }

    /** Adds a step to the negotiation: who (0 buyer, 1 seller), what, and its title/content pairs. */
    private static void note(Refund refund, int role, String action, String... titledContents) {
        List<Map<String, String>> content = new ArrayList<>();
        for (int i = 0; i < titledContents.length; i += 2) {
            Map<String, String> line = new LinkedHashMap<>();
            line.put("title", titledContents[i]);
            line.put("content", titledContents[i + 1]);
            content.add(line);
        }
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("role", role);
        step.put("createTime", System.currentTimeMillis());
        step.put("action", action);
        step.put("content", content);
        refund.negotiation.add(0, step);
    }

    private static Answer refundOf(Order order) {
        return order == null || order.refund == null ? Answer.fail(0, "退款申请不存在") : Answer.ok(order.refund);
    }

    /** The order whose refund the billID names, if the user is its buyer or seller. */
    private static Order byBill(StubServer server, StubServer.Call call, Store.User user) {
        int billID = TradeEndpoints.intParam(call, "billID");
        for (Order order : server.store.orders) {
            if (order.refund != null && order.refund.billID == billID && (order.buyerID == user.id || order.sellerID == user.id)) {
                return order;
            }
        }
        return null;
    }

    /** The order the orderID names, if the user bought (or sold) it and has not deleted it. */
    private static Order find(StubServer server, StubServer.Call call, Store.User user, boolean bought) {
        int orderID = TradeEndpoints.intParam(call, "orderID");
        for (Order order : server.store.orders) {
            if (order.orderID == orderID && mine(order, user, bought)) {
                return order;
            }
        }
        return null;
    }

    private static boolean mine(Order order, Store.User user, boolean bought) {
        return bought ? order.buyerID == user.id && !order.buyerDeleted : order.sellerID == user.id && !order.sellerDeleted;
    }

    /** The list tabs: "0" the orders being traded, "1" those with a refund, none all of them. */
    private static boolean listed(Order order, String orderStatus) {
        if ("0".equals(orderStatus)) {
            return order.status == WAITING_SELLER || order.status == WAITING_PICKUP;
        }
        return !"1".equals(orderStatus) || order.refund != null;
    }

    /**
     * A list row, with the state's words; url 1 opens the refund: the buyer's once asked, the
     * seller's once handled (while it waits, the seller handles it from the order).
     */
    private static Map<String, Object> row(Order order, boolean bought) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderID", order.orderID);
        row.put("refundID", order.refundID);
        row.put("url", order.refund != null && (bought || order.status != REFUND_ASKED) ? 1 : 0);
        row.put("sellerName", order.sellerName);
        row.put("buyerName", order.buyerName);
        row.put("photo", order.photo);
        row.put("brandName", order.brandName);
        row.put("styleName", order.styleName);
        row.put("depositAmount", order.depositAmount);
        row.put("createTime", order.createTime);
        row.put("status", order.statusDesc);
        return row;
    }

    /** The order with what its state lets each side do, and the seller's time left for a refund. */
    private static Order shown(Order order) {
        order.buyerOperates = boxed(BUYER_OPERATES[order.status]);
        order.sellerOperates = boxed(SELLER_OPERATES[order.status]);
        order.surplusDealTime = order.status == REFUND_ASKED
                ? Math.max(0, order.refund.askedTime + REFUND_DEAL_TIME - System.currentTimeMillis()) : 0L;
        return order;
    }

    private static Integer[] boxed(int[] operates) {
        Integer[] boxed = new Integer[operates.length];
        for (int i = 0; i < operates.length; i++) {
            boxed[i] = operates[i];
        }
        return boxed;
    }

    private static boolean allows(Order order, boolean buyer, int operate) {
        for (int allowed : (buyer ? BUYER_OPERATES : SELLER_OPERATES)[order.status]) {
            if (allowed == operate) {
                return true;
            }
        }
        return false;
    }

    /** Does what the side asked on its order, if the order's state lets that side do it. */
    private static Answer act(StubServer server, StubServer.Call call, Store.User user, boolean buyer, int operate,
                              Consumer<Order> action) {
        Order order = find(server, call, user, buyer);
        if (order == null) {
            return Answer.fail(0, "订单不存在");
        }
        if (!allows(order, buyer, operate)) {
            return Answer.fail(0, "订单状态已变更，请刷新后重试");
        }
        action.accept(order);
        return Answer.ok(null);
    }

    /** Money back to the buyer: to the balance or the deposit quota the earnest money came from. */
    private static void payBack(StubServer server, Order order, double amount) {
        Store.User buyer = server.store.userById(order.buyerID);
        if (order.paymentMode == 1) {
            buyer.availableQuota += amount;
        } else {
            buyer.balance += amount;
            WalletEndpoints.entry(server, buyer, "订金退回", amount, "已到账");
        }
    }

    /** The earnest money the seller keeps goes to their balance. */
    private static void paySeller(StubServer server, Order order, double amount) {
        if (amount > 0) {
            Store.User seller = server.store.userById(order.sellerID);
            seller.balance += amount;
            WalletEndpoints.entry(server, seller, "订金收入", amount, "已到账");
        }
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** Why this user can't order this car, or null. */
    private static String refusal(TradeEndpoints.Car car, Store.User user) {
        if (car == null || car.state != TradeEndpoints.ON_SALE) {
            return "车源不存在或已下架";
        }
        return car.custID == user.id ? "不能购买自己发布的车源" : null;
    }

    /**
     * The buyer's order of the seller's car, paid with the amount from the quota or the balance,
     * with the pickup place the call sends; the newest first in the orders.
     */
    static Order placed(StubServer server, StubServer.Call call, Store.User buyer, Store.User seller, double amount,
            boolean fromQuota) {
        Order order = new Order();
        order.orderID = server.store.orders.size() + 1;
        order.orderNo = String.format("D%08d", order.orderID);
        order.payOrderNo = String.format("P%08d", order.orderID);
        order.depositAmount = amount;
        order.provinceName = regionName(server, TradeEndpoints.intParam(call, "provinceID"));
        order.cityName = regionName(server, TradeEndpoints.intParam(call, "cityID"));
        order.address = call.param("address");
        order.gps = call.param("gps");
        order.paymentMode = fromQuota ? 1 : 0;
        order.buyerID = buyer.id;
        order.buyerName = buyer.nickname;
        order.buyerMobile = buyer.mobile;
        order.sellerID = seller.id;
        order.sellerName = seller.nickname;
        order.sellerMobile = seller.mobile;
        order.buyerImAccount = buyer.imAccount;
        order.sellerImAccount = seller.imAccount;
        order.createTime = System.currentTimeMillis();
        server.store.orders.add(0, order);
        return order;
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
            if (bought ? order.buyerID == user.id && !order.buyerDeleted : order.sellerID == user.id && !order.sellerDeleted) {
                count++;
            }
        }
        return count;
    }

    /** The region's name in the reference data, or "" when there is none. */
    static String regionName(StubServer server, int serverID) {
        String name = server.regionName(serverID);
        return name == null ? "" : name;
    }

    /** Back office: the user may pay earnest money (and DJB deposits) up to this deposit quota. */
    public static void quotaGranted(StubServer server, String mobile, double quota) {
        server.store.usersByMobile.get(mobile).quota = quota;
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
