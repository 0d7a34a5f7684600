/*
 * Part of the backend stand-in (see StubServer): DJB (订金宝), the deposit a dealer pays a seller
 * out of the deposit quota (Store.User.availableQuota) that the back office granted. The index
 * tells the quota, the amount owed and the deposits in trade (11), and whether another deposit may
 * start (545). Paying one: the seller is checked by name and mobile (12; a seller with an account
 * is paid to it, one without to the bank card given, checked against its BIN, 541), the car valued
 * (547), the amount and viewing day checked (543), and the deposit paid with the pay password (15):
 * it leaves the quota, and a seller with an account gets an order (OrderEndpoints.Order) as for
 * earnest money paid from the quota. Once the back office advances the deposit to the seller
 * (advanceDeposits), it is owed with interest by the day and a fee; it is repaid by a bank
 * transfer receipt (298, WalletEndpoints.receipt) that the back office confirms
 * (WalletEndpoints.confirmReceipts), which gives the principal back to the quota. The use records
 * (17) list the deposits, with the SCB and YSB loans (HomeProductEndpoints), newest first by state;
 * each deposit has its details (19, 21, 23, 59). The terms are the back office's, below.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class DjbEndpoints {

    /** The deposit's states, numbered as the use records' screens read them. */
    static final int TRADING = 1;
    static final int TO_REPAY = 2;
    static final int REPAID = 3;
    static final int REPAYMENT_AUDITING = 8;

    /** The use records' loan type of a deposit. */
    static final int LOAN_TYPE = 1;

    /** The terms: interest by the day on the advanced deposit, the fee per deposit, the deposits in trade at once. */
    static final double DAY_RATE = 0.0005;
    static final double POUNDAGE = 50;
    static final int MOST_IN_TRADE = 3;

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** One deposit paid to a seller for a car, and its repayment. */
    static class Deposit {
        int id = NEXT_ID.getAndIncrement();
        int status = TRADING;
        String payeeName;
        String payeeMobile;
        /** The seller's account, or null when the seller is paid to the bank card below. */
        Store.User payee;
        int payeeBankID;
        String payeeBankName;
        String payeeBankAccount;
        String brandName;
        String modelName;
        String styleName;
        long firstRegDate;
        double amount;
        long scheduleGetTime;
        long createTime = System.currentTimeMillis();
        /** The order the seller's account got, 0 for a seller without one. */
        int orderID;
        /** When the back office advanced the deposit to the seller; interest runs from that day. */
        long advancesDate;
        WalletEndpoints.Receipt repayment;
        long repaymentDate;
        double repaymentAmount;
        long repaymentSuccessDate;

        double totalInterest(long now) {
            return money(amount * DAY_RATE * ((now - advancesDate) / DAY + 1));
        }

        double returnAmount(long now) {
            return money(amount + totalInterest(now) + POUNDAGE);
        }
    }

    private DjbEndpoints() {
    }

    static void register(StubServer server) {
        server.onSignedIn("GET", "/index/deposit/index", (call, user) -> {
            double owed = 0;
            int trading = 0;
            for (Deposit deposit : deposits(server, user)) {
                owed += deposit.status == TO_REPAY ? deposit.returnAmount(System.currentTimeMillis())
                        : deposit.status == REPAYMENT_AUDITING ? deposit.repaymentAmount : 0;
                trading += deposit.status == TRADING ? 1 : 0;
            }
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("availableQuota", user.availableQuota);
            index.put("arrearsAmount", money(owed));
            index.put("tradingCount", trading);
            return Answer.ok(index);
        });
        server.onSignedIn("GET", "/index/deposit/upLimit", (call, user) -> {
            int trading = 0;
            for (Deposit deposit : deposits(server, user)) {
                trading += deposit.status == TRADING ? 1 : 0;
            }
            return trading < MOST_IN_TRADE ? Answer.ok(null)
                    : Answer.fail(0, "您已有" + MOST_IN_TRADE + "笔订金宝交易进行中，请完成后再使用");
        });
        registerPayment(server);
        registerRecords(server);
    }

    /** Checking the seller, car and amount (12, 541, 547, 543) and paying (15). */
    private static void registerPayment(StubServer server) {
        server.onSignedIn("GET", "/index/deposit/newValidatePayeeInfo", (call, user) -> {
            String refusal = payeeRefusal(server, user, call.param("name"), call.param("mobile"));
            if (refusal != null) {
                return Answer.fail(0, refusal);
            }
            Store.User payee = server.store.usersByMobile.get(call.param("mobile"));
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("custId", payee == null ? 0 : payee.id);
            rule.put("maxDeposit", (int) user.availableQuota);
            rule.put("ruleType", "订金不能超过可用额度" + (int) user.availableQuota + "元");
            return Answer.ok(rule);
        });
        server.on("GET", "/common/cardBin", call -> {
            String cardNo = call.param("bankAccount");
            if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
                return Answer.fail(0, "银行卡号有误，请核对后重新输入");
            }
            for (JsonElement row : server.referenceData.getAsJsonArray("cardBin")) {
                JsonObject bin = row.getAsJsonObject();
                if (cardNo.startsWith(bin.get("bin").getAsString())) {
                    return bin.get("bankValue").getAsInt() == TradeEndpoints.intParam(call, "bankID")
                            ? Answer.ok(null) : Answer.fail(0, "银行卡号与开户银行不符");
                }
            }
            return Answer.fail(0, "暂不支持该银行的卡");
        });
        server.on("GET", "/common/cust/car/evaluateForDeposit", call -> {
            JsonObject guide = null;
            for (JsonElement row : server.referenceData.getAsJsonArray("guidePrice")) {
                if (row.getAsJsonObject().get("styleID").getAsInt() == TradeEndpoints.intParam(call, "styleID")) {
                    guide = row.getAsJsonObject();
                }
            }
            long firstRegDate = Long.parseLong(call.param("firstRegDate"));
            if (guide == null || firstRegDate <= 0) {
                return Answer.fail(0, "暂无该车型的评估价");
            }
            // 15% off a year from the guide price, as the valuation service (ServiceEndpoints) has it
            double years = (System.currentTimeMillis() - firstRegDate) / (365.25 * DAY);
            return Answer.ok(String.format("%.2f", guide.get("price").getAsDouble() * Math.pow(0.85, years) / 10000));
        });
        server.onSignedIn("GET", "/index/deposit/validInfo", (call, user) -> {
            String refusal = payeeRefusal(server, user, call.param("name"), call.param("mobile"));
            if (refusal == null) {
                refusal = amountRefusal(user, call.param("placeAmount"));
            }
            if (refusal == null && Long.parseLong(call.param("lastGetCarTime")) < startOfToday()) {
                refusal = "最晚看车时间不能早于今天";
            }
            return refusal == null ? Answer.ok(null) : Answer.fail(0, refusal);
        });
        server.onSignedIn("POST", "/index/deposit/apply", (call, user) -> {
            if (!WalletEndpoints.payPasswordFits(user, call.param("payPwd"))) {
                return refused(-1, "支付密码错误，请重新输入");
            }
            String refusal = payeeRefusal(server, user, call.param("payeeName"), call.param("payeeMobile"));
            if (refusal == null) {
                refusal = amountRefusal(user, call.param("amount"));
            }
            if (refusal != null) {
                return refused(0, refusal);
            }
            Deposit deposit = new Deposit();
            deposit.payeeName = call.param("payeeName");
            deposit.payeeMobile = call.param("payeeMobile");
            deposit.payee = server.store.usersByMobile.get(deposit.payeeMobile);
            if (deposit.payee == null) {
                deposit.payeeBankID = TradeEndpoints.intParam(call, "payeeBankID");
                deposit.payeeBankName = server.referenceName("bank", deposit.payeeBankID);
                deposit.payeeBankAccount = call.param("payeeBankAccount");
            }
            deposit.brandName = server.referenceName("brand", TradeEndpoints.intParam(call, "brandID"));
            deposit.modelName = server.referenceName("model", TradeEndpoints.intParam(call, "modelID"));
            deposit.styleName = call.param("styleID") == null ? null : server.referenceName("style", TradeEndpoints.intParam(call, "styleID"));
            deposit.firstRegDate = Long.parseLong(call.param("firstRegDate"));
            deposit.amount = Double.parseDouble(call.param("amount"));
            deposit.scheduleGetTime = Long.parseLong(call.param("scheduleGetTime"));
            if (deposit.payee != null) {
                deposit.orderID = order(server, user, deposit, call);
            }
            user.availableQuota -= deposit.amount;
            deposits(server, user).add(0, deposit);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("checkResult", true);
            return new Answer(1, "订金支付成功", result);
        });
    }

    /** The use records (17), the deposit's details (19, 21, 23, 59) and its repayment (298). */
    private static void registerRecords(StubServer server) {
        server.onSignedIn("GET", "/index/loan/records/2_3_2", (call, user) -> {
            List<Map<String, Object>> rows = useRecords(server, user, call.param("recordStatus"));
            rows.addAll(HomeProductEndpoints.useRecords(server, user, call.param("recordStatus")));
            rows.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
            return TradeEndpoints.page(call, rows);
        });
        server.onSignedIn("GET", "/index/deposit/trading/detail", (call, user) -> {
            Deposit deposit = deposit(server, call, user);
            if (deposit == null) {
                return Answer.fail(0, "订金宝记录不存在");
            }
            Map<String, Object> detail = seller(deposit);
            detail.put("id", deposit.id);
            detail.put("sellerBankAccount", deposit.payeeBankAccount);
            detail.put("paymentBankID", deposit.payeeBankID);
            detail.put("paymentBankName", deposit.payeeBankName);
            detail.put("paymentAmount", deposit.amount);
            detail.put("createTime", deposit.createTime);
            detail.put("orderID", deposit.orderID);
            return Answer.ok(detail);
        });
        server.onSignedIn("GET", "/index/deposit/norepayment/detail", (call, user) -> {
            Deposit deposit = deposit(server, call, user);
            if (deposit == null || deposit.advancesDate == 0) {
                return Answer.fail(0, "该笔订金尚未垫付");
            }
            long now = deposit.status == TO_REPAY ? System.currentTimeMillis() : deposit.repaymentDate;
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("currentTime", now);
            detail.put("id", deposit.id);
            detail.put("advancesDate", deposit.advancesDate);
            detail.put("interestBegDate", deposit.advancesDate);
            detail.put("loanAmount", deposit.amount);
            detail.put("dailyInterest", money(deposit.amount * DAY_RATE));
            detail.put("totalInterest", deposit.totalInterest(now));
            detail.put("poundage", POUNDAGE);
            detail.put("returnAmount", deposit.returnAmount(now));
            detail.put("sellerID", deposit.payee == null ? null : deposit.payee.id);
            detail.put("sellerName", deposit.payeeName);
            detail.put("orderID", deposit.orderID);
            detail.put("otherDetails", new ArrayList<>());
            return Answer.ok(detail);
        });
        server.onSignedIn("GET", "/index/loan/use", (call, user) -> {
            Deposit deposit = deposit(server, call, user);
            if (deposit == null) {
                return Answer.fail(0, "订金宝记录不存在");
            }
            Map<String, Object> use = seller(deposit);
            use.put("payeeAccount", deposit.payeeBankAccount);
            use.put("payeeBankName", deposit.payeeBankName);
            use.put("amount", deposit.amount);
            use.put("createTime", deposit.createTime);
            return Answer.ok(use);
        });
        server.onSignedIn("POST", "/index/deposit/NewRepayDeposit", (call, user) -> {
            Deposit deposit = deposit(server, call, user);
            if (deposit == null || deposit.status != TO_REPAY) {
                return Answer.fail(0, deposit != null && deposit.status == REPAYMENT_AUDITING ? "还款凭证已提交，请等待确认" : "该笔订金无需还款");
            }
            String photo = call.param("bankStatement");
            if ("1".equals(call.param("type")) ? photo == null : empty(call.param("remitter")) || empty(call.param("remitNo"))) {
                return Answer.fail(0, "请填写汇款信息");
            }
            deposit.repaymentDate = System.currentTimeMillis();
            deposit.repaymentAmount = deposit.returnAmount(deposit.repaymentDate);
            deposit.status = REPAYMENT_AUDITING;
            deposit.repayment = WalletEndpoints.receipt(server, call, user, "bankStatement", deposit.repaymentAmount, receipt -> {
                deposit.status = REPAID;
                deposit.repaymentSuccessDate = System.currentTimeMillis();
                user.availableQuota += deposit.amount;
            });
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/index/deposit/repaymented/detail", (call, user) -> {
            Deposit deposit = deposit(server, call, user);
            if (deposit == null || deposit.repayment == null) {
                return Answer.fail(0, "暂无还款记录");
            }
            JsonObject bank = receivingBank(server);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("bankName", bank.get("bankName").getAsString());
            detail.put("bankAccount", bank.get("bankAccount").getAsString().replace(" ", ""));
            detail.put("accountHolder", bank.get("accountHolder").getAsString());
            detail.put("type", deposit.repayment.photo == null ? 0 : 1);
            detail.put("remitter", deposit.repayment.remitter);
            detail.put("remitNo", deposit.repayment.remitNo);
            detail.put("voucher", deposit.repayment.photo);
            detail.put("repaymentDate", deposit.repaymentDate);
            detail.put("repaymentAmount", deposit.repaymentAmount);
            detail.put("repaymentSuccessDate", deposit.repayment.confirmed ? deposit.repaymentSuccessDate : null);
            // 0 waiting for the transfer, 1 repaid
            detail.put("status", deposit.repayment.confirmed ? 1 : 0);
            return Answer.ok(detail);
        });
    }

    /** Back office: the deposits the user has in trade are paid to their sellers; each is owed from today. */
    public static void advanceDeposits(StubServer server, String mobile) {
        for (Deposit deposit : deposits(server, server.store.usersByMobile.get(mobile))) {
            if (deposit.status == TRADING) {
                deposit.status = TO_REPAY;
                deposit.advancesDate = System.currentTimeMillis();
            }
        }
    }

    /** Why the user may not pay this seller, or null. */
    private static String payeeRefusal(StubServer server, Store.User user, String name, String mobile) {
        if (empty(name) || empty(mobile)) {
            return "请填写卖家姓名和手机号";
        }
        if (mobile.equals(user.mobile)) {
            return "不能向本人支付订金";
        }
        Store.User payee = server.store.usersByMobile.get(mobile);
        return payee != null && payee.name != null && !payee.name.equals(name) ? "卖家姓名与其平台账号不符" : null;
    }

    /** Why this amount may not be paid out of the user's quota, or null. */
    private static String amountRefusal(Store.User user, String amount) {
        double value = Double.parseDouble(amount);
        if (value <= 0) {
            return "订金金额不能为0";
        }
        return value > user.availableQuota ? "订金不能超过可用额度" + (int) user.availableQuota + "元" : null;
    }

    /** A refused payment: DepositResultEntity's resultType tells the app what to offer. */
    private static Answer refused(int resultType, String reason) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("checkResult", false);
        result.put("resultType", resultType);
        result.put("errorReason", reason);
        return new Answer(0, reason, result);
    }

    /** The seller's order for the deposit, paid from the buyer's quota as earnest money is (542). */
    private static int order(StubServer server, Store.User user, Deposit deposit, StubServer.Call call) {
        OrderEndpoints.Order order = OrderEndpoints.placed(server, call, user, deposit.payee, deposit.amount, true);
        order.brandName = deposit.brandName;
        order.modelName = deposit.modelName;
        order.styleName = deposit.styleName;
        order.scheduleGetTime = deposit.scheduleGetTime;
        order.createTime = deposit.createTime;
        return order.orderID;
    }

    /** The use records' rows of the user's deposits: in trade (recordStatus 0), to repay (1) or all (none). */
    private static List<Map<String, Object>> useRecords(StubServer server, Store.User user, String recordStatus) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Deposit deposit : deposits(server, user)) {
            if (recordStatus == null || ("0".equals(recordStatus) && deposit.status == TRADING)
                    || ("1".equals(recordStatus) && deposit.status == TO_REPAY)) {
                rows.add(recordRow(deposit));
            }
        }
        return rows;
    }

    private static Map<String, Object> recordRow(Deposit deposit) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", deposit.id);
        row.put("loanType", LOAN_TYPE);
        row.put("paymentMode", 1);
        row.put("brandName", deposit.brandName);
        row.put("modelName", deposit.modelName);
        row.put("styleName", deposit.styleName);
        row.put("firstRegDate", deposit.firstRegDate);
        row.put("amount", deposit.amount);
        row.put("status", deposit.status);
        row.put("statusDesc", statusDesc(deposit.status));
        row.put("createTime", deposit.createTime);
        return row;
    }

    /** The seller and car of a deposit, in the detail screens' names. */
    private static Map<String, Object> seller(Deposit deposit) {
        Map<String, Object> seller = new LinkedHashMap<>();
        seller.put("sellerID", deposit.payee == null ? null : deposit.payee.id);
        seller.put("sellerName", deposit.payeeName);
        seller.put("sellerPhoto", deposit.payee == null ? null : deposit.payee.photo);
        seller.put("sellerIsActivated", deposit.payee == null ? 0 : 1);
        seller.put("brandName", deposit.brandName);
        seller.put("modelName", deposit.modelName);
        seller.put("styleName", deposit.styleName);
        return seller;
    }

    private static String statusDesc(int status) {
        switch (status) {
            case TRADING:
                return "交易中";
            case TO_REPAY:
                return "待还款";
            case REPAID:
                return "已还款";
            default:
                return "还款审核中";
        }
    }

    /** The account a deposit is repaid to: the one the offline transfer screen shows for it (27, type 1). */
    private static JsonObject receivingBank(StubServer server) {
        for (JsonElement row : server.referenceData.getAsJsonArray("receivingBank")) {
            if ("1".equals(row.getAsJsonObject().get("type").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no receiving bank");
    }

    private static List<Deposit> deposits(StubServer server, Store.User user) {
        return server.store.deposits.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private static Deposit deposit(StubServer server, StubServer.Call call, Store.User user) {
        for (Deposit deposit : deposits(server, user)) {
            if (deposit.id == TradeEndpoints.intParam(call, "id")) {
                return deposit;
            }
        }
        return null;
    }

    private static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
