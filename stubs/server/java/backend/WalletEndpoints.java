/*
 * Part of the backend stand-in (see StubServer): the wallet. Money is Store.User.balance (what the
 * user may spend); frozen sums, bill entries, bank cards, transfer receipts and red packets are kept
 * per user here. Money only arrives through a pay service's notice of a paid order (the payment
 * SDKs' stand-ins send it when a test set a paid answer) or through a back-office call: a transfer
 * receipt confirmed, a red packet sent. Online orders the app reports unpaid (400) are closed.
 * Withdrawals need the pay password (sent as its MD5) and a verified withdraw card, and stay frozen
 * until the bank pays them out. The old wallet's endpoints (/mine/wallet, /mine/bankAccount) answer
 * from the same records.
 */
package backend;

import backend.StubServer.Answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class WalletEndpoints {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** One line of the user's bill: income is positive, spending negative. */
    static class Entry {
        String desc;
        Double amount;
        Long createTime = System.currentTimeMillis();
        String result;
        String logo;

        Entry(String desc, double amount, String result) {
            this.desc = desc;
            this.amount = amount;
            this.result = result;
        }
    }

    /** Money held back from the balance. */
    static class Freeze {
        String desc;
        Double amount;
        Long createTime = System.currentTimeMillis();

        Freeze(String desc, double amount) {
            this.desc = desc;
            this.amount = amount;
        }
    }

    /** A bank card: a recharge card (bound by paying with it) or the withdraw card. */
    static class Card {
        int bankRecordId = NEXT_ID.getAndIncrement();
        String name;
        String idCard;
        String bankName;
        int bankValue;
        String openBank;
        String cardNo;
        /** Withdraw card: 0 waiting for verification, 1 verified. */
        int bindingStatus = 1;
    }

    /** An online recharge order, open until the pay service's notice or the app's failure report. */
    static class Order {
        String number;
        int userId;
        double amount;
        Entry entry;
        /** The card a new-card payment binds as a recharge card once paid. */
        Card newCard;
        boolean closed;
    }

    /**
     * A transfer receipt the user sent (an offline recharge, a loan repaid by transfer): pending
     * until the back office confirms the money arrived (confirmReceipts), which then does what the
     * receipt's endpoint asked for.
     */
    public static class Receipt {
        public final int id = NEXT_ID.getAndIncrement();
        public final int userId;
        public final double amount;
        /** Bank transfer (type 0): the remitter and the last six digits of the remitting account. */
        public final String remitter;
        public final String remitNo;
        /** Transfer slip photo (type 1): the uploaded file's name. */
        public final String photo;
        public boolean confirmed;
        final Consumer<Receipt> onConfirmed;

        Receipt(StubServer.Call call, Store.User user, String photoParam, double amount, Consumer<Receipt> onConfirmed) {
            this.userId = user.id;
            this.amount = amount;
            this.remitter = call.param("remitter");
            this.remitNo = call.param("remitNo");
            this.photo = call.param(photoParam);
            this.onConfirmed = onConfirmed;
        }
    }

    /** A red packet the back office sent; its money is in the balance already. */
    static class RedPacket {
        int id = NEXT_ID.getAndIncrement();
        String senderName;
        String senderPhone;
        double money;
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int isReaded;
        transient String remark;
        transient boolean shown;
    }

    /** What one user's wallet holds besides the balance. */
    static class Wallet {
        final List<Entry> entries = new ArrayList<>();
        final List<Freeze> frozen = new ArrayList<>();
        final List<Card> rechargeCards = new ArrayList<>();
        Card withdrawCard;
        final List<Receipt> receipts = new ArrayList<>();
        final List<RedPacket> redPackets = new ArrayList<>();

        double frozenSum() {
            double sum = 0;
            for (Freeze freeze : frozen) {
                sum += freeze.amount;
            }
            return sum;
        }

        Card rechargeCard(int id) {
            for (Card card : rechargeCards) {
                if (card.bankRecordId == id) {
                    return card;
                }
            }
            return null;
        }
    }

    private WalletEndpoints() {
    }

    static Wallet wallet(StubServer server, Store.User user) {
        return server.store.wallets.computeIfAbsent(user.id, id -> new Wallet());
    }

    /** Adds a line to the user's bill, newest first. */
    static Entry entry(StubServer server, Store.User user, String desc, double amount, String result) {
        Entry entry = new Entry(desc, amount, result);
        wallet(server, user).entries.add(0, entry);
        return entry;
    }

    /**
     * Keeps the transfer receipt the request carries (remitter and remitNo, or the photo in
     * photoParam), pending until the back office confirms it; then onConfirmed runs.
     */
    public static Receipt receipt(StubServer server, StubServer.Call call, Store.User user, String photoParam, double amount,
                                  Consumer<Receipt> onConfirmed) {
        Receipt receipt = new Receipt(call, user, photoParam, amount, onConfirmed);
        wallet(server, user).receipts.add(receipt);
        return receipt;
    }

    /** Back office: the transfers of this user's pending receipts have arrived. */
    public static void confirmReceipts(StubServer server, String mobile) {
        Store.User user = server.store.usersByMobile.get(mobile);
        for (Receipt receipt : wallet(server, user).receipts) {
            if (!receipt.confirmed) {
                receipt.confirmed = true;
                receipt.onConfirmed.accept(receipt);
            }
        }
    }

    /** Back office: the user's bill as "desc amount result" lines, newest first. */
    public static List<String> bill(StubServer server, String mobile) {
        List<String> lines = new ArrayList<>();
        for (Entry entry : wallet(server, server.store.usersByMobile.get(mobile)).entries) {
            lines.add(entry.desc + " " + money(entry.amount) + " " + entry.result);
        }
        return lines;
    }

    /** Back office: a transfer to the user's wallet arrived. */
    public static void transferReceived(StubServer server, String mobile, double amount) {
        server.store.usersByMobile.get(mobile).balance += amount;
    }

    /** Back office: sends the user a red packet; its money goes into the wallet. */
    public static void sendRedPacket(StubServer server, String mobile, String senderName, double money, String remark) {
        Store.User user = server.store.usersByMobile.get(mobile);
        RedPacket packet = new RedPacket();
        packet.senderName = senderName;
        packet.senderPhone = "4000000000";
        packet.money = money;
        packet.remark = remark;
        wallet(server, user).redPackets.add(0, packet);
        user.balance += money;
        entry(server, user, "红包", money, "已到账");
    }

    static void register(StubServer server) {
        server.onSignedIn("GET", "/mine/myWallet/index", (call, user) -> {
            Wallet wallet = wallet(server, user);
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("balance", user.balance);
            index.put("frozenBalance", wallet.frozenSum());
            index.put("totalAssets", user.balance + wallet.frozenSum());
            index.put("couponNum", 0);
            index.put("isBound", wallet.withdrawCard == null ? 0 : 1);
            index.put("isCheck", wallet.withdrawCard != null && wallet.withdrawCard.bindingStatus == 1 ? 1 : 0);
            int unread = 0;
            for (RedPacket packet : wallet.redPackets) {
                unread |= packet.isReaded == 0 ? 1 : 0;
            }
            index.put("hasNewRedPacket", unread);
            return Answer.ok(index);
        });
        registerRecharge(server);
        registerCards(server);
        registerWithdraw(server);
        registerRedPackets(server);
        registerOldWallet(server);
        server.onSignedIn("GET", "/mine/wallet/entrys", (call, user) -> {
            List<Entry> entries = new ArrayList<>();
            for (Entry entry : wallet(server, user).entries) {
                String type = call.param("type");
                if (type == null || type.equals(entry.amount < 0 ? "1" : "0")) {
                    entries.add(entry);
                }
            }
            return TradeEndpoints.page(call, entries);
        });
        server.onSignedIn("GET", "/mine/wallet/frozenEntrys", (call, user) -> TradeEndpoints.page(call, wallet(server, user).frozen));
    }

    /** Online (241, 247, 243, the pay services' notices, 400) and offline (27, 242) recharge. */
    private static void registerRecharge(StubServer server) {
        server.onSignedIn("GET", "/mine/myWallet/payIndex", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Card card : wallet(server, user).rechargeCards) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bankRecordId", card.bankRecordId);
                row.put("bankName", card.bankName);
                row.put("bankValue", card.bankValue);
                row.put("cardNo", card.cardNo);
                row.put("accountName", card.name);
                rows.add(row);
            }
            return Answer.ok(rows);
        });
        server.onSignedIn("POST", "/mine/myWallet/pay", (call, user) -> {
            String payeeType = call.param("payeeType");
            Card card = wallet(server, user).rechargeCard(TradeEndpoints.intParam(call, "bankRecordId"));
            if ("1".equals(payeeType)) {
                Order order = order(server, user, call.param("payMoney"), "支付宝充值");
                Map<String, Object> alipay = new LinkedHashMap<>();
                alipay.put("partner", "2088000000000000");
                alipay.put("seller_id", "pay@dealer.example");
                alipay.put("out_trade_no", order.number);
                alipay.put("subject", "钱包充值");
                alipay.put("body", "钱包充值");
                alipay.put("total_fee", money(order.amount));
                alipay.put("notify_url", server.baseUrl() + "/pay/notify/alipay");
                alipay.put("service", "mobile.securitypay.pay");
                alipay.put("payment_type", "1");
                alipay.put("_input_charset", "utf-8");
                alipay.put("sign", "stand-in");
                alipay.put("sign_type", "RSA");
                return Answer.ok(server.gson.toJson(alipay));
            }
            if (!"3".equals(payeeType)) {
                return Answer.fail(0, "不支持的支付方式");
            }
            if (card == null || !card.cardNo.equals(call.param("bankAccount"))) {
                return Answer.fail(0, "银行卡不存在");
            }
            return Answer.ok(lianLianOrder(server, user, order(server, user, call.param("payMoney"), "银行卡充值"), card));
        });
        server.onSignedIn("POST", "/mine/myWallet/newBankPay", (call, user) -> {
            String cardNo = call.param("bankAccount");
            if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
                return Answer.fail(0, "银行卡号有误，请核对后重新输入");
            }
            Card card = new Card();
            card.bankValue = TradeEndpoints.intParam(call, "bankValue");
            card.bankName = server.referenceName("bank", "value", card.bankValue);
            card.cardNo = cardNo;
            card.name = call.param("accountName");
            card.idCard = call.param("identityCard");
            Order order = order(server, user, call.param("payMoney"), "银行卡充值");
            order.newCard = card;
            return Answer.ok(lianLianOrder(server, user, order, card));
        });
        server.on("POST", "/pay/notify/alipay", call -> paid(server, call.param("out_trade_no"), "TRADE_SUCCESS".equals(call.param("trade_status"))));
        server.on("POST", "/pay/notify/lianlian", call -> paid(server, call.param("no_order"), "SUCCESS".equals(call.param("result_pay"))));
        server.onSignedIn("POST", "/mine/myWallet/payMoneyNotSuccess", (call, user) -> {
            Order order = server.store.payOrders.get(call.param("payOrderNumber"));
            if (order != null && order.userId == user.id && !order.closed) {
                order.closed = true;
                order.entry.result = "1".equals(call.param("type")) ? "已取消" : "支付失败";
            }
            return Answer.ok(null);
        });
        server.on("GET", "/common/icarBank", call -> {
            for (JsonElement row : server.referenceData.getAsJsonArray("receivingBank")) {
                if (row.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) {
                    return Answer.ok(row);
                }
            }
            return Answer.fail(0, "未找到收款账户");
        });
        server.onSignedIn("POST", "/mine/myWallet/offlinePay", (call, user) -> {
            double amount = Double.parseDouble(call.param("amount"));
            return offlineRecharge(server, call, user, "voucherPhoto", amount);
        });
    }

    /** A pending offline recharge: listed at once, credited when the back office confirms it. */
    private static Answer offlineRecharge(StubServer server, StubServer.Call call, Store.User user, String photoParam, double amount) {
        if (amount <= 0) {
            return Answer.fail(0, "充值金额有误");
        }
        Entry entry = entry(server, user, "线下充值", amount, "待确认");
        receipt(server, call, user, photoParam, amount, receipt -> {
            user.balance += receipt.amount;
            entry.result = "充值成功";
        });
        return Answer.ok(null);
    }

    private static Order order(StubServer server, Store.User user, String payMoney, String desc) {
        Order order = new Order();
        order.number = "R" + System.currentTimeMillis() + NEXT_ID.getAndIncrement();
        order.userId = user.id;
        order.amount = Double.parseDouble(payMoney);
        order.entry = entry(server, user, desc, order.amount, "待支付");
        server.store.payOrders.put(order.number, order);
        return order;
    }

    /** The order as the LianLian pay service takes it (the app's PayOrder). */
    private static String lianLianOrder(StubServer server, Store.User user, Order order, Card card) {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("oid_partner", "201600000000");
        pay.put("busi_partner", "101001");
        pay.put("no_order", order.number);
        pay.put("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        pay.put("name_goods", "钱包充值");
        pay.put("money_order", money(order.amount));
        pay.put("notify_url", server.baseUrl() + "/pay/notify/lianlian");
        pay.put("user_id", String.valueOf(user.id));
        pay.put("id_no", card.idCard);
        pay.put("acct_name", card.name);
        pay.put("card_no", card.cardNo);
        pay.put("sign_type", "RSA");
        pay.put("sign", "stand-in");
        return server.gson.toJson(pay);
    }

    /** A pay service's notice: a paid open order credits the wallet and binds its new card. */
    private static Answer paid(StubServer server, String number, boolean success) {
        Order order = server.store.payOrders.get(number);
        if (order == null || order.closed || !success) {
            return Answer.fail(0, "fail");
        }
        order.closed = true;
        order.entry.result = "充值成功";
        for (Store.User user : server.store.usersByMobile.values()) {
            if (user.id == order.userId) {
                user.balance += order.amount;
                Wallet wallet = wallet(server, user);
                boolean known = order.newCard == null;
                for (Card card : wallet.rechargeCards) {
                    known = known || card.cardNo.equals(order.newCard.cardNo);
                }
                if (!known) {
                    wallet.rechargeCards.add(order.newCard);
                }
            }
        }
        return Answer.ok("success");
    }

    /** Recharge cards (245, 248, 250) and the withdraw card (246, 249, 252, 253, 254). */
    private static void registerCards(StubServer server) {
        server.onSignedIn("GET", "/mine/myWallet/rechargeBank/Index", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Card card : wallet(server, user).rechargeCards) {
                rows.add(listRow(card));
            }
            return Answer.ok(rows);
        });
        server.onSignedIn("GET", "/mine/myWallet/drawIndex", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (wallet(server, user).withdrawCard != null) {
                rows.add(listRow(wallet(server, user).withdrawCard));
            }
            return Answer.ok(rows);
        });
        server.onSignedIn("GET", "/mine/myWallet/rechargeBank/detail", (call, user) -> {
            Card card = wallet(server, user).rechargeCard(TradeEndpoints.intParam(call, "bankRecordId"));
            return card == null ? Answer.fail(0, "银行卡不存在") : Answer.ok(card);
        });
        server.onSignedIn("GET", "/mine/myWallet/drawDetail", (call, user) -> {
            Card card = withdrawCard(server, call, user);
            return card == null ? Answer.fail(0, "银行卡不存在") : Answer.ok(card);
        });
        server.onSignedIn("POST", "/mine/myWallet/rechargeBank/del", (call, user) -> {
            Card card = wallet(server, user).rechargeCard(TradeEndpoints.intParam(call, "bankRecordId"));
            if (card == null) {
                return Answer.fail(0, "银行卡不存在");
            }
            if (!payPasswordFits(user, call.param("payPwd"))) {
                return Answer.fail(0, "支付密码错误");
            }
            wallet(server, user).rechargeCards.remove(card);
            return Answer.ok(null);
        });
        server.onSignedIn("POST", "/mine/myWallet/drawAdd", (call, user) -> {
            if (wallet(server, user).withdrawCard != null) {
                return Answer.fail(0, "只可绑定一张提现银行卡");
            }
            Card card = new Card();
            card.bindingStatus = 0;
            wallet(server, user).withdrawCard = fill(server, card, call);
            // the user info's bankBindStatus: 0 no withdraw card, 1 bound, 2 verified
            user.bankBindStatus = 1;
            return Answer.ok(null);
        });
        StubServer.UserEndpoint change = (call, user) -> {
            Card card = withdrawCard(server, call, user);
            if (card == null) {
                return Answer.fail(0, "银行卡不存在");
            }
            fill(server, card, call).bindingStatus = 1;
            user.bankBindStatus = 2;
            return Answer.ok(null);
        };
        server.onSignedIn("POST", "/mine/myWallet/drawModify", change);
        server.onSignedIn("POST", "/mine/myWallet/drawVerify", change);
    }

    private static Map<String, Object> listRow(Card card) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("bankRecordId", card.bankRecordId);
        row.put("bankName", card.bankName);
        row.put("bankValue", card.bankValue);
        row.put("cardNo", card.cardNo);
        row.put("bindingStatus", card.bindingStatus);
        return row;
    }

    private static Card withdrawCard(StubServer server, StubServer.Call call, Store.User user) {
        Card card = wallet(server, user).withdrawCard;
        return card != null && card.bankRecordId == TradeEndpoints.intParam(call, "bankRecordId") ? card : null;
    }

    /** The withdraw card's fields as the add, verify and modify forms send them. */
    private static Card fill(StubServer server, Card card, StubServer.Call call) {
        card.name = call.param("name");
        card.idCard = call.param("idCard");
        card.bankValue = TradeEndpoints.intParam(call, "bankValue");
        card.bankName = server.referenceName("bank", "value", card.bankValue);
        card.openBank = call.param("openBank");
        card.cardNo = call.param("cardNo");
        return card;
    }

    /** Withdrawal (251, 244). */
    private static void registerWithdraw(StubServer server) {
        server.onSignedIn("GET", "/mine/myWallet/withdrawDetail", (call, user) -> {
            Card card = wallet(server, user).withdrawCard;
            if (card == null) {
                return Answer.fail(0, "请先绑定提现银行卡");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("bankRecordId", card.bankRecordId);
            detail.put("cardStr", card.bankName + " 储蓄卡 尾号" + card.cardNo.substring(card.cardNo.length() - 4));
            detail.put("allowAmount", user.balance);
            return Answer.ok(detail);
        });
        server.onSignedIn("POST", "/mine/myWallet/withdraw", (call, user) -> {
            Card card = withdrawCard(server, call, user);
            String refusal = withdraw(server, user, card, call.param("amount"), call.param("payPwd"));
            if (refusal == null) {
                return Answer.ok(null);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("checkResult", false);
            result.put("errorReason", refusal);
            result.put("resultType", refusal.startsWith("支付密码") ? -1 : refusal.startsWith("余额") ? 2 : 0);
            return new Answer(0, refusal, result);
        });
    }

    /** Moves the amount from the balance to frozen, on its way to the card; or says why not. */
    private static String withdraw(StubServer server, Store.User user, Card card, String amountParam, String payPwd) {
        double amount = Double.parseDouble(amountParam);
        if (!payPasswordFits(user, payPwd)) {
            return "支付密码错误，请重新输入";
        }
        if (card == null || card.bindingStatus != 1) {
            return "提现银行卡未验证";
        }
        if (amount <= 0 || amount > user.balance) {
            return "余额不足，可用余额" + money(user.balance) + "元";
        }
        user.balance -= amount;
        wallet(server, user).frozen.add(0, new Freeze("提现", amount));
        entry(server, user, "提现", -amount, "处理中");
        return null;
    }

    /** Red packets: the year's sum (712), the year's list (710), the next one to pop up (711). */
    private static void registerRedPackets(StubServer server) {
        server.onSignedIn("GET", "/mine/myWallet/redPacket/index/2_3_2", (call, user) -> {
            double money = 0;
            List<RedPacket> packets = redPackets(server, call, user);
            for (RedPacket packet : packets) {
                money += packet.money;
            }
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("redPacketMoney", money);
            head.put("redPacketNumber", packets.size());
            return Answer.ok(head);
        });
        server.onSignedIn("GET", "/mine/myWallet/redPacket/indexList/2_3_2", (call, user) -> {
            List<JsonElement> rows = new ArrayList<>();
            for (RedPacket packet : redPackets(server, call, user)) {
                rows.add(server.gson.toJsonTree(packet));
                packet.isReaded = 1;
            }
            return TradeEndpoints.page(call, rows);
        });
        server.onSignedIn("GET", "/mine/myWallet/redPacket/info/2_3_2", (call, user) -> {
            for (RedPacket packet : wallet(server, user).redPackets) {
                if (!packet.shown) {
                    packet.shown = true;
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("id", packet.id);
                    info.put("senderName", packet.senderName);
                    info.put("remark", packet.remark);
                    return Answer.ok(info);
                }
            }
            return Answer.ok(null);
        });
    }

    private static List<RedPacket> redPackets(StubServer server, StubServer.Call call, Store.User user) {
        String year = call.param("year");
        List<RedPacket> packets = new ArrayList<>();
        for (RedPacket packet : wallet(server, user).redPackets) {
            if (year == null || year.isEmpty() || packet.date.startsWith(year)) {
                packets.add(packet);
            }
        }
        return packets;
    }

    /** The old wallet: its overview (39), receipt recharge (43), bound card (47, 49), withdrawal (41). */
    private static void registerOldWallet(StubServer server) {
        server.onSignedIn("GET", "/mine/wallet/index", (call, user) -> {
            double frozen = wallet(server, user).frozenSum();
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("balance", user.balance + frozen);
            index.put("availableBalance", user.balance);
            index.put("frozenBalance", frozen);
            return Answer.ok(index);
        });
        server.onSignedIn("POST", "/mine/wallet/recharge",
                (call, user) -> offlineRecharge(server, call, user, "voucher", Double.parseDouble(call.param("amount"))));
        server.onSignedIn("GET", "/mine/bankAccount/detail", (call, user) -> {
            Card card = wallet(server, user).withdrawCard;
            JsonObject account = new JsonObject();
            if (card != null) {
                account.addProperty("bankID", card.bankValue);
                account.addProperty("bankName", card.bankName);
                account.addProperty("bankAccount", card.cardNo);
                account.addProperty("accountHolder", card.name);
            }
            return Answer.ok(account);
        });
        server.onSignedIn("POST", "/mine/bankAccount/bind", (call, user) -> {
            Card card = new Card();
            card.bindingStatus = 0;
            card.bankValue = TradeEndpoints.intParam(call, "bankID");
            card.bankName = server.referenceName("bank", "value", card.bankValue);
            card.openBank = call.param("bankBranch");
            card.cardNo = call.param("bankAccount");
            wallet(server, user).withdrawCard = card;
            return Answer.ok(null);
        });
        server.onSignedIn("POST", "/mine/wallet/withdraw", (call, user) -> {
            String refusal = withdraw(server, user, wallet(server, user).withdrawCard, call.param("amount"), call.param("payPwd"));
            return refusal == null ? Answer.ok(null) : Answer.fail(0, refusal);
        });
    }

    /** The app sends the pay password as the lower-case hex MD5 of the six digits. */
    static boolean payPasswordFits(Store.User user, String md5) {
        if (user.payPassword == null || md5 == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(user.payPassword.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(md5);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
