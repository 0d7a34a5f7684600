/*
 * Runs the app's web layer end to end under Robolectric. Each test starts the app through start(),
 * pulls the WebProxy registered on a screen's WebView, and feeds it JSON built by call, openPage
 * and fetch. It then checks the result in one of three places: the started-activity queue that
 * nextStarted drains one intent at a time, the dialogs ShadowDialog reports, or the javascript:
 * URL that answerTo unpacks. local and routesOf read the package that the splash unpacks into
 * WebCommonUtil's cache dir, so they only work after start() has run. Server data is seeded
 * through the per-test StandIn rule with Backend and WebEndpoints.
 */
package com.daldario.dealer.ui.web;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.service.AikaService;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.PermissionActivity;
import com.daldario.dealer.ui.SplashActivity;
import com.daldario.dealer.ui.business.SearchCarActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.ui.common.WebViewActivity;
import com.daldario.dealer.ui.index.AccountApproveActivity;
import com.daldario.dealer.ui.index.CarLoanActivity;
import com.daldario.dealer.ui.index.CreditWriteActivity;
import com.daldario.dealer.ui.index.EarnestActivity;
import com.daldario.dealer.ui.index.NoticeActivity;
import com.daldario.dealer.ui.index.NoticeListActivity;
import com.daldario.dealer.ui.index.RecyclCarActivity;
import com.daldario.dealer.ui.index.useYsb.YSBIndexActivity;
import com.daldario.dealer.ui.index.useYsb.YsbLoanSucessActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.mine.wallet.VouchersActivity;
import com.daldario.dealer.ui.service.CarAssessActivity;
import com.daldario.dealer.ui.service.CarBreachActivity;
import com.daldario.dealer.ui.service.CarIdentifyActivity;
import com.daldario.dealer.ui.service.CarIdentifyHistoryActivity;
import com.daldario.dealer.ui.service.ChatActivity;
import com.daldario.dealer.ui.service.VoucherActivity;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.PreferenceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.WebEndpoints;

