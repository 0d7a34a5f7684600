/*
 * Part of the backend stand-in (see StubServer): the service tab. A car is valued from its style's
 * guide price (stub-data.json), its age and its mileage, and each valuation is kept for the user's
 * history. A traffic-violation query is checked against the city's rules (stub-data.json), answered
 * from the violations the traffic authority recorded for the plate, and kept as a history record
 * that the user lists and deletes. The cashier answers the amount due after a voucher and takes a
 * service fee from the balance with the pay password; other channels get a pay order that their
 * stand-ins leave unpaid. The IM password is reset on the chat server stand-in, and a dealer's
 * card is read from the registered users. Back-office calls for the tests: fine, giveVoucher,
 * transferArrives, assignManager, changeImPasswordElsewhere.
 */
package backend;

import backend.StubServer.Answer;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ServiceEndpoints {

    /** The payee types of the cashier's channels (the app's CashierPayMentAdapter.PayType order). */
    private static final int PAY_ALIPAY = 0;
    private static final int PAY_WALLET = 3;

    /** The fee of a car-identify report. */
    private static final double IDENTIFY_FEE = 30;

    /** What the service desk keeps for one server. */
    static final class Records {
        final List<Valuation> valuations = new ArrayList<>();
        final List<BreachRecord> breachRecords = new ArrayList<>();
        /** The traffic authority's records: plate to the car's numbers and its violations. */
        final Map<String, RegisteredCar> registeredCars = new LinkedHashMap<>();
        final List<Voucher> vouchers = new ArrayList<>();
        /** Car-identify reports paid at the cashier. */
        final List<IdentifyOrder> identifyOrders = new ArrayList<>();
        /** Pay orders handed to a payment channel and not paid. */
        final Map<String, Double> openPayOrders = new LinkedHashMap<>();
        int nextId = 1;
    }

    /** One valuation, in the fields the valuation pages read. */
    static class Valuation {
        int id;
        int brandID;
        String brandName;
        int modelID;
        String modelName;
        int styleID;
        String styleName;
        long firstRegDate;
        int mileage;
        int provinceID;
        int cityID;
        double guidePrice;
        double price;
        long queryTime;
        transient int custID;
    }

    /** One kept violation query: the history row (CarBreachHistoryModel) with its violations. */
    static class BreachRecord {
        int recordId;
        String carPlateNum;
        int violationNum;
        int deductionNum;
        double fine;
        long lastUpdateTime;
        List<Violation> violations = new ArrayList<>();
        transient int custID;
    }

    static class Violation {
        String reason;
        int points;
        double fine;
    }

    static class RegisteredCar {
        String vin;
        String engineNo;
        final List<Violation> violations = new ArrayList<>();
    }

    /** A car-identify report paid at the cashier, in the fields the records page reads. */
    static class IdentifyOrder {
        int id;
        String vin;
        String carPlateNum;
        double totalAmount;
        double payMoney;
        long payTime;
        transient int custID;
    }

    /** A voucher the service desk gave a user; the voucher page reads couponId and amount. */
    static class Voucher {
        int couponId;
        int amount;
        transient int custID;
        transient boolean used;
    }

    private ServiceEndpoints() {
    }

    static void register(StubServer server) {
        final Records records = server.store.service;

        server.onSignedIn("GET", "/service/evaluate/query", (call, user) -> {
            Valuation valuation = new Valuation();
            valuation.styleID = TradeEndpoints.intParam(call, "styleID");
            JsonObject style = row(server, "style", valuation.styleID);
            JsonObject guide = row(server, "guidePrice", valuation.styleID);
            if (style == null || guide == null) {
                return Answer.fail(0, "请选择品牌车型");
            }
            valuation.queryTime = System.currentTimeMillis();
            valuation.firstRegDate = Long.parseLong(call.param("firstRegDate"));
            if (valuation.firstRegDate <= 0 || valuation.firstRegDate > valuation.queryTime) {
                return Answer.fail(0, "请选择上牌时间");
            }
            valuation.mileage = TradeEndpoints.intParam(call, "mileage");
            if (valuation.mileage < 0 || valuation.mileage > 1000000) {
                return Answer.fail(0, "里程数为0-100万公里之间");
            }
            valuation.modelID = style.get("modelID").getAsInt();
            valuation.brandID = row(server, "model", valuation.modelID).get("brandID").getAsInt();
            valuation.brandName = server.referenceName("brand", valuation.brandID);
            valuation.modelName = server.referenceName("model", valuation.modelID);
            valuation.styleName = style.get("name").getAsString();
            valuation.provinceID = TradeEndpoints.intParam(call, "provinceID");
            valuation.cityID = TradeEndpoints.intParam(call, "cityID");
            valuation.guidePrice = guide.get("price").getAsDouble();
            // 15% off a year, and up to 30% more off for a million kilometres, to the hundred.
            double years = (valuation.queryTime - valuation.firstRegDate) / (365.25 * 24 * 3600 * 1000);
            double value = valuation.guidePrice * Math.pow(0.85, years) * (1 - 0.3 * valuation.mileage / 1000000.0);
            valuation.price = Math.round(value / 100) * 100;
            valuation.id = records.nextId++;
            valuation.custID = user.id;
            records.valuations.add(0, valuation);
            return Answer.ok(valuation.id);
        });
        server.onSignedIn("GET", "/service/evaluate/detail", (call, user) -> {
            for (Valuation valuation : records.valuations) {
                if (valuation.custID == user.id && valuation.id == TradeEndpoints.intParam(call, "id")) {
                    return Answer.ok(valuation);
                }
            }
            return Answer.fail(0, "估值记录不存在");
        });
        server.onSignedIn("GET", "/service/evaluate/history/list", (call, user) -> {
            List<Valuation> mine = new ArrayList<>();
            for (Valuation valuation : records.valuations) {
                if (valuation.custID == user.id) {
                    mine.add(valuation);
                }
            }
            return TradeEndpoints.page(call, mine);
        });

        server.onSignedIn("GET", "/service/breakRules/query/validate", (call, user) -> {
            String refused = checkBreachQuery(server, call);
            return refused == null ? Answer.ok(null) : Answer.fail(0, refused);
        });
        server.onSignedIn("GET", "/service/breakRules/query", (call, user) -> {
            String refused = checkBreachQuery(server, call);
            if (refused != null) {
                return Answer.fail(0, refused);
            }
            String plate = call.param("carPlateNum");
            RegisteredCar car = records.registeredCars.get(plate);
            if (car != null && !(car.vin.endsWith(call.param("VIN")) && car.engineNo.endsWith(call.param("EIN")))) {
                return Answer.fail(0, "车架号或发动机号与车辆不符");
            }
            BreachRecord record = null;
            for (BreachRecord kept : records.breachRecords) {
                if (kept.custID == user.id && kept.carPlateNum.equals(plate)) {
                    record = kept;
                }
            }
            if (record == null) {
                record = new BreachRecord();
                record.recordId = records.nextId++;
                record.custID = user.id;
                record.carPlateNum = plate;
            } else {
                records.breachRecords.remove(record);
            }
            record.violations = car == null ? new ArrayList<>() : new ArrayList<>(car.violations);
            record.violationNum = record.violations.size();
            record.deductionNum = 0;
            record.fine = 0;
            for (Violation violation : record.violations) {
                record.deductionNum += violation.points;
                record.fine += violation.fine;
            }
            record.lastUpdateTime = System.currentTimeMillis();
            records.breachRecords.add(0, record);
            return Answer.ok(record);
        });
        server.onSignedIn("GET", "/service/breakRules/history/list", (call, user) ->
                TradeEndpoints.page(call, breachRecords(records, user)));
        server.onSignedIn("GET", "/service/breakRules/history/detail", (call, user) -> {
            for (BreachRecord record : breachRecords(records, user)) {
                if (record.recordId == TradeEndpoints.intParam(call, "recordId")) {
                    return Answer.ok(record);
                }
            }
            return Answer.fail(0, "查询记录不存在");
        });
        server.onSignedIn("POST", "/service/breakRules/history/delete", (call, user) -> {
            List<String> ids = call.params.get("recordId");
            if (ids == null || ids.isEmpty()) {
                return Answer.fail(0, "还没选中任何需要删除的数据");
            }
            for (Iterator<BreachRecord> it = records.breachRecords.iterator(); it.hasNext(); ) {
                BreachRecord record = it.next();
                if (record.custID == user.id && ids.contains(String.valueOf(record.recordId))) {
                    it.remove();
                }
            }
            return new Answer(1, "删除成功", null);
        });

        server.onSignedIn("GET", "/service/identify/payInfo", (call, user) -> {
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("vin", call.param("VIN"));
            pay.put("carPlateNum", call.param("carPlateNum"));
            pay.put("isSupported", 1);
            pay.put("totalPrices", IDENTIFY_FEE);
            pay.put("balance", user.balance);
            pay.put("bankList", new ArrayList<>());
            return Answer.ok(pay);
        });
        server.onSignedIn("GET", "/service/identify/record/list", (call, user) -> {
            List<IdentifyOrder> mine = new ArrayList<>();
            for (IdentifyOrder order : records.identifyOrders) {
                if (order.custID == user.id) {
                    mine.add(order);
                }
            }
            return TradeEndpoints.page(call, mine);
        });
        server.onSignedIn("GET", "/service/identify/coupon/list", (call, user) -> {
            List<Voucher> usable = new ArrayList<>();
            for (Voucher voucher : records.vouchers) {
                if (voucher.custID == user.id && !voucher.used) {
                    usable.add(voucher);
                }
            }
            return Answer.ok(usable);
        });
        server.onSignedIn("GET", "/service/identify/payMoney", (call, user) -> {
            Voucher voucher = voucher(records, user, TradeEndpoints.intParam(call, "couponId"));
            if (TradeEndpoints.intParam(call, "couponId") != 0 && voucher == null) {
                return Answer.fail(0, "代金券不可用");
            }
            return Answer.ok(due(Double.parseDouble(call.param("totalPrices")), voucher));
        });
        server.onSignedIn("POST", "/service/identify/unNewBankPay", (call, user) -> {
            Voucher voucher = voucher(records, user, TradeEndpoints.intParam(call, "couponId"));
            double due = due(IDENTIFY_FEE, voucher);
            if (TradeEndpoints.intParam(call, "couponId") != 0 && voucher == null
                    || Double.parseDouble(call.param("totalAmount")) != IDENTIFY_FEE
                    || Math.abs(due - Double.parseDouble(call.param("payMoney"))) > 0.001) {
                return Answer.fail(0, "支付金额有误");
            }
            int payeeType = TradeEndpoints.intParam(call, "payeeType");
            if (payeeType != PAY_WALLET) {
                return Answer.ok(payResult(true, 0, null, payOrder(records, payeeType, due)));
            }
            if (!WalletEndpoints.payPasswordFits(user, call.param("password"))) {
                return new Answer(0, "支付密码错误", payResult(false, 0, "支付密码错误", null));
            }
            if (user.balance < due) {
                return new Answer(0, "余额不足", payResult(false, 2, "余额不足，请先充值", null));
            }
            user.balance -= due;
            if (voucher != null) {
                voucher.used = true;
            }
            IdentifyOrder order = new IdentifyOrder();
            order.id = records.nextId++;
            order.custID = user.id;
            order.vin = call.param("VIN");
            order.carPlateNum = call.param("carPlateNum");
            order.totalAmount = IDENTIFY_FEE;
            order.payMoney = due;
            order.payTime = System.currentTimeMillis();
            records.identifyOrders.add(0, order);
            return Answer.ok(payResult(true, 0, null, null));
        });
        server.onSignedIn("POST", "/service/identify/newBankPay", (call, user) -> {
            if (!call.param("identityCard").matches("\\d{17}[\\dXx]") || call.param("bankAccount").length() < 14) {
                return Answer.fail(0, "银行卡或身份证信息有误");
            }
            return Answer.ok(payOrder(records, 2, Double.parseDouble(call.param("payMoney"))));
        });

        server.onSignedIn("GET", "/mine/userinfo/imUpdatePwd/2.3.2", (call, user) -> {
            user.imAccountPwd = UUID.randomUUID().toString().substring(0, 8);
            EMChatManager.getInstance().setAccountOnServer(user.imAccount, user.imAccountPwd);
            return Answer.ok(user.imAccountPwd);
        });
        server.on("GET", "/common/cust/detail", call -> {
            for (Store.User dealer : server.store.usersByMobile.values()) {
                if (dealer.id == TradeEndpoints.intParam(call, "custID")) {
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("id", dealer.id);
                    card.put("name", dealer.nickname);
                    card.put("imAccount", dealer.imAccount);
                    card.put("mobile", dealer.mobile);
                    return Answer.ok(card);
                }
            }
            return Answer.fail(0, "车商不存在");
        });
    }

    /**
     * The traffic authority records a violation of the car with this plate (and these frame and
     * engine numbers).
     */
    public static void fine(StubServer server, String plate, String vin, String engineNo, String reason, int points, double fine) {
        RegisteredCar car = server.store.service.registeredCars.computeIfAbsent(plate, p -> new RegisteredCar());
        car.vin = vin;
        car.engineNo = engineNo;
        Violation violation = new Violation();
        violation.reason = reason;
        violation.points = points;
        violation.fine = fine;
        car.violations.add(violation);
    }

    /** The service desk gives the user a voucher; returns its id. */
    public static int giveVoucher(StubServer server, String mobile, int amount) {
        Voucher voucher = new Voucher();
        voucher.couponId = server.store.service.nextId++;
        voucher.amount = amount;
        voucher.custID = server.store.usersByMobile.get(mobile).id;
        server.store.service.vouchers.add(voucher);
        return voucher.couponId;
    }

    /** The back office gives the user a business manager: the other user with this mobile. */
    public static void assignManager(StubServer server, String mobile, String managerMobile) {
        Store.User user = server.store.usersByMobile.get(mobile);
        Store.User manager = server.store.usersByMobile.get(managerMobile);
        user.empID = manager.id;
        user.empName = manager.nickname;
        user.empMobile = manager.mobile;
        user.empImAccount = manager.imAccount;
    }

    /** The user's chat password is changed on the chat server, not through the backend. */
    public static void changeImPasswordElsewhere(StubServer server, String mobile) {
        EMChatManager.getInstance().setAccountOnServer(server.store.usersByMobile.get(mobile).imAccount, "changed");
    }

    /** Gives a new user a chat account on the chat server stand-in. */
    static void openImAccount(Store.User user) {
        user.imAccount = "dealer" + user.mobile;
        user.imAccountPwd = UUID.randomUUID().toString().substring(0, 8);
        EMChatManager.getInstance().setAccountOnServer(user.imAccount, user.imAccountPwd);
    }

    /** Why a violation query is refused by the city's rules, or null. */
    private static String checkBreachQuery(StubServer server, StubServer.Call call) {
        String plate = call.param("carPlateNum");
        JsonObject rule = null;
        for (JsonElement element : server.referenceData.getAsJsonArray("breakRules")) {
            if (plate != null && plate.startsWith(element.getAsJsonObject().get("carNumberPrefix").getAsString())) {
                rule = element.getAsJsonObject();
            }
        }
        if (rule == null) {
            return "暂不支持该城市的违章查询";
        }
        if (plate.length() != 7) {
            return "请填写正确的车牌号";
        }
        if (!fits(call.param("VIN"), rule.get("carCodeLen").getAsInt())) {
            return "车架号位数不正确";
        }
        return fits(call.param("EIN"), rule.get("carEngineLen").getAsInt()) ? null : "发动机号位数不正确";
    }

    /** A number the rule asks for: none (0), the whole number (99) or its last length characters. */
    private static boolean fits(String number, int length) {
        return length == 0 || number != null && (length == 99 ? !number.isEmpty() : number.length() == length);
    }

    private static List<BreachRecord> breachRecords(Records records, Store.User user) {
        List<BreachRecord> mine = new ArrayList<>();
        for (BreachRecord record : records.breachRecords) {
            if (record.custID == user.id) {
                mine.add(record);
            }
        }
        return mine;
    }

    private static Voucher voucher(Records records, Store.User user, int couponId) {
        for (Voucher voucher : records.vouchers) {
            if (voucher.couponId == couponId && voucher.custID == user.id && !voucher.used) {
                return voucher;
            }
        }
        return null;
    }

    private static double due(double total, Voucher voucher) {
        return Math.max(0, total - (voucher == null ? 0 : voucher.amount));
    }

    /** A pay order for a channel (Alipay's order fields, else the bank channel's), kept open. */
    private static String payOrder(Records records, int payeeType, double amount) {
        String number = "SV" + records.nextId++;
        records.openPayOrders.put(number, amount);
        JsonObject order = new JsonObject();
        order.addProperty(payeeType == PAY_ALIPAY ? "out_trade_no" : "no_order", number);
        order.addProperty(payeeType == PAY_ALIPAY ? "total_fee" : "money_order", String.valueOf(amount));
        order.addProperty(payeeType == PAY_ALIPAY ? "subject" : "name_goods", "查车服务费");
        return order.toString();
    }

    /** The cashier's answer (DepositResultEntity). */
    private static Map<String, Object> payResult(boolean passed, int resultType, String errorReason, String connectSrc) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("checkResult", passed);
        result.put("resultType", resultType);
        result.put("errorReason", errorReason);
        result.put("connectSrc", connectSrc);
        return result;
    }

    private static JsonObject row(StubServer server, String table, int id) {
        for (JsonElement element : server.referenceData.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("id") && row.get("id").getAsInt() == id || row.has("styleID") && row.get("styleID").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }
}
