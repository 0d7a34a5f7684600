/*
 * Drives the dealer app's car-loan screens end to end under Robolectric, against the server that
 * the StandIn rule holds for each test. Each test first puts that server into a state through
 * Backend calls, the endpoint helpers and raw RequestObject sends shaped as the app's own forms
 * send them. It then walks the screens as a user would: it enters through the home page's
 * JavaScript bridge and builds each next screen from the Intent the previous one started. Pickers
 * started for a result are built by hand, and their result is fed back to the form. Anything that
 * loads later is waited for with await, so the order is always server state, then user reload or
 * sync, then screens.
 */
package com.daldario.dealer.ui.index;

import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.settle;
import static com.daldario.dealer.host.Backend.started;
import static com.daldario.dealer.host.ScreenText.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.contact.ContactsActivity;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.Device;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.LoanApplyListModel;
import com.daldario.dealer.model.TAuthFunction;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.PermissionActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.CarModelSelActivity;
import com.daldario.dealer.ui.common.CarStyleSelActivity;
import com.daldario.dealer.ui.common.PoiSearchActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.fragment.RecordAllFragment;
import com.daldario.dealer.ui.fragment.RecordInUseFragment;
import com.daldario.dealer.ui.fragment.RecordRefundFragment;
import com.daldario.dealer.ui.fragment.UseDjbBankInfoFragment;
import com.daldario.dealer.ui.fragment.UseDjbCarInfoFragment;
import com.daldario.dealer.ui.fragment.UseDjbPayFragment;
import com.daldario.dealer.ui.fragment.UseDjbSellerInfoFragment;
import com.daldario.dealer.ui.index.useYsb.YSBCheckDetailActivity;
import com.daldario.dealer.ui.index.useYsb.YSBIndexActivity;
import com.daldario.dealer.ui.mine.wallet.BankManagerActivity;
import com.daldario.dealer.ui.mine.wallet.OfflineRechargeActivity;
import com.daldario.dealer.ui.service.MyBusinessManagerActivity;
import com.daldario.dealer.ui.web.WebProxy;
import com.daldario.dealer.util.MD5Utils;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.AddressPopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.ex.DbException;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.CreditEndpoints;
import backend.DjbEndpoints;
import backend.HomeProductEndpoints;
import backend.MineEndpoints;
import backend.OrderEndpoints;
import backend.WalletEndpoints;

/**
 * The car-loan products through their screens, against the stand-in: the car-loan hub and its
 * entries; the gate before a product, by the account's and the credit's state; DJB (订金宝), its
 * index, a deposit paid to a seller with or without an account, the deposit's detail screens and
 * its repayment by transfer; the use records of the deposits and the YSB loans by state.
 */
@RunWith(RobolectricTestRunner.class)
public class DjbJobsTest {

    /**
     * The mobile every test signs in with; the endpoint helpers key the dealer's account, credit,
     * quota and records on it.
     */
    private static final String DEALER = "13500000001";
    /** The address book's contact (张三) has this mobile. */
    private static final String SELLER = "13800000000";

    @Rule
    public final StandIn standIn = new StandIn();

    // 1. The car-loan hub

    @Test
    public void theHubShowsTheCreditLineAndOpensEachProduct() throws Exception {
        dealer(DEALER, true);
        deviceHasAContactAndALocation();
        // The hub route reaches CarLoanActivity directly here, because this test never calls
        // gate(), so the dealer's role is left as dealer() set it.
        Activity hub = fromTheHomeGrid("/atm", CarLoanActivity.class);
        // The credit line of 250,000 granted in dealer() is shown in units of ten thousand: 250000
        // / 10000 = 25.
        assertEquals("25", text(hub, R.id.max_loan_tv));
        assertEquals("黄金", text(hub, R.id.user_level_name));
        assertEquals(View.GONE, hub.findViewById(R.id.web_container).getVisibility());

        // Each entry is only checked for the screen it starts; screenOf reads the Intent's class
        // without building that screen.
        assertEquals(EarnestActivity.class.getName(), screenOf(started(() -> tap(hub, R.id.item_earnest))));
        assertEquals(RecyclCarActivity.class.getName(), screenOf(started(() -> tap(hub, R.id.item_recyclcar))));
        assertEquals(YSBIndexActivity.class.getName(), screenOf(started(() -> tap(hub, R.id.ysb_request))));
        // Online apply opens a confirm dialog rather than a screen; confirming it starts the
        // dialer with a tel: URI.
        tap(hub, R.id.online_apply);
        assertTrue(dialog().contains("客服人员将会为您一对一服务，帮助您提升授信额度"));
        Intent dial = started(DjbJobsTest::confirm);
        assertEquals("tel:4000000000", dial.getDataString());
    }

    // 2. The gate before a product, when the user's role lacks the product's screen

