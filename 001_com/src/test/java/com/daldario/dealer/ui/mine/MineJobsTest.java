/*
 * Drives the mine tab's jobs end to end under Robolectric: each test signs a user in against the
 * StubServer from the rule, seeds data either through the same requests the app sends or through
 * the back-office helpers, then taps through real screens and checks what they show and what the
 * server kept. Screens are chained by hand: click returns the intent a tap started, open checks
 * its target and builds that activity, and results go back through receiveResult. Time only moves
 * when the helpers move it. pass advances the main looper's clock, awaitPassing and awaitRows poll
 * on it, and click spaces taps out past the screens' double-tap guard. The static lastClick is the
 * only state shared between tests.
 */
package com.daldario.dealer.ui.mine;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.contact.ContactsActivity;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.Device;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.ShopDataModel;
import com.daldario.dealer.model.ShopPersonalModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.model.TransferModel;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.LocalAlbumActivity;
import com.daldario.dealer.ui.common.ShopBrandSelActivity;
import com.daldario.dealer.ui.common.ShopCarModelSelActivity;
import com.daldario.dealer.ui.fragment.ShopFragment;
import com.daldario.dealer.ui.fragment.TransferFragment;
import com.daldario.dealer.ui.index.AccountManagerActivity;
import com.daldario.dealer.ui.mine.shop.ShopAddPersonalActivity;
import com.daldario.dealer.ui.mine.shop.ShopAddressActivity;
import com.daldario.dealer.ui.mine.shop.ShopBusinessActivity;
import com.daldario.dealer.ui.mine.shop.ShopCarDetailActivity;
import com.daldario.dealer.ui.mine.shop.ShopCarListActivity;
import com.daldario.dealer.ui.mine.shop.ShopDataActivity;
import com.daldario.dealer.ui.mine.shop.ShopDescActivity;
import com.daldario.dealer.ui.mine.shop.ShopGuideActivity;
import com.daldario.dealer.ui.mine.shop.ShopIndexActivity;
import com.daldario.dealer.ui.mine.shop.ShopPersonalActivity;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.StaticDataHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.ex.DbException;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.MineEndpoints;
import backend.StubServer;

