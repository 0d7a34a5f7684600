package com.daldario.dealer.ui.web;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.SplashActivity;
import com.daldario.dealer.ui.business.SearchCarActivity;
import com.daldario.dealer.ui.common.WebViewActivity;
import com.daldario.dealer.ui.index.CarLoanActivity;
import com.daldario.dealer.ui.index.CreditWriteActivity;
import com.daldario.dealer.ui.index.EarnestActivity;
import com.daldario.dealer.ui.index.RecyclCarActivity;
import com.daldario.dealer.ui.index.useYsb.YSBIndexActivity;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web pages: the bundled package unpacked at the first start and updated from the stand-in,
 * the home page's product grid, local and remote pages in the web screens, the bridge
 * (WebViewJavascriptBridge) the pages call, and the notices. Robolectric's WebView runs no
 * JavaScript, so each test plays the page's part: it calls the bridge with the JSON the page's
 * bridge.js sends, and reads the page's answer from the javascript: URL the app loads.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    private static final String MOBILE = "13800000008";

    private final Application application = RuntimeEnvironment.getApplication();

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void theHomePagesGridOpensEachProductAndAPullReloadsTheUser() throws Exception {
        Backend.signIn(standIn.server(), MOBILE);
        MainActivity main = start();
        WebView home = webViewOf(main);
        assertEquals(local("/index.html"), shadowOf(home).getLastLoadedUrl());

        main.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchCarActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.ll_notice).performClick();
        Intent notices = nextStarted();
        assertEquals(WebViewActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("/notice.html#/index", notices.getStringExtra("EXTRA_LINK"));

        List<String> routes = routesOf("index.html");
        List<Class<?>> screens = Arrays.<Class<?>>asList(EarnestActivity.class, RecyclCarActivity.class,
                YSBIndexActivity.class, CarLoanActivity.class, CreditWriteActivity.class);
        assertEquals(screens.size(), routes.size());
        for (int i = 0; i < routes.size(); i++) {
            bridgeOf(home).openPage(openPage(routes.get(i), null));
            settle();
            Intent open = nextStarted();
            assertEquals(routes.get(i), screens.get(i).getName(), screenOf(open));
            Robolectric.buildActivity((Class<Activity>) screens.get(i), open).setup();
        }

        UserInfoModel stale = UserInfoManager.getInstance().getUserInfoModel();
        stale.setNickname("old");
        UserInfoManager.getInstance().saveUserInfo(stale);
        View content = main.findViewById(R.id.nsv_content);
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 190));
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 190));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pb_refresh).getVisibility());
        await(() -> main.findViewById(R.id.pb_refresh).getVisibility() == View.GONE);
        assertEquals(MOBILE, UserInfoManager.getInstance().getUserInfoModel().getNickname());
    }

    /** The app's start: the splash (which unpacks the package at a first start), then the main screen. */
    private MainActivity start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(application).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent nextStarted() {
        settle();
        return shadowOf(application).getNextStartedActivity();
    }

    /** The screen an app link opens, as the package manager resolves it. */
    private String screenOf(Intent intent) {
        return application.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static WebView webViewOf(Activity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    private static WebProxy bridgeOf(WebView webView) {
        return (WebProxy) shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge");
    }

    private static String local(String path) {
        return "file:///" + WebCommonUtil.getWebCacheDir() + path;
    }

    /** The routes a page of the unpacked package opens with openPage('...'), in order. */
    private static List<String> routesOf(String page) throws Exception {
        String html = new String(Files.readAllBytes(new File(WebCommonUtil.getWebCacheDir(), page).toPath()), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("openPage\\('([^']*)'\\)").matcher(html);
        List<String> routes = new ArrayList<>();
        while (matcher.find()) {
            routes.add(matcher.group(1));
        }
        return routes;
    }

    /** What bridge.js sends: {"callback": name, "object": the parameters as JSON text}. */
    private static String call(String callback, String object) {
        JsonObject json = new JsonObject();
        json.addProperty("callback", callback);
        json.addProperty("object", object);
        return json.toString();
    }

    private static String openPage(String route, String title) {
        JsonObject object = new JsonObject();
        object.addProperty("action", "WebAction_Open");
        object.addProperty("url", "app://www.dealer.example" + route);
        if (title != null) {
            object.addProperty("title", title);
        }
        return call("", object.toString());
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }
}
