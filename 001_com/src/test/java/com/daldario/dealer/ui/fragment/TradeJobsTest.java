/*
 * Exercises the trade flows end to end against the StubServer that the rule holds. Helpers sign a
 * dealer in through Backend and publish cars directly with the request the release form sends. The
 * real screens are then built with Robolectric and driven by taps, with each asynchronous result
 * awaited. Navigation is followed by reading the intent a tap started and building the named
 * activity from it, and picker results are handed back with receiveResult. Backend.signIn changes
 * the account that later requests run as, so a test playing both seller and buyer publishes first
 * and signs in as the buyer afterwards.
 */
package com.daldario.dealer.ui.fragment;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.Device;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.AvailableFinanceModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.business.CityActivity;
import com.daldario.dealer.ui.business.CompleteDrivingActivity;
import com.daldario.dealer.ui.business.DraftUpdateCarActivity;
import com.daldario.dealer.ui.business.OrderCarActivity;
import com.daldario.dealer.ui.business.PaySucessActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.ui.business.ReleaseCarDescActivity;
import com.daldario.dealer.ui.business.SelectPayTyepActivity;
import com.daldario.dealer.ui.business.ShopDetailActivity;
import com.daldario.dealer.ui.business.UseDespotActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.CarModelSelActivity;
import com.daldario.dealer.ui.common.CarStyleSelActivity;
import com.daldario.dealer.ui.common.CommSelDataActivity;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.PoiSearchActivity;
import com.daldario.dealer.ui.common.camera.CaptureActivity;
import com.daldario.dealer.ui.common.camera.RecognizeActivity;
import com.daldario.dealer.ui.business.SearchCarActivity;
import com.daldario.dealer.ui.mine.CollectCarActivity;
import com.daldario.dealer.ui.mine.shop.ShopDraftActivity;
import com.daldario.dealer.ui.mine.shop.ShopGuideActivity;
import com.daldario.dealer.ui.mine.shop.ShopIndexActivity;
import com.daldario.dealer.util.StaticDataHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import backend.CreditEndpoints;
import backend.OrderEndpoints;
import backend.WalletEndpoints;
import dalbelia.idcard.android.RecogService;
import backend.StubServer;

