/*
 * Drives the app's wallet screens end to end under Robolectric, each test with its own mobile
 * number, against the server the StandIn rule provides. A test signs in, then opens screens by
 * clicking a view and building whatever activity that click started. It types into fields and
 * checks screen texts, dialog texts and the server's bill for its mobile. Some setup skips the
 * screens and sends the app's own RequestObject actions straight to the server through
 * Backend.send, for example to fund a wallet and verify a withdraw card. Screen waits go through
 * run, which steps the main looper and the clock until a condition holds or twenty seconds pass;
 * setup waits with Backend.await instead.
 */
package com.daldario.dealer.ui.mine.wallet;

import static backend.WalletEndpoints.bill;
import static backend.WalletEndpoints.confirmReceipts;
import static backend.WalletEndpoints.sendRedPacket;
import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.screenRow;
import static com.daldario.dealer.host.Backend.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.WalletBankListEntity;
import com.daldario.dealer.pay.MobileSecurePayer;
import com.daldario.dealer.service.AikaService;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.fragment.BankManagerFragment;
import com.daldario.dealer.ui.fragment.WalletAllFragment;
import com.daldario.dealer.ui.fragment.WalletIncomeFragment;
import com.daldario.dealer.ui.fragment.WalletSpendFragment;
import com.daldario.dealer.ui.mine.MyWalletActivity;
import com.daldario.dealer.ui.mine.WalletBankCardActivity;
import com.daldario.dealer.ui.mine.WalletCashActivity;
import com.daldario.dealer.ui.mine.WalletDetailsActivity;
import com.daldario.dealer.ui.mine.WalletFrozenActivity;
import com.daldario.dealer.ui.mine.WalletRechargeActivity;
import com.daldario.dealer.ui.mine.WalletStateActivity;
import com.daldario.dealer.ui.mine.WalletWithdrawActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.MD5Utils;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.StaticDataHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The wallet jobs, each from the mine tab of a signed-in user with a pay password (the old wallet
 * from its link), against the stand-in: the overview's balance, frozen and total amounts; an
 * online recharge (Alipay) and a new card's (LianLian) that the pay service leaves unpaid are
 * reported (400) and change nothing, paid ones raise the balance, show the success screen and bind
 * the new card; an offline recharge is pending until the back office confirms the transfer; a
 * withdrawal moves money to frozen; bank cards are listed, added, verified, shown and unbound; a
 * red packet pops up from its push and is listed; the voucher pages open; the entries and frozen
 * funds list what was done. Then the checks they rest on: the recharge limits, the card number,
 * the balance and the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * JUnit applies this rule around each test, and its server() is the handle every bill,
     * confirmReceipts and sendRedPacket call below is given.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /** The pay stand-ins answer unpaid again; DialogUtil, a singleton, lets go of this test's dialog. */
    @After
    public void tearDown() {
        // Without this reset, a paid answer set in one test would still be in force in the next,
        // whose first recharge expects the unpaid answer.
        PayTask.setResultForTest(null);
        MobileSecurePayer.setResultForTest(null);
        DialogUtil.getInstance().dismiss();
    }

    @Test
    public void anOnlineRechargeIsPaidOnlyWhenThePayServiceSaysSo() {
        // Each test uses a mobile of its own, so the bill read for it holds only what that test
        // did.
        WalletIndexActivity wallet = openWallet("13600000001");
        // A new user starts at 0.00, and waiting for it also makes sure the wallet's first answer
        // has arrived before recharging.
        run(() -> "0.00".equals(text(wallet, R.id.wallet_balance)));

        RechargeActivity recharge = open(wallet, R.id.item_wallet_recharge, RechargeActivity.class);
        ListView ways = (ListView) recharge.findViewById(R.id.pay_list);
        // The pay ways come from the server, so the list stays empty until that answer is bound;
        // the amount and button are used only after.
        run(() -> ways.getAdapter().getCount() > 0);
        type(recharge, R.id.recharge_money_et, "100");
        click(recharge, R.id.btn_recharge);
        // No PayTask result is set yet, so the pay call answers unpaid and the app shows the
        // cancel text, while the server records the order as cancelled and the balance stays 0.00.
        run(() -> dialogTexts().contains("用户取消"));
        run(() -> bill(standIn.server(), "13600000001").contains("支付宝充值 100.00 已取消"));

        // resultStatus 9000 is the answer this test treats as paid, so the same button press now
        // reaches the success screen.
        PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
        click(recharge, R.id.btn_recharge);
        RechargeSuccessActivity success = awaitOpened(recharge, RechargeSuccessActivity.class);
        assertTrue(ScreenText.of(success).contains("充值成功"));
        // Closing the success screen returns to the wallet, where 100.00 shows; total assets equal
        // the balance because nothing is frozen.
        click(success, R.id.btn_recharge_done);
        run(() -> "100.00".equals(text(wallet, R.id.wallet_balance)));
        assertEquals("100.00", text(wallet, R.id.total_assets));
    }

    @Test
    public void aNewCardRechargeIsPaidThroughLianLianAndBindsTheCard() {
        WalletIndexActivity wallet = openWallet("13600000002");
        RechargeActivity recharge = open(wallet, R.id.item_wallet_recharge, RechargeActivity.class);
        // Goes through the new-card row with 200; the pay screen shows the amount with two
        // decimals followed by the amount in Chinese capital numerals.
        NewBankPayActivity pay = newCardPay(recharge, "200");
        assertEquals("200.00  贰佰元整", text(pay, R.id.recharge_money_label));
        fillCard(pay, "6217000010001234567");
        click(pay, R.id.btn_ok);
        // MobileSecurePayer has no answer set, so the order fails and the bill marks the 200.00
        // card recharge as failed.
        run(() -> dialogTexts().contains("支付组件不可用，未支付"));
        run(() -> bill(standIn.server(), "13600000002").contains("银行卡充值 200.00 支付失败"));

        // ret_code 0000 is read as paid, and this answer stays set until tearDown, so it also
        // applies to the later recharge.
        MobileSecurePayer.setResultForTest("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        click(pay, R.id.btn_ok);
        RechargeSuccessActivity success = awaitOpened(pay, RechargeSuccessActivity.class);
        click(success, R.id.btn_recharge_done);
        run(() -> "200.00".equals(text(wallet, R.id.wallet_balance)));

        RechargeActivity again = open(wallet, R.id.item_wallet_recharge, RechargeActivity.class);
        ListView ways = (ListView) again.findViewById(R.id.pay_list);
        // Once the paid order has bound the card, the pay list has four rows, and the bound card
        // sits at position 1, titled with its bank and the last four digits of
        // 6217000010001234567.
        run(() -> ways.getAdapter().getCount() == 4);
        TextView card = (TextView) ways.getAdapter().getView(1, null, ways).findViewById(R.id.item_title);
        assertEquals("中国建设银行(4567)", card.getText().toString());

        type(again, R.id.recharge_money_et, "100");
        // Recharges 100 with the bound card's row, so 200.00 + 100.00 gives the 300.00 awaited
        // below.
        ways.performItemClick(null, 1, 0);
        click(again, R.id.btn_recharge);
        click(awaitOpened(again, RechargeSuccessActivity.class), R.id.btn_recharge_done);
        run(() -> "300.00".equals(text(wallet, R.id.wallet_balance)));
    }

    @Test
    public void anOfflineRechargeIsPendingUntilTheBackOfficeConfirmsTheTransfer() throws Exception {
        WalletIndexActivity wallet = openWallet("13600000005");
        RechargeActivity recharge = open(wallet, R.id.item_wallet_recharge, RechargeActivity.class);
        ListView ways = (ListView) recharge.findViewById(R.id.pay_list);
        run(() -> ways.getAdapter().getCount() > 0);
        // The last row of the pay list is the offline transfer; newCardPay uses the row before it.
        ways.performItemClick(null, ways.getAdapter().getCount() - 1, 0);
        type(recharge, R.id.recharge_money_et, "300");
        click(recharge, R.id.btn_recharge);
        OfflineRechargeActivity offline = awaitOpened(recharge, OfflineRechargeActivity.class);
        // The receiving account's name comes from the server, so the form is filled only after it
        // shows.
        run(() -> "车商服务有限公司".equals(text(offline, R.id.account_name_label)));

        // Chooses the bank-statement kind of proof before the slip photo is attached.
        click(offline, R.id.bank_statement_radio);
        pickSlipPhoto(offline, R.id.btn_uploan_img);
        click(offline, R.id.btn_ok);
        RechargeSuccessActivity pending = awaitOpened(offline, RechargeSuccessActivity.class);
        assertTrue(ScreenText.of(pending).contains("充值申请已提交"));
        // Until confirmReceipts runs, the server holds the 300.00 as pending and the balance is
        // unchanged; toString prints the bill as a one-entry list.
        assertEquals("[线下充值 300.00 待确认]", bill(standIn.server(), "13600000005").toString());

        // Confirming on the server marks the transfer received, so closing the pending screen lets
        // the wallet show 300.00 and the entry turn to succeeded.
        confirmReceipts(standIn.server(), "13600000005");
        click(pending, R.id.btn_recharge_done);
        run(() -> "300.00".equals(text(wallet, R.id.wallet_balance)));
        assertEquals("[线下充值 300.00 充值成功]", bill(standIn.server(), "13600000005").toString());
    }

    @Test
    public void aWithdrawalLeavesTheBalanceForTheVerifiedCard() {
        signIn("13600000006");
        // Funding runs before the wallet opens, so its first load already shows 500.00 and a
        // verified card.
        fundWithVerifiedCard("13600000006", "500");
        WalletIndexActivity wallet = openWallet();
        run(() -> "500.00".equals(text(wallet, R.id.wallet_balance)));
        WithDrawActivity withdraw = open(wallet, R.id.item_wallet_withdraw, WithDrawActivity.class);
        run(() -> "¥500.00".equals(text(withdraw, R.id.amount_of_cash_label)));
        // The withdraw screen picks the verified card 6217000010008888 and shows its bank, its
        // kind and its last four digits.
        assertEquals("中国建设银行 储蓄卡 尾号8888", text(withdraw, R.id.bank_car_message));
        type(withdraw, R.id.amount_of_cash_et, "200");
        click(withdraw, R.id.btn_ok);
        // The pay dialog sends once six digits are in, and 123456 is the password signIn set.
        typePayPassword("123456");
        run(withdraw::isFinishing);
        assertTrue(dialogTexts().contains("提现成功"));
        // Worked: 500.00 − 200.00 leaves a balance of 300.00, 200.00 is frozen, and total assets
        // 300.00 + 200.00 stay 500.00.
        run(() -> "300.00".equals(text(wallet, R.id.wallet_balance)));
        assertEquals("200.00", text(wallet, R.id.wallet_frozen));
        assertEquals("500.00", text(wallet, R.id.total_assets));
        // get(0) is the newest bill entry, so the withdrawal heads the bill while it is still
        // processing.
        assertEquals("提现 -200.00 处理中", bill(standIn.server(), "13600000006").get(0));
    }

    @Test
    public void aWithdrawalOverTheBalanceOrWithAWrongPayPasswordIsRefused() {
        signIn("13600000007");
        fundWithVerifiedCard("13600000007", "500");
        WalletIndexActivity wallet = openWallet();
        run(() -> "500.00".equals(text(wallet, R.id.wallet_balance)));
        WithDrawActivity withdraw = open(wallet, R.id.item_wallet_withdraw, WithDrawActivity.class);
        run(() -> "¥500.00".equals(text(withdraw, R.id.amount_of_cash_label)));
        // 600 exceeds the 500.00 available, so the screen refuses it before the pay password is
        // asked for.
        type(withdraw, R.id.amount_of_cash_et, "600");
        click(withdraw, R.id.btn_ok);
        run(() -> dialogTexts().contains("超出当前可提现金额，请重写输入"));
        type(withdraw, R.id.amount_of_cash_et, "200");
        click(withdraw, R.id.btn_ok);
        // 654321 differs from the 123456 set at sign-in, and the refusal dialog also offers
        // password recovery.
        typePayPassword("654321");
        run(() -> dialogTexts().contains("支付密码错误，请重新输入") && dialogTexts().contains("找回密码"));
        // The newest entry is still the funding recharge, so neither refused attempt reached the
        // bill.
        assertEquals("线下充值 500.00 充值成功", bill(standIn.server(), "13600000007").get(0));
    }

    @Test
    public void bankCardsAreListedAWithdrawCardAddedVerifiedAndShownARechargeCardUnbound() {
        signIn("13600000008");
        // Binds 6217000010001234567 as a recharge card through a paid new-card order made without
        // the screens.
        payWithNewCard("6217000010001234567");
        WalletIndexActivity wallet = openWallet();
        BankManagerActivity cards = open(wallet, R.id.item_wallet_bank, BankManagerActivity.class);
        ListView rechargeCards = cardList(cards, BankManagerFragment.RECHARGE_BANK);
        // With one bound card the list has two rows; after unbinding, one row is still there, so
        // the count goes from 2 to 1.
        run(() -> rechargeCards.getAdapter().getCount() == 2);
        // In the list, the card number is masked down to its last four digits.
        assertEquals("**** **** **** 4567", rowText(rechargeCards, 0, R.id.bank_number_label));
        rechargeCards.performItemClick(null, 0, 0);
        RechargeBankActivity rechargeCard = awaitOpened(cards, RechargeBankActivity.class);
        run(() -> "6217000010001234567".equals(text(rechargeCard, R.id.recharge_bank_number_et)));
        // The detail screen shows the full number, and unbinding asks for the pay password.
        click(rechargeCard, R.id.recharge_bank_btn_ok);
        typePayPassword("123456");
        run(rechargeCard::isFinishing);
        run(() -> rechargeCards.getAdapter().getCount() == 1);

        ListView withdrawCards = cardList(cards, BankManagerFragment.WITHDRAW_BANK);
        // With no withdraw card the list has a single row, and its view holds the add link.
        run(() -> withdrawCards.getAdapter().getCount() == 1);
        View add = withdrawCards.getAdapter().getView(0, null, withdrawCards);
        add.findViewById(R.id.add_bank_label).performClick();
        WithDrawAddBankActivity adding = awaitOpened(cards, WithDrawAddBankActivity.class);
        type(adding, R.id.account_name_label, "张三");
        type(adding, R.id.user_id_card_et, "330106199003074517");
        // The bank name field opens a list dialog, and its row at position 1 is picked, the same
        // row fillCard picks.
        click(adding, R.id.bank_name_label);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 1, 0);
        type(adding, R.id.bank_branch_et, "西湖支行");
        type(adding, R.id.bank_number_et, "6217000010008888");
        click(adding, R.id.btn_ok);
        // Adding closes the screen; the new card then appears at position 0, ahead of the add row.
        run(adding::isFinishing);

        run(() -> withdrawCards.getAdapter().getCount() == 2);
        withdrawCards.performItemClick(null, 0, 0);
        WithDrawAddBankActivity verifying = awaitOpened(cards, WithDrawAddBankActivity.class);
        run(() -> "6217000010008888".equals(text(verifying, R.id.bank_number_et)));
        // Tapping the unverified card reopens the add screen filled with the card, its button now
        // offering verification.
        assertEquals("验证", text(verifying, R.id.btn_ok));
        type(verifying, R.id.bank_branch_et, "文三路支行");
        click(verifying, R.id.btn_ok);
        run(verifying::isFinishing);

        // Waits for binding status 1, which the list holds once the card is verified, before
        // tapping it again.
        run(() -> ((WalletBankListEntity) withdrawCards.getAdapter().getItem(0)).getBindingStatus() == 1);
        withdrawCards.performItemClick(null, 0, 0);
        WithDrawAddBankActivity shown = awaitOpened(cards, WithDrawAddBankActivity.class);
        run(() -> "文三路支行".equals(text(shown, R.id.bank_branch_et)));
        // For a verified card the number is masked to its last four digits, and the branch shows
        // the value entered during verification.
        assertEquals("**** **** **** 8888", text(shown, R.id.bank_number_et));
    }

    @Test
    public void aRedPacketPopsUpFromItsPushAndIsListedWithItsDetail() {
        signIn("13600000009");
        // The server sends an 88 red packet with its sender and greeting and credits it, so 0.00 +
        // 88 gives 88.00.
        sendRedPacket(standIn.server(), "13600000009", "车商服务", 88, "新春快乐");
        WalletIndexActivity wallet = openWallet();
        run(() -> "88.00".equals(text(wallet, R.id.wallet_balance)));
        // The red-packet marker on the wallet is visible once the packet has arrived.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.img_red_packet_state).getVisibility());

        Map<String, String> extra = new HashMap<>();
        extra.put("data", "{\"eventType\":14}");
        // Data with eventType 14 is the push the app answers with the red packet dialog; it is
        // handed to PushAgent directly.
        PushAgent.getInstance(wallet).deliverMessage(new UMessage("红包", "您收到一个红包", extra));
        run(() -> dialogTexts().contains("新春快乐"));
        assertTrue(dialogTexts().contains("车商服务"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto_details).performClick();
        RedPacketDetailsActivity detail = awaitOpened(wallet, RedPacketDetailsActivity.class);
        // The detail page's address ends with the packet id that the screen was started with.
        assertTrue(page(detail).endsWith("redPaper.html#/redPaper/detail/" + detail.getIntent().getIntExtra("ACTION_REDPACKET_ID", 0)));

        WalletRedPacketActivity packets = open(wallet, R.id.item_wallet_red_packet, WalletRedPacketActivity.class);
        ListView list = (ListView) packets.findViewById(R.id.list_frozen);
        // The header's sum (712) and the list (710) are answered apart: wait for both.
        run(() -> rows(list) == 1 && ScreenText.of(packets).contains("88.00"));
        // Position 0 is the list's header, so the single packet row is at position 1.
        assertEquals("88.00", rowText(list, 1, R.id.txt_packet_money));
        assertEquals("车商服务", rowText(list, 1, R.id.txt_user_name));
        list.performItemClick(null, 1, 0);
        RedPacketDetailsActivity fromList = awaitOpened(packets, RedPacketDetailsActivity.class);
        // The two defaults differ (0 and -1), so a missing id in either intent fails the
        // comparison instead of matching.
        assertEquals(detail.getIntent().getIntExtra("ACTION_REDPACKET_ID", 0), fromList.getIntent().getIntExtra("ACTION_REDPACKET_ID", -1));
    }

    @Test
    public void theVoucherPagesOpenFromTheWallet() {
        WalletIndexActivity wallet = openWallet("13600000010");
        // A new user has no vouchers, so the count label reads zero with its unit.
        run(() -> "0张".equals(text(wallet, R.id.wallet_vouchers_count)));
        VouchersActivity vouchers = open(wallet, R.id.item_wallet_vouchers, VouchersActivity.class);
        // The voucher screens are web pages, and page() reads the last address their WebView
        // loaded.
        assertTrue(page(vouchers).endsWith("coupon.html#/coupon/list"));
        VouchersUseActivity directions = open(vouchers, R.id.toolbar_menu, VouchersUseActivity.class);
        assertTrue(page(directions).endsWith("coupon.html#/coupon/explain"));
    }

    @Test
    public void theEntriesListWhatTheJobsDidByTypeAndTheFrozenFundsTheWithdrawal() {
        signIn("13600000011");
        // A confirmed recharge of 300 plus an 88 red packet gives the two income entries checked
        // below.
        fundWithVerifiedCard("13600000011", "300");
        sendRedPacket(standIn.server(), "13600000011", "车商服务", 88, "新春快乐");
        // Withdraws 100 by sending action 244 directly, with the card id from the server and the
        // password passed through MD5Utils.GetMD5Code; the assertion expects code 1.
        RequestObject<?> withdraw = new RequestObject<>(null, false);
        withdraw.setAction(244);
        withdraw.addParam("amount", "100");
        withdraw.addParam("bankRecordId", String.valueOf(withdrawCard().getBankRecordId()));
        withdraw.addParam("payPwd", MD5Utils.GetMD5Code("123456"));
        assertEquals("提现", 1, send(20, withdraw).getCode());
        WalletIndexActivity wallet = openWallet();
        // Waiting for the frozen 100.00 makes sure the wallet has loaded the withdrawal before the
        // entries open.
        run(() -> "100.00".equals(text(wallet, R.id.wallet_frozen)));

        WalletDetailsActivity entries = open(wallet, R.id.item_wallet_record, WalletDetailsActivity.class);
        ListView income = entryList(entries, WalletIncomeFragment.class);
        run(() -> rows(income) == 2);
        // Income lists the newest entry first: the red packet at 0, then the recharge at 1, marked
        // as succeeded.
        assertEquals("红包", rowText(income, 0, R.id.item_wallet_type));
        assertEquals("线下充值", rowText(income, 1, R.id.item_wallet_type));
        assertEquals("充值成功", rowText(income, 1, R.id.item_wallet_state));
        ListView spend = entryList(entries, WalletSpendFragment.class);
        run(() -> rows(spend) == 1);
        assertEquals("-100.00", rowText(spend, 0, R.id.item_wallet_money));
        // The all page is looked up only after its tab button is clicked, since entryList searches
        // the fragments present at that time.
        click(entries, R.id.btn_wallet_all);
        ListView all = entryList(entries, WalletAllFragment.class);
        // Three entries in all: the recharge, the red packet and the withdrawal, with the
        // withdrawal newest at 0.
        run(() -> rows(all) == 3);
        assertEquals("提现", rowText(all, 0, R.id.item_wallet_type));

        WalletFrozenActivity frozen = open(wallet, R.id.item_wallet_frozen, WalletFrozenActivity.class);
        ListView frozenList = (ListView) frozen.findViewById(R.id.list_frozen);
        run(() -> rows(frozenList) == 1);
        assertTrue(ScreenText.of(frozen).contains("￥ 100.00"));
        // The header shows the frozen sum and sits at position 0, so the withdrawal row is at
        // position 1.
        assertEquals("提现", rowText(frozenList, 1, R.id.txt_frozen_type));
    }

    @Test
    public void theOldWalletOpensFromItsLinkToRechargeByReceiptWithdrawAndShowTheCard() throws Exception {
        signIn("13600000012");
        fundWithVerifiedCard("13600000012", "500");
        // The old wallet is reached through its link path; openLink checks the path and the screen
        // it resolves to.
        MyWalletActivity old = openLink(openMain(), "/mine/wallet/index", MyWalletActivity.class);
        run(() -> "￥500.00".equals(text(old, R.id.ava_money)));

        WalletRechargeActivity recharge = open(old, R.id.wallet_item_recharge, WalletRechargeActivity.class);
        run(() -> "车商服务有限公司".equals(text(recharge, R.id.txt_aika_name)));
        type(recharge, R.id.et_recharge_money, "100");
        pickSlipPhoto(recharge, R.id.btn_upload);
        click(recharge, R.id.btn_send);
        WalletStateActivity recharged = awaitOpened(recharge, WalletStateActivity.class);
        assertTrue(ScreenText.of(recharged).contains("充值申请已提交"));
        // The receipt recharge stays pending and becomes the newest bill entry, so the balance
        // stays at 500.00, which the cash screen shows next.
        assertEquals("线下充值 100.00 待确认", bill(standIn.server(), "13600000012").get(0));

        WalletCashActivity cash = open(old, R.id.wallet_item_cash, WalletCashActivity.class);
        assertEquals("￥500.00", text(cash, R.id.txt_cash_number));
        WalletWithdrawActivity withdraw = open(cash, R.id.btn_wallet_withdraw, WalletWithdrawActivity.class);
        // The withdraw form fills in the verified card's number from the server.
        run(() -> "6217000010008888".equals(text(withdraw, R.id.et_bank_account)));
        type(withdraw, R.id.et_money, "200");
        click(withdraw, R.id.btn_wallet_withdraw);
        typePayPassword("123456");
        WalletStateActivity withdrawn = awaitOpened(withdraw, WalletStateActivity.class);
        assertTrue(ScreenText.of(withdrawn).contains("提现申请已提交"));
        // The withdrawal now heads the bill, ahead of the pending recharge.
        assertEquals("提现 -200.00 处理中", bill(standIn.server(), "13600000012").get(0));

        WalletBankCardActivity card = open(old, R.id.wallet_item_card, WalletBankCardActivity.class);
        run(() -> "6217000010008888".equals(text(card, R.id.txt_bank_number)));
        assertEquals("中国建设银行", text(card, R.id.txt_bank_name));
    }

    @Test
    public void amountsOutsideTheConfiguredLimitsAreRefused() {
        WalletIndexActivity wallet = openWallet("13600000003");
        RechargeActivity recharge = open(wallet, R.id.item_wallet_recharge, RechargeActivity.class);
        ListView ways = (ListView) recharge.findViewById(R.id.pay_list);
        run(() -> ways.getAdapter().getCount() > 0);
        // Each pair is the amount typed and the dialog text it must bring up; 30000 lies inside
        // the 1 to 500000 range but above the single-order limit.
        String[][] refused = {{"", "请输入充值金额"}, {"0.5", "最低充值金额为1元哦"}, {"600000", "最高只能充值50万元哦"},
                {"30000", "充值金额超过单笔限额"}};
        for (String[] amount : refused) {
            type(recharge, R.id.recharge_money_et, amount[0]);
            click(recharge, R.id.btn_recharge);
            // The lambda reads this iteration's pair. dialogTexts keeps every dialog shown so far,
            // so the texts are distinct to tell the cases apart.
            run(() -> dialogTexts().contains(amount[1]));
        }
        // None of the refused amounts created an order on the server.
        assertEquals(0, bill(standIn.server(), "13600000003").size());
    }

    @Test
    public void aNewCardIsRefusedWithoutAValidCardNumber() {
        WalletIndexActivity wallet = openWallet("13600000004");
        NewBankPayActivity pay = newCardPay(open(wallet, R.id.item_wallet_recharge, RechargeActivity.class), "50");
        fillCard(pay, "");
        click(pay, R.id.btn_ok);
        run(() -> dialogTexts().contains("请输入银行卡号"));
        // The 12-digit 621700001000 is refused as a wrong number, while the 19-digit number the
        // other tests use is accepted.
        fillCard(pay, "621700001000");
        click(pay, R.id.btn_ok);
        run(() -> dialogTexts().contains("银行卡号有误，请核对后重新输入"));
        assertEquals(0, bill(standIn.server(), "13600000004").size());
    }

    /** Taps the upload button and picks a transfer slip photo from the gallery. */
    private static void pickSlipPhoto(Activity screen, int uploadId) throws Exception {
        click(screen, uploadId);
        // The upload button opens a choice dialog, whose gallery entry starts a picker for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        // An 8×8 PNG written to a temp file is the slip, and its Uri is what the picker result
        // carries.
        File slip = File.createTempFile("slip", ".png");
        try (FileOutputStream out = new FileOutputStream(slip)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands a result back for the intent the screen started for result, as the picker would;
        // this fails if the gallery tap started nothing.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(slip)));
    }

    /** Picks the recharge screen's new-card row for the amount. */
    private static NewBankPayActivity newCardPay(RechargeActivity recharge, String amount) {
        ListView ways = (ListView) recharge.findViewById(R.id.pay_list);
        run(() -> ways.getAdapter().getCount() > 0);
        type(recharge, R.id.recharge_money_et, amount);
        // The new-card row is second to last, just before the offline row; the amount is typed
        // first so the pay screen receives it.
        ways.performItemClick(null, ways.getAdapter().getCount() - 2, 0);
        return awaitOpened(recharge, NewBankPayActivity.class);
    }

    /** Picks the second bank (中国建设银行) and fills the card, its holder and the holder's ID card. */
    private static void fillCard(NewBankPayActivity pay, String cardNo) {
        click(pay, R.id.bank_name_label);
        ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Position 1 of the bank dialog gives the bank that the pay list later shows for the bound
        // card.
        banks.performItemClick(null, 1, 0);
        type(pay, R.id.bank_car_number_et, cardNo);
        type(pay, R.id.account_name_et, "张三");
        type(pay, R.id.user_id_card_et, "330106199003074517");
    }

    /**
     * Pays 10.00 with a new card as NewBankPayPresenter asks for it (243) and hands the order to
     * the LianLian stand-in with a paid answer, which binds the card as a recharge card.
     */
    private void payWithNewCard(String cardNo) {
        RequestObject<?> order = new RequestObject<>(null, false);
        order.setAction(243);
        // The amount goes out as 10.0, and the bill later lists it as 10.00.
        order.addParam("payMoney", "10.0");
        // bankValue 2 is the bank value that openMain waits for in StaticDataHelper.
        order.addParam("bankValue", "2");
        order.addParam("bankAccount", cardNo);
        order.addParam("accountName", "张三");
        order.addParam("identityCard", "330106199003074517");
        MobileSecurePayer.setResultForTest("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        // The order's answer object is the string handed to MobileSecurePayer.pay with a
        // main-looper handler, and the paid answer set just before lets the order complete.
        new MobileSecurePayer().pay((String) send(20, order).getObject(), new Handler(Looper.getMainLooper()), 1, null, false);
        // Waits on the server, not the screen, for the succeeded 10.00 entry in the bill of
        // 13600000008.
        await(() -> bill(standIn.server(), "13600000008").contains("银行卡充值 10.00 充值成功"));
    }

    /** The card list of the bank manager's page for the type (recharge or withdraw cards). */
    private static ListView cardList(BankManagerActivity cards, int type) {
        for (Fragment page : cards.getSupportFragmentManager().getFragments()) {
            // Each page fragment carries its card type in its arguments, and the first page whose
            // type matches supplies its bank list.
            if (page.getArguments().getInt(BankManagerFragment.BANK_TYPE_STR) == type) {
                return (ListView) page.getView().findViewById(R.id.bank_list);
            }
        }
        // If no page matches, the test fails here.
        throw new AssertionError("no page for " + type);
    }

    /** The address the screen's web page loaded. */
    private static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The list's rows, headers and footers left out. */
    private static int rows(ListView list) {
        // Worked: a list with one header, one row and no footer has an adapter count of 2, so rows
        // gives 1.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String rowText(ListView list, int position, int viewId) {
        // Builds a fresh row view for the adapter position, counting headers, and reads the text
        // view inside it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    /**
     * Puts the amount in the signed-in user's wallet by an offline recharge (242) the back office
     * confirms, and adds (252) and verifies (254) the withdraw card 中国建设银行 ...8888.
     */
    private void fundWithVerifiedCard(String mobile, String amount) {
        RequestObject<?> recharge = new RequestObject<>(null, false);
        // Action 242 sends the offline recharge for the amount, with fixed proof fields.
        recharge.setAction(242);
        recharge.addParam("amount", amount);
        recharge.addParam("remitter", "张三");
        recharge.addParam("remitNo", "123456");
        recharge.addParam("type", "0");
        send(20, recharge);
        // The back office confirmation makes the amount count in the balance.
        confirmReceipts(standIn.server(), mobile);
        RequestObject<?> card = new RequestObject<>(null, false);
        // Adds the withdraw card, which must be on the server before withdrawCard can list it.
        card.setAction(252);
        card.addParam("name", "张三");
        card.addParam("idCard", "330106199003074517");
        card.addParam("bankValue", "2");
        card.addParam("openBank", "西湖支行");
        card.addParam("cardNo", "6217000010008888");
        send(20, card);
        // The same request object goes out again as action 254, with the new card's record id
        // added, to verify the card.
        card.setAction(254);
        card.addParam("bankRecordId", String.valueOf(withdrawCard().getBankRecordId()));
        send(20, card);
    }

    /** The signed-in user's withdraw card, as the bank manager lists it (246). */
    private static WalletBankListEntity withdrawCard() {
        RequestObject<WalletBankListEntity> cards = new RequestObject<>(WalletBankListEntity.class, true);
        cards.setAction(246);
        // Takes the first card listed, so the list must hold at least one card; this is called
        // only after the card was added.
        return ((List<WalletBankListEntity>) send(20, cards).getObject()).get(0);
    }

    /** The list of the entries screen's page of that kind (income, spend, all). */
    private static ListView entryList(WalletDetailsActivity entries, Class<? extends Fragment> kind) {
        for (Fragment page : entries.getSupportFragmentManager().getFragments()) {
            // Matches the page by its fragment class, then reads its list.
            if (kind.isInstance(page)) {
                return (ListView) page.getView().findViewById(R.id.wallet_details_list);
            }
        }
        throw new AssertionError("no page " + kind);
    }

    private WalletIndexActivity openWallet(String mobile) {
        signIn(mobile);
        return openWallet();
    }

    /** Signs the mobile up and in and sets the pay password 123456 (51). */
    private void signIn(String mobile) {
        Backend.signIn(standIn.server(), mobile);
        // The pay dialogs and action 244 in these tests expect this password, and 654321 is used
        // as the wrong one.
        Backend.setPayPassword("123456");
    }

    /** Opens the wallet from the mine tab. */
    private WalletIndexActivity openWallet() {
        return open(openMain(), R.id.item_wallet, WalletIndexActivity.class);
    }

    /**
     * Syncs the reference data (and the user's screens) as the splash's data service does and opens
     * the main screen's mine tab.
     */
    private static MainActivity openMain() {
        // Runs the data service's start with flags 0 and start id 1 so it syncs the reference data
        // and screen rows.
        Robolectric.buildService(AikaService.class).create().startCommand(0, 1);
        // Waits until the recharge limit config, bank value 2 and a permitted wallet screen row
        // are all present; the row is checked for null before its permission is read.
        await(() -> StaticDataHelper.getInstance().getStaticConfig(StaticDataHelper.StaticConfigType.WBillOutMax) != null
                && StaticDataHelper.getInstance().getBankByValue(2) != null
                && screenRow("MyWalletActivity") != null && screenRow("MyWalletActivity").getFHasPermission() == 1);
        // The GO_MINE_FRAGMENT extra opens the main screen on the mine tab, where the wallet items
        // are.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
    }

    /** Follows the app's link to the path as NotificationHelper resolves it, and builds the screen it opens. */
    private static <T extends Activity> T openLink(Activity current, String path, Class<T> screen) {
        NotificationHelper.getInstance().goNativeUI("app://www.dealer.example" + path);
        // Reads the intent the link started from current, then checks that its path came through
        // and that the manifest resolves it to the expected screen.
        Intent link = shadowOf(current).getNextStartedActivity();
        assertEquals(path, link.getData().getPath());
        assertEquals(screen.getName(), current.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, link).setup().get();
    }

    /** Clicks the view and builds the screen the click started. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        click(from, viewId);
        return awaitOpened(from, screen);
    }

    private static <T extends Activity> T awaitOpened(Activity from, Class<T> screen) {
        // A list lets the lambda keep the intent it found, since the locals it captures must be
        // effectively final.
        final List<Intent> started = new ArrayList<>();
        run(() -> {
            // Each call takes the next started intent off the queue, so intents for other screens
            // are dropped while waiting.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        // Lets the looper settle first, so the new screen's setup does not run scrolling that is
        // still due from the old one.
        quiet();
        // Builds and sets up the screen with the intent the app started, so it receives the app's
        // extras.
        return Robolectric.buildActivity(screen, started.get(0)).setup().get();
    }

    /**
     * Lets the screens' scrolling end before Robolectric runs the looper itself (as it does when it
     * builds a screen): time moves on until nothing is due within a second.
     */
    private static void quiet() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A zero next-task time means nothing is scheduled; otherwise the next task must fall more
        // than 1000 ms after the current uptime, and each unmet check moves the clock 10 ms.
        run(() -> looper.isIdle() && (looper.getNextScheduledTaskTime().isZero()
                || looper.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000));
    }

    /**
     * Runs the main looper until done holds, twenty seconds at most, with time moving on 10 ms
     * before each of its tasks: the pull frames' scrolling posts itself again until its time is up.
     * A spinner's frames keep the looper busy until the answer it waits for comes, so each step
     * also leaves the answering threads a moment, on a busy machine too.
     */
    private static void run(BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The limit uses wall time, because the clock below is Robolectric's and moves only when
        // advanced.
        long end = System.currentTimeMillis() + 20000;
        boolean reached;
        // done is checked before each step, so a condition that already holds costs no step.
        while (!(reached = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            // Moves the clock 10 ms so that posted delayed tasks come due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            boolean idle = looper.isIdle();
            if (!idle) {
                // Runs at most one task per step, so done is checked again between tasks.
                looper.runOneTask();
            }
            try {
                // Sleeps 2 ms when idle and 1 ms when busy, leaving the server's threads time to
                // answer.
                Thread.sleep(idle ? 2 : 1);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
        // On timeout the message lists every dialog text shown, often the refusal that explains
        // the wait.
        assertTrue("not reached within 20 s; dialogs: " + dialogTexts(), reached);
    }

    /** Types the pay password into the pay dialog, which sends it once six digits are in. */
    private static void typePayPassword(String password) {
        // Waits until the newest dialog holds the password field, so an earlier dialog without
        // that field is never typed into.
        run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_edit) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_edit)).setText(password);
    }

    /** Taps the view, then lets what the tap posted run (ButterKnife takes a second tap only after that). */
    private static void click(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs posted work until the main looper is idle, so the click's effects, such as starting
        // a screen, have already happened.
        run(looper::isIdle);
    }

    /**
     * setText runs the field's text watchers, just as typing would.
     */
    private static void type(Activity screen, int viewId, String text) {
        ((EditText) screen.findViewById(viewId)).setText(text);
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** The texts the dialogs shown so far (the app's toasts among them) hold. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs holds every dialog shown in this test, dismissed ones included, so texts
        // from earlier steps stay in the result.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null) {
                texts.addAll(ScreenText.of(dialog));
            }
        }
        return texts;
    }
}
