/*
 * Walks the app by simulated touches under Robolectric: from the splash to the guide and the main
 * screen, through its tabs, to sign-in, and after signing in to the account screen. Each screen
 * after the splash is built by open from the Intent that the previous touch started, then settled
 * and checked. tap also checks the screen it touched, so each screen is checked on arrival and
 * after every touch. check re-lays out the window and walks the view tree, and hit finds which
 * clickable view a touch at a point would reach.
 */
package com.daldario.dealer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.index.AccountManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touch: the splash, the guide, the
 * main screen's tabs, the sign-in and the account screen. On each screen every control and text
 * shown has a size, lies on the screen (or in its scrolling part) and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /**
     * Its shadow queues the activities started so far; each getNextStartedActivity call takes one
     * entry off the queue, so the started screens are read in the order they were started.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void eachScreenFromTheStartShowsItsControlsWhereATouchReachesThem() throws Exception {
        check(Robolectric.buildActivity(SplashActivity.class).setup().visible().get());
        // Advances the main looper clock by two seconds, so work the splash posted with a delay
        // runs and its started activity is queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity guide = open(shadowOf(application).getNextStartedActivity());
        // If the touch starts nothing, tap returns null and open throws a NullPointerException at
        // getComponent.
        Activity main = open(tap(guide, R.id.tiaoguo));

        // The loop ends on tab_index, so the toolbar_head touch below happens with that tab
        // checked.
        for (int tab : new int[] {R.id.tab_trade, R.id.tab_service, R.id.tab_mine, R.id.tab_index}) {
            showTab(main, tab);
        }
        Activity login = open(tap(main, R.id.toolbar_head));
        assertEquals(LoginActivity.class.getName(), login.getComponentName().getClassName());

        Backend.signIn(standIn.server(), "13800000001");
        // After Backend.signIn, a new main screen is built from a fresh Intent rather than reusing
        // the earlier one.
        main = open(new Intent(application, MainActivity.class));
        showTab(main, R.id.tab_mine);
        Activity account = open(tap(main, R.id.toolbar_menu));
        assertEquals(AccountManagerActivity.class.getName(), account.getComponentName().getClassName());
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the Intent to buildActivity lets the new screen read its extras during setup.
        Activity screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        check(screen);
        return screen;
    }

    /** Touches the middle of the view as a finger would, then checks the screen; returns the screen it starts, if any. */
    private Intent tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        View root = screen.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window-relative midpoints. For example, a view at (40, 600) sized 280 by 96 is
        // touched at (180, 648). The decor view fills the window, so dispatching to it routes the
        // touch as a finger's would.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP land on the same point 50 ms apart, so the pair reads as a tap and not a
        // drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        check(screen);
        // Null when the touch started no activity.
        return shadowOf(application).getNextStartedActivity();
    }

    /** Touches the tab, which the touch must check. */
    private void showTab(Activity main, int tab) {
        tap(main, tab);
        // Throws a ClassCastException if the tab view is not Checkable.
        assertTrue(((Checkable) main.findViewById(tab)).isChecked());
    }

    private static void settle() {
        // Ten rounds of Backend.settle are a fixed bound, not a wait until idle. Work queued
        // during one round gets the later rounds in which to run.
        for (int i = 0; i < 10; i++) {
            Backend.settle();
        }
    }

    /** Each control and text the screen shows has a size, lies on the screen and takes a touch. */
    private static void check(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Measuring and laying out again at the window's current size makes positions reflect any
        // change from the last touch or from settling before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        List<String> faults = new ArrayList<>();
        check(root, root, faults);
        // Faults are collected instead of asserted one at a time, so a failure lists every faulty
        // view on the screen.
        assertTrue(screen.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void check(View root, View view, List<String> faults) {
        // A hidden or gone view is skipped together with its whole subtree, and so is everything
        // inside a WebView.
        if (view.getVisibility() != View.VISIBLE || view instanceof WebView) {
            return;
        }
        boolean shown = view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0;
        if (shown) {
            // Views with no positive id are named by toString instead.
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Horizontal bounds are checked against the enclosing scrolling part. Vertical bounds
            // are checked only when that part is the root, because content in a scrolling part may
            // lie below its visible edge.
            View frame = scroller(view, root);
            int[] frameAt = new int[2];
            frame.getLocationInWindow(frameAt);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (at[0] < frameAt[0] || at[0] + view.getWidth() > frameAt[0] + frame.getWidth()
                    || frame == root && (at[1] < 0 || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + " is off the screen");
            } else if (view.isClickable() && inSight(frame, frameAt, at[1] + view.getHeight() / 2)
                    && !reaches(root, view, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2)) {
                faults.add(name + " is covered");
            } else if (view instanceof TextView && ((TextView) view).getText().length() == 0
                    && ((TextView) view).getHint() == null && !(view instanceof EditText)) {
                faults.add(name + " has no word");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** Whether the height lies in the shown part of the scrolling part (what lies below is scrolled to first). */
    private static boolean inSight(View frame, int[] frameAt, int y) {
        // The range is half-open: a y equal to the frame's bottom edge counts as out of sight.
        return y >= frameAt[1] && y < frameAt[1] + frame.getHeight();
    }

    /** The scrolling part the view lies in, else the screen. */
    private static View scroller(View view, View root) {
        // The climb stops at the first matching parent, or at a parent that is not a View, which
        // lies above the decor view. Apart from AbsListView, classes are matched by name suffix,
        // so subclasses and library variants also count.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AbsListView || parent.getClass().getSimpleName().endsWith("ScrollView")
                    || parent.getClass().getSimpleName().endsWith("RecyclerView") || parent.getClass().getSimpleName().endsWith("ViewPager")) {
                return (View) parent;
            }
        }
        return root;
    }

    /** Whether a touch at the point goes to the view (or a view in it): the top-most clickable view under it. */
    private static boolean reaches(View root, View view, int x, int y) {
        View hit = hit(root, x, y);
        // The result is true when the view is the hit view itself or one of its ancestors. A null
        // hit gives false.
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Children are tried from last to first because later children draw on top. A visible view
     * that is not clickable and has no clickable view under the point returns null, so the
     * siblings beneath it are tried next. Only clickable views block a touch.
     */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: a point on the right or bottom edge lies outside the view.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
