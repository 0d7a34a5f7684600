/*
 * Part of the backend stand-in (see StubServer): the home products SCB (收车宝, a loan to buy a car,
 * secured by cars of the dealer's own) and YSB (应收宝, a loan against the price of a car sold). The
 * back office grants a dealer the products' quota and the most one loan may take; a loan applied
 * for takes its amount from the available quota and waits for the back office's approval, after
 * which it is lent. SCB is repaid car by car (a pledged car is redeemed by repaying its share of the
 * loan), YSB at once, each by a bank transfer receipt that waits until the back office confirms the
 * transfer; the repaid principal goes back to the available quota. Interest runs by the day from the
 * lending. The cars an SCB loan is secured by are the dealer's pledgeable cars (see
 * PledgeEndpoints): the approval pledges them, the redemption makes them pledgeable again. The
 * transfers are the wallet's receipts (see WalletEndpoints). A car is valued at the mean price of
 * the published cars of its style (else its model). The use records (17, answered with the DJB
 * deposits in DjbEndpoints) list both products' loans by state. The products' terms (rates, fees, bail) are the back office's, below.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeProductEndpoints {

    /** The loan types of the use records. */
    static final int SCB = 2;
    static final int YSB = 3;

    /** A loan's states, numbered as the use records' screens read them. */
    static final int AUDITING = 1;
    static final int LENT = 2;
    static final int REPAID = 3;
    static final int REPAYMENT_AUDITING = 8;

    /** The terms: monthly rate, the fee per loan (YSB) or per redeemed car (SCB), the bail's part of the loan. */
    static final double SCB_MONTH_RATE = 0.01;
    static final double SCB_POUNDAGE = 200;
    static final double SCB_BAIL_RATE = 0.1;
    static final double YSB_MONTH_RATE = 0.012;
    static final double YSB_POUNDAGE = 100;
    static final double YSB_BAIL_RATE = 0.05;
    static final int YSB_TERM_DAYS = 30;

    /** The page the YSB success screen shows while red packets are offered (in the app's web package). */
    static final String RED_PACKET_PAGE = "/ysb-red-packet.html";

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** A repayment of a loan (YSB) or of one pledged car's share (SCB), by the wallet's transfer receipt. */
    static class Repayment {
        Pledge pledge;
        double principal;
        double interest;
        double poundage;
        long date;
        long doneDate;
        WalletEndpoints.Receipt receipt;

        double amount() {
            return principal + interest + poundage;
        }

        /** Whether the back office confirmed the transfer. */
        boolean repaid() {
            return receipt.confirmed;
        }
    }

    /** A car pledged for an SCB loan, with its share of the loan. */
    static class Pledge {
        int entryID;
        TradeEndpoints.Car car;
        double share;
        boolean redeemed;
    }

    /** One loan: the car bought (SCB) or sold (YSB), the amount, its state and repayments. */
    static class Loan {
        int id;
        int type;
        int brandID;
        int modelID;
        int styleID;
        String brandName;
        String modelName;
        String styleName;
        long firstRegDate;
        /** SCB: the car's valuation; YSB: the price it was sold for. */
        double price;
        double loanAmount;
        long createTime;
        long lendTime;
        int status = AUDITING;
        final List<Pledge> pledges = new ArrayList<>();
        final List<Repayment> repayments = new ArrayList<>();

        /** The principal not yet repaid: the cars' shares not redeemed (SCB), the loan until it is repaid (YSB). */
        double outstanding() {
            double outstanding = type == YSB ? loanAmount : 0;
            for (Pledge pledge : pledges) {
                outstanding += pledge.redeemed ? 0 : pledge.share;
            }
            for (Repayment repayment : repayments) {
                outstanding -= type == YSB && repayment.repaid() ? repayment.principal : 0;
            }
            return outstanding;
        }
    }

    /** Every user's loans, newest first, and the red packet the back office offers (0: none). */
    static class Products {
        final Map<Integer, List<Loan>> loans = new LinkedHashMap<>();
        int redPacketMax;
        int nextID = 1;
    }

    private HomeProductEndpoints() {
    }

    static void register(StubServer server) {
        server.on("GET", "/common/cust/car/evaluate", call -> valuation(server, TradeEndpoints.intParam(call, "styleID"),
                TradeEndpoints.intParam(call, "modelID")));
        registerScb(server);
        registerYsb(server);
    }

    /** The use records' rows (17, see DjbEndpoints) of the user's loans: in use (recordStatus 0), to repay (1) or all (none). */
    static List<Map<String, Object>> useRecords(StubServer server, Store.User user, String recordStatus) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Loan loan : loans(server, user)) {
            boolean inUse = loan.status == AUDITING;
            boolean toRepay = loan.status == LENT || loan.status == REPAYMENT_AUDITING;
            if (recordStatus == null || ("0".equals(recordStatus) && inUse) || ("1".equals(recordStatus) && toRepay)) {
                rows.add(recordRow(loan));
            }
        }
        return rows;
    }

    private static void registerScb(StubServer server) {
        server.onSignedIn("GET", "/index/scb/index", (call, user) -> Answer.ok(index(server, user, SCB, "needConfirmedNumber")));
        server.onSignedIn("GET", "/index/scb/interestAndBail", (call, user) -> {
            double amount = Double.parseDouble(call.param("loanAmount"));
            Map<String, Object> terms = new LinkedHashMap<>();
            terms.put("monthRate", SCB_MONTH_RATE);
            terms.put("dailyInterest", money(amount * SCB_MONTH_RATE / 30));
            terms.put("poundage", SCB_POUNDAGE);
            terms.put("bailAmount", money(amount * SCB_BAIL_RATE));
            terms.put("otherAmount", 0);
            terms.put("expectedInterest", String.format("%.2f", amount * SCB_MONTH_RATE));
            terms.put("otherDetails", new ArrayList<>());
            return Answer.ok(terms);
        });
        server.onSignedIn("GET", "/index/scb/applyValid/2_3_2", (call, user) -> {
            String refusal = refusal(user, Double.parseDouble(call.param("loanAmount")), Double.parseDouble(call.param("evaluationPrice")));
            return refusal == null ? Answer.ok(null) : Answer.fail(0, refusal);
        });
        server.onSignedIn("POST", "/index/scb/apply", (call, user) -> {
            double amount = Double.parseDouble(call.param("loanAmount"));
            String refusal = refusal(user, amount, Double.parseDouble(call.param("evaluationPrice")));
            List<String> ids = call.params.get("mortgageCarID");
            if (refusal == null && (ids == null || ids.isEmpty() || ids.size() > 3)) {
                refusal = "请选择1至3辆质押车辆";
            }
            List<TradeEndpoints.Car> cars = new ArrayList<>();
            double pledged = 0;
            for (int i = 0; refusal == null && i < ids.size(); i++) {
                TradeEndpoints.Car car = TradeEndpoints.find(server.store.cars, (int) Double.parseDouble(ids.get(i)));
                PledgeEndpoints.PledgeCar state = car == null ? null : server.store.pledges.cars.get(car.id);
                if (car == null || car.custID != user.id || state == null || state.state != PledgeEndpoints.ABLE
                        || pledged(server, user, car)) {
                    refusal = "质押车辆不可用";
                } else {
                    pledged += car.price;
                    cars.add(car);
                }
            }
            if (refusal == null && pledged < amount) {
                refusal = "质押车辆总价不足借款金额";
            }
            if (refusal != null) {
                return Answer.fail(0, refusal);
            }
            Loan loan = newLoan(server, call, SCB, Double.parseDouble(call.param("evaluationPrice")), amount);
            for (TradeEndpoints.Car car : cars) {
                Pledge pledge = new Pledge();
                pledge.entryID = loan.id * 10 + loan.pledges.size() + 1;
                pledge.car = car;
                pledge.share = money(amount * car.price / pledged);
                loan.pledges.add(pledge);
            }
            user.availableQuota -= amount;
            loans(server, user).add(0, loan);
            return Answer.ok(receivingBank(server));
        });
        server.onSignedIn("GET", "/index/scb/mortgageCars", (call, user) -> {
            Loan loan = loan(server, user, TradeEndpoints.intParam(call, "id"), SCB);
            List<Map<String, Object>> cars = new ArrayList<>();
            for (Pledge pledge : loan == null ? Collections.<Pledge>emptyList() : loan.pledges) {
                cars.add(mortgageRow(loan, pledge));
            }
            return TradeEndpoints.page(call, cars);
        });
        server.onSignedIn("GET", "/index/scb/norepayment/detail", (call, user) -> {
            Loan loan = loan(server, user, TradeEndpoints.intParam(call, "id"), SCB);
            if (loan == null || loan.lendTime == 0) {
                return Answer.fail(0, "该借款尚未放款");
            }
            Map<String, Object> detail = carNames(loan);
            double interest = 0;
            int redeemed = 0;
            List<Map<String, Object>> cars = new ArrayList<>();
            for (Pledge pledge : loan.pledges) {
                if (pledge.redeemed) {
                    redeemed++;
                } else {
                    interest += interest(pledge.share, SCB_MONTH_RATE, loan.lendTime);
                    cars.add(mortgageRow(loan, pledge));
                }
            }
            detail.put("redeemedNumber", redeemed);
            detail.put("returnAmount", money(loan.outstanding() + interest));
            detail.put("returnInterest", money(interest));
            detail.put("loanAmount", loan.loanAmount);
            detail.put("mortgageList", cars);
            detail.put("currentTime", System.currentTimeMillis());
            return Answer.ok(detail);
        });
        server.onSignedIn("GET", "/index/scb/repayment/selectCar", (call, user) -> {
            Pledge pledge = pledge(server, user, TradeEndpoints.intParam(call, "loanApplyEntryID"));
            if (pledge == null || pledge.redeemed) {
                return Answer.fail(0, "该车辆无需还款");
            }
            Loan loan = loanOf(server, user, pledge);
            Repayment due = due(pledge, loan);
            Map<String, Object> next = new LinkedHashMap<>();
            next.put("id", pledge.entryID);
            next.put("loadID", loan.id);
            next.put("repaymentAmount", money(due.amount()));
            next.put("mortgageAmount", pledge.share);
            next.put("monthRate", SCB_MONTH_RATE);
            next.put("interestBegDate", loan.lendTime);
            next.put("repaymentDate", due.date);
            next.put("dailyInterest", money(pledge.share * SCB_MONTH_RATE / 30));
            next.put("poundage", due.poundage);
            next.put("totalInterest", due.interest);
            next.put("totalInterestDesc", "利息(计息" + days(loan.lendTime) + "天)");
            next.put("otherDetails", new ArrayList<>());
            return Answer.ok(next);
        });
        server.onSignedIn("POST", "/index/scb/NewRepayment", (call, user) -> {
            Pledge pledge = pledge(server, user, TradeEndpoints.intParam(call, "loanApplyEntryID"));
            if (pledge == null || pledge.redeemed || pending(loanOf(server, user, pledge), pledge) != null) {
                return Answer.fail(0, "该车辆无需还款或还款正在审核中");
            }
            Loan loan = loanOf(server, user, pledge);
            repay(server, call, user, loan, due(pledge, loan));
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/index/scb/repayment/records", (call, user) -> {
            Loan loan = loan(server, user, TradeEndpoints.intParam(call, "loanApplyID"), SCB);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Repayment repayment : loan == null ? Collections.<Repayment>emptyList() : loan.repayments) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("repaymentId", repayment.receipt.id);
                // the records' states: 3 waiting for the transfer, 4 repaid
                row.put("status", repayment.repaid() ? 4 : 3);
                row.put("brandName", repayment.pledge.car.brandName);
                row.put("modelName", repayment.pledge.car.modelName);
                row.put("styleName", repayment.pledge.car.styleName);
                row.put("repaymentAmount", money(repayment.amount()));
                row.put("mortgageAmount", repayment.principal);
                row.put("interestBegDate", loan.lendTime);
                row.put("repaymentDate", repayment.date);
                row.put("poundage", repayment.poundage);
                row.put("totalInterest", repayment.interest);
                row.put("otherBos", new ArrayList<>());
                rows.add(row);
            }
            return TradeEndpoints.page(call, rows);
        });
        server.onSignedIn("GET", "/index/scb/repayment/record/detail", (call, user) -> {
            Repayment repayment = repayment(server, user, TradeEndpoints.intParam(call, "repaymentID"));
            return repayment == null || repayment.pledge == null ? Answer.fail(0, "还款记录不存在") : Answer.ok(repaymentDetail(server, repayment));
        });
    }

    private static void registerYsb(StubServer server) {
        server.onSignedIn("GET", "/index/ysb/index/2_3_2", (call, user) -> Answer.ok(index(server, user, YSB, "needAuditNumber")));
        server.onSignedIn("GET", "/index/ysb/rateInfo/2_3_2", (call, user) -> {
            double amount = Double.parseDouble(call.param("loanAmount"));
            Map<String, Object> terms = new LinkedHashMap<>();
            terms.put("monthRate", percent(YSB_MONTH_RATE));
            terms.put("interestMethod", "按日计息，到期还本付息");
            terms.put("loanTerm", YSB_TERM_DAYS);
            terms.put("poundage", YSB_POUNDAGE);
            terms.put("bailAmount", money(amount * YSB_BAIL_RATE));
            terms.put("otherAmount", 0);
            terms.put("expectedInterest", String.format("%.2f", amount * YSB_MONTH_RATE / 30 * YSB_TERM_DAYS));
            terms.put("otherDetails", new ArrayList<>());
            return Answer.ok(terms);
        });
        server.onSignedIn("POST", "/index/ysb/loanApply/2_3_2", (call, user) -> {
            double price = Double.parseDouble(call.param("price"));
            double amount = Double.parseDouble(call.param("loanAmount"));
            String refusal = refusal(user, amount, price);
            if (refusal != null) {
                return Answer.fail(0, refusal);
            }
            Loan loan = newLoan(server, call, YSB, price, amount);
            user.availableQuota -= amount;
            loans(server, user).add(0, loan);
            JsonObject answer = receivingBank(server);
            answer.addProperty("id", loan.id);
            int redPacket = server.store.homeProducts.redPacketMax;
            answer.addProperty("maxRedPacketMoney", String.valueOf(redPacket));
            answer.addProperty("redPacketOpen", redPacket > 0 ? 1 : 0);
            answer.addProperty("redPacketURL", redPacket > 0 ? RED_PACKET_PAGE : null);
            return Answer.ok(answer);
        });
        server.onSignedIn("GET", "/index/ysb/auditedDetail/2_3_2", (call, user) -> {
            Loan loan = loan(server, user, TradeEndpoints.intParam(call, "id"), YSB);
            if (loan == null) {
                return Answer.fail(0, "借款不存在");
            }
            Map<String, Object> detail = carNames(loan);
            detail.put("loanAmount", loan.loanAmount);
            detail.put("price", loan.price);
            detail.put("status", loan.status);
            detail.put("statusDesc", statusDesc(loan.status));
            return Answer.ok(detail);
        });
        server.onSignedIn("GET", "/index/ysb/unRepaymentDetail/2_3_2", (call, user) -> {
            Loan loan = loan(server, user, TradeEndpoints.intParam(call, "id"), YSB);
            if (loan == null || loan.lendTime == 0) {
                return Answer.fail(0, "该借款尚未放款");
            }
            Repayment due = due(null, loan);
            Map<String, Object> detail = carNames(loan);
            detail.put("id", loan.id);
            detail.put("advancesDate", loan.lendTime);
            detail.put("interestBegDate", loan.lendTime);
            detail.put("currentTime", due.date);
            detail.put("loanAmount", loan.loanAmount);
            detail.put("price", loan.price);
            detail.put("monthRate", percent(YSB_MONTH_RATE));
            detail.put("poundage", due.poundage);
            detail.put("totalInterest", due.interest);
            detail.put("returnAmount", money(due.amount()));
            detail.put("otherDetails", new ArrayList<>());
            return Answer.ok(detail);
        });
        server.onSignedIn("POST", "/index/ysb/repay/2_3_2", (call, user) -> {
            Loan loan = loan(server, user, TradeEndpoints.intParam(call, "id"), YSB);
            if (loan == null || loan.status != LENT) {
                return Answer.fail(0, "该借款无需还款或还款正在审核中");
            }
            repay(server, call, user, loan, due(null, loan));
            return Answer.ok(null);
        });
        server.onSignedIn("GET", "/index/ysb/repaymentDetail/2_3_2", (call, user) -> {
            Loan loan = loan(server, user, TradeEndpoints.intParam(call, "id"), YSB);
            if (loan == null || loan.repayments.isEmpty()) {
                return Answer.fail(0, "还款记录不存在");
            }
            Map<String, Object> detail = repaymentDetail(server, loan.repayments.get(0));
            detail.put("repaymentSuccessDate", loan.repayments.get(0).doneDate);
            return Answer.ok(detail);
        });
    }

    /** The back office grants the user the products' quota and the most one loan may take. */
    public static void grantQuota(StubServer server, String mobile, double quota, double singleQuota) {
        Store.User user = server.store.usersByMobile.get(mobile);
        user.quota = quota;
        user.singleQuota = singleQuota;
        user.availableQuota = quota;
    }

    /**
     * The back office approves the user's loan applications waiting for the audit: they are lent
     * now, and an SCB loan's cars are pledged (they wait for the stock check).
     */
    public static void approveApplications(StubServer server, String mobile) {
        for (Loan loan : loans(server, server.store.usersByMobile.get(mobile))) {
            if (loan.status == AUDITING) {
                loan.status = LENT;
                loan.lendTime = System.currentTimeMillis();
                for (Pledge pledge : loan.pledges) {
                    PledgeEndpoints.pledge(server, pledge.car.id);
                }
            }
        }
    }

    /**
     * The back office confirms that the transfers of the user's receipts arrived (the wallet's
     * receipts): a car is redeemed (SCB) or the loan repaid (YSB), and the principal goes back to
     * the quota.
     */
    public static void confirmRepayments(StubServer server, String mobile) {
        WalletEndpoints.confirmReceipts(server, mobile);
    }

    /** The back office offers a red packet of up to this much with every YSB loan (0: none). */
    public static void offerRedPackets(StubServer server, int maxMoney) {
        server.store.homeProducts.redPacketMax = maxMoney;
    }

    /** Why a loan of this amount is refused (over the car's value, the single loan's limit or the quota), or null. */
    private static String refusal(Store.User user, double amount, double value) {
        if (amount <= 0) {
            return "贷款金额不能为0";
        } else if (value > 0 && amount > value) {
            return "贷款金额不可大于车辆价格";
        } else if (amount > user.singleQuota) {
            return "贷款额度不可高于单笔授信额度";
        } else if (amount > user.availableQuota) {
            return "当前可用额度不足";
        }
        return null;
    }

    /** The mean published price of the style's cars (else the model's), in 10,000 yuan. */
    private static Answer valuation(StubServer server, int styleID, int modelID) {
        for (boolean byStyle : new boolean[]{true, false}) {
            double sum = 0;
            int count = 0;
            for (TradeEndpoints.Car car : server.store.cars) {
                if (byStyle ? car.styleID == styleID : car.modelID == modelID) {
                    sum += car.price;
                    count++;
                }
            }
            if (count > 0) {
                return Answer.ok(String.format("%.2f", sum / count / 10000));
            }
        }
        return Answer.fail(0, "暂无该车型的评估价");
    }

    private static Loan newLoan(StubServer server, StubServer.Call call, int type, double price, double amount) {
        Loan loan = new Loan();
        loan.id = server.store.homeProducts.nextID++;
        loan.type = type;
        loan.brandID = TradeEndpoints.intParam(call, "brandID");
        loan.modelID = TradeEndpoints.intParam(call, "modelID");
        loan.styleID = TradeEndpoints.intParam(call, "styleID");
        loan.brandName = server.referenceName("brand", loan.brandID);
        loan.modelName = server.referenceName("model", loan.modelID);
        loan.styleName = server.referenceName("style", loan.styleID);
        loan.firstRegDate = call.param("firstRegDate") == null ? 0 : Long.parseLong(call.param("firstRegDate"));
        loan.price = price;
        loan.loanAmount = amount;
        loan.createTime = System.currentTimeMillis();
        return loan;
    }

    /** What repaying the car's share (SCB) or the loan (YSB) costs today. */
    private static Repayment due(Pledge pledge, Loan loan) {
        Repayment due = new Repayment();
        due.pledge = pledge;
        due.principal = pledge == null ? loan.loanAmount : pledge.share;
        due.interest = interest(due.principal, pledge == null ? YSB_MONTH_RATE : SCB_MONTH_RATE, loan.lendTime);
        due.poundage = pledge == null ? YSB_POUNDAGE : SCB_POUNDAGE;
        due.date = System.currentTimeMillis();
        return due;
    }

    /**
     * The repayment waits for the transfer the request's receipt tells of (remitter and remitNo,
     * or the slip's photo); once the back office confirms it, the car is redeemed (SCB) or the
     * loan repaid (YSB) and the principal goes back to the quota.
     */
    private static void repay(StubServer server, StubServer.Call call, Store.User user, Loan loan, Repayment due) {
        due.receipt = WalletEndpoints.receipt(server, call, user, "bankStatement", money(due.amount()), receipt -> {
            due.doneDate = System.currentTimeMillis();
            if (due.pledge != null) {
                // the redeemed car is the dealer's to pledge again
                due.pledge.redeemed = true;
                server.store.pledges.cars.get(due.pledge.car.id).state = PledgeEndpoints.ABLE;
            }
            user.availableQuota += due.principal;
            loan.status = pending(loan) ? REPAYMENT_AUDITING : loan.outstanding() > 0 ? LENT : REPAID;
        });
        loan.repayments.add(0, due);
        loan.status = REPAYMENT_AUDITING;
    }

    private static Map<String, Object> index(StubServer server, Store.User user, int type, String auditingName) {
        double unpaid = 0;
        int auditing = 0;
        for (Loan loan : loans(server, user)) {
            if (loan.type == type) {
                unpaid += loan.status == AUDITING ? 0 : loan.outstanding();
                auditing += loan.status == AUDITING ? 1 : 0;
            }
        }
        Map<String, Object> index = new LinkedHashMap<>();
        index.put("availableQuota", user.availableQuota);
        index.put("noRepaymentAmount", money(unpaid));
        index.put(auditingName, auditing);
        return index;
    }

    private static Map<String, Object> recordRow(Loan loan) {
        Map<String, Object> row = carNames(loan);
        row.put("id", loan.id);
        row.put("loanType", loan.type);
        row.put("firstRegDate", loan.firstRegDate);
        row.put("amount", loan.loanAmount);
        row.put("status", loan.status);
        row.put("statusDesc", statusDesc(loan.status));
        row.put("createTime", loan.createTime);
        return row;
    }

    private static Map<String, Object> mortgageRow(Loan loan, Pledge pledge) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("loanApplyEntryID", pledge.entryID);
        row.put("brandName", pledge.car.brandName);
        row.put("modelName", pledge.car.modelName);
        row.put("styleName", pledge.car.styleName);
        row.put("photo", pledge.car.photo.isEmpty() ? null : pledge.car.photo.get(0));
        row.put("kmNum", pledge.car.kmNum);
        row.put("firstRegDate", pledge.car.firstRegDate);
        row.put("mortgageAmount", pledge.share);
        row.put("interest", pledge.redeemed ? 0 : interest(pledge.share, SCB_MONTH_RATE, loan.lendTime));
        // 0 may be redeemed, 1 its repayment waits for the transfer
        row.put("status", pending(loan, pledge) == null ? 0 : 1);
        return row;
    }

    private static Map<String, Object> carNames(Loan loan) {
        Map<String, Object> names = new LinkedHashMap<>();
        names.put("brandName", loan.brandName);
        names.put("modelName", loan.modelName);
        names.put("styleName", loan.styleName);
        return names;
    }

    /** A repayment as its detail screens read it, with the account it was sent to. */
    private static Map<String, Object> repaymentDetail(StubServer server, Repayment repayment) {
        JsonObject bank = receivingBank(server);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("bankName", bank.get("bankName").getAsString());
        detail.put("bankAccount", bank.get("bankAccount").getAsString().replace(" ", ""));
        detail.put("accountHolder", bank.get("accountHolder").getAsString());
        // 0 the remitter and the account's last six digits, 1 a photo of the transfer slip
        detail.put("type", repayment.receipt.photo == null ? 0 : 1);
        detail.put("remitter", repayment.receipt.remitter);
        detail.put("remitNo", repayment.receipt.remitNo);
        detail.put("voucher", repayment.receipt.photo);
        detail.put("repaymentDate", repayment.date);
        detail.put("repaymentAmount", money(repayment.amount()));
        detail.put("repaymentSuccessDate", repayment.repaid() ? repayment.doneDate : null);
        // 0 waiting for the transfer, 1 repaid
        detail.put("status", repayment.repaid() ? 1 : 0);
        return detail;
    }

    /** The account loans are repaid to (the reference data's receiving account of type 0). */
    private static JsonObject receivingBank(StubServer server) {
        for (JsonElement row : server.referenceData.getAsJsonArray("receivingBank")) {
            if ("0".equals(row.getAsJsonObject().get("type").getAsString())) {
                return row.getAsJsonObject().deepCopy();
            }
        }
        throw new IllegalStateException("no receiving account for loans in the reference data");
    }

    private static String statusDesc(int status) {
        switch (status) {
            case AUDITING:
                return "审核中";
            case LENT:
                return "待还款";
            case REPAYMENT_AUDITING:
                return "还款审核中";
            default:
                return "已还款";
        }
    }

    private static List<Loan> loans(StubServer server, Store.User user) {
        return server.store.homeProducts.loans.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private static Loan loan(StubServer server, Store.User user, int id, int type) {
        for (Loan loan : loans(server, user)) {
            if (loan.id == id && loan.type == type) {
                return loan;
            }
        }
        return null;
    }

    private static Pledge pledge(StubServer server, Store.User user, int entryID) {
        for (Loan loan : loans(server, user)) {
            for (Pledge pledge : loan.pledges) {
                if (pledge.entryID == entryID && loan.lendTime > 0) {
                    return pledge;
                }
            }
        }
        return null;
    }

    private static Loan loanOf(StubServer server, Store.User user, Pledge pledge) {
        for (Loan loan : loans(server, user)) {
            if (loan.pledges.contains(pledge)) {
                return loan;
            }
        }
        return null;
    }

    /** Whether one of the loan's repayments waits for its transfer. */
    private static boolean pending(Loan loan) {
        for (Repayment repayment : loan.repayments) {
            if (!repayment.repaid()) {
                return true;
            }
        }
        return false;
    }

    /** The car's repayment waiting for its transfer, or null. */
    private static Repayment pending(Loan loan, Pledge pledge) {
        for (Repayment repayment : loan.repayments) {
            if (repayment.pledge == pledge && !repayment.repaid()) {
                return repayment;
            }
        }
        return null;
    }

    private static Repayment repayment(StubServer server, Store.User user, int id) {
        for (Loan loan : loans(server, user)) {
            for (Repayment repayment : loan.repayments) {
                if (repayment.receipt.id == id) {
                    return repayment;
                }
            }
        }
        return null;
    }

    /** Whether the car is pledged for one of the user's SCB loans not yet repaid. */
    private static boolean pledged(StubServer server, Store.User user, TradeEndpoints.Car car) {
        for (Loan loan : loans(server, user)) {
            for (Pledge pledge : loan.pledges) {
                if (pledge.car == car && !pledge.redeemed) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Interest on the amount from the lending to today, by the day (one day at least); none before the lending. */
    private static double interest(double amount, double monthRate, long lendTime) {
        return lendTime == 0 ? 0 : money(amount * monthRate / 30 * days(lendTime));
    }

    private static long days(long since) {
        return Math.max(1, (System.currentTimeMillis() - since + DAY - 1) / DAY);
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String percent(double rate) {
        return String.format("%.1f%%", rate * 100);
    }
}
