/*
 * Drives the two home-page loan products end to end under Robolectric. Each test sets up a
 * signed-in dealer on the StandIn rule's server, then opens a product screen through the home web
 * view's bridge or an app link. It walks the screens by tapping views and building each started
 * Activity from the Intent the tap produced. Back-office steps such as approving applications and
 * confirming repayments run on the server between screen steps, so later screens must show the new
 * states. Some setup skips the UI and sends the app's own requests through Backend.send. The only
 * state the helpers share is the cars counter.
 */
package com.daldario.dealer.ui.index;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.settle;
import static com.daldario.dealer.host.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.Device;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.LoanApplyListModel;
import com.daldario.dealer.model.MortgageCarInfo;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.SplashActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.CarModelSelActivity;
import com.daldario.dealer.ui.common.CarStyleSelActivity;
import com.daldario.dealer.ui.fragment.RecordAllFragment;
import com.daldario.dealer.ui.fragment.RecordInUseFragment;
import com.daldario.dealer.ui.fragment.RecordRefundFragment;
import com.daldario.dealer.ui.index.useYsb.YSBCheckDetailActivity;
import com.daldario.dealer.ui.index.useYsb.YSBIndexActivity;
import com.daldario.dealer.ui.index.useYsb.YSBRedeemDetailActivity;
import com.daldario.dealer.ui.index.useYsb.YSBRepayDetailActivity;
import com.daldario.dealer.ui.index.useYsb.YsbApplyLoanActivity;
import com.daldario.dealer.ui.index.useYsb.YsbLoanSucessActivity;
import com.daldario.dealer.ui.mine.wallet.OfflineRechargeActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.WebProxy;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.StaticDataHelper;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import backend.CreditEndpoints;
import backend.HomeProductEndpoints;
import backend.OrderEndpoints;
import backend.PledgeEndpoints;
import backend.StubServer;

