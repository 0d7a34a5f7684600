package com.daldario.dealer.ui.fragment;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.business.CityActivity;
import com.daldario.dealer.ui.business.SearchCarActivity;
import com.daldario.dealer.ui.mine.CollectCarActivity;
import com.daldario.dealer.util.StaticDataHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The trade tab's car sources: a car published as ReleaseCarActivity sends it (code 31, multipart
 * with its photo) shows in the trade tab's list, with its brand and model names, and a tap opens
 * its detail (code 40) with the price and the seller; collected there (50), it shows in the
 * collection (33) and the mine tab counts it (44). A model found by the search screen (in the synced
 * static data), or a city picked for the list, filters it.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    @Rule
    public final StandIn standIn = new StandIn();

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

    private static void awaitCars(final ListView list, final int count) {
        await(() -> cars(list) == count);
    }

    private static int cars(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