/**
 * The web pages: the bundled package unpacked at the first start and updated from the stand-in,
 * the home page's product grid, local and remote pages in the web screens, the bridge
 * (WebViewJavascriptBridge) the pages call, and the notices. Robolectric's WebView runs no
 * JavaScript, so the tests play the page's part: they call the bridge with the JSON the page's
 * bridge.js sends, and read the page's answer from the javascript: URL the app loads.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Account number signed in on the StandIn server. The pull-to-refresh reload is expected to
     * bring it back as the nickname, and getUserInfo is expected to bring it back as the mobile.
     */
    private static final String MOBILE = "13800000008";

    /**
     * Its shadow queues every activity intent the app starts; nextStarted and screenOf both go
     * through it.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * A new StandIn for each test, so notices, sign-ins and published packages never leak from one
     * test into another.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Checks that the home page comes from the unpacked package and that its buttons and each page
     * route open the right screen. The same is checked for the service tab. A downward drag on the
     * home content reloads the signed-in user.
     */
    @Test
    public void theHomeAndServicePagesOpenTheirScreensAndAPullReloadsTheUser() throws Exception {
        // The user is signed in on the server first, so the pull at the end has a server-side
        // profile to reload.
        Backend.signIn(standIn.server(), MOBILE);
        MainActivity main = start().get();
        WebView home = webViewOf(main);
        assertEquals(local("/index.html"), shadowOf(home).getLastLoadedUrl());

        main.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchCarActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.ll_notice).performClick();
        Intent notices = nextStarted();
        assertEquals(WebViewActivity.class.getName(), notices.getComponent().getClassName());
        // EXTRA_LINK carries the path inside the package, fragment included, not a full URL; the
        // web screen resolves it against the cache dir.
        assertEquals("/notice.html#/index", notices.getStringExtra("EXTRA_LINK"));

        // The routes are read from the unpacked file itself. The size check ties the page to
        // exactly these five screens, in this order.
        List<String> routes = routesOf("index.html");
        List<Class<?>> screens = Arrays.<Class<?>>asList(EarnestActivity.class, RecyclCarActivity.class,
                YSBIndexActivity.class, CarLoanActivity.class, CreditWriteActivity.class);
        assertEquals(screens.size(), routes.size());
        for (int i = 0; i < routes.size(); i++) {
            bridgeOf(home).openPage(openPage("WebAction_Open", "app://www.dealer.example" + routes.get(i), null));
            Intent open = nextStarted();
            // screenOf asks the package manager, so this checks the manifest mapping even when the
            // intent carries only a link. The route is the failure message.
            assertEquals(routes.get(i), screens.get(i).getName(), screenOf(open));
            // Building each screen from its intent shows that the extras the bridge sets are
            // enough for the screen to start.
            Robolectric.buildActivity(screens.get(i).asSubclass(Activity.class), open).setup();
        }

        main.findViewById(R.id.tab_service).performClick();
        // The service tab's WebFragment is looked up by its route tag, which is how MainActivity
        // registers it.
        WebView service = ((WebFragment) main.getSupportFragmentManager().findFragmentByTag("/service/index")).getWebView();
        assertEquals(local("/service.html"), shadowOf(service).getLastLoadedUrl());
        List<Class<?>> services = Arrays.<Class<?>>asList(CarAssessActivity.class, CarBreachActivity.class,
                CarIdentifyActivity.class, CarIdentifyHistoryActivity.class, VouchersActivity.class);
        routes = routesOf("service.html");
        // Route i is paired with services.get(i), so the list must hold at least as many screens
        // as service.html has routes.
        for (int i = 0; i < routes.size(); i++) {
            bridgeOf(service).openPage(openPage("WebAction_Open", "app://www.dealer.example" + routes.get(i), null));
            assertEquals(routes.get(i), services.get(i).getName(), screenOf(nextStarted()));
        }
        // Switching back to the index tab makes the home content the view that receives the drag
        // below.
        main.findViewById(R.id.tab_index).performClick();

        // The saved nickname is overwritten locally with "old". A successful reload then shows up
        // as the nickname turning back into MOBILE.
        UserInfoModel stale = UserInfoManager.getInstance().getUserInfoModel();
        stale.setNickname("old");
        UserInfoManager.getInstance().saveUserInfo(stale);
        View content = main.findViewById(R.id.nsv_content);
        // A 90-pixel drag (y from 100 to 190) is enough to trigger the refresh. pb_refresh shows
        // during the reload and is gone once the reload has finished.
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 190));
        content.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 190));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pb_refresh).getVisibility());
        await(() -> main.findViewById(R.id.pb_refresh).getVisibility() == View.GONE);
        assertEquals(MOBILE, UserInfoManager.getInstance().getUserInfoModel().getNickname());
    }

    /**
     * Checks several things about web screens. A web screen shows the local page or the remote
     * host depending on the route, and takes its title from the page or the link. It steps back
     * through page history before it finishes.
     */
    @Test
    public void webScreensShowTheLocalPageOrTheWebHostsWithTheirTitleAndGoBack() throws Exception {
        MainActivity main = start().get();
        WebViewActivity notices = noticePage(main);
        WebView page = webViewOf(notices);
        assertEquals(local("/notice.html#/index"), shadowOf(page).getLastLoadedUrl());
        // An empty callback means the page expects no answer; showWebTitle only sets the toolbar
        // title.
        bridgeOf(page).showWebTitle(call("", "消息"));
        assertEquals("消息", titleOf(notices));
        // Two history entries make canGoBack true. The back button therefore calls goBack once and
        // leaves the screen open.
        shadowOf(page).pushEntryToHistory(local("/notice.html#/index"));
        shadowOf(page).pushEntryToHistory(local("/notice.html#/detail"));
        notices.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(notices.isFinishing());
        // After that goBack the shadow's history sits at its first entry, so system back now
        // finishes the screen.
        notices.onBackPressed();
        assertTrue(notices.isFinishing());

        // A link under the app's own html5 path is served from the package file with the same
        // name. The notification route below keeps the same kind of URL remote.
        ADWebViewActivity ad = open(main, "/index/ad-web?url=http://www.dealer.example/carseller/html5/agreement-djb.html");
        assertEquals(local("/agreement-djb.html"), shadowOf(webViewOf(ad)).getLastLoadedUrl());
        ADWebViewActivity notification = open(main, "/index/notification?url=http://www.dealer.example/carseller/html5/activity.html");
        assertEquals("http://www.dealer.example/carseller/html5/activity.html", shadowOf(webViewOf(notification)).getLastLoadedUrl());
        WebView adPage = webViewOf(ad);
        // A link to another host returns true (handled) and goes out as a started intent carrying
        // that URL as its data.
        assertTrue(shadowOf(adPage).getWebViewClient().shouldOverrideUrlLoading(adPage, "https://www.example.org/"));
        assertEquals("https://www.example.org/", nextStarted().getDataString());
        // A page from another host gets no bridge at all; getJavascriptInterface returns null.
        assertNull(bridgeOf(webViewOf(open(main, "/index/ad-web?url=https://www.example.org/ad.html"))));

        // A relative url in openPage is resolved against the package, and the title from the call
        // becomes the ad screen's toolbar title.
        bridgeOf(webViewOf(main)).openPage(openPage("WebAction_Open", "app://www.dealer.example/index/ad-web?url=/agreement-scb.html", "收车宝服务协议"));
        ADWebViewActivity titled = Robolectric.buildActivity(ADWebViewActivity.class, nextStarted()).setup().get();
        assertEquals("收车宝服务协议", titleOf(titled));
        assertEquals(local("/agreement-scb.html"), shadowOf(webViewOf(titled)).getLastLoadedUrl());
    }

    /**
     * A page's fetchData goes through the app's network layer to the StandIn server, and the
     * response comes back in the named callback. The other getters answer from local state.
     */
    @Test
    public void aPagesFetchGoesToTheStandInAndItsAnswerBackToThePage() throws Exception {
        Backend.signIn(standIn.server(), MOBILE);
        WebEndpoints.sendNotice(standIn.server(), MOBILE, 1, "系统维护", "今晚停机维护", null);
        WebView home = webViewOf(start().get());

        // authorization 1 needs the signed-in user, which this test has.
        bridgeOf(home).fetchData(call("onNotices", fetch("/system/notice/list", 1)));
        // The request is asynchronous, so the test polls rather than settling once.
        await(() -> shadowOf(home).getLastLoadedUrl().startsWith("javascript:onNotices("));
        // answerTo returns the JSON text the app passed as a string literal. Parsing it gives the
        // server's code and data.
        JsonObject answer = new JsonParser().parse(answerTo(home, "onNotices")).getAsJsonObject();
        assertEquals(1, answer.get("code").getAsInt());
        assertEquals("系统维护", answer.getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());

        bridgeOf(home).getUserInfo(call("onUser", ""));
        settle();
        assertEquals(MOBILE, new JsonParser().parse(answerTo(home, "onUser")).getAsJsonObject().get("mobile").getAsString());
        bridgeOf(home).getAppVersion(call("onVersion", ""));
        settle();
        // The version is wrapped in an object field; onEv below gets a bare string, not JSON.
        assertEquals("2.3.2.0", new JsonParser().parse(answerTo(home, "onVersion")).getAsJsonObject().get("object").getAsString());
        bridgeOf(home).getAppEv(call("onEv", ""));
        settle();
        assertEquals("ProductionEv", answerTo(home, "onEv"));
    }

    /**
     * Malformed bridge calls start nothing and load no callback. A request that needs sign-in
     * sends a logged-out user to LoginActivity exactly once. A request that doesn't need sign-in
     * still goes through.
     */
    @Test
    public void theBridgeIgnoresBadJsonAndSendsALoggedOutUsersRequestToLogin() throws Exception {
        WebView home = webViewOf(start().get());
        // Both strings are invalid JSON; the two calls must return without starting a screen.
        bridgeOf(home).fetchData("{callback: onNotices");
        bridgeOf(home).openPage("{\"object\": ");
        bridgeOf(home).fetchData(call("onNotices", fetch("/system/notice/list", 1)));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The queue is empty after the single login intent, so neither the bad calls nor the
        // rejected fetch started anything else.
        assertNull(nextStarted());
        // Twenty rounds of settling give any stray request time to answer. The page must still
        // show index.html, meaning no callback was loaded.
        for (int i = 0; i < 20; i++) {
            settle();
        }
        assertEquals(local("/index.html"), shadowOf(home).getLastLoadedUrl());

        // authorization 0 goes to the server without a signed-in user.
        bridgeOf(home).fetchData(call("onAds", fetch("/index/advertisementPicture", 0)));
        await(() -> shadowOf(home).getLastLoadedUrl().startsWith("javascript:onAds("));
        assertEquals(1, new JsonParser().parse(answerTo(home, "onAds")).getAsJsonObject().get("code").getAsInt());
    }

    /**
     * The page drives the screen's native controls: the toolbar menu, a confirm dialog, a loading
     * dialog and a call prompt. Taps on those controls come back to the page as callbacks with an
     * empty argument.
     */
    @Test
    public void pagesShowTheAppsTitleBarMenuDialogsAndLoading() throws Exception {
        WebViewActivity screen = noticePage(start().get());
        WebView page = webViewOf(screen);
        WebProxy bridge = bridgeOf(page);

        bridge.showRightMenu(call("onMenu", "全部已读"));
        assertEquals("全部已读", screen.toolbar_menu.getText().toString());
        screen.toolbar_menu.performClick();
        settle();
        // The answer is an empty JS string literal, so the URL ends in ("").
        assertEquals("javascript:onMenu(\"\")", shadowOf(page).getLastLoadedUrl());

        JsonObject dialog = new JsonObject();
        dialog.addProperty("title", "删除通知");
        dialog.addProperty("content", "确定删除这条通知");
        dialog.addProperty("cancelLabel", "取消");
        dialog.addProperty("confirmLabel", "删除");
        bridge.showDialog(call("onDelete", dialog.toString()));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("删除通知", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        shown.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("javascript:onDelete(\"\")", shadowOf(page).getLastLoadedUrl());

        JsonObject loading = new JsonObject();
        loading.addProperty("type", 1);
        loading.addProperty("message", "加载中");
        // type 1 asks for a ProgressDialog; it stays up until dismissLoadingDialog.
        bridge.showLoadingDialog(call("", loading.toString()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        bridge.dismissLoadingDialog(call("", ""));
        assertFalse(progress.isShowing());

        // callUp only asks first. The dial intent is started only after the positive button is
        // tapped.
        bridge.callUp(call("", "4000000000"));
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /**
     * Bridge calls that open browser, photo, chat and app screens. CloseAndOpen finishes the
     * calling screen. goBack delivers its callback to the page that was underneath.
     */
    @Test
    public void pagesOpenTheAppsScreensAndGoBackToTheirCaller() throws Exception {
        ActivityController<MainActivity> app = start();
        WebView home = webViewOf(app.get());
        WebViewActivity screen = noticePage(app.get());
        WebProxy bridge = bridgeOf(webViewOf(screen));

        bridge.openUrl(call("", "http://www.dealer.example/"));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.dealer.example/", browser.getDataString());

        // selectedIndex becomes the preview's start position; the photo URLs pass through
        // unchanged and in order.
        bridge.showPhoto(call("", "{\"photoUrls\":[\"/car/1/a.jpg\",\"/car/1/b.jpg\"],\"selectedIndex\":1}"));
        Intent photos = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(Arrays.asList("/car/1/a.jpg", "/car/1/b.jpg"), photos.getStringArrayListExtra("EXTRA_IMAGE_URLS"));
        assertEquals(1, photos.getIntExtra("EXTRA_IMAGE_URLS_POSITION", 0));

        bridge.showChatView(call("", "{\"imAccount\":\"service01\"}"));
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("service01", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));

        // The /atm route resolves to CarLoanActivity, and the notice screen finishes before it
        // opens.
        bridge.openPage(openPage("WebAction_CloseAndOpen", "app://www.dealer.example/atm", null));
        assertTrue(screen.isFinishing());
        assertEquals(CarLoanActivity.class.getName(), screenOf(nextStarted()));

        WebViewActivity another = noticePage(app.get());
        // MainActivity is paused while the web screen is on top, as on a device. The onReturn
        // callback is only seen on the home page after resume and settle.
        app.pause();
        bridgeOf(webViewOf(another)).goBack(call("onReturn", ""));
        assertTrue(another.isFinishing());
        app.resume();
        settle();
        assertEquals("javascript:onReturn(\"\")", shadowOf(home).getLastLoadedUrl());
    }

    /**
     * Covers the camera path of the image picker: the page asks, the app captures, and the saved
     * file's URL returns to the page. A second part checks that setWebViewHeight resizes the
     * container.
     */
    @Test
    public void aPagesPhotoFromTheCameraAndItsHeightReachTheApp() throws Exception {
        WebViewActivity screen = noticePage(start().get());
        WebView page = webViewOf(screen);
        // maxCount is passed to the picker; tv_capture chooses the camera instead of the gallery.
        bridgeOf(page).showImagePickDialog(call("onPhotos", "{\"maxCount\":16}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_capture).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureIdCardActivity.class.getName(), capture.intent.getComponent().getClassName());

        CaptureIdCardActivity camera = Robolectric.buildActivity(CaptureIdCardActivity.class, capture.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(camera).getNextStartedActivityForResult();
        // The camera screen tells the system camera where to write. With no real camera, the test
        // writes the bytes itself.
        Uri photo = system.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            out.write("photo".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(camera).receiveResult(system.intent, Activity.RESULT_OK, null);
        // The camera screen handles the result asynchronously and finishes when done, so the test
        // polls.
        await(camera::isFinishing);
        // Its result is handed to the web screen by hand, as the framework would when the camera
        // screen closes.
        shadowOf(screen).receiveResult(capture.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle();
        // object holds an array of photos. It is serialised back to text so org.json can index it.
        JSONArray photos = new JSONArray(new JsonParser().parse(answerTo(page, "onPhotos")).getAsJsonObject().get("object").toString());
        // The camera screen puts the saved file's path in its result under EXTRA_RECOGNIZE_TYPE.
        String taken = shadowOf(camera).getResultIntent().getStringExtra("EXTRA_RECOGNIZE_TYPE");
        assertTrue(new File(taken).exists());
        assertEquals("file://" + taken, photos.getJSONObject(0).getString("url"));

        YsbLoanSucessActivity done = Robolectric.buildActivity(YsbLoanSucessActivity.class).setup().get();
        done.loadWebView("/index.html");
        settle();
        // The height arrives as text and is applied as the container's layout height, so "200"
        // becomes 200.
        bridgeOf(webViewOf(done)).setWebViewHeight(call("", "200"));
        settle();
        assertEquals(200, done.findViewById(R.id.web_container).getLayoutParams().height);
    }

    /**
     * sendDataToNative behaves according to the screen. The voucher screen's proxy returns the
     * coupon to its caller and closes. The notice screen's proxy ignores the same call.
     */
    @Test
    public void eachProxyTypeServesItsPages() throws Exception {
        MainActivity main = start().get();
        ActivityController<VoucherActivity> vouchers = Robolectric.buildActivity(VoucherActivity.class).setup();
        bridgeOf(webViewOf(vouchers.get())).sendDataToNative(call("", "{\"couponId\":7,\"amount\":50}"));
        assertTrue(vouchers.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(vouchers.get()).getResultCode());
        assertTrue(shadowOf(vouchers.get()).getResultIntent().hasExtra("service_voucher_object"));

        WebViewActivity notices = noticePage(main);
        bridgeOf(webViewOf(notices)).sendDataToNative(call("", "{\"couponId\":7,\"amount\":50}"));
        assertFalse(notices.isFinishing());
    }

    /**
     * A PermissionActivity named for EarnestActivity shows the account page. The only route on
     * that page opens account approval.
     */
    @Test
    public void theAccountPageLeadsAnUnverifiedUserToVerification() throws Exception {
        Backend.signIn(standIn.server(), MOBILE);
        start();
        Intent gate = new Intent(application, PermissionActivity.class).putExtra("ActivityName", "EarnestActivity");
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, gate).setup().get();
        WebView page = webViewOf(permission);
        assertEquals(local("/user-auth.html"), shadowOf(page).getLastLoadedUrl());
        List<String> routes = routesOf("user-auth.html");
        assertEquals(1, routes.size());
        bridgeOf(page).openPage(openPage("WebAction_Open", "app://www.dealer.example" + routes.get(0), null));
        assertEquals(AccountApproveActivity.class.getName(), screenOf(nextStarted()));
    }

    /**
     * The first start copies the bundled package and records its version both in version.txt and
     * in the preference. A newer package published on the server is downloaded on the next splash
     * and replaces both.
     */
    @Test
    public void aNewerPackageFromTheStandInIsDownloadedAndUnpackedOverTheAssetsCopy() throws Exception {
        start();
        final File version = new File(WebCommonUtil.getWebCacheDir(), "version.txt");
        assertEquals("2320", read(version));
        assertEquals(2320, PreferenceUtil.getInstance().getIntegerPreference(WebCommonUtil.PREF_HTML_VERSION, 0));

        WebEndpoints.publishWebPackage(standIn.server(), 2400);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // read returns null while the file is absent or unreadable, so await keeps polling through
        // the unpack.
        await(() -> "2400".equals(read(version)));
        assertEquals(2400, PreferenceUtil.getInstance().getIntegerPreference(WebCommonUtil.PREF_HTML_VERSION, 0));
        // The new package's home page lists these routes in this order; routesOf reads them from
        // the replaced file.
        assertEquals(Arrays.asList("/atm/deposit-coin/index", "/atm/received-car-coin/index", "/index/ysb/index",
                "/atm", "/credit/apply"), routesOf("index.html"));
    }

    /**
     * Two notices sent on the server turn the message icon to its unread form after a sync. The
     * notices then appear in the lists their types select, and each row opens its link. A second
     * sync turns the icon back.
     */
    @Test
    public void noticesFromTheBackOfficeShowAsUnreadAndInTheNoticeLists() throws Exception {
        Backend.signIn(standIn.server(), MOBILE);
        MainActivity main = start().get();
        final ImageView icon = (ImageView) main.findViewById(R.id.toolbar_menu_im);
        settle();
        assertEquals(R.mipmap.index_message, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The notice sent with 0 is the one the action list shows below. Its link is a native
        // route, and tapping the row opens MainActivity.
        WebEndpoints.sendNotice(standIn.server(), MOBILE, 0, "新车上架", "本周新到车源", "app://www.dealer.example/trade/index");
        WebEndpoints.sendNotice(standIn.server(), MOBILE, 1, "系统维护", "今晚停机维护",
                "app://www.dealer.example/index/notification?url=http://www.dealer.example/carseller/html5/notice.html#/detail");
        // AikaService's command with start id 1 pulls the notices. The icon switches once it has
        // seen unread ones.
        ServiceController<AikaService> sync = Robolectric.buildService(AikaService.class).create().startCommand(0, 1);
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.index_message_new);

        WebViewActivity page = noticePage(main);
        bridgeOf(webViewOf(page)).openPage(openPage("WebAction_Open", "app://www.dealer.example" + routesOf("notice.html").get(0), null));
        Intent open = nextStarted();
        assertEquals(NoticeActivity.class.getName(), screenOf(open));
        NoticeActivity kinds = Robolectric.buildActivity(NoticeActivity.class, open).setup().get();

        kinds.findViewById(R.id.notice_action).performClick();
        NoticeListActivity activities = Robolectric.buildActivity(NoticeListActivity.class, nextStarted()).setup().get();
        ListView list = (ListView) activities.findViewById(R.id.listView);
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("新车上架", ((TextView) row.findViewById(R.id.nitoce_title)).getText().toString());
        assertEquals("本周新到车源", ((TextView) row.findViewById(R.id.notice_content)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals(MainActivity.class.getName(), screenOf(nextStarted()));

        kinds.findViewById(R.id.notice_system).performClick();
        NoticeListActivity system = Robolectric.buildActivity(NoticeListActivity.class, nextStarted()).setup().get();
        ListView systemList = (ListView) system.findViewById(R.id.listView);
        await(() -> systemList.getAdapter().getCount() == 1);
        // A null row view is enough because the click handler works from the position.
        systemList.performItemClick(null, 0, 0);
        Intent detail = nextStarted();
        assertEquals(ADWebViewActivity.class.getName(), screenOf(detail));
        // The detail link points into the app's html5 path, so the ad screen is given the local
        // package path.
        assertEquals("/notice.html#/detail", detail.getStringExtra("EXTRA_LINK"));

        // A second command, after the lists were opened, finds nothing unread and restores the
        // plain icon.
        sync.startCommand(0, 2);
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.index_message);
        sync.destroy();
    }

    /** The app's start: the splash (which unpacks the package at a first start), then the main screen. */
    private ActivityController<MainActivity> start() {
        // The splash run unpacks the package on a first start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two seconds of idle time on the main looper let the splash's delayed work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The splash's own start of MainActivity is cleared, so the first nextStarted in a test
        // only sees what the test triggered.
        shadowOf(application).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The notice page the home page's message icon opens. */
    private WebViewActivity noticePage(MainActivity main) {
        // The click's intent is built into a live WebViewActivity with its bridge.
        main.findViewById(R.id.ll_notice).performClick();
        return Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
    }

    /** The web screen an app link opens (as a push or an ad does). */
    private ADWebViewActivity open(MainActivity main, String link) {
        // goNativeUI takes a full app link; the caller passes only the path and query.
        NotificationHelper.getInstance().goNativeUI("app://www.dealer.example" + link);
        Intent intent = nextStarted();
        assertEquals(ADWebViewActivity.class.getName(), screenOf(intent));
        return Robolectric.buildActivity(ADWebViewActivity.class, intent).setup().get();
    }

    private Intent nextStarted() {
        // Settling first runs posted work, so starts from callbacks are queued. The result is null
        // when nothing was started.
        settle();
        return shadowOf(application).getNextStartedActivity();
    }

    /** The screen an app link opens, as the package manager resolves it. */
    private String screenOf(Intent intent) {
        // resolveActivity returns the manifest entry that handles the intent. If no entry matches,
        // the dereference throws.
        return application.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static String titleOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.ivTitle)).getText().toString();
    }

    private static WebView webViewOf(Activity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    private static WebProxy bridgeOf(WebView webView) {
        // This is the object the page sees as WebViewJavascriptBridge; it is null where no bridge
        // was added.
        return (WebProxy) shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge");
    }

    /** What the app handed the page's callback: the text in javascript:callback("..."). */
    private static String answerTo(WebView webView, String callback) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:" + callback + "(";
        // The whole URL is the failure message, which shows what the page actually received.
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        // The argument is wrapped in brackets so org.json parses it as a JS string literal,
        // escapes included; onMenu("") yields "".
        return new JSONArray("[" + url.substring(prefix.length(), url.length() - 1) + "]").getString(0);
    }

    private static String local(String path) {
        // The text must match the app's loaded URL exactly, since it is compared with
        // assertEquals.
        return "file:///" + WebCommonUtil.getWebCacheDir() + path;
    }

    /** The file's text, or null while it can't be read. */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The routes a page of the unpacked package opens with openPage('...'), in order. */
    private static List<String> routesOf(String page) throws Exception {
        // Only single-quoted routes without inner quotes match. For example, openPage('/atm')
        // yields /atm. If the file is unreadable, read gives null and the matcher throws.
        Matcher matcher = Pattern.compile("openPage\\('([^']*)'\\)").matcher(read(new File(WebCommonUtil.getWebCacheDir(), page)));
        List<String> routes = new ArrayList<>();
        while (matcher.find()) {
            routes.add(matcher.group(1));
        }
        return routes;
    }

    /** What bridge.js sends: {"callback": name, "object": the parameters (JSON text)}. */
    private static String call(String callback, String object) {
        // object is added as a string property, so the parameters travel as escaped JSON text
        // inside the outer object. For example, call("onUser", "") gives
        // {"callback":"onUser","object":""}.
        JsonObject json = new JsonObject();
        json.addProperty("callback", callback);
        json.addProperty("object", object);
        return json.toString();
    }

    private static String openPage(String action, String url, String title) {
        // The action, the app link and the title are nested as object text, with no callback,
        // because openPage expects no answer.
        JsonObject object = new JsonObject();
        object.addProperty("action", action);
        object.addProperty("url", url);
        object.addProperty("title", title);
        return call("", object.toString());
    }

    /** A page's request: a GET of an API path, needing a signed-in user when authorization is 1. */
    private static String fetch(String path, int authorization) {
        // For example, fetch("/system/notice/list", 1) gives
        // {"url":"/system/notice/list","method":"get","authorization":1}.
        JsonObject object = new JsonObject();
        object.addProperty("url", path);
        object.addProperty("method", "get");
        object.addProperty("authorization", authorization);
        return object.toString();
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The x coordinate is fixed at 10 and the down and event times are equal, so the events in
        // a drag differ only in their y value.
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }
}