/**
 * The trade tab's car sources: a car published as ReleaseCarActivity sends it (code 31, multipart
 * with its photo) shows in the trade tab's list, with its brand and model names, and a tap opens
 * its detail (code 40) with the price and the seller; collected there (50), it shows in the
 * collection (33) and the mine tab counts it (44). A model found by the search screen (in the synced
 * static data), or a city picked for the list (the cars of dealers verified there), filters it. Another dealer orders the car from its
 * detail (544) and pays the earnest money (542) from the balance or the deposit quota (58, 546)
 * with the pay password; the form's checks, a wrong password and a balance too small refuse it.
 * The seller's shop (217, 13) shows its cars and is collected (46, 48). A car is published from the
 * shop's release form with photos from the camera, a recorded voice and a licence typed by hand
 * after the recogniser refuses it; the form refuses a car missing photos or fields.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    /**
     * Two fixed accounts let the order tests look at one car from both sides. The pay dialog's
     * title must name SELLER, so payWith only works for orders on the seller's cars.
     */
    private static final String SELLER = "13700000021";
    private static final String BUYER = "13700000022";

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void aPublishedCarShowsInTheTradeList() throws Exception {
        Backend.signIn(standIn.server(), "13700000001");
        // publish goes straight to the server, so the car is already listed when the trade tab
        // first loads.
        publish(1, 11, 111);
        // Opened by the trade link, so MainActivity starts on the trade tab rather than the home
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        awaitCars(list, 1);
        // Data rows sit after the header views, so the first car is at the header count. getView
        // builds the row fresh from the adapter's data, with no laid-out view needed.
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_car_name);
        // The row names the car from the brand and model IDs 1 and 11 that publish sent.
        assertEquals("大众帕萨特", name.getText().toString());

        // Clicks by position with a null view, which reaches the list's item listener all the
        // same.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The detail is opened by whatever intent the click started, so the extras it carries are
        // the ones the app put there.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), open.getComponent().getClassName());
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, open).setup().get();
        final TextView seller = (TextView) detail.findViewById(R.id.tv_seller_name);
        // The detail fetches the car after setup, so the seller's name is awaited. Once it shows,
        // the price is read directly: 120000.0 published shows as 12.00万.
        await(() -> "13700000001".equals(seller.getText().toString()));
        assertEquals("12.00万", ((TextView) detail.findViewById(R.id.tv_car_price)).getText().toString());

        // Menu item 1 is the detail's collect action. Its confirmation comes as the app's message,
        // read through ScreenText.
        shadowOf(detail).clickMenuItem(1);
        await(() -> "收藏成功".equals(ScreenText.message()));
        CollectCarActivity collected = Robolectric.buildActivity(CollectCarActivity.class).setup().get();
        awaitCars((ListView) collected.findViewById(R.id.listView), 1);

        // A fresh MainActivity on the mine tab, so its counts are fetched again after the
        // collection.
        MainActivity mine = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        final TextView count = (TextView) mine.findViewById(R.id.collect_car);
        await(() -> "1".equals(count.getText().toString()));
        // The nickname shown is the signed-in mobile.
        assertEquals("13700000001", ((TextView) mine.findViewById(R.id.use_nick)).getText().toString());
    }

    @Test
    public void aModelFoundBySearchFiltersTheTradeList() throws Exception {
        Backend.signIn(standIn.server(), "13700000002");
        publish(1, 11, 111);
        publish(2, 21, 211);
        // The search screen looks models up in the static data, so the brand and model tables are
        // synced first. The await polls until a search for the model returns at least one hit.
        EventFactory.getEventByType(EventType.TYPE_CAR_BRAND).remoteUpdate();
        EventFactory.getEventByType(EventType.TYPE_CAR_MODEL).remoteUpdate();
        await(() -> StaticDataHelper.getInstance().searchCarHistroy("帕萨特") != null
                && !StaticDataHelper.getInstance().searchCarHistroy("帕萨特").isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Both cars are listed before filtering, so the drop to one below is caused by the search.
        awaitCars(list, 2);

        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.title_search)).setText("帕萨特");
        ListView found = (ListView) search.findViewById(R.id.search_list);
        // Picking the first suggestion filters the list still held by the main activity built
        // above, down to the one car of that model.
        found.performItemClick(null, 0, 0);
        awaitCars(list, 1);
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_car_name);
        assertEquals("大众帕萨特", name.getText().toString());
    }

    @Test
    public void aCityPickedForTheTradeListFiltersIt() throws Exception {
        // Two dealers verified in different provinces each publish one car, so a city filter must
        // keep exactly one.
        verifiedIn("13700000003", 330000, 330100);
        publish(1, 11, 111);
        verifiedIn("13700000004", 310000, 310100);
        publish(1, 12, 121);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        awaitCars(list, 2);

        // The title opens the city picker for a result. Idling runs the queued start before the
        // request is read.
        main.findViewById(R.id.car_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        // A region built by hand as the picker would return it: type City and server ID 330100,
        // the first dealer's city.
        TRegion hangzhou = new TRegion();
        hangzhou.setFType("City");
        hangzhou.setFServerID(330100);
        hangzhou.setFName("杭州市");
        // Handed back under the data extra with RESULT_OK. The list then reloads for that city
        // only.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", hangzhou));
        awaitCars(list, 1);
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.car_title)).getText().toString());
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_car_name);
        assertEquals("大众帕萨特", name.getText().toString());
    }

    /** A dealer signed in whose account the back office has verified in the province and city. */
    private void verifiedIn(String mobile, int provinceID, int cityID) throws IOException {
        // Each call signs the mobile in first, so the verification is sent as that dealer.
        Backend.signIn(standIn.server(), mobile);
        Backend.sendVerification("张三", "1", provinceID, cityID);
        // Approval is set on the server through CreditEndpoints, with no back-office screen
        // involved.
        CreditEndpoints.approveVerification(standIn.server(), mobile);
    }

    @Test
    public void aBuyerOrdersAnotherDealersCarAndPaysFromTheBalance() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, SELLER);
        publish(1, 11, 111);
        // The buyer needs a pay password before the cashier's password dialog can accept 123456.
        signInWithPayPassword(server, BUYER);
        // 2000 in the buyer's wallet, more than the 500 earnest money ordered below.
        WalletEndpoints.transferReceived(server, BUYER, 2000);

        SelectPayTyepActivity cashier = orderUpToCashier("500");
        final TextView balance = (TextView) cashier.findViewById(R.id.tv_wallet_content);
        // The balance loads asynchronously, and the label reads 可用余额:2000 once the transfer shows.
        await(() -> "可用余额:2000".equals(balance.getText().toString()));
        UseDespotActivity pay = next(cashier, R.id.item_wallet, UseDespotActivity.class);
        // The password alone completes the payment: the intent started from it is the success
        // screen.
        assertEquals(PaySucessActivity.class.getName(), started(() -> payWith(pay, "123456")).getComponent().getClassName());

        mineTabShows(R.id.tv_buy_message, "1");
        // 2000 less the 500 paid leaves 余额¥1500.00.
        mineTabShows(R.id.tv_wallet_message, "余额¥1500.00");
        Backend.signIn(server, SELLER);
        // Back as the seller, the same order counts as one sale.
        mineTabShows(R.id.tv_buy_sell, "1");
        // Buyer and seller list the same order numbers, so the order is one record seen from both
        // sides.
        assertEquals(OrderEndpoints.orderNumbers(server, BUYER), OrderEndpoints.orderNumbers(server, SELLER));
    }

    @Test
    public void theOrderFormRefusesMissingFieldsAndAnAmountBeyondThePrice() throws Exception {
        Backend.signIn(standIn.server(), SELLER);
        publish(1, 11, 111);
        Backend.signIn(standIn.server(), BUYER);
        OrderCarActivity order = openOrderForm();
        // Nothing filled in, and the first check to fail is the pick-up city.
        tap(order.findViewById(R.id.btn_submit));
        assertEquals("请选择提车城市", toast());

        // 0.5 fills every field but falls under the 1 yuan minimum.
        fillOrderForm(order, "0.5");
        tap(order.findViewById(R.id.btn_submit));
        assertEquals("填写金额不能小于1元", toast());
        ((EditText) order.findViewById(R.id.tv_loan_price)).setText(".");
        tap(order.findViewById(R.id.btn_submit));
        // A lone dot is refused by the same minimum check rather than read as an amount.
        assertEquals("填写金额不能小于1元", toast());
        ((EditText) order.findViewById(R.id.tv_loan_price)).setText("130000");
        tap(order.findViewById(R.id.btn_submit));
        // 130000 exceeds the car's price of 120000. Unlike the checks above, this message is
        // awaited, so it appears only after work the form queues.
        await(() -> "订金不能超过车辆售价".equals(toast()));
    }

    @Test
    public void aWrongPayPasswordAndATooSmallBalanceAreRefused() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, SELLER);
        publish(1, 11, 111);
        signInWithPayPassword(server, BUYER);
        // 100 is less than the 500 to pay, so the second attempt meets the balance check.
        WalletEndpoints.transferReceived(server, BUYER, 100);
        UseDespotActivity pay = next(orderUpToCashier("500"), R.id.item_wallet, UseDespotActivity.class);

        // A password other than the one set is refused first, with a dialog offering to recover
        // it.
        payWith(pay, "654321");
        await(() -> dialog().contains("支付密码错误"));
        assertTrue(dialog().contains("找回密码"));
        payWith(pay, "123456");
        await(() -> dialog().contains("账户余额不足，请先充值"));
        assertTrue(dialog().contains("立即充值"));
        // Neither refusal records an order, and the balance stays at 100.
        assertTrue(OrderEndpoints.orderNumbers(server, BUYER).isEmpty());
        mineTabShows(R.id.tv_wallet_message, "余额¥100.00");
    }

    @Test
    public void aBuyerPaysTheEarnestMoneyFromTheDepositQuota() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, SELLER);
        publish(1, 11, 111);
        Backend.signIn(server, BUYER);
        // A 3000 deposit quota and a verified bank card are set for the buyer on the server before
        // the pay password.
        OrderEndpoints.quotaGranted(server, BUYER, 3000);
        OrderEndpoints.bankCardVerified(server, BUYER);
        signInWithPayPassword(server, BUYER);
        // The device is given a contact and a position before paying from the quota.
        Device.hasContacts("张三", "13800000000");
        Device.isAt(31.24, 121.49);

        SelectPayTyepActivity cashier = orderUpToCashier("800");
        final TextView quota = (TextView) cashier.findViewById(R.id.tv_despot_msg);
        // The cashier shows the full quota before paying, and the pay screen repeats it below.
        await(() -> "可用额度:3000".equals(quota.getText().toString()));
        UseDespotActivity pay = next(cashier, R.id.item_despot, UseDespotActivity.class);
        assertEquals("可用额度:3000", ((TextView) pay.findViewById(R.id.tv_wallet_msg)).getText().toString());
        assertEquals(PaySucessActivity.class.getName(), started(() -> payWith(pay, "123456")).getComponent().getClassName());

        RequestObject<AvailableFinanceModel> finance = new RequestObject<>(AvailableFinanceModel.class, false);
        finance.setAction(58);
        // Reads the quota again with action 58: 3000 less the 800 paid leaves 2200. The delta
        // allows for the double.
        assertEquals(2200, ((AvailableFinanceModel) send(18, finance).getObject()).getAvailableQuota(), 0.001);
        assertEquals(1, OrderEndpoints.orderNumbers(server, SELLER).size());
    }

    @Test
    public void theSellersShopShowsItsCarsOnSaleAndIsCollectedAndUncollected() throws Exception {
        Backend.signIn(standIn.server(), SELLER);
        publish(1, 11, 111);
        publish(2, 21, 211);
        Backend.signIn(standIn.server(), BUYER);
        // The seller's row on the first car's detail opens the seller's shop.
        ShopDetailActivity shop = next(openCarDetail(0), R.id.ll_seller, ShopDetailActivity.class);
        final TextView collect = (TextView) shop.findViewById(R.id.toolbar_menu);
        await(() -> "收藏".equals(collect.getText().toString()));
        assertEquals(SELLER, ((TextView) shop.findViewById(R.id.shop_name_first_label)).getText().toString());
        assertEquals("1/1", ((TextView) shop.findViewById(R.id.scroll_position)).getText().toString());
        ListView cars = (ListView) shop.findViewById(R.id.listView);
        // Both published cars show in the shop's list, and the row at position 1 opens a car
        // detail.
        await(() -> cars.getAdapter().getCount() == 2);
        assertEquals(CarDetailActivity.class.getName(), started(() -> cars.performItemClick(null, 1, 1)).getComponent().getClassName());

        // Collecting toggles: the label becomes 取消收藏 and the mine tab's dealer count goes to 1. A
        // second tap returns both to 收藏 and 0.
        tap(collect);
        await(() -> "取消收藏".equals(collect.getText().toString()));
        mineTabShows(R.id.collect_dealer, "1");
        tap(collect);
        await(() -> "收藏".equals(collect.getText().toString()));
        mineTabShows(R.id.collect_dealer, "0");
    }

    @Test
    public void aCarPublishedWithPhotosVoiceAndATypedLicenceShowsInTheTradeListAndTheShop() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, SELLER);
        // The release form's brand, model and style pickers read these synced tables.
        syncCarData();
        ActivityController<ReleaseCarActivity> controller = openReleaseForm();
        ReleaseCarActivity form = controller.get();
        // Six photos, with the one at index 2 made the cover.
        takePhotos(controller, 6, 2);
        // The counter reads six photos out of 16.
        assertEquals("6/16", ((TextView) form.findViewById(R.id.txt_cover_position)).getText().toString());
        fillCarFields(form);
        recordVoice(form);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_voice_own).getVisibility());
        // recordVoice makes every media source report 4000 ms, shown here as 00:04.
        assertEquals("00:04", ((TextView) form.findViewById(R.id.txt_voice_time)).getText().toString());
        typeLicence(controller);
        assertEquals(form.getString(R.string.select_driving), ((TextView) form.findViewById(R.id.release_car_driving_license)).getText().toString());
        // The description screen's menu saves the text and returns it to the form through pick.
        pick(form, R.id.release_layout_desc, ReleaseCarDescActivity.class, d -> {
            ((EditText) d.findViewById(R.id.et_car_Desc)).setText("一手车，全程4S店保养，无事故");
            tap(d.findViewById(R.id.toolbar_menu));
        });

        tap(form.findViewById(R.id.btn_release));
        // Publishing confirms with the release_success string as the app's message.
        await(() -> form.getString(R.string.release_success).equals(toast()));
        // This seller's car is the only one, so row 0 is it.
        CarDetailActivity detail = openCarDetail(0);
        // The detail's photo pager starts at the first of the six photos taken.
        assertEquals("1/6", ((TextView) detail.findViewById(R.id.tv_photo_position)).getText().toString());
        assertEquals("一手车，全程4S店保养，无事故", ((TextView) detail.findViewById(R.id.tv_car_desc)).getText().toString());
        // The colour picked at row 1 in fillCarFields shows as 白色.
        assertEquals("白色", ((TextView) detail.findViewById(R.id.tv_car_color)).getText().toString());
        ShopDetailActivity shop = next(detail, R.id.ll_seller, ShopDetailActivity.class);
        ListView shopCars = (ListView) shop.findViewById(R.id.listView);
        // The shop lists this one car, so the publish reached the seller's shop as well as the
        // trade list.
        await(() -> shopCars.getAdapter().getCount() == 1);
    }

    @Test
    public void theReleaseFormRefusesACarWithoutPhotosOrAFieldOrWithTooLowAPrice() throws Exception {
        Backend.signIn(standIn.server(), SELLER);
        syncCarData();
        ActivityController<ReleaseCarActivity> controller = openReleaseForm();
        ReleaseCarActivity form = controller.get();
        // Photos are checked first, before any field.
        tap(form.findViewById(R.id.btn_release));
        assertEquals("照片会让您的售卖信息更有吸引力，请上传车辆照片", toast());
        takePhotos(controller, 6, 0);
        tap(form.findViewById(R.id.btn_release));
        // With photos in place, the next check is brand and model.
        assertEquals("请选择车辆品牌及车型", toast());
        fillCarFields(form);
        ((EditText) form.findViewById(R.id.release_car_price)).setText("2.5");
        tap(form.findViewById(R.id.btn_release));
        // 2.5 in units of 万 is under the 3万 minimum.
        assertEquals("输入金额不能小于3万元", toast());
    }

    @Test
    public void anEditedPriceIsSavedAndShows() throws Exception {
        Backend.signIn(standIn.server(), SELLER);
        publish(1, 11, 111);
        // As the shop car detail's edit opens it (the shop's car lists are the mine screens').
        ActivityController<ReleaseCarActivity> controller = Robolectric.buildActivity(ReleaseCarActivity.class,
                new Intent().putExtra("EXTRA_DATA", true).putExtra("carID", 1)).setup();
        // The form is given the car's ID and loads the published car into its fields.
        ReleaseCarActivity form = controller.get();
        final EditText price = (EditText) form.findViewById(R.id.release_car_price);
        // The price comes back in 万: 120000.0 becomes 12.0.
        await(() -> "12.0".equals(price.getText().toString()));
        // 35000 km shows as 3.5, again in 万.
        assertEquals("3.5", ((EditText) form.findViewById(R.id.release_car_mileage)).getText().toString());
        assertEquals("6/16", ((TextView) form.findViewById(R.id.txt_cover_position)).getText().toString());
        assertEquals("白色", ((TextView) form.findViewById(R.id.release_car_color)).getText().toString());
        assertEquals(form.getString(R.string.select_driving), ((TextView) form.findViewById(R.id.release_car_driving_license)).getText().toString());

        // Edited to 11.5, which the detail then shows as 11.50万.
        price.setText("11.5");
        tap(form.findViewById(R.id.btn_release));
        // A save of an existing car confirms with the update_pwd_success string rather than
        // release_success.
        await(() -> form.getString(R.string.update_pwd_success).equals(toast()));
        CarDetailActivity detail = openCarDetail(0);
        assertEquals("11.50万", ((TextView) detail.findViewById(R.id.tv_car_price)).getText().toString());
        // The unchanged mileage, 35000 km, shows as 3.50万公里.
        assertEquals("3.50万公里", ((TextView) detail.findViewById(R.id.tv_car_km)).getText().toString());
        assertEquals("1/6", ((TextView) detail.findViewById(R.id.tv_photo_position)).getText().toString());
    }

    @Test
    public void aDraftKeptOnLeavingTheFormIsListedResumedAndPublishedOrDeleted() throws Exception {
        Backend.signIn(standIn.server(), SELLER);
        syncCarData();
        ActivityController<ReleaseCarActivity> fields = openReleaseForm();
        // The first draft holds every field fillCarFields sets, brand 本田 and price 12 among them.
        fillCarFields(fields.get());
        leaveKeepingADraft(fields.get());
        ActivityController<ReleaseCarActivity> priceOnly = openReleaseForm();
        ((EditText) priceOnly.get().findViewById(R.id.release_car_price)).setText("8");
        leaveKeepingADraft(priceOnly.get());

        ShopDraftActivity drafts = next(openShopIndex(), R.id.drafts_layout, ShopDraftActivity.class);
        ListView list = (ListView) drafts.findViewById(R.id.business_lv);
        // Rows are found by their text, so the test does not depend on the order the drafts are
        // listed in.
        await(() -> draftRow(list, "本田") >= 0 && draftRow(list, "8.00万") >= 0);
        Intent open = started(() -> list.performItemClick(null, draftRow(list, "本田"), 0));
        assertEquals(DraftUpdateCarActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DraftUpdateCarActivity> draft = Robolectric.buildActivity(DraftUpdateCarActivity.class, open).setup();
        DraftUpdateCarActivity resumed = draft.get();
        // The resumed draft keeps the price 12 typed earlier, shown as 12.0.
        assertEquals("12.0", ((EditText) resumed.findViewById(R.id.release_car_price)).getText().toString());
        // This draft never had photos or a licence, so both are supplied before publishing.
        takePhotos(draft, 6, 0);
        typeLicence(draft);
        tap(resumed.findViewById(R.id.btn_release));
        await(() -> resumed.getString(R.string.release_success).equals(toast()));
        assertEquals("1/6", ((TextView) openCarDetail(0).findViewById(R.id.tv_photo_position)).getText().toString());

        // A fresh shop index reopens the drafts list, which no longer holds the published draft.
        drafts = next(openShopIndex(), R.id.drafts_layout, ShopDraftActivity.class);
        ListView left = (ListView) drafts.findViewById(R.id.business_lv);
        await(() -> draftRow(left, "8.00万") >= 0);
        assertEquals(-1, draftRow(left, "本田"));
        // The toolbar menu, a row click, then add_business_btn together delete the draft. The
        // row's view is built and passed here, not null as elsewhere.
        tap(drafts.findViewById(R.id.toolbar_menu));
        int row = draftRow(left, "8.00万");
        left.performItemClick(left.getAdapter().getView(row, null, left), row, row);
        tap(drafts.findViewById(R.id.add_business_btn));
        await(() -> draftRow(left, "8.00万") < 0);
    }

    /**
     * Publishes a car as ReleaseCarActivity sends it: code 31, multipart with six photos and the
     * licence's photo, its colour, emissions and licence fields.
     */
    private static void publish(int brandID, int modelID, int styleID) throws Exception {
        // A raw request with no result class, so only the reply's code is checked.
        RequestObject publish = new RequestObject(null, false);
        publish.setAction(31);
        publish.addParam("brandID", String.valueOf(brandID));
        publish.addParam("modelID", String.valueOf(modelID));
        publish.addParam("styleID", String.valueOf(styleID));
        publish.addParam("colorID", "2");
        publish.addParam("carEmissions", "1.7-2.0L");
        publish.addParam("carEmissionsValue", "3");
        publish.addParam("firstRegDate", "1420070400000");
        publish.addParam("kmNum", "35000");
        // 120000.0 is the price the screens show as 12.00万.
        publish.addParam("price", "120000.0");
        // Six files under the same carPhoto key, which the detail's pager counts as 1/6.
        for (int i = 0; i < 6; i++) {
            publish.addFileParam("carPhoto", Device.picture().getPath());
        }
        publish.addFileParam("drivingLicense", Device.picture().getPath());
        publish.addParam("vin", "LSVAM4187C2184847");
        publish.addParam("engineNo", "E1234567");
        publish.addParam("owner", "张三");
        // A reply code other than 1 fails the publish at once, before any screen is built on it.
        assertEquals(1, send(18, publish).getCode());
    }

    /** Signs the mobile in and sets the pay password 123456 as UpdateWalletPwdActivity does (51). */
    private static void signInWithPayPassword(StubServer server, String mobile) {
        // Order matters: the password is set for whichever account is signed in.
        Backend.signIn(server, mobile);
        Backend.setPayPassword("123456");
    }

    /** From the trade tab to the detail of the car at that row of the list. */
    private static CarDetailActivity openCarDetail(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Waits for at least row + 1 cars, then clicks past the header rows.
        await(() -> cars(list) > row);
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        // Built from the intent the click started, so the detail gets the car ID the list put
        // there.
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // btn_layout turning visible marks the detail as loaded, so callers can tap its buttons at
        // once.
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
        // The province wheel reads the synced cities, so the sync must finish before the tap.
        EventFactory.getEventByType(EventType.TYPE_REGION).remoteUpdate();
        await(() -> StaticDataHelper.getInstance().getCities() != null && !StaticDataHelper.getInstance().getCities().isEmpty());
        tap(order.findViewById(R.id.tv_province));
        confirmPopup();
        // Row 1 of the place search is taken once more than one row shows. The search screen's
        // result intent is then handed back to the order form.
        tap(order.findViewById(R.id.tv_address));
        Intent search = shadowOf(order).getNextStartedActivityForResult().intent;
        PoiSearchActivity places = Robolectric.buildActivity(PoiSearchActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.title_search)).setText("外滩");
        final ListView found = (ListView) places.findViewById(R.id.lv_poi);
        await(() -> found.getAdapter().getCount() > 1);
        found.performItemClick(null, 1, 0);
        shadowOf(order).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        // The date wheel is confirmed with its initial selection.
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

    /** Confirms the pay dialog's title and types the pay password into it. */
    private static void payWith(UseDespotActivity pay, String password) {
        // Confirm opens the password dialog. Its title must name the seller, which ties the order
        // to SELLER's car.
        tap(pay.findViewById(R.id.btn_confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("向" + SELLER + "支付订金", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.pwd_edit)).setText(password);
    }

    /** Clicks the view and opens the screen it starts, which must be of that class. */
    private static <T extends Activity> T next(Activity from, int viewId, Class<T> type) {
        // Fails at once, naming the expected class, if the tap opened some other screen.
        Intent open = started(() -> tap(from.findViewById(viewId)));
        assertEquals(type.getName(), open.getComponent().getClassName());
        // Builds a new instance from the intent, and the screen it came from stays as it was.
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** Brings the car brands, models and styles the release form's picker lists into the app. */
    private static void syncCarData() {
        EventFactory.getEventByType(EventType.TYPE_CAR_BRAND).remoteUpdate();
        EventFactory.getEventByType(EventType.TYPE_CAR_MODEL).remoteUpdate();
        EventFactory.getEventByType(EventType.TYPE_CAR_STYLE).remoteUpdate();
        // Waits until style 311 can be found, taken as the sign that the style table has arrived.
        await(() -> StaticDataHelper.getInstance().findCarStyleByID(311) != null);
    }

    /** From the mine tab to my shop (past the shop guide, with its "later", on the first visit). */
    private static ShopIndexActivity openShopIndex() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        Intent open = started(() -> tap(main.findViewById(R.id.item_store)));
        // The guide appears only on the first visit, and its toolbar menu leads on to the shop
        // index.
        if (ShopGuideActivity.class.getName().equals(open.getComponent().getClassName())) {
            return next(Robolectric.buildActivity(ShopGuideActivity.class, open).setup().get(), R.id.toolbar_menu, ShopIndexActivity.class);
        }
        assertEquals(ShopIndexActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ShopIndexActivity.class, open).setup().get();
    }

    /** From my shop to its release form. */
    private static ActivityController<ReleaseCarActivity> openReleaseForm() {
        ShopIndexActivity shop = openShopIndex();
        Intent release = started(() -> tap(shop.findViewById(R.id.btn_realse_car)));
        assertEquals(ReleaseCarActivity.class.getName(), release.getComponent().getClassName());
        return Robolectric.buildActivity(ReleaseCarActivity.class, release).setup();
    }

    /**
     * Takes the photos with the camera (the capture screen, then the image manager, where the
     * photo at index cover is made the cover) and hands them back to the form.
     */
    private static void takePhotos(ActivityController<? extends ReleaseCarActivity> form, int count, int cover) throws IOException {
        Intent capture = started(() -> {
            // The camera icon opens a choice dialog, and its capture entry starts the capture
            // screen.
            tap(form.get().findViewById(R.id.img_camera));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_capture));
        });
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        // The first picture needs no button, and each further one is taken with the capture
        // button, so count pictures take count - 1 taps.
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                tap(camera.findViewById(R.id.btn_capture));
            }
            Device.cameraTakesAPicture(camera);
        }
        ImageMngActivity images = next(camera, R.id.btn_done, ImageMngActivity.class);
        RecyclerView grid = (RecyclerView) images.findViewById(R.id.rv_images);
        // The grid is measured and laid out at 720 by 2000 so its children exist to be tapped by
        // index.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        // The child at index cover becomes the cover: index 2 gives the third photo.
        tap(grid.getChildAt(cover));
        backTo(form, started(() -> tap(images.findViewById(R.id.btn_confirm))));
    }

    /** Brings the form on top again with the intent (CLEAR_TOP | SINGLE_TOP), which must name it. */
    private static void backTo(ActivityController<? extends ReleaseCarActivity> form, Intent intent) {
        // The return must name the form's own class, or it would not come back to it.
        assertEquals(form.get().getClass().getName(), intent.getComponent().getClassName());
        // Delivers the intent to the same form instance rather than building a new one.
        form.newIntent(intent);
    }
    /**
     * Opens the picker the view starts for a result, lets choose work in it and hands its result
     * back to the screen.
     */
    private static <T extends Activity> T pick(Activity from, int viewId, Class<T> type, Consumer<T> choose) {
        // Drains earlier result requests, since each read removes the one it returns, so the next
        // read is the one this tap starts.
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            continue;
        }
        tap(from.findViewById(viewId));
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, request.intent).setup().get();
        choose.accept(picker);
        // The picker's own result code and intent are passed on, so what reaches the form is
        // exactly what the picker set.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Brand, model and style (本田, its first model and style), colour, emissions, first registration, mileage and price. */
    private static void fillCarFields(ReleaseCarActivity form) {
        pick(form, R.id.release_layout_type, BrandSelActivity.class, brands -> {
            // Each level opens the next: brand row 1, model row 1, then style row 1, whose click
            // ends the chain.
            CarModelSelActivity models = next(brands, (ListView) brands.findViewById(R.id.plv_brand), 1, CarModelSelActivity.class);
            CarStyleSelActivity styles = next(models, (ListView) models.findViewById(R.id.plv_car_model), 1, CarStyleSelActivity.class);
            ((ListView) styles.findViewById(R.id.plv_car_style)).performItemClick(null, 1, 1);
        });
        // Colour is row 1 of the common list, and emissions row 2.
        pick(form, R.id.release_layout_color, CommSelDataActivity.class, colours -> ((ListView) colours.findViewById(R.id.lv_data)).performItemClick(null, 1, 1));
        pick(form, R.id.release_layout_delivery, CommSelDataActivity.class, emissions -> ((ListView) emissions.findViewById(R.id.lv_data)).performItemClick(null, 2, 2));
        // First registration comes from the date wheel, confirmed as shown.
        tap(form.findViewById(R.id.release_layout_licence_time));
        confirmPopup();
        ((EditText) form.findViewById(R.id.release_car_mileage)).setText("3.5");
        ((EditText) form.findViewById(R.id.release_car_price)).setText("12");
    }

    /**
     * Records a four-second voice description: the button held down, four seconds on the clock,
     * released, done; the microphone's part writes the recording to the file the form now holds,
     * the media player's reads it as four seconds long.
     */
    private static void recordVoice(ReleaseCarActivity form) throws IOException {
        tap(form.findViewById(R.id.release_layout_voice));
        Dialog recorder = ShadowDialog.getLatestDialog();
        View button = recorder.findViewById(R.id.btn_start_recording);
        // Down at time 0 and up at 4000 ms, with four seconds of looper time between, so the
        // recording lasts four seconds.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, 0, 0, 0));
        // Every media source reports 4000 ms from here on, which the form shows as 00:04.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        tap(recorder.findViewById(R.id.tv_complete));
        // The path the form holds in voiceUrl. A few fixed bytes are written there so a file
        // exists at it.
        String recorded = ReflectionHelpers.getField(form, "voiceUrl");
        Files.write(new File(recorded).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }

    /**
     * The licence: photographed for recognition, which the ID-card recogniser refuses; the
     * user fills it in by hand and it goes back to the form.
     */
    private static void typeLicence(ActivityController<? extends ReleaseCarActivity> form) throws IOException {
        // RecogService is bound as a real Robolectric service, so the recogniser screen reaches it
        // when it binds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RecogService.class),
                Robolectric.setupService(RecogService.class).onBind(null));
        Intent recognize = started(() -> tap(form.get().findViewById(R.id.release_layout_driving_license)));
        RecognizeActivity recognizer = Robolectric.buildActivity(RecognizeActivity.class, recognize).setup().get();
        Device.cameraTakesAPicture(recognizer);
        final TextView result = (TextView) recognizer.findViewById(R.id.tv_result);
        // The recogniser refuses the picture, and the test waits for its failure text before
        // turning to entry by hand.
        await(() -> "识别失败，请重新拍摄或手动填写".equals(result.getText().toString()));
        CompleteDrivingActivity licence = next(recognizer, R.id.btn_by_hand, CompleteDrivingActivity.class);
        ((EditText) licence.findViewById(R.id.et_car_eng)).setText("E1234567");
        ((EditText) licence.findViewById(R.id.et_car_frame)).setText("LSVAM4187C2184847");
        ((EditText) licence.findViewById(R.id.et_car_owner)).setText("张三");
        // Submitting the typed licence returns to the form through backTo.
        backTo(form, started(() -> tap(licence.findViewById(R.id.btn_submit))));
    }

    /** Leaves the release form with Back and keeps what it holds as a draft (存草稿). */
    private static void leaveKeepingADraft(ReleaseCarActivity form) {
        // Back asks before leaving. The positive button, 存草稿, keeps the draft and finishes the
        // form.
        form.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("存草稿", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.isFinishing());
    }

    /** The row of the drafts list that shows the text, or -1. */
    private static int draftRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, and ScreenText gathers its texts. The
            // first row containing the text wins.
            if (ScreenText.of(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the list's row and opens the screen it starts, which must be of that class. */
    private static <T extends Activity> T next(Activity from, ListView list, int row, Class<T> type) {
        Intent open = started(() -> list.performItemClick(null, row, row));
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** A person's tap: the click, then what it queued (ButterKnife enables the next click there). */
    private static void tap(View view) {
        view.performClick();
        // Runs what the click posted before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks 确定 on the wheel popup now showing. */
    private static void confirmPopup() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The wheel popup may open only after queued work, so the helper waits until it is
        // showing.
        await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        tap(ScreenText.find(app.getLatestPopupWindow().getContentView(), "确定"));
    }

    /** The text of the app's toast now showing, or null. */
    private static String toast() {
        // The app's message is a dialog holding tv_message. A latest dialog without that view
        // gives null.
        View message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    /** The texts of the dialog now showing (its message and buttons). */
    private static List<String> dialog() {
        // Reads every text of the latest dialog, so callers check with contains rather than by
        // position.
        return ScreenText.of(ShadowDialog.getLatestDialog());
    }

    /** Opens the mine tab and waits until the view shows the text. */
    private static void mineTabShows(int viewId, final String text) {
        MainActivity mine = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        final TextView view = (TextView) mine.findViewById(viewId);
        // Counts are fetched after the tab opens, so the text is awaited.
        await(() -> text.equals(view.getText().toString()));
    }

    private static void awaitCars(final ListView list, final int count) {
        await(() -> cars(list) == count);
    }

    private static int cars(ListView list) {
        // Counts data rows only, since the adapter's count includes header and footer views: a
        // count of 4 with one header and one footer is 2 cars.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