/**
 * The mine tab's jobs, each from the tab itself (MainActivity with GO_MINE_FRAGMENT) or the route
 * that opens its screen: the user's name, level and counters (44) and the entries the role sees;
 * the shop set up from the guide (209, 208, 207, with the region picker and a gallery photo); the
 * shop's cars by sale state, filtered by brand and staff, taken off and put back on sale
 * (210-221); main models (200-202); staff (203-206, route /shop/staffManager); viewed and
 * collected cars (37/71, 33/52); transfer persons from the contacts (72/76); the credit level;
 * feedback (86); the older car sources behind the route /mine/sales (30/38/80/84). Then the
 * role's gates, the forms' own checks and a refused shop profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Each test takes its StubServer from this rule through standIn.server(). Both signing in and
     * the direct sends go to that server.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The time of the last tap, for click's spacing. It is static, so the spacing also holds
     * across tests run in one JVM. It starts at 0, so the first tap never waits.
     */
    private static long lastClick;

    /**
     * Grade 2 shows as "黄金". The nickname fills in only after the user loads, so it is awaited
     * before the other fields are read. Then each entry is tapped and the screen it starts is
     * checked. Last, the avatar is taken with the camera, which MainActivity.onActivityResult
     * hands to the mine tab's setUserLogo.
     */
    @Test
    public void theMineTabShowsTheUserAndOpensItsEntries() throws Exception {
        StubServer server = standIn.server();
        Backend.register(server, "13600000001", "abc123");
        MineEndpoints.grade(server, "13600000001", 2);
        Backend.signIn(server, "13600000001");
        MainActivity main = mineTab();
        final TextView nick = (TextView) main.findViewById(R.id.use_nick);
        // The other assertions read fields that are filled in the same pass as the nickname, so
        // this await must come first.
        await(() -> "13600000001".equals(nick.getText().toString()));
        assertEquals("黄金", text(main, R.id.tv_credit_message));
        // getCompoundDrawables returns left, top, right, bottom. Index 2 checks that a drawable
        // sits to the right of the name.
        assertNotNull(nick.getCompoundDrawables()[2]);
        assertEquals("0", text(main, R.id.collect_car));
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_transfer).getVisibility());

        Intent setPayPassword = click(main, R.id.item_wallet);
        assertEquals(UpdateWalletPwdActivity.class.getName(), setPayPassword.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching 0.
        assertEquals(0, setPayPassword.getIntExtra("UPDATE_WALLET_PWD_TYPE", -1));
        assertEquals(CreditLevelActivity.class.getName(), click(main, R.id.item_credit).getComponent().getClassName());
        assertEquals(TransferActivity.class.getName(), click(main, R.id.item_transfer).getComponent().getClassName());
        assertEquals(CarCookiesActivity.class.getName(), click(main, R.id.item_cookies).getComponent().getClassName());
        assertEquals(CollectCarActivity.class.getName(), click(main, R.id.item_collect_car).getComponent().getClassName());
        assertEquals(CollectCardealerActivity.class.getName(), click(main, R.id.item_collect_cardealer).getComponent().getClassName());
        assertEquals(AccountManagerActivity.class.getName(), click(main, R.id.toolbar_menu).getComponent().getClassName());
        assertEquals(ShopGuideActivity.class.getName(), click(main, R.id.item_store).getComponent().getClassName());

        // The avatar tap opens a chooser dialog, and tv_capture in it starts the camera path that
        // Device then completes.
        click(main, R.id.user_logo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_capture).performClick();
        Device.cameraTakesAPicture(main);
        await(() -> "修改成功".equals(toast()));
        // Checks that the server stored the new photo, not only that the toast appeared.
        assertTrue(Backend.reloadUser().getPhoto().startsWith("/avatar/"));
    }

    /**
     * Two cars are published with different brand, model and style, and a second staff member is
     * invited with no cars. The on-sale list is then narrowed by brand and by staff, one car is
     * taken off sale from its detail screen, and it is put back. The shop index counters are
     * checked after each step.
     */
    @Test
    public void aPublishedCarIsListedByStateFilteredAndTakenOffAndPutBack() throws Exception {
        Backend.signIn(standIn.server(), "13600000003");
        publish(1, 11, 111);
        publish(2, 21, 211);
        // The invite is sent straight to the server so the staff filter has a third person to
        // offer. The test treats code 1 as accepted.
        RequestObject<?> invite = request(null, false, 204);
        invite.addParam("userName", "李四");
        invite.addParam("phone", "13900000033");
        invite.addParam("identity", "5");
        assertEquals(1, send(20, invite).getCode());
        ShopIndexActivity index = shopIndex(mineTab());
        // The on-sale counter loads asynchronously. It equals the two cars published above.
        await(() -> "2".equals(text(index, R.id.in_selling_car_count)));

        ShopCarListActivity onSale = open(click(index, R.id.in_selling_layout), ShopCarListActivity.class);
        ListView list = (ListView) onSale.findViewById(R.id.listView);
        awaitRows(list, 2);

        click(onSale, R.id.item_car_type);
        ListView brands = (ListView) onSale.findViewById(R.id.plv_brand);
        // The brand panel's adapter is set only after its data loads, so the null check keeps the
        // count check from throwing.
        await(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 5);
        // Position 4 of the five entries is the brand the next assertion expects.
        brands.performItemClick(null, 4, 0);
        awaitRows(list, 1);
        assertEquals("丰田", text(onSale, R.id.car_type));
        assertEquals("凯美瑞2015款 2.0G 豪华版", text(row(list, 0), R.id.shop_car_style));
        click(onSale, R.id.item_shop_people);
        ListView people = (ListView) onSale.getSupportFragmentManager()
                .findFragmentByTag(ShopCarListActivity.TAG_SHOP_PEOPLE).getView().findViewById(R.id.listView);
        // Three people are offered, and position 2 is the invited member with no cars, so the list
        // empties.
        await(() -> people.getAdapter().getCount() == 3);
        people.performItemClick(null, 2, 0);
        awaitRows(list, 0);
        assertEquals("李四", text(onSale, R.id.shop_people));
        // The entry stays selected after a pick, so its first tap closes the (hidden) panel and
        // the second opens it.
        click(onSale, R.id.item_shop_people);
        click(onSale, R.id.item_shop_people);
        // Picking position 1 brings the filtered car back, which the detail steps below need.
        people.performItemClick(null, 1, 0);
        awaitRows(list, 1);

        list.performItemClick(null, 0, 0);
        // A row tap starts the detail screen without going through click, so the intent is taken
        // from the list screen directly.
        ShopCarDetailActivity detail = open(shadowOf(onSale).getNextStartedActivity(), ShopCarDetailActivity.class);
        await(() -> "丰田 凯美瑞 2015款 2.0G 豪华版".equals(text(detail, R.id.tv_car_name)));
        assertEquals("下架", text(detail, R.id.btn_first));
        detail.findViewById(R.id.btn_first).performClick();
        // Taking the car off sale asks for confirmation. The detail screen finishes and the
        // still-open list reloads to empty.
        confirm();
        await(detail::isFinishing);
        awaitRows(list, 0);

        // The index keeps its counters until onResume runs again, and nothing returns to it in
        // this test, so resume forces the reload.
        resume(index);
        await(() -> "1".equals(text(index, R.id.off_the_shelves_car)));
        ShopCarListActivity off = open(click(index, R.id.off_the_shelves_layout), ShopCarListActivity.class);
        ListView offList = (ListView) off.findViewById(R.id.listView);
        awaitRows(offList, 1);
        offList.performItemClick(null, 0, 0);
        ShopCarDetailActivity offDetail = open(shadowOf(off).getNextStartedActivity(), ShopCarDetailActivity.class);
        // The off-sale detail labels btn_third "上架", and its button bar may show later than the
        // label, so both are awaited before tapping.
        await(() -> "上架".equals(text(offDetail, R.id.btn_third)) && offDetail.findViewById(R.id.btn_layout).getVisibility() == View.VISIBLE);
        offDetail.findViewById(R.id.btn_third).performClick();
        confirm();
        await(offDetail::isFinishing);
        awaitRows(offList, 0);
        resume(index);
        // Putting the car back returns the on-sale count to 2.
        await(() -> "2".equals(text(index, R.id.in_selling_car_count)));
    }

    /**
     * The guide's default button opens an empty shop form. Every field is filled: region from the
     * wheel picker, address and description from their own screens, and a cover photo from the
     * album, whose single entry comes from the media row Device provides. After submitting, the
     * mine tab's shop entry leads to the shop index instead of the guide. The reopened form shows
     * the saved values with "审核中" on its button.
     */
    @Test
    public void theShopIsSetUpFromTheGuideAndItsProfileIsShownAgain() throws Exception {
        Backend.signIn(standIn.server(), "13600000004");
        // The region picker reads the synced regions, so they must be in the database before the
        // form opens.
        syncRegions();
        Device.provides("media", Device.row("_data", Device.picture().getPath(), "bucket_display_name", "Camera"));
        MainActivity main = mineTab();
        ShopGuideActivity guide = open(click(main, R.id.item_store), ShopGuideActivity.class);
        ShopDataActivity data = open(click(guide, R.id.shop_default_btn), ShopDataActivity.class);
        // Lets the new form finish its pending startup work before any field is typed.
        settle();
        type(data, R.id.shop_name_edit, "西湖车行");
        type(data, R.id.shop_contact_edit, "张三");
        type(data, R.id.shop_phone_edit, "13600000004");

        click(data, R.id.shop_place_label);
        await(() -> popup() != null && popup().isShowing());
        ((WheelView) popup().getContentView().findViewById(R.id.options1)).setCurrentItem(1);
        ScreenText.find(popup().getContentView(), "确定").performClick();
        assertEquals("浙江省 杭州市 西湖区", text(data, R.id.shop_place_label));

        Intent addressScreen = click(data, R.id.shop_address_detail_edit);
        ShopAddressActivity address = open(addressScreen, ShopAddressActivity.class);
        type(address, R.id.shop_address_detail_edit, "文三路100号");
        click(address, R.id.toolbar_menu);
        // Each screen is built on its own, so the address screen's result is handed back to the
        // form by hand. The same is done for the description and the album.
        shadowOf(data).receiveResult(addressScreen, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        Intent descScreen = click(data, R.id.shop_desc_label);
        ShopDescActivity desc = open(descScreen, ShopDescActivity.class);
        type(desc, R.id.shop_desc_edit, "主营大众、丰田二手车");
        click(desc, R.id.done);
        shadowOf(data).receiveResult(descScreen, Activity.RESULT_OK, shadowOf(desc).getResultIntent());

        click(data, R.id.shop_photo_layout);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_gallery).performClick();
        Intent albumScreen = shadowOf(data).getNextStartedActivity();
        LocalAlbumActivity album = open(albumScreen, LocalAlbumActivity.class);
        GridView images = (GridView) album.findViewById(R.id.gv_images);
        await(() -> images.getAdapter().getCount() == 1);
        images.performItemClick(null, 0, 0);
        click(album, R.id.btn_done);
        // The album reports RESULT_OK with no data. The form then starts ImageMngActivity.
        shadowOf(data).receiveResult(albumScreen, Activity.RESULT_OK, null);
        ImageMngActivity photos = open(shadowOf(data).getNextStartedActivity(), ImageMngActivity.class);
        // The photo manager's confirm tap returns an intent that is meant to reach the form
        // through onNewIntent. That method is protected, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(data, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, click(photos, R.id.btn_confirm)));
        // One photo chosen out of a limit of eight shows as "1/8".
        assertEquals("1/8", text(data, R.id.txt_cover_position));

        click(data, R.id.btn_submit);
        confirm();
        await(data::isFinishing);

        MainActivity back = mineTab();
        ShopIndexActivity index = open(click(back, R.id.item_store), ShopIndexActivity.class);
        await(() -> "西湖车行".equals(text(index, R.id.shop_name)));
        ShopDataActivity again = open(click(index, R.id.shop_data_layout), ShopDataActivity.class);
        await(() -> "审核中".equals(text(again, R.id.btn_submit)));
        assertEquals("张三", text(again, R.id.shop_contact_edit));
        // The reloaded region has no spaces, unlike the "浙江省 杭州市 西湖区" shown right after picking.
        assertEquals("浙江省杭州市西湖区", text(again, R.id.shop_place_label));
        assertEquals("文三路100号", text(again, R.id.shop_address_detail_edit));
        assertEquals("主营大众、丰田二手车", text(again, R.id.shop_desc_label));
        assertEquals("1/8", text(again, R.id.txt_cover_position));
    }

    /**
     * A main model is added by picking a brand and then a model, both from the synced static data.
     * The test checks its row, then deletes it in edit mode. The list is reloaded after resume to
     * show the deletion held on the server.
     */
    @Test
    public void aMainModelPickedIsKeptAndListedThenDeleted() throws Exception {
        Backend.signIn(standIn.server(), "13600000005");
        // The brand and model pickers read the static database, so both syncs must finish first.
        syncBrandsAndModels();
        ShopIndexActivity index = shopIndex(mineTab());
        ShopBusinessActivity business = open(click(index, R.id.main_business_brand_layout), ShopBusinessActivity.class);
        ListView models = (ListView) business.findViewById(R.id.business_lv);

        Intent brandScreen = click(business, R.id.add_business_btn);
        ShopBrandSelActivity brands = open(brandScreen, ShopBrandSelActivity.class);
        pick((ListView) brands.findViewById(R.id.plv_brand), "大众");
        ShopCarModelSelActivity carModels = open(shadowOf(brands).getNextStartedActivity(), ShopCarModelSelActivity.class);
        pick((ListView) carModels.findViewById(R.id.plv_car_model), "帕萨特");
        // Picking the model closes the brand screen too. The brand screen's result carries the
        // choice back to the business screen.
        assertTrue(brands.isFinishing());
        shadowOf(business).receiveResult(brandScreen, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        awaitRows(models, 1);
        assertEquals("大众 帕萨特", text(row(models, 0), R.id.business_car_type));

        // toolbar_menu switches the list to edit mode. A row tap then marks it, and
        // add_business_btn deletes the marked rows after confirmation.
        click(business, R.id.toolbar_menu);
        row(models, 0).performClick();
        click(business, R.id.add_business_btn);
        confirm();
        awaitRows(models, 0);
        // Resume plus settle reloads from the server. Still zero rows shows the deletion was sent,
        // not only dropped from the adapter.
        resume(business);
        settle();
        awaitRows(models, 0);
    }

    /**
     * The staff list starts with one row, the signed-in user, whose phone the row shows. A member
     * is invited with an identity picked from a popup and then listed as not activated. The member
     * is deleted in edit mode. Last, the route /shop/staffManager is checked to open the same
     * screen.
     */
    @Test
    public void aStaffMemberAddedWithAnIdentityIsListedThenDeleted() throws Exception {
        Backend.signIn(standIn.server(), "13600000006");
        MainActivity main = mineTab();
        ShopIndexActivity index = shopIndex(main);
        ShopPersonalActivity staff = open(click(index, R.id.shop_people_manager_layout), ShopPersonalActivity.class);
        ListView people = (ListView) staff.findViewById(R.id.business_lv);
        awaitRows(people, 1);
        assertEquals("13600000006", text(row(people, 0), R.id.personal_phone));

        ShopAddPersonalActivity add = open(click(staff, R.id.add_business_btn), ShopAddPersonalActivity.class);
        type(add, R.id.user_name_et, "李四");
        type(add, R.id.user_phone_et, "13900000066");
        click(add, R.id.user_identity_txt);
        await(() -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.pop_list)).performItemClick(null, 1, 0);
        assertEquals("销售顾问", text(add, R.id.user_identity_txt));
        click(add, R.id.invite_btn);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(add.isFinishing());

        resume(staff);
        // The staff screen reloads on resume, which is how the new member shows up.
        awaitRows(people, 2);
        assertEquals("李四", text(row(people, 1), R.id.personal_name));
        assertEquals("未激活", text(row(people, 1), R.id.personal_status));
        click(staff, R.id.toolbar_menu);
        row(people, 1).performClick();
        click(staff, R.id.add_business_btn);
        confirm();
        awaitRows(people, 1);

        NotificationHelper.getInstance().goNativeUI("app://www.dealer.example/shop/staffManager");
        // The route is started from the application context with no component, so open resolves it
        // through the package manager.
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ShopPersonalActivity.class);
    }

    /**
     * A car is published by one account and then viewed and collected by a second one. The car is
     * opened from the trade tab, whose link path /trade/index makes MainActivity.tabOf pick tab 1.
     * The mine tab's counters go to 1. The viewed and collected lists each show the car and then
     * remove it, after which both counters read 0 and the collected-dealers list shows its empty
     * hint.
     */
    @Test
    public void collectedAndViewedCarsAreListedOpenedAndRemoved() throws Exception {
        Backend.signIn(standIn.server(), "13600000007");
        publish(1, 11, 111);
        Backend.signIn(standIn.server(), "13600000008");
        MainActivity trade = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        ListView cars = (ListView) trade.findViewById(R.id.listView);
        awaitRows(cars, 1);
        // The trade list has header views, so its first car sits at position
        // getHeaderViewsCount().
        cars.performItemClick(null, cars.getHeaderViewsCount(), 0);
        CarDetailActivity detail = open(shadowOf(trade).getNextStartedActivity(), CarDetailActivity.class);
        await(() -> "13600000007".equals(text(detail, R.id.tv_seller_name)));
        // Menu item 1 on the detail screen collects the car, and the test waits for its toast.
        shadowOf(detail).clickMenuItem(1);
        await(() -> "收藏成功".equals(toast()));

        MainActivity main = mineTab();
        await(() -> "1".equals(text(main, R.id.browse_history)) && "1".equals(text(main, R.id.collect_car)));
        CarCookiesActivity history = open(click(main, R.id.item_cookies), CarCookiesActivity.class);
        ListView viewed = (ListView) history.findViewById(R.id.listView);
        awaitRows(viewed, 1);
        assertEquals("大众 帕萨特", text(row(viewed, 0), R.id.item_car_name));
        viewed.performItemClick(null, 0, 0);
        // The two defaults differ (0 and -1), so a carID missing on either side cannot pass as
        // equal.
        assertEquals(detail.getIntent().getIntExtra("carID", 0),
                shadowOf(history).getNextStartedActivity().getIntExtra("carID", -1));
        removeFirstRow(history, viewed);

        CollectCarActivity collected = open(click(main, R.id.item_collect_car), CollectCarActivity.class);
        removeFirstRow(collected, (ListView) collected.findViewById(R.id.listView));
        MainActivity again = mineTab();
        await(() -> "0".equals(text(again, R.id.browse_history)) && "0".equals(text(again, R.id.collect_car)));
        CollectCardealerActivity dealers = open(click(again, R.id.item_collect_cardealer), CollectCardealerActivity.class);
        await(() -> dealers.findViewById(R.id.ll_no_data_hint).getVisibility() == View.VISIBLE);
    }

    /**
     * With the contacts permission granted and one contact on the device, the contact is picked
     * into the add-person form. The form is completed with an ID number and submitted. Its result
     * goes back to the transfer screen, whose under-review list then shows the person with a
     * masked ID.
     */
    @Test
    public void aTransferPersonFromTheContactsIsListedInReview() throws Exception {
        Backend.signIn(standIn.server(), "13600000009");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Device.hasContacts("王五", "13900000099");
        MainActivity main = mineTab();
        TransferActivity transfer = open(click(main, R.id.item_transfer), TransferActivity.class);
        settle();
        Intent addScreen = click(transfer, R.id.menu_text);
        AddTransferActivity add = open(addScreen, AddTransferActivity.class);
        Intent contactsScreen = click(add, R.id.layout_address);
        ContactsActivity contacts = open(contactsScreen, ContactsActivity.class);
        ListView found = (ListView) contacts.findViewById(R.id.contacts_list);
        await(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(contactsScreen, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        assertEquals("王五", text(add, R.id.et_user_name));
        assertEquals("13900000099", text(add, R.id.et_user_phone));
        type(add, R.id.et_user_idcard, "33010619900101123X");
        click(add, R.id.btn_next);
        await(add::isFinishing);

        // The add screen's own result code and intent are forwarded, so the transfer screen reacts
        // exactly as it would to a real return.
        shadowOf(transfer).receiveResult(addScreen, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView inReview = transferList(transfer, TransferFragment.UNDER_REVIEW);
        awaitRows(inReview, 1);
        assertEquals("王五", text(row(inReview, 0), R.id.item_name));
        assertEquals("审核中", text(row(inReview, 0), R.id.item_status));
        // The masked ID keeps the first five and the last four characters with eight asterisks
        // between, so it is one character shorter than the 18-character number typed.
        assertEquals("33010********123X", text(row(inReview, 0), R.id.item_id_card));
    }

    /**
     * Grade 3 shows as "钻石", with the level badge visible on the credit screen.
     */
    @Test
    public void theCreditLevelScreenShowsTheUsersLevel() throws Exception {
        StubServer server = standIn.server();
        Backend.register(server, "13600000010", "abc123");
        MineEndpoints.grade(server, "13600000010", 3);
        Backend.signIn(server, "13600000010");
        MainActivity main = mineTab();
        CreditLevelActivity level = open(click(main, R.id.item_credit), CreditLevelActivity.class);
        assertEquals("钻石", text(level, R.id.tv_level_name));
        assertEquals(View.VISIBLE, level.findViewById(R.id.iv_level_badge).getVisibility());
    }

    /**
     * Feedback sent from the account screen is stored by the server as the sender's mobile, a
     * colon and a space, then the text.
     */
    @Test
    public void feedbackFromTheAccountScreenReachesTheServiceDesk() throws Exception {
        Backend.signIn(standIn.server(), "13600000011");
        MainActivity main = mineTab();
        AccountManagerActivity account = open(click(main, R.id.toolbar_menu), AccountManagerActivity.class);
        FeedBackActivity feedback = open(click(account, R.id.account_feedback), FeedBackActivity.class);
        type(feedback, R.id.et_feedback_content, "希望店铺能设置营业时间");
        click(feedback, R.id.btn_feedback_submit);
        await(feedback::isFinishing);
        assertEquals("13600000011: 希望店铺能设置营业时间", standIn.server().suggestions().get(0));
    }

    /**
     * A car published under brand 3 appears in the sales route's "all" list. Its row button reads
     * "下架" and flips to "上架" once the car is taken off sale, which also reveals the delete button,
     * and deleting empties the list.
     */
    @Test
    public void theSalesRouteOpensTheOlderCarSourcesWhereACarIsTakenOffAndDeleted() throws Exception {
        Backend.signIn(standIn.server(), "13600000012");
        publish(3, 31, 311);
        ListView all = salesList();
        awaitRows(all, 1);
        assertEquals("本田雅阁", text(row(all, 0), R.id.item_car_name));
        assertEquals("下架", text(row(all, 0), R.id.btn_complete));
        row(all, 0).findViewById(R.id.btn_complete).performClick();
        // Here the row count does not change, only the label, so the row is rebuilt through
        // getView on each poll until the label flips.
        awaitPassing(() -> "上架".equals(text(row(all, 0), R.id.btn_complete)));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.btn_delete).getVisibility());
        row(all, 0).findViewById(R.id.btn_delete).performClick();
        awaitRows(all, 0);
    }

    /**
     * Eleven cars are published. The first page holds 10, and a pull-to-refresh still shows 10. A
     * scroll report that reaches the end, followed by going idle, brings in the 11th.
     */
    @Test
    public void theSalesListLoadsItsNextPageAtItsEndAfterARefresh() throws Exception {
        Backend.signIn(standIn.server(), "13600000017");
        for (int i = 0; i < 11; i++) {
            publish(3, 31, 311);
        }
        ListView all = salesList();
        awaitRows(all, 10);
        ((PtrFrameLayout) all.getParent().getParent()).autoRefresh();
        awaitRows(all, 10);
        // The scroll listener is read from the ListView's private field so that the end of the
        // list can be reported without real scrolling.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(all, "mOnScrollListener");
        // The first visible item is 1 with 10 visible, and 1 + 10 = 11 equals the total item
        // count, so the window touches the list's end.
        scroll.onScroll(all, 1, 10, 11);
        scroll.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitRows(all, 11);
    }

    /**
     * Two accounts differ only in the role the back office assigned, 6 or 5. The test checks which
     * credit rows, the transfer and repayment entries, and which part of the shop index each role
     * sees.
     */
    @Test
    public void theRoleDecidesTheCreditRowsAndTheShopEntry() throws Exception {
        StubServer server = standIn.server();
        signInAs(server, "13600000013", 6);
        MainActivity partner = mineTab();
        assertEquals(View.VISIBLE, partner.findViewById(R.id.ll_item_credit).getVisibility());
        assertEquals(View.GONE, partner.findViewById(R.id.item_transfer).getVisibility());
        assertEquals(View.GONE, partner.findViewById(R.id.item_credit).getVisibility());
        assertEquals(View.GONE, partner.findViewById(R.id.item_repayment).getVisibility());
        ShopIndexActivity partnerShop = open(click(partner, R.id.item_store), ShopIndexActivity.class);
        assertEquals(View.GONE, partnerShop.findViewById(R.id.shop_list_main).getVisibility());

        signInAs(server, "13600000014", 5);
        MainActivity agent = mineTab();
        assertEquals(View.GONE, agent.findViewById(R.id.ll_item_credit).getVisibility());
        assertEquals(View.VISIBLE, shopIndex(agent).findViewById(R.id.shop_list_main).getVisibility());
    }

    /**
     * Each form is submitted with data its own checks reject, and the test reads the toast it
     * raises. The shop form rejects an empty submit and then a missing photo. The staff form
     * rejects a short phone and then a missing identity. The transfer form rejects a malformed ID
     * and then a short phone. The server is then queried directly to show nothing was saved.
     */
    @Test
    public void theMineFormsRefuseWhatTheyCheckAndSendNothing() throws Exception {
        Backend.signIn(standIn.server(), "13600000015");
        MainActivity main = mineTab();
        ShopGuideActivity guide = open(click(main, R.id.item_store), ShopGuideActivity.class);
        ShopDataActivity data = open(click(guide, R.id.shop_default_btn), ShopDataActivity.class);
        settle();
        click(data, R.id.btn_submit);
        assertEquals("您还未填写任何信息", toast());
        type(data, R.id.shop_name_edit, "西湖车行");
        click(data, R.id.btn_submit);
        assertEquals("请上传店铺照片", toast());

        ShopPersonalActivity staff = open(click(shopIndex(mineTab()), R.id.shop_people_manager_layout), ShopPersonalActivity.class);
        ShopAddPersonalActivity add = open(click(staff, R.id.add_business_btn), ShopAddPersonalActivity.class);
        type(add, R.id.user_name_et, "李四");
        type(add, R.id.user_phone_et, "1390000");
        click(add, R.id.invite_btn);
        assertEquals("请输入正确的手机号码", toast());
        type(add, R.id.user_phone_et, "13900000066");
        click(add, R.id.invite_btn);
        assertEquals("请选择人员身份", toast());

        TransferActivity transfer = open(click(main, R.id.item_transfer), TransferActivity.class);
        settle();
        AddTransferActivity person = open(click(transfer, R.id.menu_text), AddTransferActivity.class);
        type(person, R.id.et_user_name, "王五");
        type(person, R.id.et_user_phone, "13900000099");
        type(person, R.id.et_user_idcard, "330106199001011234");
        click(person, R.id.btn_next);
        assertEquals("身份证号格式不正确", toast());
        type(person, R.id.et_user_phone, "1234");
        type(person, R.id.et_user_idcard, "33010619900101123X");
        click(person, R.id.btn_next);
        // The phone error is awaited rather than read at once, unlike the other form errors.
        await(() -> "请输入正确的手机号码".equals(toast()));
        assertFalse(person.isFinishing());

        // The direct queries confirm the server saw none of the refused forms: no store name, only
        // the user in the staff list, and no transfer persons.
        assertEquals(null, ((ShopDataModel) send(20, request(ShopDataModel.class, false, 208)).getObject()).getStoreName());
        assertEquals(1, ((List<?>) send(20, request(ShopPersonalModel.class, true, 203)).getObject()).size());
        assertTrue(((List<?>) send(20, request(TransferModel.class, true, 72)).getObject()).isEmpty());
    }

    /**
     * A shop profile is submitted straight to the server and the back office refuses it with a
     * remark. The user signs in again so the new state is loaded. The form then shows the refusal
     * notice and its remark, and its fields and submit button are enabled for editing.
     */
    @Test
    public void aRefusedShopProfileShowsTheRemarkAndOpensForEditing() throws Exception {
        StubServer server = standIn.server();
        Backend.signIn(server, "13600000016");
        RequestObject<?> edit = request(null, false, 207);
        edit.addParam("storeName", "西湖车行");
        edit.addParam("linkman", "张三");
        edit.addFileParam("storeFirstPhoto", Device.picture().getPath());
        assertEquals(1, send(20, edit).getCode());
        MineEndpoints.auditShop(server, "13600000016", "店铺照片不清晰");
        Backend.signIn(server, "13600000016");

        ShopIndexActivity index = open(click(mineTab(), R.id.item_store), ShopIndexActivity.class);
        ShopDataActivity data = open(click(index, R.id.shop_data_layout), ShopDataActivity.class);
        await(() -> "西湖车行".equals(text(data, R.id.shop_name_edit)));
        assertEquals(View.VISIBLE, data.findViewById(R.id.notice_head).getVisibility());
        assertEquals("审核未通过", text(data, R.id.notice_title));
        assertEquals("店铺照片不清晰", text(data, R.id.notice_content));
        assertTrue(data.findViewById(R.id.btn_submit).isEnabled());
        assertTrue(data.findViewById(R.id.shop_name_edit).isEnabled());
    }

    /** Signs the user up, has the back office give the role, and signs in. */
    private static void signInAs(StubServer server, String mobile, int roleID) {
        // All accounts made this way share one password. The role is assigned after registering
        // and before signing in.
        Backend.register(server, mobile, "abc123");
        MineEndpoints.assignRole(server, mobile, roleID);
        Backend.signIn(server, mobile);
    }

    /** A request as the mine screens build it. */
    private static <T> RequestObject<T> request(Class<T> model, boolean isList, int action) {
        // The action number picks the server endpoint, and isList tells the request to read a list
        // of model instead of one object.
        RequestObject<T> request = new RequestObject<>(model, isList);
        request.setAction(action);
        return request;
    }

    /** The shop index, through the mine tab's shop entry and the guide's "later". */
    private static ShopIndexActivity shopIndex(MainActivity main) {
        // Without a shop yet, item_store opens the guide, and the guide's toolbar_menu skips to
        // the index.
        ShopGuideActivity guide = open(click(main, R.id.item_store), ShopGuideActivity.class);
        return open(click(guide, R.id.toolbar_menu), ShopIndexActivity.class);
    }

    private static MainActivity mineTab() {
        // GO_MINE_FRAGMENT makes MainActivity.tabOf return 3, and setup runs the lifecycle through
        // resume, so the mine tab is showing when this returns.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
    }

    /**
     * Clicks the view at a person's pace (screens ignore a tap within 800 ms of the last one) and
     * returns the screen it started, if any.
     */
    private static Intent click(Activity screen, int id) {
        // Spins on settle until 850 ms have passed since the last tap. That is 50 ms beyond the
        // 800 ms guard, so a tap is never swallowed as a double tap.
        while (System.currentTimeMillis() - lastClick < 850) {
            settle();
        }
        screen.findViewById(id).performClick();
        lastClick = System.currentTimeMillis();
        settle();
        // Returns null when the tap started no activity. Tests that ignore the result simply
        // discard it.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Builds the screen an intent started, resolving a link the way Android does. */
    private static <T extends Activity> T open(Intent started, Class<T> screen) {
        // An intent with a component is checked by class name. A link intent has none, so it is
        // resolved the way the system would resolve it.
        assertEquals(screen.getName(), started.getComponent() != null ? started.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Presses the positive button of the dialog on top. */
    private static void confirm() {
        // Settles first so the dialog raised by the previous tap exists before its button is
        // pressed.
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Comes back to the screen (its onResume reloads it). */
    private static void resume(Activity screen) {
        // onResume is protected and the screen is never paused and resumed by the test, so it is
        // called by reflection to trigger the reload.
        ReflectionHelpers.callInstanceMethod(screen, "onResume");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter instead of reading an on-screen child, so it
        // works even when the list has not been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Waits, as time passes on the screen, for the list to hold count rows; then lets its
     * pull-to-refresh animation end. (Its delayed reloads and animation frames only run as the
     * looper's clock moves, and a frame reposts itself until its end time.)
     */
    private static void awaitRows(ListView list, int count) {
        // Ends with pass(2000) by way of awaitPassing, so the refresh animation is over before the
        // count is asserted.
        awaitPassing(() -> rows(list) == count);
        assertEquals(count, rows(list));
    }

    private static void awaitPassing(BooleanSupplier done) {
        // Polls in 50 ms looper steps for up to 10 seconds of wall time. The final pass(2000) runs
        // whether or not the condition was met, and the caller's assertion then reports a miss.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            pass(50);
        }
        pass(2000);
    }

    private static int rows(ListView list) {
        // Counts only data rows. For example, 12 adapter items with one header and one footer give
        // 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Moves the main looper's clock on by millis, running what falls due on the way. */
    private static void pass(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Moves in 5 ms steps, so pass(50) makes 10 steps. After each step it runs up to 100 due
        // tasks, which stops a task that keeps reposting itself from hanging the loop.
        for (long step = 0; step < millis; step += 5) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            try {
                // A 1 ms real sleep per step lets work on other threads progress while the
                // looper's clock moves.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The text of the last toast (the app's toasts are dialogs with a message). */
    private static String toast() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View message = dialog == null ? null : dialog.findViewById(R.id.tv_message);
        // Returns "" when there is no dialog or it has no tv_message, so a polling comparison just
        // stays false instead of throwing.
        return message == null ? "" : ((TextView) message).getText().toString();
    }

    /** Syncs the brands and models (events 1, 2) into the static database. */
    private static void syncBrandsAndModels() {
        // Both syncs are started before waiting, so they run at the same time.
        EventFactory.getEventByType(EventType.TYPE_CAR_BRAND).remoteUpdate();
        EventFactory.getEventByType(EventType.TYPE_CAR_MODEL).remoteUpdate();
        // getBrands is null until the brand table exists; the two syncs may end in either order.
        await(() -> StaticDataHelper.getInstance().findCarModelByID(11) != null
                && StaticDataHelper.getInstance().getBrands() != null
                && StaticDataHelper.getInstance().getBrands().size() == 3);
    }

    /** Taps the row of a grouped picker list showing that name (not its letter header). */
    private static void pick(ListView list, String name) {
        // Scans from the last position down and taps the first data row, hidden header rows
        // excluded, whose text matches. It fails if none does.
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            View row = row(list, i);
            if (row.findViewById(R.id.fl_data).getVisibility() == View.VISIBLE && name.equals(text(row, R.id.tv_data_show))) {
                list.performItemClick(row, i, 0);
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /** Edits the list, checks its first row and deletes it; the list reloads without it. */
    private static void removeFirstRow(Activity screen, ListView list) {
        // The row must be loaded before edit mode is entered. Waiting for zero rows afterward
        // confirms the list reloaded without it.
        awaitRows(list, 1);
        click(screen, R.id.toolbar_menu);
        row(list, 0).findViewById(R.id.check_del).performClick();
        click(screen, R.id.btn_delete);
        awaitRows(list, 0);
    }

    private static ListView transferList(TransferActivity screen, int mode) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The transfer screen holds one fragment per mode and tells them apart by the
            // TRANSFERINTNET argument.
            if (fragment.getArguments().getInt(TransferFragment.TRANSFERINTNET) == mode) {
                return (ListView) fragment.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no list " + mode);
    }

    /** Opens the sales route (older car sources) from the mine tab and returns its list of all cars. */
    private static ListView salesList() {
        // The route is started from the application, and the mine tab is built first, as it would
        // be open in the app.
        mineTab();
        NotificationHelper.getInstance().goNativeUI("app://www.dealer.example/mine/sales");
        ShopActivity sales = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ShopActivity.class);
        return shopList(sales, ShopFragment.ALL);
    }

    private static ListView shopList(ShopActivity screen, int mode) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Same lookup as transferList, keyed by ShopFragment's SHOPINTNET argument.
            if (fragment.getArguments().getInt(ShopFragment.SHOPINTNET) == mode) {
                return (ListView) fragment.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no list " + mode);
    }

    /** Syncs the regions (event 12) into the static database, as the app's sync does. */
    private static void syncRegions() {
        EventFactory.getEventByType(EventType.TYPE_REGION).remoteUpdate();
        await(() -> {
            try {
                // Waits until at least five regions are stored. A DbException while the table does
                // not exist yet counts as not done.
                return MyApplication.getInstance().getDbStaticUtil().selector(TRegion.class).count() >= 5;
            } catch (DbException e) {
                return false;
            }
        });
    }
    private static PopupWindow popup() {
        // The most recent popup window of the application. The tests read it right after the tap
        // that shows it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Publishes a car as ReleaseCarActivity sends it: code 31, multipart with its photo. */
    private static void publish(int brandID, int modelID, int styleID) throws Exception {
        // Each published car gets its own temporary photo file. Its fixed four bytes are written
        // as the upload's content.
        File photo = File.createTempFile("car", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        RequestObject publish = new RequestObject(null, false);
        publish.setAction(31);
        publish.addParam("brandID", String.valueOf(brandID));
        publish.addParam("modelID", String.valueOf(modelID));
        publish.addParam("styleID", String.valueOf(styleID));
        // Registration date, mileage and price are the same for every car. Only brand, model and
        // style vary between calls.
        publish.addParam("firstRegDate", "1420070400000");
        publish.addParam("kmNum", "35000");
        publish.addParam("price", "120000.0");
        publish.addFileParam("carPhoto", photo.getPath());
        // Unlike the mine requests, this one is sent with 18 as the first argument of send. Code 1
        // must come back, or the setup fails here instead of in a later await.
        assertEquals(1, send(18, publish).getCode());
    }
}
