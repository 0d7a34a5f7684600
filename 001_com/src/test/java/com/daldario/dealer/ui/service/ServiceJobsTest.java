/*
 * Drives the service tab's screens and the shared pickers end to end under Robolectric, checking
 * what each screen shows, toasts or hands back. Each test sets up a user against the StandIn
 * server with signInAndSync or logIn. It then takes the intent the app launched from routed,
 * started or startedForResult, builds that activity itself, and returns results through
 * receiveResult on the caller's shadow. Web pages are played by calling the WebProxy bridge
 * directly with JSON and reading the javascript: URL the bridge loads in reply. The
 * started-activity queues and shown dialogs are shared by every helper, so lookups consume or scan
 * them in order, and a start must be read before a later one is looked for.
 */
package com.daldario.dealer.ui.service;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.contact.ContactsActivity;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.Device;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.DepositTradingModel;
import com.daldario.dealer.service.AikaService;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.business.CityActivity;
import com.daldario.dealer.ui.business.OrderCarActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.CarModelSelActivity;
import com.daldario.dealer.ui.common.CarStyleSelActivity;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.ui.common.LocalAlbumActivity;
import com.daldario.dealer.ui.common.PoiSearchActivity;
import com.daldario.dealer.ui.common.SignatureActivity;
import com.daldario.dealer.ui.common.camera.CaptureActivity;
import com.daldario.dealer.ui.index.CarDealerDetails;
import com.daldario.dealer.ui.index.CollectionCarActivity;
import com.daldario.dealer.ui.index.CreditWriteActivity;
import com.daldario.dealer.ui.index.PayEarnestActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.mine.AddTransferActivity;
import com.daldario.dealer.ui.mine.TransferActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.WebProxy;
import com.daldario.dealer.util.ImLoginHelper;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.easemob.chat.EMChatManager;

import backend.ServiceEndpoints;
import backend.WalletEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;

