/*
 * Drives AikaService, the splash and main screens, the web bridge and the push agent against the
 * StubServer that StandIn starts, shaping its answers through BackgroundEndpoints and
 * MineEndpoints. The service is built by hand from the intent the splash screen started, kept in a
 * field so tearDown destroys it, and made to work again by sending the poll broadcast and a second
 * startCommand. Asynchronous work is waited for with await, settle and awaitStarted, which drain
 * queued work and read the started-activity queue until a deadline. A new process is imitated by
 * calling MyApplication.attachBaseContext on a fresh instance.
 */
package com.daldario.dealer.service;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.screenRow;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldario.dealer.BuildConfig;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.constant.NotiPath;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.index.AccountAboutActivity;
import com.daldario.dealer.ui.index.AccountManagerActivity;
import com.daldario.dealer.ui.PermissionActivity;
import com.daldario.dealer.ui.SplashActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.WebProxy;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.RefundDialogUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.dialog.AikaDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.BackgroundEndpoints;
import backend.MineEndpoints;

/**
 * The parts that run without a screen of their own: the data service's sync of the static data,
 * the screen permissions it brings and the gate they make on links and pages, the version check,
 * the hotfix patch, push messages and their links, and the user reloaded on a push.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Push and bridge links are this base plus a route path; eachPushRouteResolvesToOneScreen
     * checks that the manifest maps each route under it to one activity.
     */
    private static final String LINK = "app://www.dealer.example";

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * JUnit makes a new instance for each test, so this is always the current test's Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ServiceController<AikaService> service;

    /**
     * Tests that destroyed the service themselves set the field to null, so it is never destroyed
     * twice.
     */
    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    // 1. Keep static data in sync

    @Test
    public void theDataServiceFetchesChangedTablesAndARowChangedLaterComesOnTheNextPoll() {
        startTheDataService();
        // The stored brand update time reaches the server's value only after the brand table has
        // been fetched, so this wait marks the first sync done.
        await(() -> PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", 0) == 1490000000000L);
        assertEquals("本田", StaticDataHelper.getInstance().getBrands().get(0).getFName());
        await(() -> StaticDataHelper.getInstance().getStaticConfig(StaticDataHelper.StaticConfigType.PAlipaySingleLimit) != null);
        assertEquals("20000", StaticDataHelper.getInstance().getStaticConfig(StaticDataHelper.StaticConfigType.PAlipaySingleLimit).getFValue());
        // screenRow reads the stored permission row by screen name and is null until the sync
        // writes it, hence the null check first.
        await(() -> screenRow("CarAssessActivity") != null && screenRow("CarAssessActivity").getFHasVisitorPermission() == 1);
        assertEquals("service.carValuation", screenRow("CarAssessActivity").getFKey());
        await(() -> "车辆实况与描述不符".equals(RefundDialogUtil.newInstance().getDataByType(0).get(0).getDesc()));
        assertEquals("卖家车辆已售", RefundDialogUtil.newInstance().getDataByType(1).get(0).getDesc());

        // a row changed here only, and one changed at the stand-in: the poll brings the newer one alone
        TBrand local = StaticDataHelper.getInstance().findBrandByID(1);
        local.setFName("本地改名");
        // Saved locally only; if the poll fetched the whole table again, this name would be
        // replaced by the server's, which the last assert rules out.
        StaticDataHelper.getInstance().saveOrUpdateBrand(local);
        BackgroundEndpoints.changeRow(standIn.server(), "brand", 2, "name", "一汽丰田");
        // Sends the poll broadcast and runs the service's work a second time.
        poll();
        await(() -> "一汽丰田".equals(StaticDataHelper.getInstance().findBrandByID(2).getFName()));
        assertEquals("本地改名", StaticDataHelper.getInstance().findBrandByID(1).getFName());
    }

    @Test
    public void aFailedFetchKeepsTheStoredTimeSoTheNextPollFetchesAgain() {
        // Only the brand list fails; the other tables still sync.
        BackgroundEndpoints.takeDown(standIn.server(), "GET", "/system/data/brand/list");
        startTheDataService();
        // The model table's time proves the sync ran; waitAMoment then gives the failed brand
        // fetch time to finish.
        await(() -> PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_MODEL_UPDATE_TIME", 0) == 1490000000000L);
        waitAMoment();
        // 0 is the default passed in, so no brand time was stored after the failure.
        assertEquals(0, PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", 0));

        BackgroundEndpoints.bringBack(standIn.server(), "GET", "/system/data/brand/list");
        poll();
        // With the time still unset, the next poll fetches brands again and stores the server's
        // time.
        await(() -> PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", 0) == 1490000000000L);
    }

    // 2. Screen permissions

    @Test
    public void aGuestIsSentToLogInForAMemberScreenAndLoggingInOpensIt() {
        startTheDataService();
        await(() -> screenRow("CarAssessActivity") != null && screenRow("CarAssessActivity").getFHasVisitorPermission() == 1);
        // Only the rows it wrote are needed; nulling the field keeps tearDown from destroying it
        // again.
        service.destroy();
        service = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The valuation screen allows visitors, so a guest's link opens it directly.
        openPage(main, "/service/carValuation");
        assertEquals("/service/carValuation", startedActivity().getData().getPath());
        openPage(main, "/atm");
        // /atm is CarLoanActivity's route, which a guest may not open, so the permission screen is
        // started with that screen's name as an extra.
        Intent refused = startedActivity();
        assertEquals(PermissionActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("CarLoanActivity", refused.getStringExtra("ActivityName"));
        // For a guest, the permission screen goes on to the login screen.
        Robolectric.buildActivity(PermissionActivity.class, refused).setup();
        Intent loginIntent = startedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // Registered at the server only now, just before the login button is pressed.
        Backend.register(standIn.server(), "13900000901", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.login_name)).setText("13900000901");
        ((TextView) login.findViewById(R.id.pwd_name)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // Intents that don't match are taken off the queue and dropped until MainActivity is
        // started.
        awaitStarted(intent -> intent.getComponent() != null && MainActivity.class.getName().equals(intent.getComponent().getClassName()));
        // Logging in reloads the permission rows for this user, so the loan screen is now allowed.
        assertEquals(1, screenRow("CarLoanActivity").getFHasPermission());
        openPage(main, "/atm");
        assertEquals("/atm", startedActivity().getData().getPath());
        // logging in also turned push on and bound this device's token to the user, once
        await(() -> BackgroundEndpoints.deviceTokens(standIn.server()).size() == 1);
        assertTrue(BackgroundEndpoints.deviceTokens(standIn.server()).get(0).endsWith("@13900000901"));
    }

    @Test
    public void aUserWhoseRoleLacksAScreenGetsThePermissionScreenFromALink() {
        // Backend.signIn here, not this class's signIn, so no push broadcast is sent; the role is
        // set before the sync so the rows it writes follow that role.
        Backend.signIn(standIn.server(), "13900000902");
        MineEndpoints.assignRole(standIn.server(), "13900000902", 9);
        startTheDataService();
        await(() -> screenRow("CarAssessActivity") != null && screenRow("CarAssessActivity").getFHasPermission() == 1);
        await(() -> screenRow("CarLoanActivity").getFHasPermission() == 0);
        Robolectric.buildActivity(MainActivity.class).setup();

        // A clicked push with a link opens it through the same permission gate as a bridge link.
        clickPush(0, LINK + "/atm");
        Intent refused = startedActivity();
        assertEquals(PermissionActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("CarLoanActivity", refused.getStringExtra("ActivityName"));
        clickPush(0, LINK + "/service/carValuation");
        assertEquals("/service/carValuation", startedActivity().getData().getPath());
    }

    // 3. Check for a new version

    @Test
    public void aNewerVersionIsSuggestedAndItsDownloadOpens() {
        // One above the build's version code, so the check sees a newer version; false leaves the
        // update optional, unlike the next test's true.
        BackgroundEndpoints.release(standIn.server(), BuildConfig.VERSION_CODE + 1, "2.3.3.0", "修复若干问题", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check runs when MainActivity starts; the wait ends once the hint dialog shows.
        await(AikaHintUtil.getInstance()::isShowing);
        AikaDialog dialog = AikaHintUtil.getInstance().getAikaDialog();
        assertEquals("发现新版本 2.3.3.0", text(dialog, R.id.tv_title));
        // Confirming starts an ACTION_VIEW on the release's download link at the stub server.
        dialog.getAlertDialog().findViewById(R.id.btn_confirm).performClick();
        Intent download = startedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(standIn.server().baseUrl() + "/download/dealer-2.3.3.0.apk", download.getDataString());
    }

    @Test
    public void aForcedVersionLeavesOnlyTheDownloadAndTheSameVersionShowsNothing() {
        // The build's own version code, so even a forced release shows nothing; waitAMoment gives
        // the check time to run before asserting no dialog.
        BackgroundEndpoints.release(standIn.server(), BuildConfig.VERSION_CODE, "2.3.2.0", "", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitAMoment();
        assertFalse(AikaHintUtil.getInstance().isShowing());

        BackgroundEndpoints.release(standIn.server(), BuildConfig.VERSION_CODE + 10, "2.4.2.0", "必须升级", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(AikaHintUtil.getInstance()::isShowing);
        AikaDialog dialog = AikaHintUtil.getInstance().getAikaDialog();
        // A forced update hides the cancel button.
        assertFalse(dialog.getAlertDialog().findViewById(R.id.btn_cancel).isShown());
        dialog.getAlertDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(standIn.server().baseUrl() + "/download/dealer-2.4.2.0.apk", startedActivity().getDataString());
        // The forced dialog stays showing after the download starts.
        assertTrue(AikaHintUtil.getInstance().isShowing());
    }

    // 4. Hotfix patch

    @Test
    public void anOfferedPatchIsDownloadedPromptedOutsideTheSplashAndLoadedOnTheNextStart() throws Exception {
        // Stored as the current version code, so this start keeps the patch; the next test shows
        // the other case.
        storeVersionCode(BuildConfig.VERSION_CODE);
        BackgroundEndpoints.offerPatch(standIn.server(), "2320.1");
        // The splash is kept, not destroyed, so the test can check no prompt appears while it is
        // in front.
        startTheDataServiceFrom(Robolectric.buildActivity(SplashActivity.class).setup());
        File patch = new File(app.getApplicationInfo().dataDir, "PATCH_DIR/patch.jar");
        // The stored version number takes the offered patch's value once the patch is saved.
        await(() -> "2320.1".equals(PreferenceUtil.getInstance().getStringPreference("PREF_VERSION_NUMBER")));
        assertTrue(patch.exists());
        settle();
        assertFalse(AikaHintUtil.getInstance().isShowing());

        // Advances the main looper two seconds so the splash's delayed start of the next screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Robolectric.buildActivity(MainActivity.class, startedActivity()).setup();
        assertTrue(AikaHintUtil.getInstance().isShowing());
        assertEquals("升级提示", text(AikaHintUtil.getInstance().getAikaDialog(), R.id.tv_title));

        // Cleared so the first Nuwa log read below comes from this start.
        ShadowLog.clear();
        startTheAppAgain();
        // The new start logs the patch path with exists=true, so it found the downloaded patch.
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("Nuwa")),
                ShadowLog.getLogsForTag("Nuwa").get(0).msg.endsWith("exists=true): " + patch.getPath()));
    }

    @Test
    public void aPatchStoredUnderAnotherVersionCodeIsDeletedAtStart() throws Exception {
        // Ten below the build's code, so this start counts as a new version: the stored patch is
        // deleted and no Nuwa message is logged.
        storeVersionCode(BuildConfig.VERSION_CODE - 10);
        File dir = new File(app.getApplicationInfo().dataDir, "PATCH_DIR");
        dir.mkdirs();
        File patch = new File(dir, "patch.jar");
        // An empty file is enough, since only its existence is checked.
        new FileOutputStream(patch).close();
        ShadowLog.clear();
        startTheAppAgain();
        assertFalse(patch.exists());
        assertTrue(ShadowLog.getLogsForTag("Nuwa").isEmpty());
    }

    @Test
    public void theAboutScreensHiddenTestCopiesTheTestPatchWhichTheNextStartLoadsOnce() throws Exception {
        signIn("13900000907");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_head).performClick();
        Activity manager = Robolectric.buildActivity(AccountManagerActivity.class, startedActivity()).setup().get();
        manager.findViewById(R.id.account_about).performClick();
        Activity about = Robolectric.buildActivity(AccountAboutActivity.class, startedActivity()).setup().get();
        File patch = new File(app.getApplicationInfo().dataDir, "PATCH_DIR/test_patch.jar");
        // Eleven taps with settle after each, because the tap guards re-arm through queued work,
        // as StandIn notes.
        for (int tap = 0; tap < 11; tap++) {
            about.findViewById(R.id.iv_hotfix_test).performClick();
            settle();
        }
        await(() -> patch.exists() && AikaHintUtil.getInstance().isShowing());
        assertEquals("升级提示", text(AikaHintUtil.getInstance().getAikaDialog(), R.id.tv_title));

        ShadowLog.clear();
        startTheAppAgain();
        assertTrue(ShadowLog.getLogsForTag("Nuwa").get(0).msg.endsWith("exists=true): " + patch.getPath()));
        // The start that loaded the test patch also removed it, so it loads only once.
        assertFalse(patch.exists());
    }

    // 5. Push and deep links

    @Test
    public void aPushLinkOpensItsScreen() {
        signIn("13900000903");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The id query parameter arrives as the int extra carID.
        clickPush(0, LINK + "/trade/car-detail?id=3");
        Intent detail = startedActivity();
        assertEquals("/trade/car-detail", detail.getData().getPath());
        assertEquals(3, detail.getIntExtra("carID", 0));
    }

    @Test
    public void aPushLinkWhileTheAppIsNotRunningStartsItAndOpensAfterTheMainScreen() {
        signIn("13900000905");
        // Marks this build's version as already started, so the splash's start is not a first
        // start of a new version.
        PreferenceUtil.getInstance().setIntegerPreference("PREF_KEY_VERSION_CODE", BuildConfig.VERSION_CODE);
        // No screen is running, so the click starts SplashActivity first.
        clickPush(0, LINK + "/trade/car-detail?id=5");
        Intent launch = startedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The main screen is built from the intent the splash started, and only then opens the
        // pushed link.
        Robolectric.buildActivity(MainActivity.class, startedActivity()).setup();
        Intent detail = startedActivity();
        assertEquals("/trade/car-detail", detail.getData().getPath());
        assertEquals(5, detail.getIntExtra("carID", 0));
    }

    @Test
    public void eachPushRouteResolvesToOneScreen() throws Exception {
        // getFields lists the public fields, inherited ones too, and each is read as a String.
        for (Field field : NotiPath.class.getFields()) {
            String path = (String) field.get(null);
            if (NOT_IN_THE_FILES.contains(path)) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + path));
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            // The route is the assert's message, so a failure names it; no match or several
            // matches both fail.
            assertEquals(path, 1, found.size());
        }
    }

    /**
     * Routes whose screens the files don't hold: the notice detail, the chat list, the cars that
     * can't be pledged, and register (ForgotPwdActivity takes it only by an extra).
     */
    private static final List<String> NOT_IN_THE_FILES = Arrays.asList(NotiPath.NOTICE_DETAISL,
            NotiPath.CHAT_HISTORY, NotiPath.MINE_ATM_CANNOT_PLEDGE, NotiPath.SYSTEM_REGISTER);

    // 6. The user reloaded on a push

    @Test
    public void aCreditPassPushReloadsTheUser() {
        signIn("13900000904");
        Robolectric.buildActivity(MainActivity.class).setup();
        MineEndpoints.assignRole(standIn.server(), "13900000904", 9);
        // Delivered as a message, not clicked; the user is reloaded from the server, whose role
        // for this mobile was changed just before.
        push(16, "", false);
        await(() -> UserInfoManager.getInstance().getUserInfoModel().getRoleID() == 9);
    }

    /** Signs in as LoginActivity does, which turns push on. */
    private void signIn(String mobile) {
        // The session is stored first; the local PUSH_ACTION broadcast then reaches the app's
        // receivers, and settle lets them run.
        Backend.signIn(standIn.server(), mobile);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("PUSH_ACTION"));
        settle();
    }

    /** The splash starts the data service, which then works as the service it is. */
    private void startTheDataService() {
        // The splash is destroyed at once; the service lives on in the field.
        startTheDataServiceFrom(Robolectric.buildActivity(SplashActivity.class).setup()).destroy();
    }

    private ActivityController<SplashActivity> startTheDataServiceFrom(ActivityController<SplashActivity> splash) {
        // Takes the started service off the shadow's queue and checks the splash started
        // AikaService.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AikaService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records a started service, so it is created and started by hand with
        // start id 1; poll uses 2.
        service = Robolectric.buildService(AikaService.class, start).create().startCommand(0, 1);
        return splash;
    }

    /** The poll's broadcast, as the service's clock sends it, starts the service's work again. */
    private void poll() {
        // A normal broadcast limited by setPackage to this app's receivers.
        app.sendBroadcast(new Intent("com.daldario.dealer.ACTION_POLLING").setPackage(app.getPackageName()));
        settle();
        // The receiver's startService is only recorded, so the intent is checked and the work is
        // run on the existing service by hand.
        assertEquals(AikaService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.startCommand(0, 2);
    }

    /**
     * The version code the first start of a version stores. MyApplication reads it from the
     * preferences file itself, which in one process is PreferenceUtil's (here the util may still
     * hold an earlier test's Application).
     */
    private void storeVersionCode(int versionCode) {
        PreferenceUtil.getInstance().setIntegerPreference("PREF_KEY_VERSION_CODE", versionCode);
        // commit writes synchronously, so the value is in the file before the next start reads it;
        // mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("com.daldario.dealer.PreferenceUtil", 0).edit().putInt("PREF_KEY_VERSION_CODE", versionCode).commit();
    }

    /** A new process: the application is made and attached again, as Android does on a start. */
    private void startTheAppAgain() throws Exception {
        Method attach = MyApplication.class.getDeclaredMethod("attachBaseContext", android.content.Context.class);
        attach.setAccessible(true);
        // Only attachBaseContext runs, on a fresh MyApplication with the current base context;
        // onCreate is not called.
        attach.invoke(new MyApplication(), app.getBaseContext());
    }

    /** The page calls the bridge's openPage, as the service tab's page would. */
    private static void openPage(MainActivity main, String path) {
        // Tapping the service tab shows the WebFragment tagged /service/index.
        main.findViewById(R.id.tab_service).performClick();
        settle();
        WebFragment page = (WebFragment) main.getSupportFragmentManager().findFragmentByTag("/service/index");
        WebView webView = (WebView) page.getView().findViewById(R.id.webview);
        // The bridge is the object registered on the WebView as WebViewJavascriptBridge; openPage
        // is called with the JSON the page would send.
        WebProxy bridge = (WebProxy) shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge");
        bridge.openPage("{\"callback\":\"\",\"code\":1,\"object\":{\"action\":\"WebAction_Open\",\"url\":\"" + LINK + path + "\"}}");
    }

    private static void clickPush(int eventType, String url) {
        push(eventType, url, true);
    }

    private static void push(int eventType, String url, boolean click) {
        Map<String, String> extra = new HashMap<>();
        // The url is placed into the JSON unescaped, so it must contain no quote or backslash.
        extra.put("data", "{\"eventType\":" + eventType + ",\"url\":\"" + url + "\"}");
        UMessage message = new UMessage("通知", "", extra);
        // Static, so it uses RuntimeEnvironment's Application rather than the field.
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        if (click) {
            agent.deliverNotificationClick(message);
        } else {
            agent.deliverMessage(message);
        }
    }

    private Intent startedActivity() {
        return awaitStarted(intent -> true);
    }

    private Intent awaitStarted(Predicate<Intent> wanted) {
        // Ten seconds of wall-clock time; each turn settles queued work, and intents that don't
        // match are taken off the queue and dropped.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            settle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && wanted.test(started)) {
                return started;
            }
        }
        throw new AssertionError("no screen was opened");
    }

    private static void waitAMoment() {
        // Settles for a second and a half, for asserts that something did not happen.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            settle();
        }
    }

    private static String text(AikaDialog dialog, int id) {
        // The id must name a TextView inside the dialog's AlertDialog, or this throws.
        return ((TextView) dialog.getAlertDialog().findViewById(id)).getText().toString();
    }
}
