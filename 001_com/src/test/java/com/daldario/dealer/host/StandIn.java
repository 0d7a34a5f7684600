/*
 * A JUnit rule wrapped around each test: before resets the static tap guards, starts a StubServer
 * and points HttpUtil at it through a system property; after undoes what the test left in static
 * state. Cleanup runs in a fixed sequence: preferences, open screens and their EventBus
 * registrations, the hint, the permission rows, then the static singletons, and only last the
 * property and the server.
 */
package com.daldario.dealer.host;

import android.app.Activity;
import android.support.v4.content.LocalBroadcastManager;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.model.TAuthFunction;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import backend.StubServer;

/**
 * The tests' part: the backend stand-in for one test. It starts the server and points the app at
 * it; afterwards it clears what the test left in the app's singletons, which outlive Robolectric's
 * per-test Application (the preferences, the user's screen permissions, the screens still open
 * and the events they listen to, a hint on screen), forgets the singletons made on that
 * Application (the push links' helper, the local broadcasts, the location and its fix) and stops
 * the server. Before, it lets taps count again (the tap guards are static).
 */
public class StandIn extends ExternalResource {

    /**
     * Null until before runs, so server() gives null outside a test.
     */
    private StubServer server;

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // Taps count from the start: the tap guards are static (ButterKnife re-arms its taps on a
        // view's queue, which a test may end before it runs; the double-tap guard keeps a time).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleClickTools.class, "lastClickTime", 0L);
        server = new StubServer().start();
        // Set after start, once baseUrl is known; the app reads its host from this property.
        System.setProperty(HttpUtil.API_HOST_SETTING, server.baseUrl());
    }

    @Override
    protected void after() {
        PreferenceUtil.getInstance().clearPreference();
        AppManager appManager = AppManager.getAppManager();
        // currentActivity is read again on each turn, so the loop ends only when AppManager
        // reports no screen left; finishActivity must take the screen off its stack.
        for (Activity open = appManager.currentActivity(); open != null; open = appManager.currentActivity()) {
            // EventBus.getDefault is process-wide, so a screen left registered would keep
            // receiving events in later tests.
            if (EventBus.getDefault().isRegistered(open)) {
                EventBus.getDefault().unregister(open);
            }
            appManager.finishActivity(open);
        }
        AikaHintUtil.getInstance().hide();
        try {
            // Deletes the user's stored screen-permission rows from the app database.
            MyApplication.getInstance().getDbStaticUtil().delete(TAuthFunction.class);
            forget(NotificationHelper.class, "sNotificationHelper");
            forget(LocalBroadcastManager.class, "mInstance");
            forget(LocationHelper.class, "sInstance");
        } catch (Exception e) {
            // Reflection and database failures are rethrown unchecked, so the test fails instead
            // of passing with state left behind.
            throw new IllegalStateException(e);
        }
        // Cleared before the server stops, so the property never points at a stopped server for a
        // later test.
        System.clearProperty(HttpUtil.API_HOST_SETTING);
        server.stop();
    }

    /** The next Application makes the singleton again, on itself. */
    private static void forget(Class<?> singleton, String instanceField) throws Exception {
        // getDeclaredField looks only in that class, not its superclasses; the field must be
        // static, as set(null, null) shows.
        Field field = singleton.getDeclaredField(instanceField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
