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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.service.AikaService;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.CarModelSelActivity;
import com.daldario.dealer.ui.common.CarStyleSelActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.WebProxy;
import com.daldario.dealer.util.StaticDataHelper;
import com.bigkoo.pickerview.lib.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The service tab's jobs, each from the tab's local page (service.html): the page opens a screen
 * through the bridge's openPage with its route, and the pages the screens show are played the
 * same way, through the bridge with the JSON a page sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private ServiceController<AikaService> sync;

    @After
    public void tearDown() {
        if (sync != null) {
            sync.destroy();
        }
    }

    @Test
    public void aCarIsValuedAndTheHistoryListsIt() throws Exception {
        signInAndSync("13800000001");
        CarAssessActivity assess = openFromServiceTab("/service/carValuation", CarAssessActivity.class);
        click(assess, R.id.submit_btn);
        assertEquals("请选择品牌车型", toast());

        click(assess, R.id.layout_car_style);
        Intent pick = startedForResult(assess, BrandSelActivity.class);
        BrandSelActivity brands = Robolectric.buildActivity(BrandSelActivity.class, pick).setup().get();
        clickRow(brands, R.id.plv_brand, "大众");
        CarModelSelActivity models = Robolectric.buildActivity(CarModelSelActivity.class, started(CarModelSelActivity.class)).setup().get();
        clickRow(models, R.id.plv_car_model, "帕萨特");
        CarStyleSelActivity styles = Robolectric.buildActivity(CarStyleSelActivity.class, started(CarStyleSelActivity.class)).setup().get();
        clickRow(styles, R.id.plv_car_style, "2016款 1.8T 自动舒适版");
        shadowOf(assess).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("大众帕萨特2016款 1.8T 自动舒适版", text(assess, R.id.car_info_txt));

        click(assess, R.id.submit_btn);
        assertEquals("请选择上牌时间", toast());
        click(assess, R.id.layout_car_regdate);
        ViewGroup wheels = popup();
        android.widget.NumberPicker year = find(wheels, android.widget.NumberPicker.class);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) - 2);
        clickText(wheels, "确定");
        ((EditText) assess.findViewById(R.id.car_km_edit)).setText("3");
        click(assess, R.id.layout_car_address);
        await(() -> latestPopup() != null
                && latestPopup().isShowing());
        find(popup(), WheelView.class).setCurrentItem(1);
        clickText(popup(), "确定");
        assertEquals("浙江省杭州市", text(assess, R.id.car_address_txt));

        click(assess, R.id.submit_btn);
        Intent open = started(CarAssessDetailActivity.class);
        CarAssessDetailActivity detail = Robolectric.buildActivity(CarAssessDetailActivity.class, open).setup().get();
        JSONObject valuation = new JSONObject(page(detail, "showDetail", "/service/evaluate/detail", "get",
                "{\"id\":\"" + open.getIntExtra(CarAssessActivity.URL_STRING, 0) + "\"}")).getJSONObject("data");
        assertEquals("帕萨特", valuation.getString("modelName"));
        assertEquals(30000, valuation.getInt("mileage"));
        // two years at 15% off a year, and 0.9% off for 30 000 km, to the hundred
        assertEquals(Math.round(189800 * Math.pow(0.85, 2) * 0.991 / 100) * 100, valuation.getDouble("price"), 1500);

        click(assess, R.id.toolbar_menu);
        CarAssessHistoryActivity history = Robolectric.buildActivity(CarAssessHistoryActivity.class,
                started(CarAssessHistoryActivity.class)).setup().get();
        String list = page(history, "showHistory", "/service/evaluate/history/list", "get", "{\"currentPage\":\"0\"}");
        assertEquals(valuation.getInt("id"), new JSONObject(list).getJSONArray("data").getJSONObject(0).getInt("id"));
    }

    /** Signs the user in and lets the data service sync the reference data, as the start does. */
    private void signInAndSync(String mobile) {
        Backend.signIn(standIn.server(), mobile);
        sync = Robolectric.buildService(AikaService.class).create().startCommand(0, 1);
        StaticDataHelper data = StaticDataHelper.getInstance();
        await(() -> size(data.findCarStylesByModelID(11)) > 0 && size(data.getCodEngLenList("浙")) == 2
                && size(data.getBankList()) > 0 && size(data.getCities()) > 0);
        for (int i = 0; i < 20; i++) {
            settle();
        }
    }

    /**
     * The service tab's page opens the route through the bridge (openPage); returns the screen
     * the app started for it.
     */
    private static <T extends Activity> T openFromServiceTab(String route, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/service/index"))).setup().get();
        bridge(main).openPage("{\"object\":{\"action\":\"WebAction_Open\",\"url\":\"app://www.dealer.example" + route + "\"}}");
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intent the app started the screen with (waiting for it); earlier starts are passed over. */
    private static Intent started(Class<? extends Activity> screen) {
        final Intent[] found = new Intent[1];
        await(() -> {
            for (Intent intent; found[0] == null
                    && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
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
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivityForResult().intent) != null; ) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** The bridge of the activity's web page. */
    private static WebProxy bridge(FragmentActivity activity) {
        WebFragment web = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment && fragment.isVisible()) {
                web = (WebFragment) fragment;
            }
        }
        return (WebProxy) shadowOf(web.getWebView()).getJavascriptInterface("WebViewJavascriptBridge");
    }

    /**
     * Plays the screen's page: it asks the bridge for the url (fetchData), and the JSON handed to
     * its callback is returned.
     */
    private static String page(FragmentActivity activity, String callback, String url, String method, String data) throws Exception {
        WebProxy bridge = bridge(activity);
        WebView webView = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment) {
                webView = ((WebFragment) fragment).getWebView();
            }
        }
        final WebView view = webView;
        bridge.fetchData("{\"callback\":\"" + callback + "\",\"object\":{\"url\":\"" + url + "\",\"method\":\"" + method
                + "\",\"authorization\":1,\"data\":" + data + "}}");
        String prefix = "javascript:" + callback + "(";
        await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith(prefix));
        String loaded = shadowOf(view).getLastLoadedUrl();
        return new JSONObject("{\"v\":" + loaded.substring(prefix.length(), loaded.length() - 1) + "}").getString("v");
    }

    private static void clickRow(Activity activity, int listId, String text) {
        ListView list = (ListView) activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null && list.getAdapter().getItemViewType(i) == 0) {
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

    private static ViewGroup popup() {
        PopupWindow window = latestPopup();
        assertTrue(window.isShowing());
        return (ViewGroup) window.getContentView();
    }

    /** A tap, then the main looper runs (ButterKnife's one-click guard is released on it). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void clickText(View root, String text) {
        find(root, text).performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The text of the app's latest toast (a dialog-style window). */
    private static String toast() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    private static int size(java.util.List<?> rows) {
        return rows == null ? 0 : rows.size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
