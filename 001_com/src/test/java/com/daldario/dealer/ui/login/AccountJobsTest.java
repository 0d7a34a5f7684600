package com.daldario.dealer.ui.login;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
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

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void registerThenLogIn() throws Exception {
        Intent registerIntent = new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class).putExtra("isRegister", true);
        Activity register = Robolectric.buildActivity(ForgotPwdActivity.class, registerIntent).setup().get();
        fillWithCode(register, "13900000001", "abc123");
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        register.findViewById(R.id.btn_confirm).performClick();
        Intent back = awaitStarted(LoginActivity.class);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        login.onNewIntent(back);
        type(login, R.id.pwd_name, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            settle();
        }
        assertEquals("手机号或密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertFalse(UserInfoManager.getInstance().isLogin());

        type(login, R.id.pwd_name, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        awaitStarted(MainActivity.class);
        assertTrue(UserInfoManager.getInstance().isLogin());
        assertEquals("13900000001", UserInfoManager.getInstance().getUserInfoModel().getMobile());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Intent registerIntent = new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class).putExtra("isRegister", true);
        Activity register = Robolectric.buildActivity(ForgotPwdActivity.class, registerIntent).setup().get();
        fillWithCode(register, "13900000002", "abc123");
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        register.findViewById(R.id.btn_confirm).performClick();
        awaitStarted(LoginActivity.class);

        Activity reset = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        fillWithCode(reset, "13900000002", "new456");
        reset.findViewById(R.id.btn_confirm).performClick();
        Intent back = awaitStarted(LoginActivity.class);
        assertEquals("new456", back.getStringExtra("PwdName"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        login.onNewIntent(back);
        login.findViewById(R.id.btn_login).performClick();
        awaitStarted(MainActivity.class);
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
        await(change::isFinishing);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_name, "13900000003");
        type(again, R.id.pwd_name, "new789");
        UserInfoManager.getInstance().logout();
        again.findViewById(R.id.btn_login).performClick();
        awaitStarted(MainActivity.class);
        assertTrue(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void loggingOutClearsTheSessionButKeepsTheAdsAndRestartsTheMainScreen() throws Exception {
        PreferenceUtil.getInstance().setStringPreference("PREF_ACCESS_TOKEN", "token-1");
        PreferenceUtil.getInstance().setStringPreference("PREF_ADS", "[]");
        PreferenceUtil.getInstance().setStringPreference("PREF_VERSION_NUMBER", "2");

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.exit).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();

        assertFalse(UserInfoManager.getInstance().isLogin());
        assertEquals("[]", PreferenceUtil.getInstance().getStringPreference("PREF_ADS"));
        assertEquals(null, PreferenceUtil.getInstance().getStringPreference("PREF_VERSION_NUMBER"));
        Intent restart = awaitStarted(MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void thePayPasswordIsSetWithTheLoginPasswordThenResetWithAnSmsCode() throws Exception {
        signInThroughScreens("13900000004", "abc123");

        Activity set = Robolectric.buildActivity(UpdateWalletPwdActivity.class).setup().get();
        type(set, R.id.edt_old_pwd, "abc123");
        type(set, R.id.edt_new_pwd, "123456");
        type(set, R.id.edt_new_pwd_again, "123456");
        set.findViewById(R.id.btn_update).performClick();
        await(set::isFinishing);
        assertEquals(1, UserInfoManager.getInstance().getUserInfoModel().getIsInitPayPwd());

        Activity reset = Robolectric.buildActivity(SetPayPWDActivity.class).setup().get();
        fillWithCode(reset, "13900000004", "654321");
        type(reset, R.id.validcode_name, "000000");
        reset.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 50; i++) {
            settle();
        }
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
        assertEquals("13900000005: 希望增加车源筛选", standIn.server().suggestions().get(0));
    }

    /** Registers through the register screen and logs in through the login screen. */
    private void signInThroughScreens(String mobile, String password) {
        Activity register = Robolectric.buildActivity(ForgotPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class).putExtra("isRegister", true)).setup().get();
        fillWithCode(register, mobile, password);
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        register.findViewById(R.id.btn_confirm).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, awaitStarted(LoginActivity.class)).setup().get();
        login.onNewIntent(login.getIntent());
        login.findViewById(R.id.btn_login).performClick();
        awaitStarted(MainActivity.class);
    }

    /** Types the mobile, asks for the SMS code, types the code the server sent and the password. */
    private void fillWithCode(Activity screen, final String mobile, String password) {
        type(screen, R.id.login_name, mobile);
        final String before = standIn.server().smsCode(mobile);
        screen.findViewById(R.id.get_validcode).performClick();
        await(() -> standIn.server().smsCode(mobile) != null && !standIn.server().smsCode(mobile).equals(before));
        type(screen, R.id.validcode_name, standIn.server().smsCode(mobile));
        type(screen, R.id.pwd_name, password);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent awaitStarted(Class<? extends Activity> screen) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            settle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && screen.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }
}
