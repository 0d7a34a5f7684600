package com.daldario.dealer.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.mine.UpdateLoginActivity;
import com.daldario.dealer.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;

/**
 * The account jobs through their screens: register with the SMS code, then log in, which stores the
 * token and the user and opens the main screen; a wrong password stays on the login screen; a
 * forgotten password is reset with a new SMS code and the new one logs in; a signed-in user changes
 * the password with the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        System.setProperty(HttpUtil.API_HOST_SETTING, server.baseUrl());
    }

    @After
    public void tearDown() {
        PreferenceUtil.getInstance().clearPreference();
        System.clearProperty(HttpUtil.API_HOST_SETTING);
        server.stop();
    }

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
        Activity register = Robolectric.buildActivity(ForgotPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class).putExtra("isRegister", true)).setup().get();
        fillWithCode(register, "13900000003", "abc123");
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        register.findViewById(R.id.btn_confirm).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, awaitStarted(LoginActivity.class)).setup().get();
        login.onNewIntent(login.getIntent());
        login.findViewById(R.id.btn_login).performClick();
        awaitStarted(MainActivity.class);

        Activity change = Robolectric.buildActivity(UpdateLoginActivity.class).setup().get();
        type(change, R.id.et_old_pwd, "abc123");
        type(change, R.id.et_new_pwd, "new789");
        type(change, R.id.et_new_pwd_again, "new789");
        change.findViewById(R.id.btn_confirm).performClick();
        for (long end = System.currentTimeMillis() + 10000; !change.isFinishing() && System.currentTimeMillis() < end; ) {
            settle();
        }
        assertTrue(change.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_name, "13900000003");
        type(again, R.id.pwd_name, "new789");
        UserInfoManager.getInstance().logout();
        again.findViewById(R.id.btn_login).performClick();
        awaitStarted(MainActivity.class);
        assertTrue(UserInfoManager.getInstance().isLogin());
    }

    /** Types the mobile, asks for the SMS code, types the code the server sent and the password. */
    private void fillWithCode(Activity screen, String mobile, String password) throws InterruptedException {
        type(screen, R.id.login_name, mobile);
        String before = server.smsCode(mobile);
        screen.findViewById(R.id.get_validcode).performClick();
        String code = before;
        for (long end = System.currentTimeMillis() + 10000;
             (code == null || code.equals(before)) && System.currentTimeMillis() < end; ) {
            settle();
            code = server.smsCode(mobile);
        }
        type(screen, R.id.validcode_name, code);
        type(screen, R.id.pwd_name, password);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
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
