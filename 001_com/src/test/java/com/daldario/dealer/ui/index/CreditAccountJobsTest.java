/*
 * Drives the app's credit and account screens end to end under Robolectric, with the StandIn
 * rule's server answering every request and deciding applications through the CreditEndpoints
 * helpers. Each test signs in under its own mobile number, builds each screen from the intent the
 * previous screen started, and taps, types, captures and signs the way a person would. Results
 * travel back through returnResult, which relies on open having only peeked at the caller's
 * started-for-result entry. Timing is handled by tap's wait, settle, await and awaitPulled. Those
 * helpers move Robolectric's main looper and clock, so the looper's queued work and the app's
 * preferences and user state carry over from one step to the next.
 */
package com.daldario.dealer.ui.index;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.settle;
import static com.daldario.dealer.host.ScreenText.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.Device;
import com.daldario.dealer.host.ScreenText;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.PermissionActivity;
import com.daldario.dealer.ui.SplashActivity;
import com.daldario.dealer.ui.common.BankSelActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.ui.common.SignatureActivity;
import com.daldario.dealer.ui.service.CreditWriteRecordActivity;
import com.daldario.dealer.ui.web.WebProxy;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.view.AddressPopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.CreditEndpoints;

/**
 * The credit and account jobs through their screens, against the stand-in: a buyer's credit query
 * (信用购) from the home page's grid, with ID photos, signature and voice, listed in the query
 * records with its state; a credit line applied for in three steps from the home page's 申请授信
 * page (user-credit.html, its applyCredit), seen by the gate, the audit
 * screen and the car-loan hub as the back office decides it; the account verified from the mine
 * tab, refused with a reason and resubmitted, then approved; the avatar changed and kept, and log
 * out; the about screen's call and mail. Each form's empty required fields are refused with the
 * app's message and send nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditAccountJobsTest {

    /**
     * The rule supplies the server for every test; its server() is what the sign-in and the
     * CreditEndpoints calls address, so each test's data is kept under that test's own mobile
     * number.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The Microphone shadow makes the voice recording leave a non-empty file, so the submitted
     * query can carry a voice part.
     */
    @Test
    @Config(shadows = CreditAccountJobsTest.Microphone.class)
    public void aCreditQueryFromTheHomeGridIsSentAndListed() throws Exception {
        // Sign-in happens before MainActivity is built, so the home screen starts with a logged-in
        // user.
        Backend.signIn(standIn.server(), "13600000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openPage(main, "/credit/apply");
        // started polls until the app has opened this screen, and the screen is then built from
        // that exact intent so its extras are kept.
        CreditWriteActivity write = Robolectric.buildActivity(CreditWriteActivity.class, started(CreditWriteActivity.class)).setup().get();

        // Submitting a blank form must be refused before any request is sent; the two messages
        // show that the phone and the front photo are checked in turn.
        tap(write, R.id.btn_submit);
        assertEquals("请填写完信息后再提交", message());
        type(write, R.id.et_user_phone, "13800000009");
        tap(write, R.id.btn_submit);
        assertEquals("请上传身份证正面照", message());

        // Each ID side takes three steps: tap the slot, choose the dialog's capture option, then
        // let the capture screen take a picture and close, handing its result back to the form.
        tap(write, R.id.txt_idcard_front);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        returnResult(write, capture(write));
        tap(write, R.id.txt_idcard_back);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        returnResult(write, capture(write));

        // The car info screen is saved with its defaults, which only needs the form to receive a
        // result.
        tap(write, R.id.et_car_type);
        CreditCarInfoActivity car = open(write, CreditCarInfoActivity.class);
        tap(car, R.id.btn_save);
        returnResult(write, car);

        tap(write, R.id.layout_sign);
        SignatureActivity sign = open(write, SignatureActivity.class);
        draw(sign.findViewById(R.id.signature_pad));
        tap(sign, R.id.btn_finish);
        returnResult(write, sign);
        assertEquals("已填写", ((TextView) write.findViewById(R.id.txt_car_status)).getText().toString());

        // Holding the record button for 4 s of looper time and then releasing it produces one
        // recording, which tv_complete keeps; the voice layout shows only once it is kept.
        tap(write, R.id.release_layout_voice);
        Dialog recorder = ShadowDialog.getLatestDialog();
        View record = recorder.findViewById(R.id.btn_start_recording);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        tap(recorder, R.id.tv_complete);
        assertEquals(View.VISIBLE, write.findViewById(R.id.layout_voice_own).getVisibility());

        // A seven-digit number, with everything else filled in, is refused with the format
        // message; the valid number is then typed again before the real submit.
        type(write, R.id.et_user_phone, "1380000");
        tap(write, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", message());
        type(write, R.id.et_user_phone, "13800000009");
        tap(write, R.id.btn_submit);
        // A successful submit opens the query records screen, which is where the sent query must
        // appear.
        CreditWriteRecordActivity records = Robolectric.buildActivity(CreditWriteRecordActivity.class,
                started(CreditWriteRecordActivity.class)).setup().get();
        ListView list = (ListView) records.findViewById(R.id.listView);
        // The count is taken without header and footer rows, so exactly one query row is expected
        // for this fresh user.
        await(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("查询中", ((TextView) row.findViewById(R.id.item_status)).getText().toString());
        // The server's record of the request is the check that the phone number and the signature
        // and voice parts actually reached it.
        Map<String, List<String>> sent = CreditEndpoints.lastCreditQuery(standIn.server(), "13600000001");
        assertEquals("13800000009", sent.get("mobile").get(0));
        assertTrue(sent.containsKey("signaturePhoto") && sent.containsKey("voice"));
    }

    /**
     * Two queries are sent directly and only the first is answered, so the list must show one of
     * each state; the newer, unanswered one is at the top.
     */
    @Test
    public void theQueryRecordsShowEachQuerysStateAndItsPhotos() throws Exception {
        Backend.signIn(standIn.server(), "13600000002");
        sendCreditQuery("13800000001");
        CreditEndpoints.answerCreditQuery(standIn.server(), "13600000002", true, "无不良记录");
        sendCreditQuery("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openPage(main, "/credit/apply");
        CreditWriteActivity write = Robolectric.buildActivity(CreditWriteActivity.class, started(CreditWriteActivity.class)).setup().get();

        tap(write, R.id.toolbar_menu);
        CreditWriteRecordActivity records = Robolectric.buildActivity(CreditWriteRecordActivity.class,
                started(CreditWriteRecordActivity.class)).setup().get();
        ListView list = (ListView) records.findViewById(R.id.listView);
        await(() -> rows(list) == 2);
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("查询中", ((TextView) newest.findViewById(R.id.item_status)).getText().toString());
        View answered = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("已查询", ((TextView) answered.findViewById(R.id.item_status)).getText().toString());
        assertEquals("查询结果:无不良记录", ((TextView) answered.findViewById(R.id.item_result)).getText().toString());

        // Tapping the answered row's back-side photo must open the preview at index 1, and the
        // indicator, counting from 1, reads 2/2.
        answered.findViewById(R.id.img_idcard_back).performClick();
        Intent preview = started(ImagePreviewActivity.class);
        assertEquals(1, preview.getIntExtra("EXTRA_IMAGE_URLS_POSITION", -1));
        Activity photos = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.tv_indicator)).getText().toString());

        // The records screen's menu is tapped while no manager is found for this user, and the
        // app's message for that case is asserted.
        tap(records, R.id.toolbar_menu);
        assertEquals("没有找到对应的业务经理", message());
    }

    /**
     * The account is verified before the credit wizard runs, and the region and bank tables are
     * synced because the wizard's region picker and bank list read them.
     */
    @Test
    public void aCreditLineIsAppliedForInThreeStepsAndTheBackOfficeDecidesIt() throws Exception {
        String mobile = "13600000003";
        Backend.signIn(standIn.server(), mobile);
        verifiedAsDealer(mobile);
        sync(EventType.TYPE_REGION);
        sync(EventType.TYPE_BANK);
        // Splash is run and the clock moved 2 s before the home screen is built; the web pages
        // checked below are read from the web cache dir, where the app unpacks them.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's page links to the user-credit page, whose 申请授信 calls applyCredit
        assertTrue(webPage("index.html").contains("<a href=\"user-credit.html\">申请授信</a>"));
        assertTrue(webPage("user-credit.html").contains("callNative('applyCredit', '')"));
        // The call goes straight into the bridge the way the page's link script makes it, so the
        // assertions above are what tie this call to the real page.
        page(main).applyCredit("{\"callback\":\"\",\"object\":\"\"}");
        IpCreditActivity apply = Robolectric.buildActivity(IpCreditActivity.class, started(IpCreditActivity.class)).setup().get();

        // The first step checks its fields one at a time: the name first, then the region once
        // name, ID number and phone are filled.
        tap(apply, R.id.btn_next);
        assertEquals("请输入姓名", message());
        type(apply, R.id.edit_name, "张三");
        type(apply, R.id.edit_idcard, "33010619900101123X");
        type(apply, R.id.edit_phone, mobile);
        tap(apply, R.id.btn_next);
        assertEquals("请选择所在地区", message());
        tap(apply, R.id.tv_province);
        pickRegion(1, 0, 0);
        tap(apply, R.id.btn_next);

        // In the second step the two ID sides go through the capture screen, while the handheld
        // slots take a picture with the device camera directly.
        tap(apply, R.id.btn_prefetct_next);
        assertEquals("请上传身份证照片", message());
        tap(apply, R.id.item_check_information);
        IdInformationActivity photos = open(apply, IdInformationActivity.class);
        tap(photos, R.id.btn_submit);
        assertEquals("请上传身份证正面照片", message());
        for (int slot : new int[]{R.id.id_positive, R.id.id_negative}) {
            tap(photos, slot);
            tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
            returnResult(photos, capture(photos));
        }
        for (int slot : new int[]{R.id.handle_id_positive, R.id.handle_id_negative}) {
            tap(photos, slot);
            tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
            Device.cameraTakesAPicture(photos);
        }
        tap(photos, R.id.btn_submit);
        returnResult(apply, photos);
        tap(apply, R.id.btn_prefetct_next);
        assertEquals("请先完成签名", message());
        tap(apply, R.id.item_sign);
        SignatureActivity sign = open(apply, SignatureActivity.class);
        draw(sign.findViewById(R.id.signature_pad));
        tap(sign, R.id.btn_finish);
        returnResult(apply, sign);
        tap(apply, R.id.btn_prefetct_next);

        // In the third step an empty card number is refused; then the card, the bank at list
        // position 1 of the three synced banks, and a branch are given, and the wizard closes
        // after sending.
        tap(apply, R.id.btn_bind_bank_next);
        assertEquals("请输入正确的银行卡号", message());
        type(apply, R.id.edit_bank_card, "6222020200112233445");
        tap(apply, R.id.tv_bank);
        Activity banks = open(apply, BankSelActivity.class);
        ListView bankList = (ListView) banks.findViewById(R.id.lv_bank);
        await(() -> bankList.getAdapter().getCount() == 3);
        bankList.performItemClick(null, 1, 1);
        returnResult(apply, banks);
        type(apply, R.id.edit_bank_branch, "杭州西湖支行");
        tap(apply, R.id.btn_bind_bank_next);
        await(apply::isFinishing);

        // The user is reloaded from the server so the gate, built fresh by gateText, reflects the
        // pending application.
        Backend.reloadUser();
        assertEquals("账户正在授信中...请耐心等待！", gateText());
        // The native route opens the audit screen, which must show the submitted name, region and
        // chosen bank once its request returns.
        NotificationHelper.getInstance().goNativeUI("app://www.dealer.example/mine/credit/detal");
        Activity audit = Robolectric.buildActivity(AuditCreditActivity.class, started(AuditCreditActivity.class)).setup().get();
        TextView name = (TextView) audit.findViewById(R.id.user_name);
        await(() -> "张三".equals(name.getText().toString()));
        assertEquals("浙江省杭州市西湖区", ((TextView) audit.findViewById(R.id.location)).getText().toString());
        assertEquals("中国建设银行", ((TextView) audit.findViewById(R.id.bank_address)).getText().toString());

        // After a refusal the gate offers to apply again, and the wizard reopens with the earlier
        // answers filled in.
        CreditEndpoints.refuseCredit(standIn.server(), mobile);
        Backend.reloadUser();
        PermissionActivity refused = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)).setup().get();
        assertEquals("账户授信未通过...请尝试再次申请授信！", ((TextView) refused.findViewById(R.id.text_no_permission)).getText().toString());
        tap(refused, R.id.btn_login);
        IpCreditActivity again = Robolectric.buildActivity(IpCreditActivity.class, started(IpCreditActivity.class)).setup().get();
        assertEquals("张三", ((TextView) again.findViewById(R.id.edit_name)).getText().toString());

        // The hub shows 25 for a granted 250000; the assertion fixes a division by 10000 in the
        // display.
        CreditEndpoints.grantCredit(standIn.server(), mobile, 250000);
        Backend.reloadUser();
        Activity hub = Robolectric.buildActivity(CarLoanActivity.class).setup().get();
        assertEquals("25", ((TextView) hub.findViewById(R.id.max_loan_tv)).getText().toString());
    }

    @Test
    public void theAccountIsVerifiedFromTheMineTabAndTheBackOfficeDecidesIt() throws Exception {
        String mobile = "13600000004";
        Backend.signIn(standIn.server(), mobile);
        sync(EventType.TYPE_REGION);
        // The GO_MINE_FRAGMENT extra opens the mine tab, whose menu opens the account manager for
        // a result; its controller is kept so the screen can later be paused and resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        tap(main, R.id.toolbar_menu);
        ActivityController<AccountManagerActivity> managerScreen = Robolectric.buildActivity(AccountManagerActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        AccountManagerActivity manager = managerScreen.get();
        // account_Stautas is visible only before verification; account_Stautas1 shows it pending,
        // account_Stautas2 refused, and account_role1 approved.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.account_Stautas).getVisibility());
        tap(manager, R.id.account_authen);
        AccountApproveActivity approve = open(manager, AccountApproveActivity.class);

        // The form checks in order the name, then the licence or lease photo, then the handheld ID
        // photo, and each gap gives its own message.
        tap(approve, R.id.btn_submit);
        assertEquals("请输入您的真实姓名", message());
        type(approve, R.id.user_name_et, "李四");
        tap(approve, R.id.user_Role);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        type(approve, R.id.account_name_edit, "西湖车行");
        tap(approve, R.id.account_adress);
        pickRegion(1, 0, 0);
        tap(approve, R.id.account_dress);
        Activity street = open(approve, ChooseAddressActivity.class);
        type(street, R.id.edit_address_detail, "文三路1号");
        tap(street, R.id.toolbar_menu);
        returnResult(approve, street);
        tap(approve, R.id.btn_submit);
        assertEquals("请上传营业执照或店面租赁协议照片", message());
        tap(approve, R.id.add_Photo);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        Device.cameraTakesAPicture(approve);
        tap(approve, R.id.id_card);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        returnResult(approve, capture(approve));
        tap(approve, R.id.btn_submit);
        assertEquals("请上传手持身份证正面", message());
        tap(approve, R.id.hand_Photo);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        Device.cameraTakesAPicture(approve);
        submitVerification(approve);
        returnResult(manager, approve);
        // Pausing and resuming the manager makes it reload the account state, which arrives
        // through its pull-to-refresh header.
        managerScreen.pause().resume();
        awaitPulled(() -> manager.findViewById(R.id.account_Stautas1).getVisibility() == View.VISIBLE);
        assertEquals("抱歉，账户认证中...", gateText());

        // After a refusal with a reason, a pull refresh shows the refused state, and the reopened
        // form shows the reason with the earlier name and region kept; only a new licence photo is
        // taken before submitting again.
        CreditEndpoints.refuseVerification(standIn.server(), mobile, "营业执照不清晰");
        ((PtrFrameLayout) manager.findViewById(R.id.classic_ptr_frame)).autoRefresh();
        awaitPulled(() -> manager.findViewById(R.id.account_Stautas2).getVisibility() == View.VISIBLE);
        tap(manager, R.id.account_authen);
        AccountApproveActivity again = open(manager, AccountApproveActivity.class);
        TextView reason = (TextView) again.findViewById(R.id.fail_reson);
        await(() -> "营业执照不清晰".equals(reason.getText().toString()));
        assertEquals("李四", ((TextView) again.findViewById(R.id.user_name_et)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) again.findViewById(R.id.account_adr)).getText().toString());
        tap(again, R.id.add_Photo);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        Device.cameraTakesAPicture(again);
        submitVerification(again);
        returnResult(manager, again);

        // Once approved, tapping the verification item shows a dialog instead of the form.
        CreditEndpoints.approveVerification(standIn.server(), mobile);
        ((PtrFrameLayout) manager.findViewById(R.id.classic_ptr_frame)).autoRefresh();
        awaitPulled(() -> manager.findViewById(R.id.account_role1).getVisibility() == View.VISIBLE);
        tap(manager, R.id.account_authen);
        assertTrue(ScreenText.of(ShadowDialog.getLatestDialog()).contains("您的身份已认证，如需修改请拨打示例车行的客服电话"));
    }

    /**
     * The avatar is changed from the manager's own row; the assertions show the server returned a
     * path under /avatar/, and that path and the nickname survive a reload from the server.
     */
    @Test
    public void theAccountManagerChangesTheAvatarKeepsItAndLogsOut() throws Exception {
        Backend.signIn(standIn.server(), "13600000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.toolbar_head);
        AccountManagerActivity manager = open(main, AccountManagerActivity.class);
        assertEquals("13600000005", ((TextView) manager.findViewById(R.id.account_user)).getText().toString());

        tap(manager, R.id.account_user_name);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_capture);
        Device.cameraTakesAPicture(manager);
        await(() -> "头像修改成功".equals(message()));
        await(() -> UserInfoManager.getInstance().getUserInfoModel().getPhoto() != null);
        String photo = UserInfoManager.getInstance().getUserInfoModel().getPhoto();
        assertTrue(photo, photo.startsWith("/avatar/"));
        Backend.reloadUser();
        assertEquals(photo, UserInfoManager.getInstance().getUserInfoModel().getPhoto());
        assertEquals("13600000005", UserInfoManager.getInstance().getUserInfoModel().getNickname());

        // The logout dialog's second option confirms it; the manager sets the logout extra and
        // clears the login, and main, given that result, starts MainActivity again.
        tap(manager, R.id.account_logout);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_gallery);
        assertEquals("yes", shadowOf(manager).getResultIntent().getStringExtra("logout"));
        assertFalse(UserInfoManager.getInstance().isLogin());
        returnResult(main, manager);
        assertEquals(MainActivity.class.getName(), screenOf(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void aboutCallsAndMailsTheSupport() throws Exception {
        Backend.signIn(standIn.server(), "13600000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.toolbar_head);
        AccountManagerActivity manager = open(main, AccountManagerActivity.class);
        tap(manager, R.id.account_about);
        Activity about = Robolectric.buildActivity(AccountAboutActivity.class, started(AccountAboutActivity.class)).setup().get();
        assertEquals("关于", ((TextView) about.findViewById(R.id.ivTitle)).getText().toString());

        tap(about, R.id.about_Call);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ScreenText.of(call).contains("400-000-0000"));
        tap(call.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        tap(about, R.id.about_Email);
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@contact.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /**
     * Waits through a pull-to-refresh, until its header has scrolled back: the header scrolls by
     * posting itself until its scroller is done, which needs the clock to move between the steps
     * (idling the looper at one instant would never end).
     */
    private static void awaitPulled(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 s of real time and then fails on the final assertion.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            // The wait ends only when the condition holds, the looper is idle, and the next task
            // is either absent (0) or more than 1000 ms away; with a step due 16 ms from now the
            // header is still moving, so the loop goes on.
            if (done.getAsBoolean() && looper.isIdle() && (next == 0 || next > SystemClock.uptimeMillis() + 1000)) {
                break;
            }
            // Up to 50 due tasks run per pass, so one pass cannot keep the loop from moving the
            // clock.
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            // Each pass moves the clock one 16 ms frame so the next posted scroll step comes due,
            // and the short sleep gives other threads time to deliver their answers.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        assertTrue("not reached within 10 s", done.getAsBoolean());
    }

    /** Confirms the verification screen's submit and waits for it to close with the stand-in's answer. */
    private static void submitVerification(Activity approve) throws InterruptedException {
        // A confirmation dialog comes between the submit tap and sending; only its positive button
        // sends, and the screen finishes once the server has answered.
        tap(approve, R.id.btn_submit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ScreenText.of(confirm).contains("确认提交认证申请吗"));
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        await(approve::isFinishing);
    }

    /** The account verified by the back office as a dealer's (role 1), sent as the verification screen sends it. */
    private void verifiedAsDealer(String mobile) throws IOException {
        // The approval and reload come after sending, so the local user is a verified dealer
        // before any screen is built.
        Backend.sendVerification("张三", "1", 0, 0);
        CreditEndpoints.approveVerification(standIn.server(), mobile);
        Backend.reloadUser();
    }

    /** The text of the local web package's page, as the app unpacked it. */
    private static String webPage(String name) throws IOException {
        // Reads the unpacked file as UTF-8; it throws if the app has not unpacked that page.
        return new String(Files.readAllBytes(new File(WebCommonUtil.getWebCacheDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    /** What the gate, opened again, tells the user. */
    private static String gateText() {
        // A fresh gate is built on every call, so its text follows whatever the user data
        // currently holds.
        Activity gate = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)).setup().get();
        return ((TextView) gate.findViewById(R.id.text_no_permission)).getText().toString();
    }

    /** The static data table of that event type, fetched as the background sync fetches it. */
    private static void sync(int eventType) {
        // Region sync is watched through PREF_STATIC_REGION and any other type through the bank
        // update time; sync counts the stored long turning non-zero as the fetch being done.
        final String key = eventType == EventType.TYPE_REGION ? "PREF_STATIC_REGION" : "PREF_STATIC_BANK_UPDATE_TIME";
        EventFactory.getEventByType(eventType).remoteUpdate();
        await(() -> PreferenceUtil.getInstance().getLongPreference(key, 0) != 0);
    }

    /** Turns the region wheels of the picker on screen to those rows and confirms. */
    private static void pickRegion(int province, int city, int county) throws InterruptedException {
        // The picker opens asynchronously, so the test waits for it as the latest popup window
        // before moving its wheels.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        AddressPopupWindow picker = (AddressPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.setSelectOptions(province, city, county);
        // The content view's first child is the picker's bar, and its child at index 2 is tapped
        // to confirm the selected rows.
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0);
        tap(bar.getChildAt(2));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A credit query with both ID photos, as CreditWritePresenter sends it (10, multipart). */
    private static void sendCreditQuery(String buyerMobile) throws IOException {
        // One empty temp file stands for both ID sides; the reply's code must be 1 for the query
        // to count as sent.
        File photo = File.createTempFile("idcard", ".jpg");
        RequestObject<?> query = new RequestObject<>(null, false);
        query.setAction(10);
        query.addParam("mobile", buyerMobile);
        query.addFileParam("positiveIdcardPhoto", photo.getPath());
        query.addFileParam("oppositeIdcardPhoto", photo.getPath());
        assertEquals(1, Backend.send(17, query).getCode());
    }

    private static int rows(ListView list) {
        // Header and footer views are part of the adapter's count, so both are subtracted; a count
        // of 3 with one header and one footer gives 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A link of the screen's local page, as the page's script (bridge.js) calls openPage with it. */
    private static void openPage(Activity screen, String route) {
        // The object field is itself a JSON string, so its quotes are escaped once more; the route
        // is appended to the app's link prefix inside that inner string.
        page(screen).openPage("{\"callback\":\"\",\"object\":\"{\\\"action\\\":\\\"WebAction_Open\\\",\\\"url\\\":\\\"app://www.dealer.example"
                + route + "\\\"}\"}");
    }

    /** The bridge of the local page the screen shows (the home tab's index.html...), as its script calls it. */
    private static WebProxy page(Activity screen) {
        // The WebView is found anywhere inside web_container, and the bridge is the object
        // registered on it under WebViewJavascriptBridge.
        WebView page = ScreenText.find(screen.findViewById(R.id.web_container), WebView.class);
        return (WebProxy) shadowOf(page).getJavascriptInterface("WebViewJavascriptBridge");
    }

    /** A person's tap: after the app's 800 ms guard against double taps, then what it queues runs. */
    private static void tap(Activity screen, int id) throws InterruptedException {
        tap(screen.findViewById(id));
    }

    private static void tap(Dialog dialog, int id) throws InterruptedException {
        tap(dialog.findViewById(id));
    }

    private static void tap(View view) throws InterruptedException {
        // Sleeping 810 ms clears the 800 ms guard even for taps in quick succession; settling
        // before lets earlier work finish, and settling after runs what the click queued.
        Thread.sleep(810);
        settle();
        view.performClick();
        settle();
    }

    /** The screen opened last, once the app has opened it. */
    private static Intent started(Class<? extends Activity> screen) {
        // Each poll settles and takes the next started intent; intents of other screens are
        // dropped, and after 10 s the missing screen fails the test.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            settle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && screen.getName().equals(screenOf(started))) {
                return started;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    /** The class of the screen the intent opens, named or resolved through the manifest as a link. */
    private static String screenOf(Intent intent) {
        // An explicit intent names its class, and an implicit one such as an app link is resolved
        // through the manifest; null means nothing resolves it.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    /** The screen the caller opened for a result, built. */
    private static <T extends Activity> T open(Activity caller, Class<T> screen) {
        // Peek leaves the entry in place so returnResult can later take the same one; open must
        // therefore come before returnResult for the same caller.
        ShadowActivity.IntentForResult next = shadowOf(caller).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    /** Hands what the finished screen set as its result back to the screen that opened it. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen's result code and intent are read only after it is finishing, so its
        // result has been set.
        await(finished::isFinishing);
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        // The request code comes from the caller's own started entry, which is what lets the
        // caller's onActivityResult tell which screen answered.
        shadowOf(caller).receiveResult(opened.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** The ID card capture the caller opened: its camera takes a picture and the screen closes with it. */
    private static CaptureIdCardActivity capture(Activity caller) throws IOException {
        // The capture screen is built from the caller's request, takes its picture and finishes;
        // the caller still needs returnResult to receive it.
        CaptureIdCardActivity capture = open(caller, CaptureIdCardActivity.class);
        Device.cameraTakesAPicture(capture);
        return capture;
    }
    /** A stroke across the signature pad. */
    private static void draw(View pad) {
        // One stroke of down, two moves and up over 150 ms, through points that differ in both
        // axes, so the pad records a drawn line.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 120, 20, 0));
        settle();
    }

    /** The device's microphone: what it records lands in the file the recorder was given. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Recording starts as usual, then eight fixed bytes are written to the recorder's output
         * path so the recording file is non-empty; an IOException is rethrown unchecked because
         * start declares no checked exception.
         */
        @Implementation
        @Override
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