/**
 * The home products SCB (收车宝) and YSB (应收宝): opened from the home page's product grid, their
 * index, loan application, use records, details and repayment by transfer receipt, against the
 * stand-in, whose back office grants the quota, approves the loans and confirms the transfers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeProductJobsTest {

    /**
     * Account used for every registration, grant, sign-in and back-office step, so all of them act
     * on the same dealer.
     */
    private static final String DEALER = "13900000011";

    /** The cars published so far (their ids count up from 1). */
    private int cars;

    /**
     * JUnit applies the rule around each test; every server call here goes through
     * standIn.server().
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Quota 300000 with a single-loan limit of 200000: a 15万 sale with a 10万 loan passes every
     * check, and 1.2% of 100000 gives the 1200.00元 interest. Afterwards the index must show 200000
     * (300000 minus the 100000 lent) and one trade.
     */
    @Test
    public void aYsbLoanWithinTheQuotaIsAppliedForAndShownOnItsSuccessScreenAndTheIndex() {
        dealer(300000, 200000);
        // Red packets are offered before any screen opens, because the success screen is later
        // checked for the red packet page in its web fragment.
        HomeProductEndpoints.offerRedPackets(standIn.server(), 88);
        YSBIndexActivity index = openFromHome("/index/ysb/index", YSBIndexActivity.class);
        // The index fills in asynchronously, so await polls for the quota instead of reading it
        // once.
        await(() -> "300000".equals(text(index, R.id.txt_money_number)));
        assertEquals("0笔", text(index, R.id.txt_trade_number));

        YsbApplyLoanActivity apply = applyForYsb(index);
        fillYsbForm(apply, "15", "10");
        assertEquals("30天", text(apply, R.id.loan_term_label));
        assertEquals("1.2%", text(apply, R.id.month_rate_label));
        assertEquals("1200.00元", text(apply, R.id.expected_interest_label));

        YsbLoanSucessActivity success = next(apply, R.id.btn_submit, YsbLoanSucessActivity.class);
        assertEquals("开户行: 中国建设银行杭州分行 贷款还款收款账户", text(success, R.id.bank_address));
        assertEquals("账户名: 车商服务有限公司", text(success, R.id.bank_user_name));
        // The red packet page is expected from the local web cache directory.
        WebFragment redPacket = (WebFragment) success.getSupportFragmentManager().findFragmentById(R.id.web_container);
        assertEquals("file:///" + WebCommonUtil.getWebCacheDir() + "/ysb-red-packet.html",
                shadowOf(redPacket.getWebView()).getLastLoadedUrl());

        // The menu tap's Intent is only captured; the original index Activity is then reread and
        // must have refreshed to the new quota and trade count.
        Intent back = started(() -> tap(success.findViewById(R.id.toolbar_menu)));
        assertEquals(YSBIndexActivity.class.getName(), back.getComponent().getClassName());
        await(() -> "200000".equals(text(index, R.id.txt_money_number)) && "1笔".equals(text(index, R.id.txt_trade_number)));
        // Cross-checks the server: exactly one use record now exists.
        assertEquals(1, records().size());
    }

    /**
     * Quota 150000 and single limit 200000, that is 15 and 20 in 万. Each row breaks exactly one
     * rule: price 0; loan 0; loan 20 over price 15; loan 25 over the single limit 20; loan 16
     * within the single limit but over the quota 15.
     */
    @Test
    public void ysbLoansOverThePriceTheSingleLoanOrTheQuotaAreRefusedAndNothingIsSent() {
        dealer(150000, 200000);
        YsbApplyLoanActivity apply = applyForYsb(openFromHome("/index/ysb/index", YSBIndexActivity.class));
        String[][] refused = {{"0", "10", "售卖价格不能为0"}, {"15", "0", "贷款金额不能为0"}, {"15", "20", "贷款金额不可大于销售价格"},
                {"30", "25", "贷款额度不可高于单笔授信额度"}, {"30", "16", "当前可用额度不足"}};
        // The same form is refilled each round; fillYsbForm keeps the car already picked.
        for (String[] form : refused) {
            fillYsbForm(apply, form[0], form[1]);
            tap(apply.findViewById(R.id.btn_submit));
            shows(form[2]);
        }
        // No refused form may reach the server, so the dealer still has no records.
        assertEquals(0, records().size());
    }

    /**
     * The application is sent directly, in yuan, so the test starts from a pending loan; approval
     * then makes it repayable from the records.
     */
    @Test
    public void aLentYsbLoanIsRepaidByTransferFromItsRecordAndItsDetailsShowEachState() {
        dealer(300000, 200000);
        applyForYsbLoan("150000", "100000");
        YSBIndexActivity index = openFromHome("/index/ysb/index", YSBIndexActivity.class);
        // Read before approval: the check detail shows the 150000 sale price as 15.00 万元 while
        // under review.
        YSBCheckDetailActivity check = openLink("/index/ysb/check?id=1", YSBCheckDetailActivity.class);
        await(() -> "审核中".equals(text(check, R.id.check_status_label)));
        assertEquals("15.00 万元", text(check, R.id.seller_money_label));
        // Approval comes after the index was built, so the records screen opened from it must
        // fetch the new state.
        HomeProductEndpoints.approveApplications(standIn.server(), DEALER);

        UseRecordActivity records = next(index, R.id.toolbar_menu, UseRecordActivity.class);
        YSBRedeemDetailActivity redeem = openRecord(records, RecordAllFragment.class, YSBRedeemDetailActivity.class);
        await(() -> "100140.00".equals(text(redeem, R.id.money_label)));
        assertEquals("应收宝借款: 100000.00", text(redeem, R.id.ysb_money_label));
        // Reporting the transfer leads back to the records screen, and the server's record turns
        // to repayment under review.
        assertEquals("UseRecordActivity", payByTransfer(next(redeem, R.id.btn_submit, OfflineRechargeActivity.class)));
        shows("提交成功");
        assertEquals("还款审核中", records().get(0).getStatusDesc());

        // Once the transfer is confirmed, the repay detail reaches success and the index shows the
        // full 300000 again with nothing left to refund.
        HomeProductEndpoints.confirmRepayments(standIn.server(), DEALER);
        YSBRepayDetailActivity repaid = openLink("/index/ysb/repayDetail?id=1", YSBRepayDetailActivity.class);
        await(() -> "还款成功".equals(text(repaid, R.id.stage_msg_label)));
        assertEquals("100140.00", text(repaid, R.id.money_label));
        assertEquals("张三", text(repaid, R.id.bank_account_label));
        assertEquals("中国建设银行杭州分行", text(repaid, R.id.bank_name_label));
        YSBIndexActivity again = openLink("/index/ysb/index", YSBIndexActivity.class);
        await(() -> "300000".equals(text(again, R.id.txt_money_number)) && "0.00元".equals(text(again, R.id.txt_refund_number)));
    }

    /**
     * Two pledgeable cars of style 311, priced 150000 and 90000. Row 0 on the pledge screen is the
     * 9万 car, below the 10万 loan, so submitting shows the confirm dialog; adding row 1 makes 24万.
     * The detail's 3.75万 for row 0 matches the loan spread over pledged prices: 10万 × 9/24.
     */
    @Test
    public void anScbLoanIsAppliedForWithPledgedCarsAndShowsInTheRecordsAndItsDetail() throws Exception {
        dealer(300000, 200000);
        pledgeableCar(311, 150000);
        pledgeableCar(311, 90000);
        // Reached by the route the home page's grid uses.
        RecyclCarActivity index = openFromHome("/atm/received-car-coin/index", RecyclCarActivity.class);
        await(() -> "300000".equals(text(index, R.id.txt_money_number)));
        // The same 300000 shows unscaled in txt_money_number and as 30万元 here.
        assertEquals("最高可授信:30万元", text(index, R.id.txt_loan_number));
        ((CheckBox) index.findViewById(R.id.check_agree)).setChecked(true);
        ApplyLoanActivity apply = next(index, R.id.btn_use_eranest, ApplyLoanActivity.class);
        // The car comes from the picker chain and the time from a wheel popup; once both are set
        // the valuation field fills, 12.00 in 万 for this style.
        pickCar(apply, R.id.tv_type);
        tap(apply.findViewById(R.id.tv_time));
        confirmPopup();
        await(() -> "12.00".equals(text(apply, R.id.tv_price)));
        // Typing 10 (万) reveals the fee block; typeScbLoan waits for the 10000.00 bail before the
        // fee and interest are read.
        typeScbLoan(apply, "10");
        assertEquals("每笔200.00", text(apply, R.id.fee));
        assertEquals("1000.00", text(apply, R.id.project_interest));

        AddPledgeActivity pledge = next(apply, R.id.btn_submit, AddPledgeActivity.class);
        assertEquals("质押车辆总价需不低于10.00万元", text(pledge, R.id.need_total_money));
        pickRow(pledge, 0);
        assertEquals("9.00万", text(pledge, R.id.select_total_money));
        tap(pledge.findViewById(R.id.btn_submit));
        assertTrue(dialog().contains("该笔贷款需要抵押车辆的总价为10.00万"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the dialog was dismissed with its negative button, the second car joins the
        // selection.
        pickRow(pledge, 1);
        assertEquals("24.00万", text(pledge, R.id.select_total_money));
        LoanStatusActivity status = next(pledge, R.id.btn_submit, LoanStatusActivity.class);
        assertEquals("开户行: 中国建设银行杭州分行 贷款还款收款账户", text(status, R.id.bank_address));
        assertEquals("账户名: 车商服务有限公司", text(status, R.id.bank_user_name));

        // Back on the index, 200000 of 300000 must remain and one trade must be counted.
        RecyclCarActivity back = next(status, R.id.btn_back, RecyclCarActivity.class);
        await(() -> "200000".equals(text(back, R.id.txt_money_number)) && "1笔".equals(text(back, R.id.txt_trade_number)));
        UseRecordActivity records = next(back, R.id.layout_trade, UseRecordActivity.class);
        // The new loan is listed under the in-use tab; its detail lists both pledged cars.
        SCBDealDetailActivit detail = openRecord(records, RecordInUseFragment.class, SCBDealDetailActivit.class);
        assertEquals("审核中", text(detail, R.id.apply_stage));
        assertEquals("100,000.00", text(detail, R.id.scb_credit));
        assertEquals("可抵押价3.75万", text(row(detail, 0), R.id.car_price));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /**
     * Cars of 60000 and 80000 pledge a 100000 loan, giving shares 100000 × 60/140 = 42,857.14 and
     * 100000 × 80/140 = 57,142.86. Redeeming the first leaves 57,142.86 to refund and the quota at
     * 300000 − 57,142.86, shown truncated as 242857. The redeemed car, id 1, is then the only one
     * free to pledge.
     */
    @Test
    public void aPledgedCarIsRedeemedByRepayingItsShareAndTheCarAndTheRecordsChangeState() throws Exception {
        dealer(300000, 200000);
        pledgeableCar(311, 60000);
        pledgeableCar(311, 80000);
        // Ids 1 and 2 follow from the two publishes above, since JUnit makes a new instance per
        // test and cars starts at 0.
        applyForScbLoan("100000.0", "1", "2");
        HomeProductEndpoints.approveApplications(standIn.server(), DEALER);
        RecyclCarActivity index = openFromHome("/atm/received-car-coin/index", RecyclCarActivity.class);
        // The whole 100000 is owed only after approval, so the wait is for that figure.
        await(() -> "100,000.00元".equals(text(index, R.id.txt_refund_number)));

        UseRecordActivity records = next(index, R.id.layout_refund, UseRecordActivity.class);
        RpRedempActivity redeem = openRecord(records, RecordRefundFragment.class, RpRedempActivity.class);
        View car = row(redeem, 0);
        assertEquals("42,857.14", text(car, R.id.pledge_price));
        // Tapping the row selects that car before submitting.
        tap(car);
        RpRedempNextActivity settlement = next(redeem, R.id.btn_submit, RpRedempNextActivity.class);
        await(() -> "43,071.43".equals(text(settlement, R.id.loan_money)));
        assertEquals("200.00", text(settlement, R.id.fee));
        OfflineRechargeActivity transfer = next(settlement, R.id.btn_submit, OfflineRechargeActivity.class);
        assertEquals("UseRecordActivity", payByTransfer(transfer));
        shows("还款成功");
        // A fresh RpRedempActivity from the same records screen shows the row's status after the
        // transfer was reported.
        assertEquals("审核中", text(row(openRecord(records, RecordRefundFragment.class, RpRedempActivity.class), 0), R.id.item_status));

        HomeProductEndpoints.confirmRepayments(standIn.server(), DEALER);
        RpRedempActivity after = openRecord(records, RecordRefundFragment.class, RpRedempActivity.class);
        // After confirmation only the unredeemed 80000 car's share is left in the list.
        await(() -> "57,142.86".equals(text(row(after, 0), R.id.pledge_price)));
        assertEquals(1, ((ListView) after.findViewById(R.id.listView)).getAdapter().getCount());
        RedempRecordActivity history = next(after, R.id.show_record, RedempRecordActivity.class);
        assertEquals("还款成功", text(row(history, 0), R.id.item_status));
        // The history row's Intent is only captured, so the detail screen is built from it by
        // hand.
        Intent detail = started(() -> ((ListView) history.findViewById(R.id.listView)).performItemClick(null, 0, 0));
        DjbRefundStateActivity state = Robolectric.buildActivity(DjbRefundStateActivity.class, detail).setup().get();
        await(() -> "还款成功".equals(text(state, R.id.txt_stage_msg)));
        assertEquals("43,071.43", text(state, R.id.txt_refund_money));
        assertTrue(text(state, R.id.txt_refund_title_time).endsWith(":收车宝还款"));
        RecyclCarActivity again = openLink("/atm/received-car-coin/index", RecyclCarActivity.class);
        await(() -> "242857".equals(text(again, R.id.txt_money_number)) && "57,142.86元".equals(text(again, R.id.txt_refund_number)));
        // Asks the server, as the app does, which cars are free to pledge, to prove the redeemed
        // car was released.
        RequestObject<MortgageCarInfo> pledgeable = new RequestObject<>(MortgageCarInfo.class, true);
        pledgeable.setAction(103);
        List<?> free = (List<?>) Backend.send(20, pledgeable).getObject();
        assertEquals(1, free.size());
        assertEquals(Integer.valueOf(1), ((MortgageCarInfo) free.get(0)).getId());
    }

    /**
     * Quota 80000.5 shows truncated as 80000, or 8.00005 in 万. Against a valuation of 15.00 and a
     * single limit of 10: 0 is refused, 16 exceeds the valuation, 12 exceeds the single limit, 9
     * exceeds the quota, and 5.5 passes, carrying 5.5 × 10000 = 55000 as loanPrice.
     */
    @Test
    public void scbLoansWithoutTheAgreementOverTheValuationTheSingleLoanOrTheQuotaAreRefused() throws Exception {
        dealer(80000.5, 100000);
        publish(311, 150000);
        RecyclCarActivity index = openFromHome("/atm/received-car-coin/index", RecyclCarActivity.class);
        await(() -> "80000".equals(text(index, R.id.txt_money_number)));
        // Without the agreement checked, the tap only shows the must-agree message and starts
        // nothing.
        tap(index.findViewById(R.id.btn_use_eranest));
        shows(index.getString(R.string.must_agree_scb_agreement));
        ((CheckBox) index.findViewById(R.id.check_agree)).setChecked(true);
        ApplyLoanActivity apply = next(index, R.id.btn_use_eranest, ApplyLoanActivity.class);
        // Submitting before a car or loan is set is refused as well.
        tap(apply.findViewById(R.id.btn_submit));
        shows("请填写贷款信息");

        pickCar(apply, R.id.tv_type);
        tap(apply.findViewById(R.id.tv_time));
        confirmPopup();
        await(() -> "15.00".equals(text(apply, R.id.tv_price)));
        String[][] refused = {{"0", "贷款金额不能为0"}, {"16", apply.getString(R.string.error_loan_price_is_higher_system_price)},
                {"12", apply.getString(R.string.error_loan_price_is_higher_singleQuota, "10.0")}, {"9", "当前可用额度不足"}};
        for (String[] form : refused) {
            typeScbLoan(apply, form[0]);
            tap(apply.findViewById(R.id.btn_submit));
            shows(form[1]);
        }
        typeScbLoan(apply, "5.5");
        // Only the extras matter here, so the pledge Intent is captured and not built.
        Intent pledge = started(() -> tap(apply.findViewById(R.id.btn_submit)));
        assertEquals(AddPledgeActivity.class.getName(), pledge.getComponent().getClassName());
        assertEquals(55000, pledge.getDoubleExtra("loanPrice", 0), 0);
        assertEquals(150000, pledge.getDoubleExtra("evaluationPrice", 0), 0);
        assertEquals(311, pledge.getIntExtra("styleID", 0));
    }

    /**
     * A dealer signed up, granted the credit line, the products' quota and a verified withdrawal
     * card by the back office, then signed in; the car data synced and the device has a contact and a location fix
     * (the products' screens ask for both).
     */
    private void dealer(double quota, double singleQuota) {
        StubServer server = standIn.server();
        // Every step below names the same account, so registration comes first.
        Backend.register(server, DEALER, "abc123");
        CreditEndpoints.grantCredit(server, DEALER, quota);
        HomeProductEndpoints.grantQuota(server, DEALER, quota, singleQuota);
        OrderEndpoints.bankCardVerified(server, DEALER);
        Backend.signIn(server, DEALER);
        // Brand, model and style data are pulled from the server; pickers and published cars use
        // style 311, so setup waits until that style is known locally.
        EventFactory.getEventByType(EventType.TYPE_CAR_BRAND).remoteUpdate();
        EventFactory.getEventByType(EventType.TYPE_CAR_MODEL).remoteUpdate();
        EventFactory.getEventByType(EventType.TYPE_CAR_STYLE).remoteUpdate();
        await(() -> StaticDataHelper.getInstance().findCarStyleByID(311) != null);
        Device.hasContacts("张三", "13800000000");
        Device.isAt(30.27, 120.15);
    }

    /** The app started (splash, then the main screen) and the home page's grid entry tapped. */
    private static <T extends Activity> T openFromHome(String route, Class<T> type) {
        // The splash is built and the main looper idled two seconds so its delayed work runs
        // before MainActivity is built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView home = (WebView) main.findViewById(R.id.webview);
        // The home web view exposes the bridge as a JavaScript interface; openPage is called on it
        // directly with the JSON the page would pass.
        WebProxy bridge = (WebProxy) shadowOf(home).getJavascriptInterface("WebViewJavascriptBridge");
        JsonObject page = new JsonObject();
        page.addProperty("action", "WebAction_Open");
        page.addProperty("url", "app://www.dealer.example" + route);
        // The payload nests: an outer object with an empty callback, and the page request
        // serialized as a string under object.
        JsonObject call = new JsonObject();
        call.addProperty("callback", "");
        call.addProperty("object", page.toString());
        Intent open = started(() -> bridge.openPage(call.toString()));
        // Resolving through the package manager checks the target whether the Intent names its
        // component or only carries data the manifest matches.
        assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** The SCB loan in 10,000 yuan; then its fees (102) once the form has them (the bail is 10% of the loan), none for no loan. */
    private static void typeScbLoan(ApplyLoanActivity apply, String loan) {
        ((EditText) apply.findViewById(R.id.tv_loan_price)).setText(loan);
        // Loan is in 万 and must parse as a double; the bail is loan × 1000 to two places, so "10"
        // gives "10000.00" and "5.5" gives "5500.00". For "0" the fee block must hide instead.
        View fees = apply.findViewById(R.id.hide_layout);
        String bail = String.format("%.2f", Double.parseDouble(loan) * 1000.0);
        await(() -> "0".equals(loan) ? fees.getVisibility() == View.GONE
                : fees.getVisibility() == View.VISIBLE && bail.equals(text(apply, R.id.deposit)));
    }

    /** Clicks 确定 on the wheel popup now showing. */
    private static void confirmPopup() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The popup may appear after queued work, so the wait is for the latest one actually
        // showing.
        await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        // Found by its 确定 text; assertNotNull gives a clear failure if it is absent.
        View confirm = ScreenText.find(app.getLatestPopupWindow().getContentView(), "确定");
        assertNotNull(confirm);
        tap(confirm);
    }

    /** A car the dealer publishes and makes pledgeable: its licence sent (70) and passed by the back office's audit. */
    private void pledgeableCar(int styleID, int price) throws Exception {
        // publish increments cars first, so below cars is this car's id.
        publish(styleID, price);
        File licence = File.createTempFile("licence", ".jpg");
        Files.write(licence.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        RequestObject<?> complete = new RequestObject<>(null, false);
        complete.setAction(70);
        complete.addParam("carID", String.valueOf(cars));
        // VIN and engine number derive from the id so each car's differ; car 1 gets
        // LSVAA4182E2100001 and E1000001.
        complete.addParam("vin", "LSVAA4182E2" + (100000 + cars));
        complete.addParam("engineNo", "E" + (1000000 + cars));
        complete.addFileParam("drivingLicense", licence.getPath());
        // Code 1 is taken as success, as with every direct send here.
        assertEquals(1, Backend.send(20, complete).getCode());
        // Audited by the same id once the licence is on record.
        PledgeEndpoints.audit(standIn.server(), cars, null);
    }

    /** Taps the row the screen's list shows at this position. */
    private static void pickRow(Activity activity, int position) {
        // row waits for layout; the click passes the row's view with position as both position and
        // id, and settle runs what it queued, such as the totals update.
        View row = row(activity, position);
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(row, position, position);
        settle();
    }

    /** The texts of the dialog now showing (its message and buttons). */
    private static List<String> dialog() {
        // Used with contains, so a message only has to be among the texts.
        return ScreenText.of(ShadowDialog.getLatestDialog());
    }

    /** A car the dealer publishes (31), its id the next one: 本田 雅阁 of this style, 3.5万 km, registered 2015, at this price. */
    private void publish(int styleID, int price) throws Exception {
        // Incremented first so cars equals the id this car gets, given ids count up from 1.
        cars++;
        File photo = File.createTempFile("car", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        RequestObject<?> publish = new RequestObject<>(null, false);
        publish.setAction(31);
        publish.addParam("brandID", "3");
        publish.addParam("modelID", "31");
        publish.addParam("styleID", String.valueOf(styleID));
        publish.addParam("firstRegDate", "1420070400000");
        publish.addParam("kmNum", "35000");
        // Sent as a decimal string: 150000 becomes "150000.0".
        publish.addParam("price", price + ".0");
        publish.addFileParam("carPhoto", photo.getPath());
        assertEquals(1, Backend.send(18, publish).getCode());
    }

    /** The dealer's SCB application as the pledge screen sends it (28): 本田 雅阁 bought, no valuation, these cars pledged. */
    private static void applyForScbLoan(String loan, String... cars) {
        RequestObject<?> apply = new RequestObject<>(null, false);
        apply.setAction(28);
        apply.addParam("brandID", "3");
        apply.addParam("modelID", "31");
        apply.addParam("styleID", "311");
        apply.addParam("firstRegDate", "1420070400000");
        // Amounts here are in yuan, e.g. "100000.0", unlike the form's 万.
        apply.addParam("loanAmount", loan);
        apply.addParam("evaluationPrice", "0.0");
        // Car ids go as a list, e.g. ["1", "2"].
        apply.addParam("mortgageCarID", Arrays.asList(cars));
        assertEquals(1, Backend.send(17, apply).getCode());
    }

    /** A bank transfer reported on the offline repayment screen; the name of the screen it goes to then. */
    private static String payByTransfer(OfflineRechargeActivity transfer) {
        // The bank account method is chosen before the name and last six digits are filled.
        tap(transfer.findViewById(R.id.bank_account_radio));
        ((EditText) transfer.findViewById(R.id.account_name_et)).setText("张三");
        ((EditText) transfer.findViewById(R.id.bank_account_last_six_et)).setText("123456");
        Intent next = started(() -> tap(transfer.findViewById(R.id.btn_ok)));
        // Strips any package: ".ui.index.UseRecordActivity" and a full name both give
        // "UseRecordActivity".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The row the screen's list (R.id.listView) shows at this position, once it is laid out. */
    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Each poll advances the main looper 20 ms so pending loads and layout run.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > position + list.getHeaderViewsCount();
        });
        // Children are offset by header views, so position 0 is the first data row; it must be
        // among the laid-out children.
        return list.getChildAt(position + list.getHeaderViewsCount());
    }

    /** The dealer's YSB loan application as the form sends it (802): 本田 雅阁 sold, in yuan. */
    private static void applyForYsbLoan(String price, String loan) {
        RequestObject<?> apply = new RequestObject<>(null, false);
        apply.setAction(802);
        apply.addParam("brandID", "3");
        apply.addParam("modelID", "31");
        apply.addParam("styleID", "311");
        // Price and loan are in yuan here, not the form's 万.
        apply.addParam("price", price);
        apply.addParam("loanAmount", loan);
        assertEquals(1, Backend.send(17, apply).getCode());
    }

    /** The screen an app link opens (as a push does), through NotificationHelper. */
    private static <T extends Activity> T openLink(String link, Class<T> type) {
        // Gets the same resolution check as openFromHome.
        Intent open = started(() -> NotificationHelper.getInstance().goNativeUI("app://www.dealer.example" + link));
        assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** The first row of a use records tab, once listed, tapped. */
    private static <T extends Activity> T openRecord(UseRecordActivity records, Class<? extends Fragment> tab, Class<T> type) {
        // The tab must be one of the screen's fragments with a view, or rows stays null and the
        // wait cannot pass; if several match, the last wins.
        ListView list = null;
        for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                list = (ListView) fragment.getView().findViewById(R.id.invent_car_listview);
            }
        }
        ListView rows = list;
        // Counts data rows only, so a list holding just headers or footers keeps waiting.
        await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() > 0);
        // Clicks position 0 with no view; the asserted target proves which detail screen the
        // record leads to.
        Intent open = started(() -> rows.performItemClick(null, 0, 0));
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** From the YSB index, the agreement accepted, to the application form. */
    private static YsbApplyLoanActivity applyForYsb(YSBIndexActivity index) {
        // The quota is loaded before the agreement is checked and the button tapped.
        await(() -> !text(index, R.id.txt_money_number).isEmpty());
        ((CheckBox) index.findViewById(R.id.check_agree)).setChecked(true);
        return next(index, R.id.btn_use_eranest, YsbApplyLoanActivity.class);
    }

    /**
     * The car sold (本田 雅阁 from the picker), its price and the loan, in 10,000 yuan; then the
     * loan's terms (801) once the form has them (the bail is 5% of the loan), none for no loan.
     */
    private static void fillYsbForm(YsbApplyLoanActivity apply, String price, String loan) {
        // Picks a car only while the type field is empty, so refilled forms keep theirs.
        if (text(apply, R.id.tv_type).isEmpty()) {
            pickCar(apply, R.id.tv_type);
        }
        ((EditText) apply.findViewById(R.id.tv_seller_price)).setText(price);
        ((EditText) apply.findViewById(R.id.tv_loan_price)).setText(loan);
        View terms = apply.findViewById(R.id.hide_layout);
        // Loan must be a whole number of 万 for Integer.parseInt; "10" gives "5000.00元", 5% of
        // 100000.
        String bail = String.format("%.2f元", Integer.parseInt(loan) * 500.0);
        // For a "0" loan the terms block must hide instead of showing a bail.
        await(() -> "0".equals(loan) ? terms.getVisibility() == View.GONE
                : terms.getVisibility() == View.VISIBLE && bail.equals(text(apply, R.id.bail_amount_label)));
    }

    /** The use records the stand-in answers the app (17). */
    @SuppressWarnings("unchecked")
    private static List<LoanApplyListModel> records() {
        // The true flag asks for a list; the result is cast unchecked to the records.
        RequestObject<LoanApplyListModel> records = new RequestObject<>(LoanApplyListModel.class, true);
        records.setAction(17);
        return (List<LoanApplyListModel>) Backend.send(17, records).getObject();
    }

    /** The brand, model and style picker's first rows: 本田 雅阁 2016款 2.0L 舒适版. */
    private static void pickCar(Activity from, int viewId) {
        // Brand, model and style lists are each clicked at position 1; the style click gives the
        // picker its result.
        pick(from, viewId, BrandSelActivity.class, brands -> {
            CarModelSelActivity models = next(brands, (ListView) brands.findViewById(R.id.plv_brand), CarModelSelActivity.class);
            CarStyleSelActivity styles = next(models, (ListView) models.findViewById(R.id.plv_car_model), CarStyleSelActivity.class);
            ((ListView) styles.findViewById(R.id.plv_car_style)).performItemClick(null, 1, 1);
        });
    }

    /**
     * Launches a picker for a result from the tapped view, lets choose act in it, then delivers
     * its result back to from.
     */
    private static <T extends Activity> T pick(Activity from, int viewId, Class<T> type, Consumer<T> choose) {
        // Drains earlier for-result starts so the one read after the tap is the one it caused.
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            continue;
        }
        tap(from.findViewById(viewId));
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, request.intent).setup().get();
        choose.accept(picker);
        // Hands the picker's code and Intent to from's result handler; settle then lets the form
        // update.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        return picker;
    }

    /**
     * Taps the view, asserts which screen it started and builds that screen from the Intent,
     * extras included.
     */
    private static <T extends Activity> T next(Activity from, int viewId, Class<T> type) {
        Intent open = started(() -> tap(from.findViewById(viewId)));
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    private static <T extends Activity> T next(Activity from, ListView list, Class<T> type) {
        // Always clicks position 1 with no view.
        Intent open = started(() -> list.performItemClick(null, 1, 1));
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** A person's tap: the click, then what it queued. */
    private static void tap(View view) {
        // performClick runs the listener at once; settle runs the work it queued.
        view.performClick();
        settle();
    }

    /**
     * Reads through the decor view, so any view in the window counts, toolbar included.
     */
    private static String text(Activity activity, int viewId) {
        return text(activity.getWindow().getDecorView(), viewId);
    }

    private static String text(View view, int viewId) {
        // The view must exist and be a TextView, or the cast fails.
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    /** Waits until the app's toast shows this message. */
    private static void shows(String message) {
        // Checks only the latest dialog, so a message already replaced by a newer one no longer
        // matches.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()));
    }
}
