package com.daldario.dealer.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.concurrent.atomic.AtomicReference;

import backend.StubServer;
import rx.functions.Action1;

/**
 * A request built as the screens build it goes through ActionFactory, its DAO and HttpUtil to the
 * backend stand-in over HTTP, and its answer comes back into the caller's ResponseDao.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRoundTripTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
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
    public void registerThenLogInGivesATokenAndAWrongPasswordIsRefused() {
        RequestObject sms = new RequestObject(null, false);
        sms.setAction(5);
        sms.addParam("mobile", "13800000001");
        assertEquals(1, send(16, sms).getCode());

        RequestObject register = new RequestObject(null, false);
        register.setAction(2);
        register.addParam("mobile", "13800000001");
        register.addParam("code", server.smsCode("13800000001"));
        register.addParam("password", "abc123");
        assertEquals(1, send(16, register).getCode());

        HttpObject login = send(16, login("13800000001", "abc123"));
        assertEquals(1, login.getCode());
        String token = (String) login.getObject();
        assertNotNull(token);

        HttpObject refused = send(16, login("13800000001", "wrong1"));
        assertEquals(0, refused.getCode());
        assertEquals("手机号或密码错误", refused.getMessage());
        assertNull(refused.getObject());
    }

    @Test
    public void theRxPathGetsTheSameAnswer() {
        final AtomicReference<HttpObject> answer = new AtomicReference<>();
        new HttpModel().talkWithServer(16, login("13800000002", "abc123")).subscribe(new Action1<HttpObject>() {
            @Override
            public void call(HttpObject httpObject) {
                answer.set(httpObject);
            }
        });
        assertEquals("手机号或密码错误", await(answer).getMessage());
    }

    @Test
    public void theUserInfoNeedsTheStoredToken() {
        RequestObject userInfo = new RequestObject(UserInfoModel.class, false);
        userInfo.setAction(1);
        assertEquals(401, send(21, userInfo).getCode());

        RequestObject sms = new RequestObject(null, false);
        sms.setAction(5);
        sms.addParam("mobile", "13800000003");
        send(16, sms);
        RequestObject register = new RequestObject(null, false);
        register.setAction(2);
        register.addParam("mobile", "13800000003");
        register.addParam("code", server.smsCode("13800000003"));
        register.addParam("password", "abc123");
        send(16, register);
        String token = (String) send(16, login("13800000003", "abc123")).getObject();
        PreferenceUtil.getInstance().setStringPreference("PREF_ACCESS_TOKEN", token);

        HttpObject answer = send(21, userInfo);
        assertEquals(1, answer.getCode());
        assertEquals("13800000003", ((UserInfoModel) answer.getObject()).getMobile());
    }

    private static RequestObject login(String account, String password) {
        RequestObject login = new RequestObject(null, false);
        login.setAction(3);
        login.addParam("account", account);
        login.addParam("password", password);
        return login;
    }

    private static HttpObject send(int type, RequestObject requestObject) {
        final AtomicReference<HttpObject> answer = new AtomicReference<>();
        ActionFactory.getActionByType(type).doAction(requestObject, new ResponseDao() {
            @Override
            public void doResponse(int action, HttpObject httpObject) {
                answer.set(httpObject);
            }
        });
        return await(answer);
    }

    private static HttpObject await(AtomicReference<HttpObject> answer) {
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no answer within 10 s", answer.get());
        return answer.get();
    }
}
