package com.daldario.dealer.ui.fragment;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.AvailableFinanceModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.business.CityActivity;
import com.daldario.dealer.ui.business.OrderCarActivity;
import com.daldario.dealer.ui.business.PaySucessActivity;
import com.daldario.dealer.ui.business.SelectPayTyepActivity;
import com.daldario.dealer.ui.business.ShopDetailActivity;
import com.daldario.dealer.ui.business.UseDespotActivity;
import com.daldario.dealer.ui.common.PoiSearchActivity;
import com.daldario.dealer.ui.business.SearchCarActivity;
import com.daldario.dealer.ui.mine.CollectCarActivity;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.StaticDataHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.OrderEndpoints;
import backend.StubServer;

/**
 * The trade tab's car sources: a car published as ReleaseCarActivity sends it (code 31, multipart
 * with its photo) shows in the trade tab's list, with its brand and model names, and a tap opens
 * its detail (code 40) with the price and the seller; collected there (50), it shows in the
 * collection (33) and the mine tab counts it (44). A model found by the search screen (in the synced
 * static data), or a city picked for the list, filters it. Another dealer orders the car from its
 * detail (544) and pays the earnest money (542) from the balance or the deposit quota (58, 546)
 * with the pay password; the form's checks, a wrong password and a balance too small refuse it.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    private static final String SELLER = "13700000021";
    private static final String BUYER = "13700000022";

    @Rule
    public final StandIn standIn = new StandIn();

    /** LocationHelper outlives the test's application; a fix a test gave it goes with it. */
    @After
    public void forgetTheLocation() {
        ReflectionHelpers.setStaticField(LocationHelper.class, "sInstance", null);
    }

    @Test
    public void aPublishedCarShowsInTheTradeList() throws Exception {
        Backend.signIn(standIn.server(), "13700000001");
        publish(1, 11, 111);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        awaitCars(list, 1);
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_car_name);
        assertEquals("大众帕萨特", name.getText().toString());

        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), open.getComponent().getClassName());
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, open).setup().get();
        final TextView seller = (TextView) detail.findViewById(R.id.tv_seller_name);
        await(() -> "13700000001".equals(seller.getText().toString()));
        assertEquals("12.00万", ((TextView) detail.findViewById(R.id.tv_car_price)).getText().toString());

        shadowOf(detail).clickMenuItem(1);
        for (int i = 0; i < 50; i++) {
            settle();
        }
        CollectCarActivity collected = Robolectric.buildActivity(CollectCarActivity.class).setup().get();
        awaitCars((ListView) collected.findViewById(R.id.listView), 1);

        MainActivity mine = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        final TextView count = (TextView) mine.findViewById(R.id.collect_car);
        await(() -> "1".equals(count.getText().toString()));
        assertEquals("13700000001", ((TextView) mine.findViewById(R.id.use_nick)).getText().toString());
    }

    @Test
    public void aModelFoundBySearchFiltersTheTradeList() throws Exception {
        Backend.signIn(standIn.server(), "13700000002");
        publish(1, 11, 111);
        publish(2, 21, 211);
        EventFactory.getEventByType(EventType.TYPE_CAR_BRAND).remoteUpdate();
        EventFactory.getEventByType(EventType.TYPE_CAR_MODEL).remoteUpdate();
        await(() -> StaticDataHelper.getInstance().searchCarHistroy("帕萨特") != null
                && !StaticDataHelper.getInstance().searchCarHistroy("帕萨特").isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        awaitCars(list, 2);

        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.title_search)).setText("帕萨特");
        ListView found = (ListView) search.findViewById(R.id.search_list);
        found.performItemClick(null, 0, 0);
        awaitCars(list, 1);
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_car_name);
        assertEquals("大众帕萨特", name.getText().toString());
    }

    @Test
    public void aCityPickedForTheTradeListFiltersIt() throws Exception {
        Backend.signIn(standIn.server(), "13700000003");
        publish(1, 11, 111);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        awaitCars(list, 1);

        main.findViewById(R.id.car_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        TRegion hangzhou = new TRegion();
        hangzhou.setFType("City");
        hangzhou.setFServerID(330100);
        hangzhou.setFName("杭州市");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", hangzhou));
        awaitCars(list, 0);
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.car_title)).getText().toString());
    }

    @Test
    public void aBuyerOrdersAnotherDealersCarAndPaysFromTheBalance() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, SELLER);
        publish(1, 11, 111);
        signInWithPayPassword(server, BUYER);
        OrderEndpoints.transferReceived(server, BUYER, 2000);

        SelectPayTyepActivity cashier = orderUpToCashier("500");
        final TextView balance = (TextView) cashier.findViewById(R.id.tv_wallet_content);
        await(() -> "可用余额:2000".equals(balance.getText().toString()));
        UseDespotActivity pay = next(cashier, R.id.item_wallet, UseDespotActivity.class);
        assertEquals(PaySucessActivity.class.getName(), started(() -> payWith(pay, "123456")).getComponent().getClassName());

        mineTabShows(R.id.tv_buy_message, "1");
        mineTabShows(R.id.tv_wallet_message, "余额¥1500.00");
        Backend.signIn(server, SELLER);
        mineTabShows(R.id.tv_buy_sell, "1");
        assertEquals(OrderEndpoints.orderNumbers(server, BUYER), OrderEndpoints.orderNumbers(server, SELLER));
    }

    @Test
    public void theOrderFormRefusesMissingFieldsAndAnAmountBeyondThePrice() throws Exception {
        Backend.signIn(standIn.server(), SELLER);
        publish(1, 11, 111);
        Backend.signIn(standIn.server(), BUYER);
        OrderCarActivity order = openOrderForm();
        tap(order.findViewById(R.id.btn_submit));
        assertEquals("请选择提车城市", toast());

        fillOrderForm(order, "0.5");
        tap(order.findViewById(R.id.btn_submit));
        assertEquals("填写金额不能小于1元", toast());
        ((EditText) order.findViewById(R.id.tv_loan_price)).setText("130000");
        tap(order.findViewById(R.id.btn_submit));
        await(() -> "订金不能超过车辆售价".equals(toast()));
    }

    @Test
    public void aWrongPayPasswordAndATooSmallBalanceAreRefused() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, SELLER);
        publish(1, 11, 111);
        signInWithPayPassword(server, BUYER);
        OrderEndpoints.transferReceived(server, BUYER, 100);
        UseDespotActivity pay = next(orderUpToCashier("500"), R.id.item_wallet, UseDespotActivity.class);

        payWith(pay, "654321");
        await(() -> dialog().contains("支付密码错误"));
        assertTrue(dialog().contains("找回密码"));
        payWith(pay, "123456");
        await(() -> dialog().contains("账户余额不足，请先充值"));
        assertTrue(dialog().contains("立即充值"));
        assertTrue(OrderEndpoints.orderNumbers(server, BUYER).isEmpty());
        mineTabShows(R.id.tv_wallet_message, "余额¥100.00");
    }

    @Test
    public void aBuyerPaysTheEarnestMoneyFromTheDepositQuota() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, SELLER);
        publish(1, 11, 111);
        Backend.signIn(server, BUYER);
        OrderEndpoints.quotaGranted(server, BUYER, 3000);
        OrderEndpoints.bankCardVerified(server, BUYER);
        signInWithPayPassword(server, BUYER);
        deviceHasAContactAndALocation();

        SelectPayTyepActivity cashier = orderUpToCashier("800");
        final TextView quota = (TextView) cashier.findViewById(R.id.tv_despot_msg);
        await(() -> "可用额度:3000".equals(quota.getText().toString()));
        UseDespotActivity pay = next(cashier, R.id.item_despot, UseDespotActivity.class);
        assertEquals("可用额度:3000", ((TextView) pay.findViewById(R.id.tv_wallet_msg)).getText().toString());
        assertEquals(PaySucessActivity.class.getName(), started(() -> payWith(pay, "123456")).getComponent().getClassName());

        RequestObject<AvailableFinanceModel> finance = new RequestObject<>(AvailableFinanceModel.class, false);
        finance.setAction(58);
        assertEquals(2200, ((AvailableFinanceModel) send(18, finance).getObject()).getAvailableQuota(), 0.001);
        assertEquals(1, OrderEndpoints.orderNumbers(server, SELLER).size());
    }

    @Test
    public void theSellersShopShowsItsCarsOnSaleAndIsCollectedAndUncollected() throws Exception {
        Backend.signIn(standIn.server(), SELLER);
        publish(1, 11, 111);
        publish(2, 21, 211);
        Backend.signIn(standIn.server(), BUYER);
        ShopDetailActivity shop = next(openCarDetail(0), R.id.ll_seller, ShopDetailActivity.class);
        final TextView collect = (TextView) shop.findViewById(R.id.toolbar_menu);
        await(() -> "收藏".equals(collect.getText().toString()));
        assertEquals(SELLER, ((TextView) shop.findViewById(R.id.shop_name_first_label)).getText().toString());
        assertEquals("1/1", ((TextView) shop.findViewById(R.id.scroll_position)).getText().toString());
        ListView cars = (ListView) shop.findViewById(R.id.listView);
        await(() -> cars.getAdapter().getCount() == 2);
        assertEquals(CarDetailActivity.class.getName(), started(() -> cars.performItemClick(null, 1, 1)).getComponent().getClassName());

        tap(collect);
        await(() -> "取消收藏".equals(collect.getText().toString()));
        mineTabShows(R.id.collect_dealer, "1");
        tap(collect);
        await(() -> "收藏".equals(collect.getText().toString()));
        mineTabShows(R.id.collect_dealer, "0");
    }

    /** Publishes a car as ReleaseCarActivity sends it: code 31, multipart with its photo. */
    private static void publish(int brandID, int modelID, int styleID) throws Exception {
        File photo = File.createTempFile("car", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        RequestObject publish = new RequestObject(null, false);
        publish.setAction(31);
        publish.addParam("brandID", String.valueOf(brandID));
        publish.addParam("modelID", String.valueOf(modelID));
        publish.addParam("styleID", String.valueOf(styleID));
        publish.addParam("firstRegDate", "1420070400000");
        publish.addParam("kmNum", "35000");
        publish.addParam("price", "120000.0");
        publish.addFileParam("carPhoto", photo.getPath());
        assertEquals(1, send(18, publish).getCode());
    }

    /** Signs the mobile in and sets the pay password 123456 as UpdateWalletPwdActivity does (51). */
    private static void signInWithPayPassword(StubServer server, String mobile) {
        Backend.signIn(server, mobile);
        RequestObject<?> payPassword = new RequestObject<>(null, false);
        payPassword.setAction(51);
        payPassword.addParam("loginPwd", "abc123");
        payPassword.addParam("payPwd", "123456");
        payPassword.addParam("repeatPayPwd", "123456");
        assertEquals(1, send(20, payPassword).getCode());
        Backend.signIn(server, mobile);
    }

    /** From the trade tab to the detail of the car at that row of the list. */
    private static CarDetailActivity openCarDetail(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        await(() -> cars(list) > row);
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> detail.findViewById(R.id.btn_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** From the trade tab to the order form: the only car's detail and its order button. */
    private static OrderCarActivity openOrderForm() {
        return next(openCarDetail(0), R.id.btn_order_car, OrderCarActivity.class);
    }

    /**
     * Fills the order form: the pick-up city from the region wheels (synced first), the address
     * found by the place search, today as the latest pick-up day, and the earnest money.
     */
    private static void fillOrderForm(OrderCarActivity order, String amount) {
        EventFactory.getEventByType(EventType.TYPE_REGION).remoteUpdate();
        await(() -> StaticDataHelper.getInstance().getCities() != null && !StaticDataHelper.getInstance().getCities().isEmpty());
        tap(order.findViewById(R.id.tv_province));
        confirmPopup();
        tap(order.findViewById(R.id.tv_address));
        Intent search = shadowOf(order).getNextStartedActivityForResult().intent;
        PoiSearchActivity places = Robolectric.buildActivity(PoiSearchActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.title_search)).setText("外滩");
        final ListView found = (ListView) places.findViewById(R.id.lv_poi);
        await(() -> found.getAdapter().getCount() > 1);
        found.performItemClick(null, 1, 0);
        shadowOf(order).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        tap(order.findViewById(R.id.tv_time));
        confirmPopup();
        ((EditText) order.findViewById(R.id.tv_loan_price)).setText(amount);
    }

    /** From the trade tab to the cashier: the order form filled and sent (544). */
    private static SelectPayTyepActivity orderUpToCashier(String amount) {
        OrderCarActivity order = openOrderForm();
        fillOrderForm(order, amount);
        return next(order, R.id.btn_submit, SelectPayTyepActivity.class);
    }

    /**
     * The device's part, which paying from the deposit quota asks for: a contact in the address
     * book and a GPS fix that LocationHelper takes.
     */
    private static void deviceHasAContactAndALocation() {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new AddressBook());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ReflectionHelpers.setStaticField(LocationHelper.class, "sInstance", null);
        LocationHelper helper = LocationHelper.getInstance();
        LocationManager manager = ReflectionHelpers.getField(helper, "mLocationManager");
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        helper.startLocation(null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.24);
        fix.setLongitude(121.49);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        await(() -> helper.getLocationModel() != null);
    }

    /** The device's address book, with one contact. */
    public static class AddressBook extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor contacts = new MatrixCursor(projection);
            contacts.addRow(new Object[]{"张三", "13800000000", "ZHANG SAN"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Confirms the pay dialog's title and types the pay password into it. */
    private static void payWith(UseDespotActivity pay, String password) {
        tap(pay.findViewById(R.id.btn_confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("向" + SELLER + "支付订金", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.pwd_edit)).setText(password);
    }

    /** Clicks the view and opens the screen it starts, which must be of that class. */
    private static <T extends Activity> T next(Activity from, int viewId, Class<T> type) {
        Intent open = started(() -> tap(from.findViewById(viewId)));
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** The screen the action starts, once its answers are in (ten seconds at most), or null. */
    private static Intent started(Runnable action) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            continue;
        }
        action.run();
        long end = System.currentTimeMillis() + 10000;
        while (app.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle();
        }
        return app.getNextStartedActivity();
    }

    /** A person's tap: the click, then what it queued (ButterKnife enables the next click there). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks 确定 on the wheel popup now showing. */
    private static void confirmPopup() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        click(app.getLatestPopupWindow().getContentView(), "确定");
    }

    /** The text of the app's toast now showing, or null. */
    private static String toast() {
        View message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    /** The texts of the dialog now showing (its message and buttons). */
    private static List<String> dialog() {
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            tap(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the mine tab and waits until the view shows the text. */
    private static void mineTabShows(int viewId, final String text) {
        MainActivity mine = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        final TextView view = (TextView) mine.findViewById(viewId);
        await(() -> text.equals(view.getText().toString()));
    }

    private static void awaitCars(final ListView list, final int count) {
        await(() -> cars(list) == count);
    }

    private static int cars(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
