/*
 * Sends requests through HttpUtil to the StubServer that StandIn starts for each test, building
 * them with RequestObject and Backend's send, login and register helpers. The tests cover an SMS
 * code then register then log in, the same login through HttpModel's Rx path, and a user-info
 * request answered 401 until a token is stored under PREF_ACCESS_TOKEN. The asserts read code 1 as
 * accepted and 0 as refused.
 */
package com.daldario.dealer.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.login;
import static com.daldario.dealer.host.Backend.register;
import static com.daldario.dealer.host.Backend.send;

import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action1;

/**
 * A request built as the screens build it goes through ActionFactory, its DAO and HttpUtil to the
 * backend stand-in over HTTP, and its answer comes back into the caller's ResponseDao.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRoundTripTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new Application, so xUtils is initialised again on it
        // before any request.
        x.Ext.init(RuntimeEnvironment.getApplication());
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
        // The server keeps the code it sent for this mobile, so the SMS request must come first
        // for registering to be accepted.
        register.addParam("code", standIn.server().smsCode("13800000001"));
        register.addParam("password", "abc123");
        assertEquals(1, send(16, register).getCode());

        HttpObject login = send(16, login("13800000001", "abc123"));
        assertEquals(1, login.getCode());
        // On a successful login the answer's object is the token string.
        String token = (String) login.getObject();
        assertNotNull(token);

        HttpObject refused = send(16, login("13800000001", "wrong1"));
        // A refusal carries code 0, a message and no object.
        assertEquals(0, refused.getCode());
        assertEquals("手机号或密码错误", refused.getMessage());
        assertNull(refused.getObject());
    }

    @Test
    public void theRxPathGetsTheSameAnswer() {
        // The callback writes into an AtomicReference so its value is visible to the thread
        // polling in await even if the callback runs elsewhere.
        final AtomicReference<HttpObject> answer = new AtomicReference<>();
        new HttpModel().talkWithServer(16, login("13800000002", "abc123")).subscribe(new Action1<HttpObject>() {
            @Override
            public void call(HttpObject httpObject) {
                answer.set(httpObject);
            }
        });
        await(() -> answer.get() != null);
        // This mobile is never registered in this test, so the answer is the refusal message.
        assertEquals("手机号或密码错误", answer.get().getMessage());
    }

    @Test
    public void theUserInfoNeedsTheStoredToken() {
        RequestObject userInfo = new RequestObject(UserInfoModel.class, false);
        userInfo.setAction(1);
        // No token is stored yet, so the server answers 401.
        assertEquals(401, send(21, userInfo).getCode());

        register(standIn.server(), "13800000003", "abc123");
        String token = (String) send(16, login("13800000003", "abc123")).getObject();
        // The next request picks the token up from this preference, as the accepted answer below
        // shows.
        PreferenceUtil.getInstance().setStringPreference("PREF_ACCESS_TOKEN", token);

        HttpObject answer = send(21, userInfo);
        assertEquals(1, answer.getCode());
        // The request was built with UserInfoModel.class, so the answer's object comes back as
        // that type.
        assertEquals("13800000003", ((UserInfoModel) answer.getObject()).getMobile());
    }
}