    @Test
    public void theGateSendsARefusedAccountToVerifyAgainAndTellsAManagerItLacksPermission() throws Exception {
        // The account is signed in and verification is sent but not approved, then refused with a
        // reason; reloadUser makes the app read the refused state before the gate checks it.
        Backend.signIn(standIn.server(), DEALER);
        Backend.sendVerification("王五", "2", 0, 0);
        CreditEndpoints.refuseVerification(standIn.server(), DEALER, "营业执照不清晰");
        Backend.reloadUser();
        Activity refused = gate("/atm");
        assertEquals("抱歉，账户尚认证未通过...", text(refused, R.id.text_no_permission));
        Intent again = started(() -> tap(refused, R.id.btn_login));
        assertEquals(AccountApproveActivity.class.getName(), screenOf(again));
        // The refused state reaches the verification screen as mStatus 3; the -1 default makes a
        // missing extra fail the assertion.
        assertEquals(3, again.getIntExtra("mStatus", -1));

        // The same user, once approved, lacks only the role's permission, so the gate shows the
        // other wording and hides the button.
        CreditEndpoints.approveVerification(standIn.server(), DEALER);
        Backend.reloadUser();
        Activity manager = gate("/atm");
        assertEquals("抱歉，您的权限不足", text(manager, R.id.text_no_permission));
        assertEquals(View.GONE, manager.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void theGateOpensTheProductForADealerWithoutCreditOnceLocationAndContactsAreOn() throws Exception {
        dealerWithoutCredit();
        // Without a contact and a GPS fix the gate shows the settings hint and stays open instead
        // of going on.
        Activity off = gate("/atm/deposit-coin/index");
        assertEquals("该功能需要开启GPS定位功能及通讯录授权，请前往系统设置开启", text(off, R.id.message));
        assertFalse(off.isFinishing());

        deviceHasAContactAndALocation();
        // started wraps gate() itself: once the device is set up, the gate's own startup starts
        // the product screen at once.
        Intent product = started(() -> gate("/atm/deposit-coin/index"));
        assertEquals(EarnestActivity.class.getName(), screenOf(product));
    }

    @Test
    public void theGateSendsADealerWithCreditToTheBusinessManager() throws Exception {
        dealerWithoutCredit();
        // Credit granted after verification changes the gate to the business-manager wording;
        // reloadUser comes first, or the app would keep the credit-less user.
        CreditEndpoints.grantCredit(standIn.server(), DEALER, 250000);
        Backend.reloadUser();
        Activity credited = gate("/atm");
        assertEquals("抱歉，请联系对口业务员", text(credited, R.id.text_no_permission));
        assertEquals(MyBusinessManagerActivity.class.getName(), screenOf(started(() -> tap(credited, R.id.btn_login))));
    }

    // 3. The DJB index

    @Test
    public void theDepositIndexShowsTheQuotaAndLeadsToTheCardsRecordsAgreementAndUse() throws Exception {
        dealer(DEALER, false);
        deviceHasAContactAndALocation();
        // withdrawCard is false, so the use entry below runs into the bank-card prompt.
        Activity index = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        // The quota arrives after the screen is set up, so it is awaited; the other fields come
        // from the same load and are read straight after.
        await(() -> "100000".equals(text(index, R.id.txt_money_number)));
        assertEquals("最高可授信:25万元", text(index, R.id.txt_loan_number));
        assertEquals("0笔", text(index, R.id.txt_trade_number));
        assertEquals("0.00元", text(index, R.id.txt_refund_number));

        Intent agreement = started(() -> tap(index, R.id.txt_earnest_remarks));
        assertEquals(ADWebViewActivity.class.getName(), screenOf(agreement));
        assertEquals("/agreement-djb.html", agreement.getStringExtra("EXTRA_LINK"));
        // The records screen from the toolbar starts on the all-states tab, as the
        // RECORD_STATE_STR extra shows.
        Intent records = started(() -> tap(index, R.id.toolbar_menu));
        assertEquals(UseRecordActivity.class.getName(), screenOf(records));
        assertEquals(UseRecordActivity.RECORD_ALL, records.getIntExtra(UseRecordActivity.RECORD_STATE_STR, -1));

        // no withdraw card yet: the use entry leads to the bank cards first
        tap(index, R.id.btn_use_eranest);
        assertTrue(dialog().contains("为保障业务的正常使用，请先绑定您的提现银行卡"));
        Intent cards = started(DjbJobsTest::confirm);
        assertEquals(BankManagerActivity.class.getName(), screenOf(cards));
        assertEquals(1, cards.getIntExtra("BANK_TYPE", -1));

        // a withdraw card added and verified on the bank cards' screens
        bindWithdrawCard();
        // A new index is opened because the screen reads the reloaded user, now with a card, only
        // when it starts.
        Activity again = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        await(() -> "100000".equals(text(again, R.id.txt_money_number)));
        // The agreement box is still unchecked, so this tap only gives the toast; after the box is
        // clicked, the same button starts the form.
        tap(again, R.id.btn_use_eranest);
        assertEquals("请先阅读并同意订金宝服务协议", message());
        again.findViewById(R.id.check_agree).performClick();
        assertEquals(UseDjbActivity.class.getName(), screenOf(started(() -> tap(again, R.id.btn_use_eranest))));
    }

    // 4. Use the deposit: pay a deposit to a seller

    @Test
    public void aDepositPaidToASellerWithAnAccountShowsInTheRecordsAndLowersTheQuota() throws Exception {
        // The seller is registered first, so the form finds an account for that mobile and uses
        // three pages instead of four.
        Backend.register(standIn.server(), SELLER, "abc123");
        dealer(DEALER, true);
        deviceHasAContactAndALocation();
        // The brand, bank and region pickers read the synced tables, so the sync must run before
        // the form opens.
        syncReferenceData();
        UseDjbActivity use = openUseDjb();
        Activity help = open(started(() -> tap(use, R.id.toolbar_menu)), UseDjbHelpeActivity.class);
        // Only the end of the URL last loaded into the help screen's WebView is checked.
        assertTrue(shadowOf(ScreenText.find(help.findViewById(R.id.web_container), WebView.class)).getLastLoadedUrl().endsWith("/djb-help.html"));

        // the seller from the address book, the car from the brand picker, its first registration
        pickContact(use);
        assertEquals("张三", text(use, UseDjbSellerInfoFragment.class, R.id.name_edit));
        assertEquals(SELLER, text(use, UseDjbSellerInfoFragment.class, R.id.phone_edit));
        pickCar(use);
        pickFirstRegistration(use);
        // The valuation is fetched after the first registration is picked, so the test waits until
        // the price label ends in 万元.
        await(() -> text(use, UseDjbSellerInfoFragment.class, R.id.system_price).endsWith("万元"));
        tap(view(use, UseDjbSellerInfoFragment.class, R.id.btn_djb_seller_next));
        pageTurnedTo(use, 1);
        // With an account holder as seller the pages are seller, car and pay, at indexes 0, 1 and
        // 2.
        assertEquals(3, pager(use).getAdapter().getCount());

        fillCarInfo(use, "5000");
        tap(view(use, UseDjbCarInfoFragment.class, R.id.btn_car_info_next));
        pageTurnedTo(use, 2);
        assertEquals("张三 (备胎好车用户)", text(use, UseDjbPayFragment.class, R.id.seller_name_label));
        assertEquals("5000元", text(use, UseDjbPayFragment.class, R.id.prep_money_label));
        assertEquals("订金将汇至卖家平台账号", text(use, UseDjbPayFragment.class, R.id.tip_label));

        // Paying finishes the form and starts the records screen; that Intent is used just below
        // to build the list.
        Intent records = started(() -> pay(use, "123456"));
        assertEquals("订金支付成功", message());
        assertTrue(use.isFinishing());
        UseRecordActivity list = Robolectric.buildActivity(UseRecordActivity.class, records).setup().get();
        List<String> row = recordRow(list, RecordAllFragment.class, 0);
        assertEquals("订金宝", row.get(0));
        // The amount is shown as a negative with grouping and two decimals: 5000 becomes
        // -5,000.00.
        assertTrue(row.contains("-5,000.00"));
        assertTrue(row.contains("交易中"));
        assertEquals(1, OrderEndpoints.orderNumbers(standIn.server(), SELLER).size());

        Activity index = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        // The quota after paying is 100000 - 5000 = 95000; a new index is opened so it loads
        // again.
        await(() -> "95000".equals(text(index, R.id.txt_money_number)));
        assertEquals("1笔", text(index, R.id.txt_trade_number));
    }

    @Test
    public void aDepositOverTheQuotaIsRefusedWithTheRuleAndGoesNoFurther() throws Exception {
        Backend.register(standIn.server(), SELLER, "abc123");
        dealer(DEALER, true);
        deviceHasAContactAndALocation();
        syncReferenceData();
        UseDjbActivity use = openUseDjb();
        pickContact(use);
        pickCar(use);
        pickFirstRegistration(use);
        tap(view(use, UseDjbSellerInfoFragment.class, R.id.btn_djb_seller_next));
        pageTurnedTo(use, 1);
        // The car page's hint carries the deposit quota set in dealer().
        assertEquals("本次订金最高可付100000", ((TextView) view(use, UseDjbCarInfoFragment.class, R.id.prep_money_edit)).getHint().toString());

        fillCarInfo(use, "100001");
        tap(view(use, UseDjbCarInfoFragment.class, R.id.btn_car_info_next));
        // 100001 is one over the quota of 100000, so the next tap gives this message instead of
        // turning the page.
        assertEquals("订金不能超过可用额度100000元", message());
        // settle lets any pending page turn run before the pager is checked to be still on page 1.
        settle();
        assertEquals(1, pager(use).getCurrentItem());
    }

    @Test
    public void aSellerWithoutAnAccountIsPaidToTheCardWhoseBankFitsAndAWrongPayPasswordIsRefused() throws Exception {
        // SELLER is not registered in this test, so the named mobile has no account.
        dealer(DEALER, true);
        deviceHasAContactAndALocation();
        syncReferenceData();
        UseDjbActivity use = openUseDjb();
        ((TextView) view(use, UseDjbSellerInfoFragment.class, R.id.name_edit)).setText("赵六");
        ((TextView) view(use, UseDjbSellerInfoFragment.class, R.id.phone_edit)).setText("13900000009");
        pickCar(use);
        pickFirstRegistration(use);
        tap(view(use, UseDjbSellerInfoFragment.class, R.id.btn_djb_seller_next));
        pageTurnedTo(use, 1);
        // With no account for the mobile, a bank page is added: seller 0, car 1, bank 2, pay 3.
        assertEquals(4, pager(use).getAdapter().getCount());
        fillCarInfo(use, "8000");
        tap(view(use, UseDjbCarInfoFragment.class, R.id.btn_car_info_next));
        pageTurnedTo(use, 2);

        // a China Construction Bank card said to be of the ICBC is refused by its BIN
        ((TextView) view(use, UseDjbBankInfoFragment.class, R.id.bank_number_et)).setText("6217001234567890123");
        pickBank(use, 0);
        ((TextView) view(use, UseDjbBankInfoFragment.class, R.id.bank_address_et)).setText("杭州分行");
        tap(view(use, UseDjbBankInfoFragment.class, R.id.btn_bank_next));
        // The message comes only after the card number has been checked, so it is awaited; the
        // pager stays on the bank page.
        await(() -> "银行卡号与开户银行不符".equals(message()));
        assertEquals(2, pager(use).getCurrentItem());
        // Only the bank is changed; the card number and branch stay as typed.
        pickBank(use, 1);
        tap(view(use, UseDjbBankInfoFragment.class, R.id.btn_bank_next));
        pageTurnedTo(use, 3);
        assertEquals("赵六", text(use, UseDjbPayFragment.class, R.id.seller_name_label));
        assertEquals("中国建设银行", text(use, UseDjbPayFragment.class, R.id.bank_account_label));
        assertEquals("订金将汇至该卖家银行卡", text(use, UseDjbPayFragment.class, R.id.tip_label));

        // A password other than the 123456 set in dealer().
        pay(use, "654321");
        await(() -> dialog().contains("找回密码"));
        assertTrue(dialog().contains("支付密码错误，请重新输入"));
        assertTrue(dialog().contains("稍后再试"));
        // records() asks the server directly, so 0 shows that the refused payment left no record.
        assertEquals(0, records().size());
        // The put-off button closes the error dialog, so the pay button can be used again on the
        // same form.
        confirmLater();
        // The right password on the same form goes through and adds exactly one record.
        Intent records = started(() -> pay(use, "123456"));
        assertEquals(UseRecordActivity.class.getName(), screenOf(records));
        assertEquals(1, records().size());
    }

    // 6. A deposit's details, and its repayment

    @Test
    public void aDepositsDetailsShowItAndItIsRepaidByTransferOnceAdvanced() throws Exception {
        Backend.register(standIn.server(), SELLER, "abc123");
        dealer(DEALER, true);
        deviceHasAContactAndALocation();
        // payDeposit sends the request directly, without the form, so the index below shows one
        // trade.
        payDeposit("张三", SELLER, "5000");

        // in trade: the deal, and the seller's card
        Activity index = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        await(() -> "1笔".equals(text(index, R.id.txt_trade_number)));
        // layout_trade opens the records screen whose in-use tab holds this deposit at row 0.
        UseRecordActivity inTrade = open(started(() -> tap(index, R.id.layout_trade)), UseRecordActivity.class);
        Activity deal = open(startedFromRow(inTrade, RecordInUseFragment.class, 0), DjbDealDetailsActivity.class);
        await(() -> "5,000.00".equals(text(deal, R.id.txt_pay_money)));
        assertEquals("向张三支付订金:", text(deal, R.id.txt_pay_user));
        assertEquals("交易中", text(deal, R.id.txt_pay_stage));
        assertEquals("大众帕萨特2016款 1.8T 自动舒适版", text(deal, R.id.txt_car_type));
        Activity seller = open(started(() -> tap(deal, R.id.layout_user_details)), CarDealerDetails.class);
        await(() -> SELLER.equals(text(seller, R.id.txt_dealer_phone)));

        // advanced to the seller: owed with a day's interest and the fee, repaid by a transfer
        DjbEndpoints.advanceDeposits(standIn.server(), DEALER);
        Activity owing = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        // After advanceDeposits the amount owed is the deposit plus a day's interest plus the fee:
        // 5000 + 2.50 + 50.00 = 5052.50, shown with grouping and 元.
        await(() -> "5,052.50元".equals(text(owing, R.id.txt_refund_number)));
        UseRecordActivity toRepay = open(started(() -> tap(owing, R.id.layout_refund)), UseRecordActivity.class);
        Activity owed = open(startedFromRow(toRepay, RecordRefundFragment.class, 0), DjbRefundDetailsActivity.class);
        await(() -> "5,052.50".equals(text(owed, R.id.txt_earnest_money)));
        assertEquals("2.50", text(owed, R.id.txt_earnest_day_interest));
        assertEquals("每笔50.00", text(owed, R.id.txt_earnest_poundage));
        assertEquals("向张三支付订金:5,000.00", text(owed, R.id.txt_earnest_pay_other_item));
        Activity purpose = open(started(() -> tap(owed, R.id.layout_check_details)), LoanPurposeActivity.class);
        await(() -> "张三".equals(text(purpose, R.id.txt_user_name)));

        Intent repay = started(() -> tap(owed, R.id.btn_refund));
        assertEquals(OfflineRechargeActivity.class.getName(), screenOf(repay));
        // The amount handed to the transfer screen is plain, without grouping: 5052.50.
        assertEquals("5052.50", repay.getStringExtra("INTENT_RECHARG_AMOUNT"));
        Activity transfer = Robolectric.buildActivity(OfflineRechargeActivity.class, repay).setup().get();
        await(() -> "车商服务有限公司".equals(text(transfer, R.id.account_name_label)));
        // The bank-account option is chosen before the payer's name and the card's last six digits
        // are typed.
        tap(transfer, R.id.bank_account_radio);
        ((TextView) transfer.findViewById(R.id.account_name_et)).setText("王五");
        ((TextView) transfer.findViewById(R.id.bank_account_last_six_et)).setText("123456");
        // The screen finishes only once the server has taken the transfer, hence the await below.
        tap(transfer, R.id.btn_ok);
        await(transfer::isFinishing);
        assertEquals("还款成功", message());

        // the repayment waits for the transfer, until the back office confirms it
        UseRecordActivity all = open(started(() -> tap(owing, R.id.toolbar_menu)), UseRecordActivity.class);
        // Until the back office confirms the receipt, the row shows the pending-review state.
        assertTrue(recordRow(all, RecordAllFragment.class, 0).contains("还款审核中"));
        Activity pending = open(startedFromRow(all, RecordAllFragment.class, 0), DjbRefundStateActivity.class);
        await(() -> "还款审核中".equals(text(pending, R.id.txt_stage_msg)));
        assertEquals("王五", text(pending, R.id.bank_account_label));
        assertEquals("5,052.50", text(pending, R.id.txt_refund_money));
        // confirmReceipts changes only the server, so the row is tapped again to build a new state
        // screen that loads the new state.
        WalletEndpoints.confirmReceipts(standIn.server(), DEALER);
        Activity repaid = open(startedFromRow(all, RecordAllFragment.class, 0), DjbRefundStateActivity.class);
        await(() -> "还款成功".equals(text(repaid, R.id.txt_stage_msg)));
        // Once repaid, the quota is back to 100000 and nothing is owed.
        Activity after = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        await(() -> "100000".equals(text(after, R.id.txt_money_number)));
        assertEquals("0.00元", text(after, R.id.txt_refund_number));
    }

    // 7. The use records

    @Test
    public void aQuotaWithCentsStillOpensTheDepositIndex() throws Exception {
        dealer(DEALER, false);
        // The quota is granted again at 100000.5; the index still opens and shows only the whole
        // part, 100000.
        OrderEndpoints.quotaGranted(standIn.server(), DEALER, 100000.5);
        Backend.reloadUser();
        deviceHasAContactAndALocation();
        Activity index = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        await(() -> "100000".equals(text(index, R.id.txt_money_number)));
    }

    @Test
    public void theUseRecordsListTheDepositsAndLoansByStateAndEachRowOpensItsDetail() throws Exception {
        dealer(DEALER, true);
        deviceHasAContactAndALocation();
        HomeProductEndpoints.grantQuota(standIn.server(), DEALER, 100000, 50000);
        // The order of creation sets the rows below: the YSB loan first, then the 3000 deposit,
        // advanced so it is owed, then the 2000 deposit, still in trade.
        applyForYsb("20000");
        payDeposit("赵六", "13900000009", "3000");
        DjbEndpoints.advanceDeposits(standIn.server(), DEALER);
        payDeposit("钱七", "13900000010", "2000");
        Activity index = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        UseRecordActivity records = open(started(() -> tap(index, R.id.toolbar_menu)), UseRecordActivity.class);

        // The all tab lists the newest first: the 2000 deposit at row 0, the owed 3000 deposit at
        // row 1, the YSB loan at row 2.
        assertTrue(recordRow(records, RecordAllFragment.class, 0).contains("交易中"));
        assertTrue(recordRow(records, RecordAllFragment.class, 1).contains("待还款"));
        assertEquals("应收宝", recordRow(records, RecordAllFragment.class, 2).get(0));
        tap(records, R.id.btn_record_ing);
        // The in-use tab holds the two still running, the 2000 deposit and the 20000 YSB loan; the
        // owed deposit shows only on the refund tab.
        assertEquals(2, rows(records, RecordInUseFragment.class));
        assertTrue(recordRow(records, RecordInUseFragment.class, 0).contains("-2,000.00"));
        assertTrue(recordRow(records, RecordInUseFragment.class, 1).contains("-20,000.00"));
        tap(records, R.id.btn_record_refund);
        assertEquals(1, rows(records, RecordRefundFragment.class));
        assertTrue(recordRow(records, RecordRefundFragment.class, 0).contains("-3,000.00"));
        // The all tab is shown again before its rows are tapped.
        tap(records, R.id.btn_record_all);

        Intent trading = startedFromRow(records, RecordAllFragment.class, 0);
        assertEquals(DjbDealDetailsActivity.class.getName(), screenOf(trading));
        // The deal screen receives the row's state as text in DJB_REFUND_STATE.
        assertEquals("交易中", trading.getStringExtra("DJB_REFUND_STATE"));
        assertEquals(DjbRefundDetailsActivity.class.getName(), screenOf(startedFromRow(records, RecordAllFragment.class, 1)));
        assertEquals(YSBCheckDetailActivity.class.getName(), screenOf(startedFromRow(records, RecordAllFragment.class, 2)));
    }

    /**
     * A dealer whose account is verified, credit line of 250,000 granted with a deposit quota of
     * 100,000, graded gold, with a pay password (123456) and, if asked, a verified withdraw card.
     */
    private void dealer(String mobile, boolean withdrawCard) throws IOException {
        Backend.signIn(standIn.server(), mobile);
        Backend.sendVerification("王五", "1", 0, 0);
        CreditEndpoints.approveVerification(standIn.server(), mobile);
        CreditEndpoints.grantCredit(standIn.server(), mobile, 250000);
        // The deposit quota, 100000, is separate from the credit line; the index's money field and
        // the car page's limit show this value.
        OrderEndpoints.quotaGranted(standIn.server(), mobile, 100000);
        MineEndpoints.grade(standIn.server(), mobile, 2);
        // The pay password is set in plain text here; payDeposit sends its MD5 instead.
        Backend.setPayPassword("123456");
        // bindWithdrawCard ends with reloadUser; without a card this method does not reload the
        // user.
        if (withdrawCard) {
            bindWithdrawCard();
        }
    }

    /** A dealer whose account is verified (role 1) and who has applied for no credit line. */
    private void dealerWithoutCredit() throws IOException {
        Backend.signIn(standIn.server(), DEALER);
        Backend.sendVerification("王五", "1", 0, 0);
        CreditEndpoints.approveVerification(standIn.server(), DEALER);
        Backend.reloadUser();
    }

    /**
     * The back office gives the user a role without the products (9); the app syncs the screens'
     * table and the user's screens (events 4 and 14002); the home grid's link to the route then
     * opens the gate, as the page's script calls the bridge.
     */
    private Activity gate(String route) {
        // The role changes only on the server; the app learns of it through the two syncs below,
        // in this order.
        MineEndpoints.assignRole(standIn.server(), DEALER, 9);
        EventFactory.getEventByType(EventType.TYPE_AUTH_FUNCTION).remoteUpdate();
        // The auth-function table must hold the EarnestActivity row first, because the next await
        // reads that row's field without a null check.
        await(() -> screen("EarnestActivity") != null);
        EventFactory.getEventByType(EventType.TYPE_PERMISSION).remoteUpdate();
        // Waits until the permission sync has written 0 into that row's FHasPermission.
        await(() -> screen("EarnestActivity").getFHasPermission() == 0);
        PermissionActivity gate = fromTheHomeGrid(route, PermissionActivity.class);
        // The gate is told which screen it stands for: CarLoanActivity for the hub route,
        // EarnestActivity for any other route passed here.
        assertEquals(route.equals("/atm") ? "CarLoanActivity" : "EarnestActivity", gate.getIntent().getStringExtra("ActivityName"));
        return gate;
    }

    private static TAuthFunction screen(String name) {
        try {
            // The first TAuthFunction row whose FAndroidName equals the name, or null when there
            // is none.
            return MyApplication.getInstance().getDbStaticUtil().selector(TAuthFunction.class).where("FAndroidName", "=", name).findFirst();
        } catch (DbException e) {
            // A failed query counts as not yet synced, so await keeps polling instead of the test
            // throwing.
            return null;
        }
    }

    /** A withdraw card added (252) and verified (254) as the bank cards' screens send them, then the user reloaded. */
    private static void bindWithdrawCard() {
        RequestObject<?> add = new RequestObject<>(null, false);
        add.setAction(252);
        add.addParam("name", "王五");
        add.addParam("idCard", "330106199001011234");
        add.addParam("bankValue", "1");
        add.addParam("openBank", "杭州西湖支行");
        add.addParam("cardNo", "6222020200112233445");
        // Each step must answer with code 1; any other code fails the test here.
        assertEquals(1, send(20, add).getCode());
        RequestObject<?> list = new RequestObject<>(null, false);
        list.setAction(246);
        // The card list's answer is read as text, because only its bankRecordId is needed.
        String cards = send(20, list).getObject().toString();
        RequestObject<?> verify = new RequestObject<>(null, false);
        verify.setAction(254);
        // The greedy leading .* with (?s) spans line breaks and keeps only the digits after the
        // last "bankRecordId": key; for example ...{"bankRecordId":7}... becomes 7. With no such
        // key, replaceAll leaves the whole text unchanged.
        verify.addParam("bankRecordId", cards.replaceAll("(?s).*\"bankRecordId\":([0-9]+).*", "$1"));
        verify.addParam("name", "王五");
        verify.addParam("idCard", "330106199001011234");
        verify.addParam("bankValue", "1");
        verify.addParam("openBank", "杭州西湖支行");
        verify.addParam("cardNo", "6222020200112233445");
        // Verifying repeats the added card's fields, together with the record id taken from the
        // list.
        assertEquals(1, send(20, verify).getCode());
        // The app reads the verified card only after this reload.
        Backend.reloadUser();
    }

    /** A deposit paid (15) as the deposit's form sends it: 大众帕萨特 2016款, to the seller by mobile, with the pay password. */
    private static void payDeposit(String payee, String mobile, String amount) {
        RequestObject<?> apply = new RequestObject<>(null, false);
        apply.setAction(15);
        apply.addParam("brandID", "1");
        apply.addParam("modelID", "11");
        apply.addParam("styleID", "111");
        apply.addParam("provinceID", "330000");
        apply.addParam("cityID", "330100");
        apply.addParam("address", "西湖风景名胜区");
        // The pick-up time is the current time in epoch milliseconds.
        apply.addParam("scheduleGetTime", String.valueOf(System.currentTimeMillis()));
        apply.addParam("amount", amount);
        apply.addParam("payeeName", payee);
        apply.addParam("payeeMobile", mobile);
        apply.addParam("payeeBankID", "2");
        apply.addParam("payeeBankAccount", "6217001234567890123");
        apply.addParam("payeeBankBranch", "杭州分行");
        apply.addParam("evaluatePrice", "143500");
        apply.addParam("gps", "30.25,120.15");
        // Two years back in milliseconds: 2 × 365 × 24 × 3600 × 1000 = 63,072,000,000, beyond
        // int's range, so 365L makes the product long instead of letting it overflow.
        apply.addParam("firstRegDate", String.valueOf(System.currentTimeMillis() - 2 * 365L * 24 * 3600 * 1000));
        apply.addParam("paymentMode", "1");
        // The pay password goes as MD5Utils.GetMD5Code of the one set in dealer(), so the server
        // accepts it.
        apply.addParam("payPwd", MD5Utils.GetMD5Code("123456"));
        assertEquals(1, send(17, apply).getCode());
    }

    /** A YSB loan applied for (802) as the YSB form sends it: 大众帕萨特 2016款 sold for 150,000. */
    private static void applyForYsb(String amount) {
        RequestObject<?> apply = new RequestObject<>(null, false);
        apply.setAction(802);
        apply.addParam("modelID", "11");
        apply.addParam("brandID", "1");
        apply.addParam("styleID", "111");
        apply.addParam("price", "150000");
        apply.addParam("loanAmount", amount);
        // Code 1 is required, so a refused application fails the test here.
        assertEquals(1, send(17, apply).getCode());
    }

    /** The screen that a tap on the row of that tab's list opens. */
    private static Intent startedFromRow(UseRecordActivity list, Class<? extends Fragment> tab, int row) {
        ListView rows = (ListView) view(list, tab, R.id.invent_car_listview);
        // Waits until the adapter has more items than the row index, since the list fills after
        // its load.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        // A fresh row view from getView is passed to performItemClick, with the row as both
        // position and id, so the list's click listener runs as on a real tap.
        return started(() -> rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row));
    }

    /** How many rows that tab's list shows, once loaded. */
    private static int rows(UseRecordActivity list, Class<? extends Fragment> tab) {
        ListView rows = (ListView) view(list, tab, R.id.invent_car_listview);
        // Waiting for more items than footers means at least one data row has loaded.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount());
        // Header and footer views are not rows: for example, 3 items with one footer and no header
        // give 3 - 0 - 1 = 2.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // The check comes first because buildActivity would build the given class whatever the
        // Intent names.
        assertEquals(screen.getName(), screenOf(intent));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** From the home grid to the DJB index, the agreement accepted, to the deposit's form. */
    private static UseDjbActivity openUseDjb() {
        Activity index = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        // Waits until the index's load has filled the quota field.
        await(() -> !"".equals(text(index, R.id.txt_money_number)));
        // Checking the agreement box makes the next tap start the form instead of giving the
        // toast.
        index.findViewById(R.id.check_agree).performClick();
        Intent use = started(() -> tap(index, R.id.btn_use_eranest));
        assertEquals(UseDjbActivity.class.getName(), screenOf(use));
        return Robolectric.buildActivity(UseDjbActivity.class, use).setup().get();
    }

    /** The address book's contact (张三, the seller's mobile) picked. */
    private static void pickContact(UseDjbActivity use) {
        tap(view(use, UseDjbSellerInfoFragment.class, R.id.contact_label));
        // The tap started the picker for a result; the shadow returns that request, so its result
        // can be delivered back.
        ShadowActivity.IntentForResult pick = shadowOf(use).getNextStartedActivityForResult();
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, pick.intent).setup().get();
        ListView people = (ListView) contacts.findViewById(R.id.contacts_list);
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        // The contacts screen sets its result on this click at position 0.
        people.performItemClick(null, 0, 0);
        // receiveResult hands the picker's result code and data to the form, as onActivityResult
        // would on a device.
        shadowOf(use).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // settle lets the form fill the name and phone fields from the result.
        settle();
    }

    /** 本田, its first model and style, from the brand picker. */
    private static void pickCar(UseDjbActivity use) {
        tap(view(use, UseDjbSellerInfoFragment.class, R.id.car_info_label));
        ShadowActivity.IntentForResult pick = shadowOf(use).getNextStartedActivityForResult();
        BrandSelActivity brands = Robolectric.buildActivity(BrandSelActivity.class, pick.intent).setup().get();
        // Each list's position 1 is clicked, and the next picker is built from the Intent that
        // click started.
        Activity models = next(brands, R.id.plv_brand, CarModelSelActivity.class);
        Activity styles = next(models, R.id.plv_car_model, CarStyleSelActivity.class);
        ((ListView) styles.findViewById(R.id.plv_car_style)).performItemClick(null, 1, 1);
        // The result is read from the brand screen, the one the form started for a result.
        shadowOf(use).receiveResult(pick.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        settle();
    }

    private static Activity next(Activity list, int listId, Class<? extends Activity> screen) {
        // The click must start a screen, or started fails.
        Intent open = started(() -> ((ListView) list.findViewById(listId)).performItemClick(null, 1, 1));
        assertEquals(screen.getName(), screenOf(open));
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** A first registration two years back, from the month picker; the car's valuation follows (547). */
    private static void pickFirstRegistration(UseDjbActivity use) {
        tap(view(use, UseDjbSellerInfoFragment.class, R.id.time_reg));
        // The first NumberPicker in the popup is taken as the year.
        NumberPicker year = ScreenText.find(popup().getContentView(), NumberPicker.class);
        // The year moves back by two, for example Y to Y − 2; the month is left as shown.
        year.setValue(year.getValue() - 2);
        // Confirming the popup triggers the valuation that the tests await on the price label.
        confirmPopup();
    }

    /** The amount, 浙江省 杭州市, a place found on the map (西湖), and today for the last viewing. */
    private static void fillCarInfo(UseDjbActivity use, String amount) {
        ((TextView) view(use, UseDjbCarInfoFragment.class, R.id.prep_money_edit)).setText(amount);
        tap(view(use, UseDjbCarInfoFragment.class, R.id.province_label));
        // The region popup shows only after its data is ready, so the test waits until the latest
        // popup is an AddressPopupWindow.
        await(() -> popup() instanceof AddressPopupWindow);
        AddressPopupWindow regions = (AddressPopupWindow) popup();
        // Options (1, 0, 0) give the province at index 1 with its first city and district, which
        // the label check shows as 浙江省 杭州市.
        regions.setSelectOptions(1, 0, 0);
        // The tapped view is the third child of the content's first group; the label check right
        // after proves that the tap applied the choice.
        tap(((ViewGroup) ((ViewGroup) regions.getContentView()).getChildAt(0)).getChildAt(2));
        assertEquals("浙江省 杭州市", text(use, UseDjbCarInfoFragment.class, R.id.province_label));

        tap(view(use, UseDjbCarInfoFragment.class, R.id.detail_address_label));
        ShadowActivity.IntentForResult search = shadowOf(use).getNextStartedActivityForResult();
        PoiSearchActivity places = Robolectric.buildActivity(PoiSearchActivity.class, search.intent).setup().get();
        ((EditText) places.findViewById(R.id.title_search)).setText("西湖");
        ListView found = (ListView) places.findViewById(R.id.lv_poi);
        // More than one result is awaited, because position 1 is clicked next.
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() > 1);
        found.performItemClick(null, 1, 1);
        shadowOf(use).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        settle();

        // The last viewing date popup is confirmed unchanged, so it keeps the date it opens on.
        tap(view(use, UseDjbCarInfoFragment.class, R.id.look_car_last_time_label));
        confirmPopup();
    }

    /** The bank at that row of the bank list. */
    private static void pickBank(UseDjbActivity use, int row) {
        tap(view(use, UseDjbBankInfoFragment.class, R.id.bank_account_label));
        // The bank list lives in the dialog that the tap opened, the latest one shown.
        ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Row 0 and row 1 are the first two banks of the synced bank list.
        banks.performItemClick(null, row, row);
        settle();
    }

    /** The pay button, then the pay password typed into the pay dialog. */
    private static void pay(UseDjbActivity use, String password) {
        tap(view(use, UseDjbPayFragment.class, R.id.btn_pay));
        // The latest dialog is the pay dialog that the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_edit)).setText(password);
        // No button is pressed; settle lets the dialog act on the typed password.
        settle();
    }

    /** The dialog's button that puts it off. */
    private static void confirmLater() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    /** The signed-in user's use records, all states, as the stand-in answers them (17). */
    @SuppressWarnings("unchecked")
    private static List<LoanApplyListModel> records() {
        // Built with LoanApplyListModel.class and true, unlike the raw sends above, so getObject
        // is cast to a list of that model.
        RequestObject<LoanApplyListModel> list = new RequestObject<>(LoanApplyListModel.class, true);
        list.setAction(17);
        return (List<LoanApplyListModel>) send(17, list).getObject();
    }

    /** The texts of the row of that tab's list, once it has loaded. */
    private static List<String> recordRow(UseRecordActivity list, Class<? extends Fragment> tab, int row) {
        ListView rows = (ListView) view(list, tab, R.id.invent_car_listview);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        return ScreenText.of(rows.getAdapter().getView(row, null, rows));
    }

    /** The view of the screen's page (fragment) of that class. */
    private static View view(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        // The first fragment of the class that has a view; a fragment without a view yet is
        // skipped.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        // Failing here names the page class, instead of a NullPointerException further on.
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    private static String text(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        return ((TextView) view(screen, page, id)).getText().toString();
    }

    /**
     * Waits for the form's pager to turn to the page, its scroll drawn frame by frame as the
     * screen would draw it (the presenter learns the page it is on from the scroll).
     */
    private static void pageTurnedTo(UseDjbActivity use, int page) {
        ViewPager pager = pager(use);
        await(() -> {
            // computeScroll moves the scroller one step on each poll, as drawing a frame would.
            pager.computeScroll();
            // For page 2 of a pager 1080 wide, scrollX must reach 2160, so the check passes only
            // once the scroll has ended, not merely when getCurrentItem has changed.
            return pager.getCurrentItem() == page && pager.getScrollX() == page * pager.getWidth();
        });
    }

    private static ViewPager pager(UseDjbActivity use) {
        return (ViewPager) use.findViewById(R.id.viewPager);
    }

    private static PopupWindow popup() {
        // The latest popup window the application has shown, or null if none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirmPopup() {
        // The popup opens after the tap's frames, so it is awaited before its button is looked up.
        await(() -> popup() != null && popup().isShowing());
        // The confirm button is found by its text, 确定.
        tap(ScreenText.find(popup().getContentView(), "确定"));
    }

    /** Syncs the reference data the forms pick from (cars, banks, regions), as the app's sync does. */
    private static void syncReferenceData() {
        StaticDataHelper data = StaticDataHelper.getInstance();
        // Regions are synced and awaited first; the four other syncs then start together.
        EventFactory.getEventByType(EventType.TYPE_REGION).remoteUpdate();
        await(() -> size(data.getCities()) > 0);
        for (int type : new int[]{EventType.TYPE_CAR_BRAND, EventType.TYPE_CAR_MODEL, EventType.TYPE_CAR_STYLE, EventType.TYPE_BANK}) {
            EventFactory.getEventByType(type).remoteUpdate();
        }
        // Model 11 is the modelID that payDeposit and applyForYsb send, so its styles must be
        // present, along with the banks.
        await(() -> size(data.findCarStylesByModelID(11)) > 0 && size(data.getBankList()) > 0);
    }

    /**
     * A table that has not synced yet may give null, which counts as empty.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** The device's part, which the products' screens check: the seller in the address book and a GPS fix. */
    private static void deviceHasAContactAndALocation() {
        Device.hasContacts("张三", SELLER);
        // The same coordinates as the gps parameter that payDeposit sends.
        Device.isAt(30.25, 120.15);
    }

    /** From the main screen, the home page's link to the route, as its script calls the bridge; the screen it opens. */
    private static <T extends Activity> T fromTheHomeGrid(String route, Class<T> screen) {
        // A fresh MainActivity for each entry, so the home page is set up anew.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message nests a JSON string inside JSON, hence the double escaping: callback is
        // empty, and object carries the WebAction_Open action with an app-scheme url ending in the
        // route.
        Intent opened = started(() -> homePage(main).openPage("{\"callback\":\"\",\"object\":\"{\\\"action\\\":\\\"WebAction_Open\\\","
                + "\\\"url\\\":\\\"app://www.dealer.example" + route + "\\\"}\"}"));
        // The opened screen must be the expected one before it is built.
        assertEquals(screen.getName(), screenOf(opened));
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private static WebProxy homePage(MainActivity main) {
        WebView page = ScreenText.find(main.findViewById(R.id.web_container), WebView.class);
        // The bridge object registered under WebViewJavascriptBridge; calling openPage on it acts
        // as the page's script would.
        return (WebProxy) shadowOf(page).getJavascriptInterface("WebViewJavascriptBridge");
    }

    /** The class of the screen the intent opens, named or resolved through the manifest as a link. */
    private static String screenOf(Intent intent) {
        // An explicit Intent names its class directly.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        // An implicit Intent is resolved through the manifest, as a link to the app would be.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // When nothing resolves, the Intent's text is returned, so the failed assertion shows what
        // was started.
        return info == null ? intent.toString() : info.activityInfo.name;
    }

    /**
     * Runs the main looper, the screen's frames drawn (a pager's page turns there), until done
     * holds, ten seconds at most; fails if it never does.
     */
    private static void await(BooleanSupplier done) {
        // The condition is checked before each pass, so a condition already true returns at once;
        // each pass advances the looper 20 ms and then settles.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
        // The condition is checked once more after the deadline, so the test fails with this
        // message if it still does not hold.
        assertTrue("not reached within 10 s", done.getAsBoolean());
    }

    /** A person's tap, with the screen's next frames drawn (a pager's page turns there). */
    private static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    private static void tap(View view) {
        // settle first, so work queued before the tap has run and the click meets the current
        // screen.
        settle();
        view.performClick();
        // 100 ms of main-looper time after the click let short animations and posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The dialog's confirming button. */
    private static void confirm() {
        // The positive button of the latest dialog; it throws if that dialog is not an
        // AlertDialog.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The texts of the dialog now showing (its message and buttons). */
    private static List<String> dialog() {
        // Read from the latest dialog, even one already dismissed.
        return ScreenText.of(ShadowDialog.getLatestDialog());
    }

    /**
     * Cast to TextView, so the id must name a text view on that screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

}
