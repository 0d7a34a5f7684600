/*
 * Drives the app's start-up screens under Robolectric. The splash is created, main-looper time is
 * advanced to release its delayed start, and the intent it starts decides the next screen. Whether
 * the guide appears depends on the version code stored in PreferenceUtil, and a test that stores
 * the current one skips it. The tab test feeds MainActivity new intents and checks, by fragment
 * tag, which tab is added and visible.
 */
package com.daldario.dealer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.daldario.dealer.BuildConfig;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.ui.fragment.BusiOppFragment;
import com.daldario.dealer.ui.fragment.IndexFragment;
import com.daldario.dealer.ui.fragment.MineFragment;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: MyApplication from the manifest, the splash, the guide on a first start, the main
 * screen and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * JUnit applies the rule around every test method, so what it sets up is in place before any
     * activity here is built.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void aFirstStartGoesThroughTheGuideToTheMainScreen() {
        assertTrue(application instanceof MyApplication);
        // No version code is stored in this test, so the splash takes it as a first start and
        // sends the user to the guide.
        assertEquals(GuideActivity.class.getName(), afterSplash().getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tiaoguo).performClick();
        // The skip click's work is posted to the main looper. Idling runs it, so the started
        // intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterStartGoesStraightToTheMainScreen() {
        // Stores the running build's version code under the key the splash compares against, which
        // makes the start count as a later one.
        PreferenceUtil.getInstance().setIntegerPreference("PREF_KEY_VERSION_CODE", BuildConfig.VERSION_CODE);
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, "/index", IndexFragment.class);
        main.onNewIntent(link("/trade/index"));
        assertShown(main, "/trade/index", BusiOppFragment.class);
        main.onNewIntent(link("/service/index"));
        assertShown(main, "/service/index", WebFragment.class);
        // The mine tab is reached by an extra rather than a link, so this intent carries no data.
        main.onNewIntent(new Intent().putExtra("GO_MINE_FRAGMENT", true));
        assertShown(main, "/mine/index", MineFragment.class);
        // Switching tabs hides the earlier fragment rather than removing it, so the trade tab is
        // still found by its tag, only hidden.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("/trade/index").isHidden());
    }

    private Intent afterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances main-looper time by two seconds so the splash's delayed start runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(application).getNextStartedActivity();
    }

    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example" + path));
    }

    private static void assertShown(MainActivity main, String tab, Class<? extends Fragment> screen) {
        // Idles first so that fragment transactions committed by onNewIntent have run before the
        // tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab);
        // Fragments are tagged with the tab's path. A missing fragment is null and fails
        // isInstance, so the assertion fails with the tab as its message rather than with a
        // NullPointerException.
        assertTrue(tab, screen.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden());
    }
}
