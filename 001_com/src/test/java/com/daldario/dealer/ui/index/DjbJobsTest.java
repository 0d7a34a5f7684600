package com.daldario.dealer.ui.index;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.fragment.TradeJobsTest;
import com.daldario.dealer.ui.index.useYsb.YSBIndexActivity;
import com.daldario.dealer.ui.mine.wallet.BankManagerActivity;
import com.daldario.dealer.ui.web.WebProxy;
import com.daldario.dealer.util.LocationHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import backend.CreditEndpoints;
import backend.MineEndpoints;
import backend.OrderEndpoints;

/**
 * The car-loan products through their screens, against the stand-in: the car-loan hub and its
 * entries; the gate before a product, by the account's and the credit's state; DJB (订金宝), its
 * index, a deposit paid to a seller with or without an account, the deposit's detail screens and
 * its repayment by transfer, and the use records by state.
 */
@RunWith(RobolectricTestRunner.class)
public class DjbJobsTest {

    private static final String DEALER = "13500000001";

    @Rule
    public final StandIn standIn = new StandIn();

    /** LocationHelper outlives the test's application; a fix a test gave it goes with it. */
    @After
    public void forgetTheLocation() {
        ReflectionHelpers.setStaticField(LocationHelper.class, "sInstance", null);
    }

    // 1. The car-loan hub

    @Test
    public void theHubShowsTheCreditLineAndOpensEachProduct() throws Exception {
        dealer(DEALER, true);
        deviceHasAContactAndALocation();
        Activity hub = fromTheHomeGrid("/atm", CarLoanActivity.class);
        assertEquals("25", text(hub, R.id.max_loan_tv));
        assertEquals("黄金", text(hub, R.id.user_level_name));
        assertEquals(View.GONE, hub.findViewById(R.id.web_container).getVisibility());

        assertEquals(EarnestActivity.class.getName(), screenOf(started(() -> tap(hub, R.id.item_earnest))));
        assertEquals(RecyclCarActivity.class.getName(), screenOf(started(() -> tap(hub, R.id.item_recyclcar))));
        assertEquals(YSBIndexActivity.class.getName(), screenOf(started(() -> tap(hub, R.id.ysb_request))));
        tap(hub, R.id.online_apply);
        assertTrue(dialog().contains("客服人员将会为您一对一服务，帮助您提升授信额度"));
        Intent dial = started(DjbJobsTest::confirm);
        assertEquals("tel:4000000000", dial.getDataString());
    }

    // 3. The DJB index

    @Test
    public void theDepositIndexShowsTheQuotaAndLeadsToTheCardsRecordsAgreementAndUse() throws Exception {
        dealer(DEALER, false);
        deviceHasAContactAndALocation();
        Activity index = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        await(() -> "100000".equals(text(index, R.id.txt_money_number)));
        assertEquals("最高可授信:25万元", text(index, R.id.txt_loan_number));
        assertEquals("0笔", text(index, R.id.txt_trade_number));
        assertEquals("0.00元", text(index, R.id.txt_refund_number));

        Intent agreement = started(() -> tap(index, R.id.txt_earnest_remarks));
        assertEquals(ADWebViewActivity.class.getName(), screenOf(agreement));
        assertEquals("/agreement-djb.html", agreement.getStringExtra("EXTRA_LINK"));
        Intent records = started(() -> tap(index, R.id.toolbar_menu));
        assertEquals(UseRecordActivity.class.getName(), screenOf(records));
        assertEquals(UseRecordActivity.RECORD_ALL, records.getIntExtra(UseRecordActivity.RECORD_STATE_STR, -1));

        // no withdraw card yet: the use entry leads to the bank cards first
        tap(index, R.id.btn_use_eranest);
        assertTrue(dialog().contains("为保障业务的正常使用，请先绑定您的提现银行卡"));
        Intent cards = started(() -> confirm());
        assertEquals(BankManagerActivity.class.getName(), screenOf(cards));
        assertEquals(1, cards.getIntExtra("BANK_TYPE", -1));

        // a withdraw card added and verified on the bank cards' screens
        bindWithdrawCard();
        Activity again = fromTheHomeGrid("/atm/deposit-coin/index", EarnestActivity.class);
        await(() -> "100000".equals(text(again, R.id.txt_money_number)));
        tap(again, R.id.btn_use_eranest);
        assertEquals("请先阅读并同意订金宝服务协议", message());
        again.findViewById(R.id.check_agree).performClick();
        assertEquals(UseDjbActivity.class.getName(), screenOf(started(() -> tap(again, R.id.btn_use_eranest))));
    }

