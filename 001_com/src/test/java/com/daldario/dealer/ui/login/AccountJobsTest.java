/*
 * Drives the account screens under Robolectric by building each activity with setup(), typing into
 * its EditTexts and clicking its buttons. After each click it checks which activity was started,
 * and what UserInfoManager, PreferenceUtil and the standIn rule's server hold afterwards. The
 * helpers chain together: signInThroughScreens registers through fillWithCode, then uses opens to
 * follow each started intent into the next screen. Every test that needs a session therefore
 * creates its own account under a distinct mobile number.
 */
package com.daldario.dealer.ui.login;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.settle;
import static com.daldario.dealer.host.ScreenText.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.business.SetPayPWDActivity;
import com.daldario.dealer.ui.mine.FeedBackActivity;
import com.daldario.dealer.ui.mine.SettingActivity;
import com.daldario.dealer.ui.mine.UpdateLoginActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs through their screens: register with the SMS code, then log in, which stores the
 * token and the user and opens the main screen; a wrong password stays on the login screen; a
 * forgotten password is reset with a new SMS code and the new one logs in; a signed-in user changes
 * the password with the old one and sets the pay password with the login password, resetting it
 * with an SMS code (a wrong code is refused); logging out clears the session but keeps what
 * outlives it; feedback sent from its screen reaches the service desk.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit requires a rule field to be public, and it creates a new test instance per method, so
     * every test gets a fresh rule and a fresh server.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void registerThenLogIn() throws Exception {
        // The "isRegister" extra puts ForgotPwdActivity in register mode; the reset test builds
        // the same activity without it.
        Intent registerIntent = new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class).putExtra("isRegister", true);
        Activity register = Robolectric.buildActivity(ForgotPwdActivity.class, registerIntent).setup().get();
        fillWithCode(register, "13900000001", "abc123");
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        // The intent the register screen starts is kept and passed both as LoginActivity's launch
        // intent and to onNewIntent, so its extras reach the login screen by either path.
        Intent back = opens(LoginActivity.class, register.findViewById(R.id.btn_confirm));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        login.onNewIntent(back);
        // login_name is never typed in this test, so the mobile asserted at the end must come from
        // the intent.
        type(login, R.id.pwd_name, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The toast text must match exactly, and after the refused attempt no session may exist.
        await(() -> "手机号或密码错误".equals(message()));
        assertFalse(UserInfoManager.getInstance().isLogin());

        type(login, R.id.pwd_name, "abc123");
        // opens fails unless the click really starts MainActivity, so a rejected password fails
        // here rather than at the isLogin check.
        opens(MainActivity.class, login.findViewById(R.id.btn_login));
        assertTrue(UserInfoManager.getInstance().isLogin());
        assertEquals("13900000001", UserInfoManager.getInstance().getUserInfoModel().getMobile());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Intent registerIntent = new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class).putExtra("isRegister", true);
        Activity register = Robolectric.buildActivity(ForgotPwdActivity.class, registerIntent).setup().get();
        fillWithCode(register, "13900000002", "abc123");
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        opens(LoginActivity.class, register.findViewById(R.id.btn_confirm));

        // With no "isRegister" extra the activity runs as the password reset.
        Activity reset = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        fillWithCode(reset, "13900000002", "new456");
        Intent back = opens(LoginActivity.class, reset.findViewById(R.id.btn_confirm));
        // The new password comes back in the PwdName extra, which is why this login clicks without
        // typing anything.
        assertEquals("new456", back.getStringExtra("PwdName"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        login.onNewIntent(back);
        opens(MainActivity.class, login.findViewById(R.id.btn_login));
        assertTrue(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void theLoginPasswordIsChangedWithTheOldOne() throws Exception {
        signInThroughScreens("13900000003", "abc123");

        Activity change = Robolectric.buildActivity(UpdateLoginActivity.class).setup().get();
        type(change, R.id.et_old_pwd, "abc123");
        type(change, R.id.et_new_pwd, "new789");
        type(change, R.id.et_new_pwd_again, "new789");
        change.findViewById(R.id.btn_confirm).performClick();
        // Success is judged only by the screen finishing; no next screen is checked.
        await(change::isFinishing);

        // Built with a default intent, so both fields are typed by hand.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_name, "13900000003");
        type(again, R.id.pwd_name, "new789");
        // Logging out before the click means the isLogin check below proves the new password
        // worked, not the session left over from signInThroughScreens.
        UserInfoManager.getInstance().logout();
        opens(MainActivity.class, again.findViewById(R.id.btn_login));
        assertTrue(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void loggingOutClearsTheSessionButKeepsTheAdsAndRestartsTheMainScreen() throws Exception {
        // Seeds the preferences logout is expected to treat differently: PREF_ADS must survive,
        // while PREF_VERSION_NUMBER must read back as null.
        PreferenceUtil.getInstance().setStringPreference("PREF_ACCESS_TOKEN", "token-1");
        PreferenceUtil.getInstance().setStringPreference("PREF_ADS", "[]");
        PreferenceUtil.getInstance().setStringPreference("PREF_VERSION_NUMBER", "2");

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.exit).performClick();
        // settle runs between the exit click and reading ShadowDialog's latest dialog, whose
        // tv_gallery view confirms the logout.
        settle();
        Intent restart = opens(MainActivity.class, ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));

        assertFalse(UserInfoManager.getInstance().isLogin());
        assertEquals("[]", PreferenceUtil.getInstance().getStringPreference("PREF_ADS"));
        assertEquals(null, PreferenceUtil.getInstance().getStringPreference("PREF_VERSION_NUMBER"));
        // Masking keeps only these two bits, so the check requires both to be set whatever other
        // flags exist; with NEW_TASK alone the masked value would differ.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void thePayPasswordIsSetWithTheLoginPasswordThenResetWithAnSmsCode() throws Exception {
        signInThroughScreens("13900000004", "abc123");

        Activity set = Robolectric.buildActivity(UpdateWalletPwdActivity.class).setup().get();
        // The old-password field takes the login password, because the pay password has not been
        // set yet.
        type(set, R.id.edt_old_pwd, "abc123");
        type(set, R.id.edt_new_pwd, "123456");
        type(set, R.id.edt_new_pwd_again, "123456");
        set.findViewById(R.id.btn_update).performClick();
        await(set::isFinishing);
        // A value of 1 marks the pay password as set on the stored user.
        assertEquals(1, UserInfoManager.getInstance().getUserInfoModel().getIsInitPayPwd());

        Activity reset = Robolectric.buildActivity(SetPayPWDActivity.class).setup().get();
        // This types "654321" into pwd_name as the new pay password and fills in the real code,
        // which the next line overwrites so the first confirm is refused.
        fillWithCode(reset, "13900000004", "654321");
        type(reset, R.id.validcode_name, "000000");
        reset.findViewById(R.id.btn_confirm).performClick();
        await(() -> "验证码错误".equals(message()));
        // The refused code leaves the screen open; the same issued code is then read again and
        // must still be accepted.
        assertFalse(reset.isFinishing());
        type(reset, R.id.validcode_name, standIn.server().smsCode("13900000004"));
        reset.findViewById(R.id.btn_confirm).performClick();
        await(reset::isFinishing);
    }

    @Test
    public void feedbackReachesTheServiceDesk() throws Exception {
        signInThroughScreens("13900000005", "abc123");
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(feedback, R.id.et_feedback_content, "希望增加车源筛选");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        await(feedback::isFinishing);
        // Each test gets a fresh server, so get(0) is this feedback, stored as the mobile, ": "
        // and the text.
        assertEquals("13900000005: 希望增加车源筛选", standIn.server().suggestions().get(0));
    }

    /** Registers through the register screen and logs in through the login screen. */
    private void signInThroughScreens(String mobile, String password) {
        // Same register-then-login path as registerThenLogIn, condensed so other tests start
        // signed in.
        Activity register = Robolectric.buildActivity(ForgotPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class).putExtra("isRegister", true)).setup().get();
        fillWithCode(register, mobile, password);
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opens(LoginActivity.class, register.findViewById(R.id.btn_confirm))).setup().get();
        // The login screen's own launch intent is the one the register screen started, so it is
        // fed back through onNewIntent as in registerThenLogIn.
        login.onNewIntent(login.getIntent());
        opens(MainActivity.class, login.findViewById(R.id.btn_login));
    }

    /**
     * Types the mobile, asks for the SMS code and, once the screen has the answer (its code button
     * counts down), types the code the server sent and the password.
     */
    private void fillWithCode(Activity screen, String mobile, String password) {
        type(screen, R.id.login_name, mobile);
        View getCode = screen.findViewById(R.id.get_validcode);
        getCode.performClick();
        // A disabled code button marks the request as answered, so the server's code is read only
        // after it exists.
        await(() -> !getCode.isEnabled());
        type(screen, R.id.validcode_name, standIn.server().smsCode(mobile));
        type(screen, R.id.pwd_name, password);
    }

    /**
     * findViewById must return an EditText for this id, or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen a tap on the button opens, once the app has opened it; it must be that screen. */
    private static Intent opens(Class<? extends Activity> screen, View button) {
        // started runs the click and returns the intent it launched; an intent with no explicit
        // component would throw at getComponent() before the name check.
        Intent started = Backend.started(button::performClick);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
