/*
 * Robolectric test that runs the app's launch path and prints each screen's text. It starts a
 * StubServer, sets the API host property to its URL, builds the launch activity and advances the
 * main looper two seconds so the splash can move on. It then shows the next started activity and
 * taps the skip view when that screen has one. The finally block clears the property and stops the
 * server even when a step fails.
 */
package com.daldario.dealer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.StubServer;

/**
 * The start command (README): starts the app the way Android would, under Robolectric. It starts
 * the backend stand-in, points the app at it, lets Robolectric build MyApplication from the
 * manifest, launches the launcher activity and prints what each screen shows as the app moves
 * from the splash to the guide to the main screen. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        System.setProperty(HttpUtil.API_HOST_SETTING, server.baseUrl());
        try {
            Application application = RuntimeEnvironment.getApplication();
            System.out.println("application: " + application.getClass().getName());

            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Activity screen = show(launch);
            // idleFor advances the looper clock and runs delayed posts that fall due within two
            // seconds; a plain idle would run only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            Intent next = shadowOf(application).getNextStartedActivity();
            screen = show(next);
            android.view.View skip = screen.findViewById(R.id.tiaoguo);
            // Only a screen that has the skip view gets the tap; otherwise the run ends after
            // printing that screen.
            if (skip != null) {
                System.out.println("tap: " + ((android.widget.TextView) skip).getText());
                skip.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                show(shadowOf(application).getNextStartedActivity());
            }
        } finally {
            System.clearProperty(HttpUtil.API_HOST_SETTING);
            server.stop();
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName() + " ==");
        for (String text : ScreenText.of(activity)) {
            System.out.println("  " + text);
        }
        return activity;
    }
}
