/*
 * Drives the pledge and recogniser screens end to end under Robolectric, with cars prepared on the
 * rule's server through the same numbered requests the screens send. Each test signs a fresh
 * mobile in and builds every screen from the intent the previous screen started, because
 * Robolectric never starts activities itself. The test then checks counts, rows and messages as
 * the back-office calls move a car. Time moves only through pass: the choreographer is paused
 * before each test, and every tap, wait and teardown goes through pass, so frames and delayed
 * posts run only as pass advances the clock. Rows are found by skipping header and footer views,
 * and messages are read from the latest dialog's tv_message.
 */
package com.daldario.dealer.ui.mine.pledge;

import static com.daldario.dealer.host.Backend.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.Device;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.business.CompleteDrivingActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.ui.common.camera.RecognizeActivity;
import com.daldario.dealer.ui.index.AccountApproveActivity;
import com.daldario.dealer.ui.index.AccountManagerActivity;
import com.daldario.dealer.ui.mine.CpCarInfoActivity;
import com.daldario.dealer.ui.mine.PledgeActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.web.WebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.PledgeEndpoints;
import dalbelia.idcard.android.RecogService;

/**
 * Pledge cars, from the mine tab: the index counts the user's published cars by pledge state
 * (700), each state has its list (702-707) and a car its detail (708); the back office's audit,
 * pledge and stock check move a car, and the counts and lists follow. An incomplete car's licence
 * is photographed and sent (709), the older lists (24/26, from the push route) complete a car on
 * CpCarInfoActivity (70). The ID-card/licence recogniser refuses its licence wherever the app
 * offers it (licence capture, the 识别 buttons, RecognizeActivity for publishing and the older
 * lists, the ID card of the account's verification): the screen says so and the user goes on by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeJobsTest {

    /**
     * The rule's server is the one the tests sign in against and the one PledgeEndpoints moves
     * cars on; each test uses its own mobile, so one test's cars never show in another.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Frames come as the clock moves (pass), not on their own: the lists' pull-to-refresh header
     * animates by the clock, and frames that moved the clock on their own would start it inside
     * the looper's idle, which keeps the clock still and so would run it for ever. A screen waiting
     * for its frame holds the looper's other messages back, so the tests wait with pass.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The recogniser's service is there to bind, as on a device (Robolectric starts none itself). */
    @Before
    public void recogniserInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // Binding RecogService's component now hands back the binder of a service Robolectric
        // created and bound with a null intent, so the screens' bindService calls reach a working
        // recogniser; the ID-card test later checks that this connection ends up unbound.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecogService.class),
                Robolectric.setupService(RecogService.class).onBind(null));
    }

    /**
     * Runs what the screens still have queued, among it ButterKnife's re-arming of taps after the
     * last one (held back by a screen waiting for its frame), so that the next test's taps count.
     */
    @After
    public void screensSettle() {
        // Even with a condition that holds at once, pass keeps the clock moving two more seconds,
        // so everything posted in that window runs before the next test starts.
        pass(() -> true);
    }

    /**
     * The two publishes are taken to give cars 1 and 2, and only car 2 gets its licence, so the
     * index starts at one incomplete and one in audit; audit, then pledge with stock check, move
     * car 2 from audit to the may list and on to pledged.
     */
    @Test
    public void pledgeCarsFollowTheBackOffice() throws Exception {
        Backend.signIn(standIn.server(), "13800000001");
        publish();
        publish();
        complete(2);

        ActivityController<PledgeIndexCarActivity> index = openIndex();
        TextView incomplete = (TextView) index.get().findViewById(R.id.pledge_completion_number);
        TextView checking = (TextView) index.get().findViewById(R.id.pledge_audit_number);
        // Both counts load asynchronously, so the test waits for the pair to hold together instead
        // of asserting right after setup.
        pass(() -> "1".equals(incomplete.getText().toString()) && "1".equals(checking.getText().toString()));
        assertTrue(index.get().getSupportFragmentManager()
                .findFragmentById(R.id.web_container) instanceof WebFragment);

        PledgeEndpoints.audit(standIn.server(), 2, null);
        // Pausing and resuming the index makes it load its counts again after the back office has
        // moved the car.
        index.pause().resume();
        TextView able = (TextView) index.get().findViewById(R.id.pledge_may_number);
        pass(() -> "1".equals(able.getText().toString()) && "0".equals(checking.getText().toString()));

        PledgeCarListActivity mayList = openList(index.get(), R.id.item_pledge_may);
        // awaitRow gives the adapter's view for the first car; clicking that view starts the
        // detail screen, which is built from the started intent.
        View row = awaitRow(mayList, 1);
        assertEquals("大众 帕萨特 2016款 1.8T 自动舒适版", text(row, R.id.item_car_name));
        row.performClick();
        PledgeCarDetailsActivity detail = Robolectric.buildActivity(PledgeCarDetailsActivity.class,
                shadowOf(mayList).getNextStartedActivity()).setup().get();
        TextView vin = (TextView) detail.findViewById(R.id.et_car_frame);
        pass(() -> "LSVAB4187E2000001".equals(vin.getText().toString()));
        // Past audit, the car's VIN is shown and cannot be edited.
        assertFalse(vin.isEnabled());

        PledgeEndpoints.pledge(standIn.server(), 2);
        PledgeEndpoints.checkStock(standIn.server(), 2);
        index.pause().resume();
        TextView pledged = (TextView) index.get().findViewById(R.id.pledge_already_number);
        pass(() -> "1".equals(pledged.getText().toString()) && "0".equals(able.getText().toString()));
        // Pledged and stock-checked, the car is in the pledged list; awaitRow with 0 waits for an
        // empty may list and gives null.
        awaitRow(openList(index.get(), R.id.item_pledge_already), 1);
        awaitRow(openList(index.get(), R.id.item_pledge_may), 0);
    }

    /**
     * One car with no licence stays incomplete; its complete button opens the same detail screen,
     * this time for filling in.
     */
    @Test
    public void aLicenceTheRecogniserRefusesIsFilledInByHand() throws Exception {
        Backend.signIn(standIn.server(), "13800000002");
        publish();
        ActivityController<PledgeIndexCarActivity> index = openIndex();
        PledgeCarListActivity incomplete = openList(index.get(), R.id.item_pledge_completion);
        Button complete = (Button) awaitRow(incomplete, 1).findViewById(R.id.btn_complete);
        assertEquals("补全", complete.getText().toString());
        complete.performClick();
        PledgeCarDetailsActivity detail = Robolectric.buildActivity(PledgeCarDetailsActivity.class,
                shadowOf(incomplete).getNextStartedActivity()).setup().get();
        View reUpload = detail.findViewById(R.id.img_upload);
        // The re-upload hint stays hidden until a licence photo has come back from the camera.
        pass(() -> reUpload.getVisibility() == View.GONE);

        tap(detail.findViewById(R.id.btn_submit));
        // Submitting without a photo is refused on the screen with this message.
        assertEquals("请上传行驶证照片", lastMessage());

        tap(detail.findViewById(R.id.ll_upload));
        // The upload sheet's capture entry starts CaptureIdCardActivity for a result; the test
        // builds it from that intent and later hands its result back with receiveResult, as the
        // system would when it finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_capture).performClick();
        Intent capture = shadowOf(detail).getNextStartedActivityForResult().intent;
        CaptureIdCardActivity camera = Robolectric.buildActivity(CaptureIdCardActivity.class, capture).setup().get();
        Device.cameraTakesAPicture(camera);
        pass(camera::isFinishing);
        assertEquals("识别失败", lastMessage());
        // Although the recogniser refused, the camera still returns a result, and the detail then
        // shows the re-upload hint.
        shadowOf(detail).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(View.VISIBLE, reUpload.getVisibility());

        // Discern asks the recogniser again and gets the same refusal, leaving the engine field
        // empty, so engine, VIN and owner are typed in by hand.
        tap(detail.findViewById(R.id.btn_discern));
        pass(() -> "识别失败".equals(lastMessage()));
        EditText engine = (EditText) detail.findViewById(R.id.et_car_eng);
        assertEquals("", engine.getText().toString());
        engine.setText("E123456");
        ((EditText) detail.findViewById(R.id.et_car_frame)).setText("LSVAB4187E2000001");
        ((EditText) detail.findViewById(R.id.et_car_owner)).setText("张三");
        tap(detail.findViewById(R.id.btn_submit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(detail::isFinishing);

        // After the send the car has moved from the incomplete list to the audit list.
        awaitRow(openList(index.get(), R.id.item_pledge_completion), 0);
        awaitRow(openList(index.get(), R.id.item_pledge_audit), 1);
    }

    /**
     * Car 2 passes audit while car 1 stays incomplete; on the older screen, page 0 lists car 2 as
     * passed and page 1, reached by btn_cannot_pledge, lists car 1 with its complete button.
     */
    @Test
    public void theOlderPledgeListsCompleteACarByHandAfterTheRecogniserRefuses() throws Exception {
        Backend.signIn(standIn.server(), "13800000003");
        publish();
        publish();
        complete(2);
        PledgeEndpoints.audit(standIn.server(), 2, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        PledgeActivity pledges = openPledges(main);
        assertEquals("审核通过", text(awaitPledgeRow(pledges, 0, 1), R.id.item_time_interval));
        pledges.findViewById(R.id.btn_cannot_pledge).performClick();
        View incomplete = awaitPledgeRow(pledges, 1, 1);
        assertEquals(View.VISIBLE, incomplete.findViewById(R.id.btn_complete).getVisibility());
        incomplete.findViewById(R.id.btn_complete).performClick();
        RecognizeActivity recognize = Robolectric.buildActivity(RecognizeActivity.class,
                shadowOf(pledges).getNextStartedActivity()).setup().get();
        Device.cameraTakesAPicture(recognize);
        // On a refusal RecognizeActivity stays open and shows its fail actions with a
        // retake-or-by-hand message instead of finishing.
        pass(() -> recognize.findViewById(R.id.ll_fail_actions).getVisibility() == View.VISIBLE);
        assertEquals("识别失败，请重新拍摄或手动填写", text(recognize, R.id.tv_result));

        recognize.findViewById(R.id.btn_by_hand).performClick();
        CpCarInfoActivity info = Robolectric.buildActivity(CpCarInfoActivity.class,
                shadowOf(recognize).getNextStartedActivity()).setup().get();
        // The model on this screen has no spaces between brand, model and year, unlike the name in
        // the pledge list.
        assertEquals("大众帕萨特2016款 1.8T 自动舒适版", text(info, R.id.car_model));
        tap(info.findViewById(R.id.btn_ok));
        // OK without a frame number is refused before anything is sent.
        assertEquals("请填写车架号或扫描行驶证", lastMessage());
        ((EditText) info.findViewById(R.id.et_car_frame)).setText("LSVAB4187E2000002");
        ((EditText) info.findViewById(R.id.et_car_motor)).setText("E654321");
        tap(info.findViewById(R.id.btn_ok));
        // With frame and motor filled in, OK sends the car's details and the screen finishes.
        pass(info::isFinishing);

        // A fresh PledgeActivity is opened so that page 1 loads the car's new state.
        assertEquals("审核中", text(awaitPledgeRow(openPledges(main), 1, 1), R.id.item_time_interval));
    }

    @Test
    public void aPublishedCarsLicenceTheRecogniserRefusesIsFilledInByHand() throws Exception {
        Backend.signIn(standIn.server(), "13800000004");
        // Publishing starts from the trade link; its toolbar menu opens ReleaseCarActivity, and
        // that screen's licence row opens RecognizeActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example/trade/index"))).setup().get();
        tap(main.findViewById(R.id.toolbar_menu));
        // The controller is kept so that the intent the licence screen starts can be delivered to
        // this same release screen with newIntent.
        ActivityController<ReleaseCarActivity> releasing = Robolectric.buildActivity(ReleaseCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ReleaseCarActivity release = releasing.get();
        tap(release.findViewById(R.id.release_layout_driving_license));
        RecognizeActivity recognize = Robolectric.buildActivity(RecognizeActivity.class,
                shadowOf(release).getNextStartedActivity()).setup().get();
        Device.cameraTakesAPicture(recognize);
        pass(() -> recognize.findViewById(R.id.ll_fail_actions).getVisibility() == View.VISIBLE);
        recognize.findViewById(R.id.btn_by_hand).performClick();

        CompleteDrivingActivity licence = Robolectric.buildActivity(CompleteDrivingActivity.class,
                shadowOf(recognize).getNextStartedActivity()).setup().get();
        // Opened by hand from the recogniser, CompleteDrivingActivity hides its upload area.
        assertEquals(View.GONE, licence.findViewById(R.id.ll_upload).getVisibility());
        tap(licence.findViewById(R.id.btn_discern));
        pass(() -> "识别失败".equals(lastMessage()));
        ((EditText) licence.findViewById(R.id.et_car_eng)).setText("E777777");
        ((EditText) licence.findViewById(R.id.et_car_frame)).setText("LSVAB4187E2000003");
        tap(licence.findViewById(R.id.btn_submit));
        // Engine and frame alone are not enough; submit is refused until the owner is filled in.
        assertEquals("请填写所有人", lastMessage());
        ((EditText) licence.findViewById(R.id.et_car_owner)).setText("李四");
        tap(licence.findViewById(R.id.btn_submit));
        // Submit does not return a result: it starts ReleaseCarActivity again, and that intent is
        // delivered to the existing screen with newIntent as the platform would deliver it.
        Intent back = shadowOf(licence).getNextStartedActivity();
        assertEquals(ReleaseCarActivity.class.getName(), back.getComponent().getClassName());
        releasing.newIntent(back);
        // After newIntent the licence row is expected to still read the select_driving string.
        assertEquals(release.getString(R.string.select_driving),
                text(release, R.id.release_car_driving_license));
    }

    /**
     * Account verification's ID card goes through the same CaptureIdCardActivity; the capture
     * intent's recognise type is checked as the value 19.
     */
    @Test
    public void theRecogniserRefusesAnIdCardAndTheFormTakesThePhoto() throws Exception {
        Backend.signIn(standIn.server(), "13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        tap(main.findViewById(R.id.toolbar_menu));
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        View authenticate = account.findViewById(R.id.account_Stautas);
        // The authentication status view appears only after the account has loaded, and only then
        // is it tapped.
        pass(() -> authenticate.getVisibility() == View.VISIBLE);
        tap(account.findViewById(R.id.account_authen));
        AccountApproveActivity approve = Robolectric.buildActivity(AccountApproveActivity.class,
                shadowOf(account).getNextStartedActivityForResult().intent).setup().get();

        tap(approve.findViewById(R.id.id_card));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_capture).performClick();
        Intent capture = shadowOf(approve).getNextStartedActivityForResult().intent;
        assertEquals(19, capture.getIntExtra("EXTRA_RECOGNIZE_TYPE", 0));
        CaptureIdCardActivity camera = Robolectric.buildActivity(CaptureIdCardActivity.class, capture).setup().get();
        Device.cameraTakesAPicture(camera);
        pass(camera::isFinishing);
        assertEquals("识别失败", lastMessage());
        // The recogniser's service was bound, answered and let go.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());

        shadowOf(approve).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // After the refused result comes back, the ID card's label on the form reads account_fix.
        assertEquals(approve.getString(R.string.account_fix),
                text(approve, R.id.tv_idcard_addLeft));
    }

    /** The mine tab's pledge row opens the pledge index. */
    private static ActivityController<PledgeIndexCarActivity> openIndex() {
        // GO_MINE_FRAGMENT opens the main screen on the mine tab, where the item_pledge row is.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        tap(main.findViewById(R.id.item_pledge));
        // A controller is returned instead of the activity so that tests can pause and resume the
        // index.
        return Robolectric.buildActivity(PledgeIndexCarActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** A row of the index opens the list of its state, which loads 200 ms after it shows. */
    private static PledgeCarListActivity openList(Activity index, int rowId) {
        tap(index.findViewById(rowId));
        // The list is built from the intent the row's tap started, so the tap must happen first.
        return Robolectric.buildActivity(PledgeCarListActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** Waits until the list holds count cars and gives its first row (null for none). */
    private static View awaitRow(PledgeCarListActivity activity, int count) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        pass(() -> rows(list) == count);
        // A list's first car comes after its header views, so the row is fetched at position
        // getHeaderViewsCount; with count 0 there is nothing to fetch.
        return count == 0 ? null : list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    /**
     * Runs the main looper as the clock moves on, a frame (16 ms) at a time, until done holds and
     * two more seconds have passed (the pull-to-refresh header's animations are over).
     */
    private static void pass(BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This wall-clock limit of 10 s is separate from the Robolectric clock that the loop
        // itself moves.
        long end = System.currentTimeMillis() + 10000;
        // settled stays at its maximum until done first holds; it then becomes uptime plus 2000,
        // for example 5000 gives 7000, which is about 125 more 16 ms steps before the loop ends.
        long settled = Long.MAX_VALUE;
        while (SystemClock.uptimeMillis() < settled && System.currentTimeMillis() < end) {
            // Due tasks run up to 100 per step; a next time of 0 means nothing is queued, and
            // later tasks wait for the clock, so a task that keeps reposting itself cannot hold
            // one step.
            for (int i = 0; i < 100 && looper.getNextScheduledTaskTime().toMillis() != 0
                    && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
                looper.runOneTask();
            }
            // One frame's worth of time; with the choreographer paused, this is what lets the next
            // frame come.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // done is checked only until it first holds, and after that only once more, in the
            // final assert.
            if (settled == Long.MAX_VALUE && done.getAsBoolean()) {
                settled = SystemClock.uptimeMillis() + 2000;
            }
            try {
                // The short real sleep leaves other threads time to post their answers to the
                // looper.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The final check fails both when done never held and when it stopped holding during the
        // two settling seconds.
        assertTrue("not reached within 10 s", done.getAsBoolean());
    }

    /** The push route /mine-atm/stock/non-pledge, as NotificationHelper resolves it, opens the older pledge lists. */
    private static PledgeActivity openPledges(MainActivity main) {
        // The started intent is read from the main screen's shadow, so main must be the screen
        // current when the route is resolved.
        NotificationHelper.getInstance().goNativeUI("app://www.dealer.example/mine-atm/stock/non-pledge");
        return Robolectric.buildActivity(PledgeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Waits until the older lists' page holds count cars and gives its first row. */
    private static View awaitPledgeRow(PledgeActivity activity, int page, int count) {
        // The pages are ViewPager fragments that may not exist yet, so the list is looked up again
        // on every check; a missing list counts as -1, which never matches.
        pass(() -> rows(pledgeList(activity, page)) == count);
        ListView list = pledgeList(activity, page);
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    private static ListView pledgeList(PledgeActivity activity, int page) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        View view = fragment == null ? null : fragment.getView();
        return view == null ? null : (ListView) view.findViewById(R.id.listView);
    }

    private static int rows(ListView list) {
        // -1 for a missing list lets callers wait on a page that has not been created yet.
        return list == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps a view once the screen has drawn (a ButterKnife click takes one tap a frame). */
    private static void tap(View view) {
        // The two settling seconds of pass let the screen draw and re-arm ButterKnife before the
        // click, so a tap right after the previous one is not ignored.
        pass(() -> true);
        view.performClick();
    }

    private static String text(Activity screen, int id) {
        // Reading through the decor view finds the ids anywhere in the screen's window, including
        // its fragments.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the app's last message (T, a dialog with tv_message) says. */
    private static String lastMessage() {
        // Without a dialog, or with one that has no tv_message, the result is null, which never
        // equals an expected message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }
    /** Publishes a car as ReleaseCarActivity sends it (31). */
    private static void publish() throws Exception {
        // Each field is one the release screen sends; the photo goes as a file part.
        RequestObject<?> publish = new RequestObject<>(null, false);
        publish.setAction(31);
        publish.addParam("brandID", "1");
        publish.addParam("modelID", "11");
        publish.addParam("styleID", "111");
        publish.addParam("firstRegDate", "1420070400000");
        publish.addParam("kmNum", "35000");
        publish.addParam("price", "120000.0");
        publish.addFileParam("carPhoto", photo().getPath());
        // A code of 1 is the answer the tests count as accepted.
        assertEquals(1, send(18, publish).getCode());
    }

    /** Sends a car's licence as PledgeCarDetailsActivity does (709). */
    private static void complete(int carID) throws Exception {
        RequestObject<?> complete = new RequestObject<>(null, false);
        complete.setAction(709);
        complete.addParam("carID", String.valueOf(carID));
        // This VIN is the one the first test reads back, read-only, on the detail screen.
        complete.addParam("vin", "LSVAB4187E2000001");
        complete.addParam("engineNo", "E123456");
        complete.addParam("owner", "张三");
        complete.addFileParam("drivingLicense", photo().getPath());
        assertEquals(1, send(20, complete).getCode());
    }

    private static File photo() throws Exception {
        // Each call makes a new small temp file with four fixed bytes, which is sent as the photo
        // upload.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return photo;
    }
}
