package com.daldario.dealer.ui.mine;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.index.AccountManagerActivity;
import com.daldario.dealer.ui.mine.shop.ShopCarDetailActivity;
import com.daldario.dealer.ui.mine.shop.ShopCarListActivity;
import com.daldario.dealer.ui.mine.shop.ShopGuideActivity;
import com.daldario.dealer.ui.mine.shop.ShopIndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.MineEndpoints;
import backend.StubServer;

/**
 * The mine tab's jobs from the tab itself (MainActivity with GO_MINE_FRAGMENT): the user's name,
 * level and counters (44) and the entries the role sees; the shop's cars listed by sale state,
 * filtered by brand and staff, taken off and put back on sale (209-221).
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void theMineTabShowsTheUserAndOpensItsEntries() throws Exception {
        StubServer server = standIn.server();
        Backend.register(server, "13600000001", "abc123");
        MineEndpoints.grade(server, "13600000001", 2);
        Backend.signIn(server, "13600000001");
        MainActivity main = mineTab();
        final TextView nick = (TextView) main.findViewById(R.id.use_nick);
        await(() -> "13600000001".equals(nick.getText().toString()));
        assertEquals("黄金", text(main, R.id.tv_credit_message));
        assertNotNull(nick.getCompoundDrawables()[2]);
        assertEquals("0", text(main, R.id.collect_car));
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_transfer).getVisibility());

        Intent setPayPassword = click(main, R.id.item_wallet);
        assertEquals(UpdateWalletPwdActivity.class.getName(), setPayPassword.getComponent().getClassName());
        assertEquals(0, setPayPassword.getIntExtra("UPDATE_WALLET_PWD_TYPE", -1));
        assertEquals(CreditLevelActivity.class.getName(), click(main, R.id.item_credit).getComponent().getClassName());
        assertEquals(TransferActivity.class.getName(), click(main, R.id.item_transfer).getComponent().getClassName());
        assertEquals(CarCookiesActivity.class.getName(), click(main, R.id.item_cookies).getComponent().getClassName());
        assertEquals(CollectCarActivity.class.getName(), click(main, R.id.item_collect_car).getComponent().getClassName());
        assertEquals(CollectCardealerActivity.class.getName(), click(main, R.id.item_collect_cardealer).getComponent().getClassName());
        assertEquals(AccountManagerActivity.class.getName(), click(main, R.id.toolbar_menu).getComponent().getClassName());
        assertEquals(ShopGuideActivity.class.getName(), click(main, R.id.item_store).getComponent().getClassName());
    }

    @Test
    public void aPublishedCarIsListedByStateFilteredAndTakenOffAndPutBack() throws Exception {
        Backend.signIn(standIn.server(), "13600000003");
        publish(1, 11, 111);
        publish(2, 21, 211);
        ShopIndexActivity index = shopIndex(mineTab());
        await(() -> "2".equals(text(index, R.id.in_selling_car_count)));

        ShopCarListActivity onSale = open(index, click(index, R.id.in_selling_layout), ShopCarListActivity.class);
        ListView list = (ListView) onSale.findViewById(R.id.listView);
        awaitRows(list, 2);

        click(onSale, R.id.item_car_type);
        ListView brands = (ListView) onSale.findViewById(R.id.plv_brand);
        await(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 5);
        brands.performItemClick(null, 4, 0);
        awaitRows(list, 1);
        assertEquals("丰田", text(onSale, R.id.car_type));
        assertEquals("凯美瑞2015款 2.0G 豪华版", text(row(list, 0), R.id.shop_car_style));

        list.performItemClick(null, 0, 0);
        ShopCarDetailActivity detail = open(onSale, shadowOf(onSale).getNextStartedActivity(), ShopCarDetailActivity.class);
        await(() -> "丰田 凯美瑞 2015款 2.0G 豪华版".equals(text(detail, R.id.tv_car_name)));
        assertEquals("下架", text(detail, R.id.btn_first));
        detail.findViewById(R.id.btn_first).performClick();
        confirm();
        await(detail::isFinishing);
        awaitRows(list, 0);

        resume(index);
        await(() -> "1".equals(text(index, R.id.off_the_shelves_car)));
        ShopCarListActivity off = open(index, click(index, R.id.off_the_shelves_layout), ShopCarListActivity.class);
        ListView offList = (ListView) off.findViewById(R.id.listView);
        awaitRows(offList, 1);
        offList.performItemClick(null, 0, 0);
        ShopCarDetailActivity offDetail = open(off, shadowOf(off).getNextStartedActivity(), ShopCarDetailActivity.class);
        await(() -> "上架".equals(text(offDetail, R.id.btn_third)) && offDetail.findViewById(R.id.btn_layout).getVisibility() == View.VISIBLE);
        offDetail.findViewById(R.id.btn_third).performClick();
        confirm();
        await(offDetail::isFinishing);
        awaitRows(offList, 0);
        resume(index);
        await(() -> "2".equals(text(index, R.id.in_selling_car_count)));
    }

    /** The shop index, through the mine tab's shop entry and the guide's "later". */
    private static ShopIndexActivity shopIndex(MainActivity main) {
        ShopGuideActivity guide = open(main, click(main, R.id.item_store), ShopGuideActivity.class);
        return open(guide, click(guide, R.id.toolbar_menu), ShopIndexActivity.class);
    }

    private static MainActivity mineTab() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
    }

    /** Clicks the view (once the debouncer of the last click has reset) and returns what it started. */
    private static Intent click(Activity screen, int id) {
        settle();
        screen.findViewById(id).performClick();
        settle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Activity from, Intent started, Class<T> screen) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Presses the positive button of the dialog on top. */
    private static void confirm() {
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Comes back to the screen (its onResume reloads it). */
    private static void resume(Activity screen) {
        ReflectionHelpers.callInstanceMethod(screen, "onResume");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void awaitRows(final ListView list, final int count) {
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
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
}