    /**
     * A dealer whose account is verified, credit line of 250,000 granted with a deposit quota of
     * 100,000, graded gold, with a pay password (123456) and, if asked, a verified withdraw card.
     */
    private void dealer(String mobile, boolean withdrawCard) throws IOException {
        Backend.signIn(standIn.server(), mobile);
        File photo = File.createTempFile("photo", ".jpg");
        RequestObject<?> verification = new RequestObject<>(null, false);
        verification.setAction(220);
        verification.addParam("name", "王五");
        verification.addParam("identity", "1");
        verification.addFileParam("businessLicense", photo.getPath());
        verification.addFileParam("positiveIdcardPhoto", photo.getPath());
        verification.addFileParam("handlePositiveIdcardPhoto", photo.getPath());
        assertEquals(1, send(17, verification).getCode());
        CreditEndpoints.approveVerification(standIn.server(), mobile);
        CreditEndpoints.grantCredit(standIn.server(), mobile, 250000);
        OrderEndpoints.quotaGranted(standIn.server(), mobile, 100000);
        MineEndpoints.grade(standIn.server(), mobile, 2);
        RequestObject<?> payPassword = new RequestObject<>(null, false);
        payPassword.setAction(51);
        payPassword.addParam("loginPwd", "abc123");
        payPassword.addParam("payPwd", "123456");
        payPassword.addParam("repeatPayPwd", "123456");
        assertEquals(1, send(20, payPassword).getCode());
        if (withdrawCard) {
            bindWithdrawCard();
        } else {
            Backend.reloadUser();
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
        assertEquals(1, send(20, add).getCode());
        RequestObject<?> list = new RequestObject<>(null, false);
        list.setAction(246);
        String cards = send(20, list).getObject().toString();
        RequestObject<?> verify = new RequestObject<>(null, false);
        verify.setAction(254);
        verify.addParam("bankRecordId", cards.replaceAll("(?s).*\"bankRecordId\":([0-9]+).*", "$1"));
        verify.addParam("name", "王五");
        verify.addParam("idCard", "330106199001011234");
        verify.addParam("bankValue", "1");
        verify.addParam("openBank", "杭州西湖支行");
        verify.addParam("cardNo", "6222020200112233445");
        assertEquals(1, send(20, verify).getCode());
        Backend.reloadUser();
    }

    /**
     * The device's part, which the products' screens check: a contact in the address book and a
     * GPS fix that LocationHelper takes.
     */
    private static void deviceHasAContactAndALocation() {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new TradeJobsTest.AddressBook());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ReflectionHelpers.setStaticField(LocationHelper.class, "sInstance", null);
        LocationHelper helper = LocationHelper.getInstance();
        LocationManager manager = ReflectionHelpers.getField(helper, "mLocationManager");
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        helper.startLocation(null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        await(() -> helper.getLocationModel() != null);
    }

    /** From the main screen, the home page's link to the route, as its script calls the bridge; the screen it opens. */
    private static <T extends Activity> T fromTheHomeGrid(String route, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = started(() -> homePage(main).openPage("{\"callback\":\"\",\"object\":\"{\\\"action\\\":\\\"WebAction_Open\\\","
                + "\\\"url\\\":\\\"app://www.dealer.example" + route + "\\\"}\"}"));
        assertEquals(screen.getName(), screenOf(opened));
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private static WebProxy homePage(MainActivity main) {
        WebView page = find(main.findViewById(R.id.web_container), WebView.class);
        return (WebProxy) shadowOf(page).getJavascriptInterface("WebViewJavascriptBridge");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the action starts, once the answers it waits for are in (ten seconds at most). */
    private static Intent started(Runnable action) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        action.run();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            settle();
        }
        throw new AssertionError("no screen was opened");
    }

    /** The class of the screen the intent opens, named or resolved through the manifest as a link. */
    private static String screenOf(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? intent.toString() : info.activityInfo.name;
    }

    /** A person's tap, then what it queued. */
    private static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    private static void tap(View view) {
        settle();
        view.performClick();
        settle();
    }

    /** The dialog's confirming button. */
    private static void confirm() {
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** The texts of the dialog now showing (its message and buttons). */
    private static List<String> dialog() {
        return ScreenText.of(ShadowDialog.getLatestDialog());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast or message dialog. */
    private static String message() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView text = (TextView) shown.get(i).findViewById(R.id.tv_message);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