/**
 * The service tab's jobs (valuation, violations, car identify, cashier, insurance, chat) and the
 * common pickers, against the backend, chat and payment stand-ins. A screen is reached the way the
 * app reaches it: a local page (the service tab's service.html) opens its route through the
 * bridge's openPage, or the screen that opens it does; the pages the screens show are played the
 * same way, through the bridge with the JSON a page sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * JUnit rule run around every test; its server() is what Backend, ServiceEndpoints and
     * WalletEndpoints are given to seed users, fines, vouchers and transfers.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Set only by signInAndSync, so it stays null in tests that sign in another way; tearDown
     * destroys the started AikaService when present so it does not outlive its test.
     */
    private ServiceController<AikaService> sync;

    @After
    public void tearDown() {
        if (sync != null) {
            sync.destroy();
        }
    }

    /**
     * Walks the valuation form: missing fields are refused by toast in a fixed order (car first,
     * then registration date), the brand, model and style pickers chain into each other, and the
     * detail and history pages are then played through the bridge.
     */
    @Test
    public void aCarIsValuedAndTheHistoryListsIt() throws Exception {
        signInAndSync("13800000001");
        CarAssessActivity assess = openRoute("/service/carValuation", CarAssessActivity.class);
        // Submitting before any choice must fail on the first check, the car model.
        click(assess, R.id.submit_btn);
        assertEquals("请选择品牌车型", toast());

        click(assess, R.id.layout_car_style);
        // Only BrandSelActivity is started for a result; the model and style screens are plain
        // starts from it, and the final choice reaches the form as BrandSelActivity's result.
        Intent pick = startedForResult(assess, BrandSelActivity.class);
        BrandSelActivity brands = Robolectric.buildActivity(BrandSelActivity.class, pick).setup().get();
        clickRow(brands, R.id.plv_brand, "大众");
        CarModelSelActivity models = Robolectric.buildActivity(CarModelSelActivity.class, started(CarModelSelActivity.class)).setup().get();
        clickRow(models, R.id.plv_car_model, "帕萨特");
        CarStyleSelActivity styles = Robolectric.buildActivity(CarStyleSelActivity.class, started(CarStyleSelActivity.class)).setup().get();
        clickRow(styles, R.id.plv_car_style, "2016款 1.8T 自动舒适版");
        // Feeding the brand screen's result back is what fills car_info_txt with brand, model and
        // style joined with no separator.
        shadowOf(assess).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("大众帕萨特2016款 1.8T 自动舒适版", text(assess, R.id.car_info_txt));

        click(assess, R.id.submit_btn);
        assertEquals("请选择上牌时间", toast());
        click(assess, R.id.layout_car_regdate);
        // The registration date is picked in a popup of NumberPickers; the first one found is
        // treated as the year and set two years back, so the price check below depends on two
        // years of depreciation.
        ViewGroup wheels = popup();
        android.widget.NumberPicker year = ScreenText.find(wheels, android.widget.NumberPicker.class);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) - 2);
        clickText(wheels, "确定");
        ((EditText) assess.findViewById(R.id.car_km_edit)).setText("3");
        click(assess, R.id.layout_car_address);
        // The address popup appears asynchronously, so the test waits until it is showing; wheel
        // index 1 is what gives the province and city asserted below.
        await(() -> latestPopup() != null
                && latestPopup().isShowing());
        ScreenText.find(popup(), WheelView.class).setCurrentItem(1);
        clickText(popup(), "确定");
        assertEquals("浙江省杭州市", text(assess, R.id.car_address_txt));

        click(assess, R.id.submit_btn);
        Intent open = started(CarAssessDetailActivity.class);
        CarAssessDetailActivity detail = Robolectric.buildActivity(CarAssessDetailActivity.class, open).setup().get();
        // The detail screen receives the new record's id as an int extra under
        // CarAssessActivity.URL_STRING, and that id is sent back as the page's query.
        JSONObject valuation = new JSONObject(page(detail, "showDetail", "/service/evaluate/detail", "get",
                "{\"id\":\"" + open.getIntExtra(CarAssessActivity.URL_STRING, 0) + "\"}")).getJSONObject("data");
        assertEquals("帕萨特", valuation.getString("modelName"));
        // The form took 3 in car_km_edit and the record holds 30000, so the field is in units of
        // ten thousand km. Worked price: 189800 × 0.85² = 137130.5, × 0.991 = 135896.33, rounded
        // to the hundred is 135900; the delta of 1500 accepts 134400 to 137400.
        assertEquals(30000, valuation.getInt("mileage"));
        // two years at 15% off a year, and 0.9% off for 30 000 km, to the hundred
        assertEquals(Math.round(189800 * Math.pow(0.85, 2) * 0.991 / 100) * 100, valuation.getDouble("price"), 1500);

        // The toolbar menu opens the history; the valuation just made must be the first row of
        // page 0.
        click(assess, R.id.toolbar_menu);
        CarAssessHistoryActivity history = Robolectric.buildActivity(CarAssessHistoryActivity.class,
                started(CarAssessHistoryActivity.class)).setup().get();
        String list = page(history, "showHistory", "/service/evaluate/history/list", "get", "{\"currentPage\":\"0\"}");
        assertEquals(valuation.getInt("id"), new JSONObject(list).getJSONArray("data").getJSONObject(0).getInt("id"));
    }

    /**
     * A fine seeded for a plate, frame and engine number is found through the query form, kept as
     * a history record, reopened from the history by its record id, and deleted there.
     */
    @Test
    public void aViolationQueryIsKeptShownAndDeleted() throws Exception {
        signInAndSync("13800000002");
        ServiceEndpoints.fine(standIn.server(), "浙A12345", "LSVAB1234X0123456", "EN998877", "闯红灯", 6, 200);
        CarBreachActivity breach = openRoute("/service/checkViolation", CarBreachActivity.class);
        pickPlateRegion(breach, "浙");
        // Typed in lower case; the query result below still reports the plate upper-cased behind
        // the region prefix.
        type(breach, R.id.car_plate_txt, "a12345");
        // 浙A (the city's rule) asks for the last six of the frame number and no engine number
        assertEquals(View.VISIBLE, breach.findViewById(R.id.layout_car_frame).getVisibility());
        assertEquals(View.GONE, breach.findViewById(R.id.layout_car_engine).getVisibility());
        assertEquals("请输入车架号后六位", ((EditText) breach.findViewById(R.id.car_frame_txt)).getHint().toString());
        type(breach, R.id.car_frame_txt, "123456");
        click(breach, R.id.submit_btn);

        Intent open = started(CarBreachDetailActivity.class);
        CarBreachDetailActivity detail = Robolectric.buildActivity(CarBreachDetailActivity.class, open).setup().get();
        // The detail intent carries the query URL-encoded under URL_STRING; decoded, it is exactly
        // the JSON the result page sends as its data.
        String query = URLDecoder.decode(open.getStringExtra("URL_STRING"), "UTF-8");
        JSONObject result = new JSONObject(page(detail, "showResult", "/service/breakRules/query", "get", query)).getJSONObject("data");
        assertEquals("浙A12345", result.getString("carPlateNum"));
        assertEquals("闯红灯", result.getJSONArray("violations").getJSONObject(0).getString("reason"));

        click(breach, R.id.toolbar_menu);
        CarBreachHistoryActivity history = Robolectric.buildActivity(CarBreachHistoryActivity.class,
                started(CarBreachHistoryActivity.class)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.listView);
        // The history loads asynchronously; rows() leaves out header and footer views, so 1 means
        // one record, and position getHeaderViewsCount() is that record.
        await(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The expected columns come from the seeded fine: one violation, 6 points, and a fine of
        // 200 shown as a double.
        assertEquals("浙A12345 1 6 200.0", text(row, R.id.car_plate_txt) + " " + text(row, R.id.car_violation_txt)
                + " " + text(row, R.id.car_points_txt) + " " + text(row, R.id.car_fine_txt));
        row.performClick();
        Intent kept = started(CarBreachDetailActivity.class);
        CarBreachDetailActivity again = Robolectric.buildActivity(CarBreachDetailActivity.class, kept).setup().get();
        // A row tap opens the same detail screen, but with the record id as URL_STRING, which the
        // page sends to the history-detail endpoint; it must name the record the first query
        // created.
        assertEquals(result.getInt("recordId"), new JSONObject(page(again, "showResult", "/service/breakRules/history/detail", "get",
                "{\"recordId\":\"" + kept.getStringExtra("URL_STRING") + "\"}")).getJSONObject("data").getInt("recordId"));
        // In the history, the toolbar menu, a row tap and btn_delete, in that order, remove the
        // record; the list empties asynchronously and the success toast follows.
        click(history, R.id.toolbar_menu);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        click(history, R.id.btn_delete);
        await(() -> rows(list) == 0);
        assertEquals("删除成功", toast());
    }

    /**
     * Checks refusals that come from the per-region plate rules in the reference data and from the
     * mileage range, each read as the latest toast.
     */
    @Test
    public void theFormsRefuseWhatTheCityRulesDoNotAllow() throws Exception {
        signInAndSync("13800000003");
        CarBreachActivity breach = openRoute("/service/checkViolation", CarBreachActivity.class);
        pickPlateRegion(breach, "浙");
        // Five characters after the region prefix are one too few, so the plate toast is the one
        // shown.
        type(breach, R.id.car_plate_txt, "B1234");
        click(breach, R.id.submit_btn);
        assertEquals("请填写正确的车牌号", toast());
        // 浙B asks for the last six of both numbers
        type(breach, R.id.car_plate_txt, "B12345");
        type(breach, R.id.car_frame_txt, "123456");
        // Five engine characters against a rule asking for six: the frame passes and the engine
        // check refuses.
        type(breach, R.id.car_engine_txt, "12345");
        click(breach, R.id.submit_btn);
        assertEquals("请填写发动机号后六位", toast());
        // 沪A asks for the whole frame number
        pickPlateRegion(breach, "沪");
        assertEquals("请输入完整的车架号", ((EditText) breach.findViewById(R.id.car_frame_txt)).getHint().toString());
        // The frame field still holds six characters, which a whole-frame-number rule refuses.
        click(breach, R.id.submit_btn);
        assertEquals("请输入完整的车架号", toast());
        // 京B: the app takes 京A's rule (the province's only one), the stand-in has no rule for the city
        pickPlateRegion(breach, "京");
        type(breach, R.id.car_engine_txt, "EN12345678");
        click(breach, R.id.submit_btn);
        // This answer comes from the server after an async request, hence await; comparing with
        // the literal's equals covers polls made before any toast exists.
        await(() -> "暂不支持该城市的违章查询".equals(toast()));

        CarAssessActivity assess = openRoute("/service/carValuation", CarAssessActivity.class);
        // Ids 1, 11 and 111 match the style data signInAndSync waited for (model 11), so the form
        // accepts the car without going through the picker chain.
        Intent car = new Intent().putExtra("EXTRA_BRAND_ID", 1).putExtra("EXTRA_CAR_MODEL_ID", 11).putExtra("EXTRA_CAR_STYLE_ID", 111);
        click(assess, R.id.layout_car_style);
        shadowOf(assess).receiveResult(startedForResult(assess, BrandSelActivity.class), Activity.RESULT_OK, car);
        ((TextView) assess.findViewById(R.id.car_regdate_txt)).setText("2015-06");
        // The date is set directly as text, skipping its popup. In ten-thousand-km units, as the
        // first test shows, 101 means 1 010 000 km, just past the 0-100 range the toast names.
        type(assess, R.id.car_km_edit, "101");
        click(assess, R.id.submit_btn);
        assertEquals("里程数为0-100万公里之间", toast());
    }

    /**
     * A fee of 30 is shown, a voucher of 10 cuts it to 20, a wrong pay password is refused, and
     * the right one records the payment and leaves the balance at 100 − 20 = 80.
     */
    @Test
    public void aFeeIsPaidAtTheCashierFromTheBalanceLessAVoucher() throws Exception {
        signInAndSync("13800000004");
        Backend.setPayPassword("135790");
        // The transfer of 100 makes the balance large enough to cover the fee, unlike the next
        // test, where the balance is empty.
        WalletEndpoints.transferReceived(standIn.server(), "13800000004", 100);
        ServiceEndpoints.giveVoucher(standIn.server(), "13800000004", 10);
        CashierActivity cashier = openCashier();
        assertEquals("30.0", text(cashier, R.id.totla_price_txt));

        click(cashier, R.id.layout_voucher);
        Intent pick = startedForResult(cashier, VoucherActivity.class);
        VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class, pick).setup().get();
        // The voucher page is played; its first coupon is the one seeded above.
        JSONObject voucher = new JSONObject(page(vouchers, "showCoupons", "/service/identify/coupon/list", "get", "{}"))
                .getJSONArray("data").getJSONObject(0);
        // Sending the coupon as the page's object makes the voucher screen set its result; once it
        // is fed back, the cashier recomputes need_pay_txt asynchronously to 30 − 10 = 20.
        bridge(vouchers).sendDataToNative(new JSONObject().put("object", voucher.toString()).toString());
        shadowOf(cashier).receiveResult(pick, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        await(() -> "20.0".equals(text(cashier, R.id.need_pay_txt)));
        assertEquals("-10", text(cashier, R.id.voucher_txt));

        // btn_recharge opens a password dialog; setting all six digits submits it with no further
        // tap, so the wrong code's toast follows directly.
        click(cashier, R.id.btn_recharge);
        ((EditText) dialogView(R.id.pwd_edit)).setText("000000");
        await(() -> "支付密码错误".equals(toast()));
        click(cashier, R.id.btn_recharge);
        ((EditText) dialogView(R.id.pwd_edit)).setText("135790");
        // A successful payment starts the identify records screen; its first row must carry the
        // VIN sent to payInfo and the amount left after the voucher.
        CarIdentifyHistoryActivity records = Robolectric.buildActivity(CarIdentifyHistoryActivity.class,
                started(CarIdentifyHistoryActivity.class)).setup().get();
        JSONObject paid = new JSONObject(page(records, "showRecords", "/service/identify/record/list", "get", "{\"currentPage\":\"0\"}"))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("LSVAB1234X0123456 20.0", paid.getString("vin") + " " + paid.getDouble("payMoney"));
        assertEquals(80, Backend.reloadUser().getBalance(), 0.001);
    }

    /**
     * With no balance, the default channel reports cancellation, and the bank-card channel
     * validates its form and then reports the payment component unavailable; neither leaves a paid
     * record.
     */
    @Test
    public void aFeePaidThroughThePaymentChannelsStaysUnpaid() throws Exception {
        signInAndSync("13800000005");
        CashierActivity cashier = openCashier();
        // the balance does not cover the fee, so Alipay is the method checked
        click(cashier, R.id.btn_recharge);
        await(() -> "用户取消".equals(toast()));

        ListView methods = (ListView) cashier.findViewById(R.id.pay_list);
        // The last entry of pay_list opens the new-bank-card pay screen.
        methods.performItemClick(null, methods.getAdapter().getCount() - 1, 0);
        CashierNewBankPayActivity bank = Robolectric.buildActivity(CashierNewBankPayActivity.class,
                started(CashierNewBankPayActivity.class)).setup().get();
        click(bank, R.id.btn_ok);
        assertEquals("请选择银行", toast());
        click(bank, R.id.bank_name_label);
        // The bank names come from the bank list signInAndSync waited for; index 0 is the one
        // asserted next.
        ListView banks = (ListView) dialogView(R.id.dialog_list);
        banks.performItemClick(null, 0, 0);
        assertEquals("中国工商银行", text(bank, R.id.bank_name_label));
        type(bank, R.id.bank_car_number_et, "6222020200112233445");
        type(bank, R.id.account_name_et, "张三");
        type(bank, R.id.user_id_card_et, "33010619900101123X");
        click(bank, R.id.btn_ok);
        await(() -> "支付组件不可用，未支付".equals(toast()));
        // The records are read on a freshly routed screen; zero rows means neither attempt was
        // recorded as paid.
        CarIdentifyHistoryActivity records = openRoute("/service/identifyRecord", CarIdentifyHistoryActivity.class);
        assertEquals(0, new JSONObject(page(records, "showRecords", "/service/identify/record/list", "get", "{}"))
                .getJSONArray("data").length());
    }

    /**
     * One user signs in only to learn its id for use as a seller; two more are registered and
     * linked as user and manager, and the user logs in through the login screen. The chat route
     * then opens with the manager, and the seller's detail page opens a second chat.
     */
    @Test
    public void afterLoginTheUserChatsWithTheBusinessManagerAndADealer() throws Exception {
        Backend.signIn(standIn.server(), "13800000026");
        // The id read here belongs to the user signed in first; it is set later as the seller of a
        // deal to open that seller's detail page.
        int dealerId = UserInfoManager.getInstance().getUserInfoModel().getId();
        Backend.register(standIn.server(), "13800000016", "abc123");
        Backend.register(standIn.server(), "13800000006", "abc123");
        ServiceEndpoints.assignManager(standIn.server(), "13800000006", "13800000016");
        logIn("13800000006");
        // The IM user is the mobile with the dealer prefix, which shows that logging in also
        // signed in to chat.
        assertEquals("dealer13800000006", EMChatManager.getInstance().getCurrentUser());

        // With a manager assigned, the session route opens a chat whose title is the manager's
        // mobile.
        ChatActivity chat = openRoute("/service/chat/session", ChatActivity.class);
        assertEquals("13800000016", text(chat, R.id.ivTitle));
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("你好，想咨询授信");
        click(chat, R.id.btn_chat_send);
        click(chat, R.id.btn_chat_image);
        clickText(dialogView(R.id.tv_capture), "拍照");
        // Chooses the camera in the dialog and lets Device hand a picture back to the chat, which
        // sends it as the second message.
        Device.cameraTakesAPicture(chat);
        EMChatManager.getInstance().deliverTextMessage("dealer13800000016", "您好，请讲");
        ListView messages = (ListView) chat.findViewById(R.id.chat_list);
        // Sent text, sent image and the delivered reply arrive in that order, so the adapter holds
        // exactly three.
        await(() -> messages.getAdapter().getCount() == 3);
        assertEquals("你好，想咨询授信", text(messages.getAdapter().getView(0, null, messages), R.id.tv_chat_text));
        View image = messages.getAdapter().getView(1, null, messages);
        assertEquals(View.VISIBLE, image.findViewById(R.id.rl_chat_image).getVisibility());
        assertEquals("您好，请讲", text(messages.getAdapter().getView(2, null, messages), R.id.tv_chat_text));
        // the thumbnail is loaded (LoadImageTask tags the view with its path), and a tap opens it
        await(() -> image.findViewById(R.id.iv_chat_image).getTag() != null);
        image.findViewById(R.id.iv_chat_image).performClick();
        // started() waits until a ShowBigImage start is found, so this line is the check that the
        // tap opened it.
        started(ShowBigImage.class);

        DepositTradingModel deal = new DepositTradingModel();
        deal.setSellerID(dealerId);
        // Only the seller id is set on the deal; the detail screen fetches the rest, and the await
        // waits for the phone field to fill.
        CarDealerDetails dealer = Robolectric.buildActivity(CarDealerDetails.class, new Intent()
                .putExtra("DJB_CUST_DETAILS_OBJ", deal)).setup().get();
        await(() -> "13800000026".equals(text(dealer, R.id.txt_dealer_phone)));
        click(dealer, R.id.btn_send_message);
        ChatActivity dealerChat = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        assertEquals("13800000026", text(dealerChat, R.id.ivTitle));
        ((EditText) dealerChat.findViewById(R.id.et_chat_message)).setText("车还在吗");
        click(dealerChat, R.id.btn_chat_send);
        // The sent text is checked on the IM conversation of the seller's IM user rather than on
        // the screen.
        assertEquals("车还在吗", EMChatManager.getInstance().getConversation("dealer13800000026").getLastMessage().getText());
    }

    /**
     * The IM password is changed on the server before login, so the first IM sign-in fails; the
     * app must reset it and sign in again, which the await on the current user and isLogin
     * confirm.
     */
    @Test
    public void anImSignInErrorResetsTheImPasswordAndSignsInAgain() throws Exception {
        Backend.register(standIn.server(), "13800000007", "abc123");
        ServiceEndpoints.changeImPasswordElsewhere(standIn.server(), "13800000007");
        logIn("13800000007");
        await(() -> "dealer13800000007".equals(EMChatManager.getInstance().getCurrentUser()));
        assertTrue(ImLoginHelper.getInstance().isLogin());
    }

    /**
     * Checks the page each car-identify screen loads, and one bridge call, getProvincial, answered
     * through the region popup.
     */
    @Test
    public void theCarIdentifyScreensOpenTheirPagesWithTheBridge() throws Exception {
        signInAndSync("13800000008");
        CarIdentifyActivity identify = openRoute("/service/carIdentify", CarIdentifyActivity.class);
        // Opening the identify route loads the query page and also sets the IDENTIFY_STATUS
        // preference.
        assertTrue(pageUrl(identify).endsWith("/car-appraisal.html#/carAppraisal/query"));
        assertTrue(PreferenceUtil.getInstance().getBooleanPreference("IDENTIFY_STATUS", false));
        click(identify, R.id.toolbar_menu);
        CarIdentifyHistoryActivity records = Robolectric.buildActivity(CarIdentifyHistoryActivity.class,
                started(CarIdentifyHistoryActivity.class)).setup().get();
        assertTrue(pageUrl(records).endsWith("/car-appraisal.html#/carAppraisal/records"));
        // Both ways of reaching the records screen, the toolbar menu and the route, load the same
        // page.
        assertTrue(pageUrl(openRoute("/service/identifyRecord", CarIdentifyHistoryActivity.class))
                .endsWith("/car-appraisal.html#/carAppraisal/records"));
        // nothing in the app opens these two; built as Android would
        CarIdentifyDetailsActivity details = Robolectric.buildActivity(CarIdentifyDetailsActivity.class).setup().get();
        assertTrue(pageUrl(details).endsWith("/car-appraisal.html#/carAppraisal/detail/"));
        SpecialCarIdentifyActivity special = Robolectric.buildActivity(SpecialCarIdentifyActivity.class,
                new Intent().putExtra("URL_STRING", "p")).setup().get();
        assertTrue(pageUrl(special).endsWith("/peccancy.html#/peccancy/result?params=p"));
        // The page asks for a province with setProvince as its callback; the chosen grid cell is
        // sent back by loading javascript:setProvince with the region as a quoted string, and
        // position 2 gives 浙.
        bridge(special).getProvincial("{\"callback\":\"setProvince\",\"object\":\"\"}");
        GridView regions = ScreenText.find(popup(), GridView.class);
        regions.performItemClick(null, 2, 2);
        WebView view = webView(special);
        await(() -> "javascript:setProvince(\"浙\")".equals(shadowOf(view).getLastLoadedUrl()));
    }

    @Test
    public void theCarInsuranceScreenOpensItsPage() {
        // nothing in the app opens it; built as Android would
        CarInsuranceActivity insurance = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        // Only the page URL and the registered bridge are checked; no request is played on this
        // screen.
        assertTrue(pageUrl(insurance).endsWith("/secure.html#/app/secure"));
        assertTrue(bridge(insurance) != null);
    }

    @Test
    public void theTradeTabsPickersHandBackAModelACityAndAPlace() throws Exception {
        signInAndSync("13800000009");
        // Two cars with different brands; modelID is styleID / 10, so style 111 is model 11 and
        // 211 is model 21.
        publish(1, 111);
        publish(2, 211);
        // The trade list is reached by its deep link, and waiting for two rows makes sure both
        // cars are listed before the filter narrows them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView cars = (ListView) main.findViewById(R.id.listView);
        await(() -> rows(cars) == 2);

        // a place for picking the car up, searched on the map in the car's order
        cars.performItemClick(null, cars.getHeaderViewsCount(), 0);
        Activity detail = Robolectric.buildActivity(CarDetailActivity.class, started(CarDetailActivity.class)).setup().get();
        // The order button is pressed only once it is enabled and the price has loaded, both set
        // asynchronously by the detail fetch.
        await(() -> detail.findViewById(R.id.btn_order_car).isEnabled() && text(detail, R.id.tv_car_price).length() > 0);
        click(detail, R.id.btn_order_car);
        OrderCarActivity order = Robolectric.buildActivity(OrderCarActivity.class, started(OrderCarActivity.class)).setup().get();
        click(order, R.id.tv_address);
        Intent search = startedForResult(order, PoiSearchActivity.class);
        PoiSearchActivity places = Robolectric.buildActivity(PoiSearchActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.title_search)).setText("西湖");
        ListView found = (ListView) places.findViewById(R.id.lv_poi);
        await(() -> rows(found) > 0);
        // Row 1 of the search results is both asserted and tapped, so the order's address must
        // match that row.
        assertEquals("西湖风景名胜区", text(found.getAdapter().getView(1, null, found), R.id.tv_name));
        found.performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("西湖风景名胜区", text(order, R.id.tv_address));

        // a brand and model in the filter panel
        click(main, R.id.item_car_type);
        // In the filter panel the brand tap fills the model list in place, and clickRow's settle()
        // lets it load; after the model is chosen only one of the two cars remains.
        clickRow(main, R.id.plv_brand, "丰田");
        clickRow(main, R.id.plv_car_model, "凯美瑞");
        await(() -> rows(cars) == 1);
        assertEquals("凯美瑞", text(main, R.id.car_type));

        // a city: a province, then one of its cities
        click(main, R.id.car_title);
        // The city screen shows provinces and then, in the same list, the chosen province's
        // cities.
        Intent pick = startedForResult(main, CityActivity.class);
        CityActivity city = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
        clickRow(city, R.id.lv_city, "浙江省");
        clickRow(city, R.id.lv_city, "杭州市");
        shadowOf(main).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("杭州市", text(main, R.id.car_title));

        // a brand, model and style on the garage's brand page (the earnest payment opens it)
        CollectionCarActivity garage = Robolectric.buildActivity(CollectionCarActivity.class).setup().get();
        clickRow(garage, R.id.plv_brand, "大众");
        clickRow(garage, R.id.plv_car_model, "速腾");
        clickRow(garage, R.id.plv_car_style, "2016款 1.6L 手动时尚型");
        Intent back = started(PayEarnestActivity.class);
        assertEquals("1 12 121", back.getIntExtra("EXTRA_BRAND_ID", 0) + " " + back.getIntExtra("EXTRA_CAR_MODEL_ID", 0)
                + " " + back.getIntExtra("EXTRA_CAR_STYLE_ID", 0));
    }

    @Test
    public void theImagePickersHandBackPhotosAndASignature() throws Exception {
        signInAndSync("13800000010");
        // Device.provides adds one media row pointing at Device.picture(), so the album grid holds
        // exactly one image.
        Device.provides("media", Device.row("_id", 7, "_data", Device.picture().getPath(), "bucket_display_name", "Camera",
                "orientation", 0));
        ActivityController<ReleaseCarActivity> publish = Robolectric.buildActivity(ReleaseCarActivity.class,
                routed("/trade/publish", ReleaseCarActivity.class)).setup();
        ReleaseCarActivity release = publish.get();

        // a picture from the phone's gallery (the app's album), then the image manager
        click(release, R.id.img_camera);
        clickText(dialogView(R.id.tv_gallery), "从相册选择");
        Intent albumPick = startedForResult(release, LocalAlbumActivity.class);
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, albumPick).setup().get();
        GridView pictures = (GridView) album.findViewById(R.id.gv_images);
        await(() -> pictures.getAdapter().getCount() == 1);
        pictures.performItemClick(null, 0, 0);
        click(album, R.id.btn_done);
        shadowOf(release).receiveResult(albumPick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        ImageMngActivity manage = Robolectric.buildActivity(ImageMngActivity.class, started(ImageMngActivity.class)).setup().get();
        click(manage, R.id.btn_confirm);
        // The image manager's confirm starts ReleaseCarActivity again; passing that intent to
        // newIntent on the same controller delivers it to the running screen, which then shows the
        // cover as 1 of 16.
        publish.newIntent(started(ReleaseCarActivity.class));
        assertEquals("1/16", text(release, R.id.txt_cover_position));

        // a photo taken in the capture screen (on a new car), then the image manager
        ActivityController<ReleaseCarActivity> another = Robolectric.buildActivity(ReleaseCarActivity.class,
                routed("/trade/publish", ReleaseCarActivity.class)).setup();
        click(another.get(), R.id.img_camera);
        clickText(dialogView(R.id.tv_capture), "拍照");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started(CaptureActivity.class)).setup().get();
        Device.cameraTakesAPicture(capture);
        assertEquals("已拍摄1/16张", text(capture, R.id.tv_count));
        click(capture, R.id.btn_done);
        ImageMngActivity taken = Robolectric.buildActivity(ImageMngActivity.class, started(ImageMngActivity.class)).setup().get();
        click(taken, R.id.btn_confirm);
        another.newIntent(started(ReleaseCarActivity.class));
        assertEquals("1/16", text(another.get(), R.id.txt_cover_position));

        // a picture a page shows, full size
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/service/index"))).setup().get();
        // The page's showPhoto call carries the URLs and the selected index; the preview intent
        // must hold the list as EXTRA_IMAGE_URLS.
        bridge(main).showPhoto("{\"object\":{\"photoUrls\":[\"http://upload.example/car/1.jpg\"],\"selectedIndex\":0}}");
        Intent preview = started(ImagePreviewActivity.class);
        assertEquals("[http://upload.example/car/1.jpg]", String.valueOf(preview.getStringArrayListExtra("EXTRA_IMAGE_URLS")));
        // isFinishing false means the preview accepted the intent it was given instead of
        // finishing at once.
        assertTrue(!Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get().isFinishing());

        // a signature
        CreditWriteActivity credit = openRoute("/credit/apply", CreditWriteActivity.class);
        click(credit, R.id.layout_sign);
        Intent signPick = startedForResult(credit, SignatureActivity.class);
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, signPick).setup().get();
        View pad = sign.findViewById(R.id.signature_pad);
        // One down, move and up stroke across the pad, 50 ms apart, draws a line so finishing has
        // a signature to save; the result names a file that must exist on disk.
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 160, 90, 0));
        click(sign, R.id.btn_finish);
        assertTrue(new File(shadowOf(sign).getResultIntent().getStringExtra("EXTRA_SIGNATURE_URL")).exists());
        shadowOf(credit).receiveResult(signPick, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("已填写", text(credit, R.id.txt_car_status));
    }

    @Test
    public void aPhoneContactIsPicked() throws Exception {
        signInAndSync("13800000011");
        Device.hasContacts("李四", "13987654321", "张三", "13912345678");
        // The contacts permission is granted before the screen opens, so it can read the two rows
        // Device.hasContacts added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        TransferActivity transfers = openRoute("/mine-atm/transfer-person", TransferActivity.class);
        // The add button is the action view of the options menu's action_edit item, so it is
        // clicked through the menu.
        shadowOf(transfers).getOptionsMenu().findItem(R.id.action_edit).getActionView().findViewById(R.id.menu_text).performClick();
        AddTransferActivity add = Robolectric.buildActivity(AddTransferActivity.class,
                startedForResult(transfers, AddTransferActivity.class)).setup().get();
        click(add, R.id.layout_address);
        Intent pick = startedForResult(add, ContactsActivity.class);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, pick).setup().get();
        ListView people = (ListView) contacts.findViewById(R.id.contacts_list);
        await(() -> people.getAdapter().getCount() == 2);
        clickRow(contacts, R.id.contacts_list, "张三");
        shadowOf(add).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // The name and the number must come from the same contact row.
        assertEquals("张三 13912345678", text(add, R.id.et_user_name) + " " + text(add, R.id.et_user_phone));
    }

    /** Signs the user in and lets the data service sync the reference data, as the start does. */
    private void signInAndSync(String mobile) {
        Backend.signIn(standIn.server(), mobile);
        // Created and started with startId 1, as the system would do; the controller is kept so
        // tearDown can destroy it.
        sync = Robolectric.buildService(AikaService.class).create().startCommand(0, 1);
        StaticDataHelper data = StaticDataHelper.getInstance();
        // Waits until all the reference data the tests use is present: styles of model 11, the two
        // plate-rule rows for 浙 (its A and B cities), banks and cities; size() treats a null list
        // as empty, so early polls do not throw.
        await(() -> size(data.findCarStylesByModelID(11)) > 0 && size(data.getCodEngLenList("浙")) == 2
                && size(data.getBankList()) > 0 && size(data.getCities()) > 0);
        // Twenty more passes of settle() let work posted behind the sync run before the test acts.
        for (int i = 0; i < 20; i++) {
            settle();
        }
    }

    /**
     * A local page opens the route through the bridge (openPage), as the service tab's page
     * (service.html) does; returns the screen the app started for it.
     */
    private static <T extends Activity> T openRoute(String route, Class<T> screen) {
        // The app only records the start; Robolectric does not launch it, so the helper builds and
        // sets up the activity itself.
        return Robolectric.buildActivity(screen, routed(route, screen)).setup().get();
    }

    /** The intent the app starts the screen with for the route a local page opens. */
    private static Intent routed(String route, Class<? extends Activity> screen) {
        // A fresh MainActivity on the service index deep link on every call gives a visible
        // WebFragment whose bridge can open the route.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/service/index"))).setup().get();
        bridge(main).openPage("{\"object\":{\"action\":\"WebAction_Open\",\"url\":\"app://www.dealer.example" + route + "\"}}");
        // openPage only records a start; started() finds it among the application's started
        // intents.
        return started(screen);
    }

    /** The intent the app started the screen with (waiting for it); earlier starts are passed over. */
    private static Intent started(Class<? extends Activity> screen) {
        final Intent[] found = new Intent[1];
        // Each poll takes the application's started intents one by one until one resolves to the
        // screen; non-matching ones are consumed and lost, and the loop condition stops taking
        // once found, so later starts stay queued.
        await(() -> {
            for (Intent intent; found[0] == null
                    && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                // Matching goes by the activity the package manager resolves, so implicit intents
                // such as deep links count too.
                if (resolved != null && screen.getName().equals(resolved.activityInfo.name)) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The intent the activity started the screen with for a result. */
    private static Intent startedForResult(Activity activity, Class<? extends Activity> screen) {
        return startedForResult(activity, screen.getName());
    }

    /** The intent the activity started for a result, by its screen or its action. */
    private static Intent startedForResult(Activity activity, String screenOrAction) {
        // Consumes this activity's for-result starts in order; those before the match are dropped,
        // and a start that is not there fails at once without waiting.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            Intent intent = started.intent;
            // An intent matches by its action or by the class name of an explicit component.
            if (screenOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && screenOrAction.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screenOrAction + " not started");
    }

    /** The bridge of the activity's web page. */
    private static WebProxy bridge(FragmentActivity activity) {
        WebFragment web = null;
        // The last visible WebFragment wins; fragments that are not visible are skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment && fragment.isVisible()) {
                web = (WebFragment) fragment;
            }
        }
        // The bridge is the JavaScript interface registered under WebViewJavascriptBridge, read
        // from the WebView's shadow.
        return (WebProxy) shadowOf(web.getWebView()).getJavascriptInterface("WebViewJavascriptBridge");
    }

    private static WebView webView(FragmentActivity activity) {
        // Unlike bridge(), any WebFragment counts, visible or not, and the first one found is
        // returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment) {
                return ((WebFragment) fragment).getWebView();
            }
        }
        throw new AssertionError("no web page");
    }

    /** The address the screen's web page was loaded from. */
    private static String pageUrl(FragmentActivity activity) {
        // String.valueOf turns a page that never loaded into the text null, so endsWith fails the
        // assertion instead of throwing.
        return String.valueOf(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    /**
     * Plays the screen's page: it asks the bridge for the url (fetchData), and the JSON handed to
     * its callback is returned.
     */
    private static String page(FragmentActivity activity, String callback, String url, String method, String data) throws Exception {
        WebProxy bridge = bridge(activity);
        final WebView view = webView(activity);
        // Every request played here sends authorization 1 along with the url, method and data.
        bridge.fetchData("{\"callback\":\"" + callback + "\",\"object\":{\"url\":\"" + url + "\",\"method\":\"" + method
                + "\",\"authorization\":1,\"data\":" + data + "}}");
        String prefix = "javascript:" + callback + "(";
        // The bridge answers by loading javascript:callback(arg); waiting on that prefix ignores
        // the page's own URL and other callbacks.
        await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith(prefix));
        String loaded = shadowOf(view).getLastLoadedUrl();
        // For javascript:showHistory("{\"data\":[]}"), the text between the prefix and the closing
        // bracket is a quoted JSON string; set as v, it is unescaped, so getString returns
        // {"data":[]}, which the callers parse again.
        return new JSONObject("{\"v\":" + loaded.substring(prefix.length(), loaded.length() - 1) + "}").getString("v");
    }

    private static void clickRow(Activity activity, int listId, String text) {
        ListView list = (ListView) activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row counts only when its text matches and its view type is 0; rows of other types
            // showing the same text are passed over.
            if (ScreenText.find(row, text) != null && list.getAdapter().getItemViewType(i) == 0) {
                // The position is passed as the id too; settle() lets the work the click posts
                // run.
                list.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the plate's province in the region grid that the plate prefix opens. */
    private static void pickPlateRegion(CarBreachActivity breach, String prefix) {
        click(breach, R.id.btn_car_plate);
        // The plate button opens a popup whose grid lists region prefixes; the first cell showing
        // the prefix is tapped, and the button must then show it.
        GridView regions = ScreenText.find(popup(), GridView.class);
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            if (ScreenText.find(regions.getAdapter().getView(i, null, regions), prefix) != null) {
                regions.performItemClick(null, i, i);
                settle();
                assertEquals(prefix, text(breach, R.id.btn_car_plate));
                return;
            }
        }
        throw new AssertionError("no region " + prefix);
    }

    /** Types the text a character at a time, as a person does. */
    private static void type(Activity activity, int id, String text) {
        EditText edit = (EditText) activity.findViewById(id);
        // Clearing first and then setting each prefix fires the text watchers once per character,
        // as keystrokes would.
        edit.setText("");
        for (int i = 1; i <= text.length(); i++) {
            edit.setText(text.substring(0, i));
        }
        settle();
    }

    private static ViewGroup popup() {
        PopupWindow window = latestPopup();
        // Fails if the latest popup was dismissed, so a closed popup is never read.
        assertTrue(window.isShowing());
        return (ViewGroup) window.getContentView();
    }

    /** A tap, then the main looper runs (ButterKnife's one-click guard is released on it). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void clickText(View root, String text) {
        // Climbs to the window's root so the text is found anywhere in it, such as a confirm
        // button outside the wheel group passed in.
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        ScreenText.find(root, text).performClick();
        settle();
    }

    /**
     * The car-identify page (opened from the service tab) asks the stand-in for the fee and the
     * balance and opens the cashier with them.
     */
    private static CashierActivity openCashier() throws Exception {
        CarIdentifyActivity identify = openRoute("/service/carIdentify", CarIdentifyActivity.class);
        // The identify page's payInfo answer is passed whole, URL-encoded, as the cashier route's
        // params; the cashier shows its fee from it.
        String pay = new JSONObject(page(identify, "toCashier", "/service/identify/payInfo", "get",
                "{\"VIN\":\"LSVAB1234X0123456\"}")).getJSONObject("data").toString();
        bridge(identify).openPage(new JSONObject().put("object", new JSONObject().put("action", "WebAction_Open")
                .put("url", "app://www.dealer.example/service/cashierDesk?params=" + URLEncoder.encode(pay, "UTF-8"))).toString());
        return Robolectric.buildActivity(CashierActivity.class, started(CashierActivity.class)).setup().get();
    }

    /** Publishes a car as ReleaseCarActivity sends it (31, multipart with its photo). */
    private static void publish(int brandID, int styleID) throws Exception {
        File photo = Device.picture();
        // Built as the screen builds it: action 31, the ids, the registration date in
        // milliseconds, mileage, price and the photo as a file part.
        RequestObject<?> publish = new RequestObject<>(null, false);
        publish.setAction(31);
        publish.addParam("brandID", String.valueOf(brandID));
        publish.addParam("modelID", String.valueOf(styleID / 10));
        publish.addParam("styleID", String.valueOf(styleID));
        publish.addParam("firstRegDate", "1420070400000");
        publish.addParam("kmNum", "35000");
        publish.addParam("price", "120000.0");
        publish.addFileParam("carPhoto", photo.getPath());
        // Backend.send posts the request, and answer code 1 is required for the car to count as
        // published.
        assertEquals(1, Backend.send(18, publish).getCode());
    }
    /** Logs in through the login screen (password abc123). */
    private static void logIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd_name)).setText("abc123");
        click(login, R.id.btn_login);
        // A started MainActivity is the sign of a successful login; settle() then runs the work
        // posted after it.
        started(MainActivity.class);
        settle();
    }

    /** A view of the latest shown dialog that has it. */
    private static View dialogView(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first and only showing dialogs, so an older dialog holding the same id is
        // passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows the view");
    }

    /** The text of the app's latest toast (a dialog-style window). */
    private static String toast() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Any dialog with tv_message counts, shown or dismissed, newest first; null is
            // returned before any toast, so callers compare with the literal's equals.
            TextView message = (TextView) shown.get(i).findViewById(R.id.tv_message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** The rows of a list, without its header and footer views. */
    private static int rows(ListView list) {
        // When a ListView has header or footer views, its adapter's count includes them, hence the
        // subtraction.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Null lists count as empty, since the reference data may not exist yet while a test is still
     * waiting for it.
     */
    private static int size(java.util.List<?> rows) {
        return rows == null ? 0 : rows.size();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the window, the toolbar included.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
