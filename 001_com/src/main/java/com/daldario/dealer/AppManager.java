/*
 * Keeps one process-wide Stack of live activities, newest last, and every method reads or changes
 * it. getAppManager creates the single instance lazily under a lock, but the stack methods take no
 * lock of their own. The finish methods drop an activity from the stack before finishing it. A
 * later removeActivity for the same activity then finds nothing to remove. AppReboot closes every
 * screen through finishAllActivity and then ends the process.
 */
package com.daldario.dealer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities, newest on top: lets code outside a screen reach the current
 * activity, find or close screens by class (optionally handing a result to the screen below), and
 * restart the app. Activities join with addActivity() when created and leave with
 * removeActivity() when destroyed (the base activity does both).
 */
public class AppManager {

    /** Delay before the relaunch after AppReboot() kills the process. */
    private static final long REBOOT_DELAY_MS = 500;

    /**
     * Created on the first getAppManager call and kept for the life of the process.
     */
    private static AppManager sInstance;

    private final Stack<Activity> mActivityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /** Takes the activity off the stack without finishing it (it is already being destroyed). */
    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /** The activity added last, or null when none is open. */
    public Activity currentActivity() {
        // lastElement throws on an empty Stack, which is why isEmpty is checked first.
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /** The newest open activity of that class, or null. */
    public Activity getActivity(Class<?> cls) {
        // Walks down from the top, so when several instances of a class are open the newest one is
        // returned.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes the current activity. */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Leaves the stack first, and isFinishing keeps finish from being called twice on an
            // activity that is already closing.
            mActivityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity of that class. */
    public void finishActivity(Class<?> cls) {
        // activitiesOf returns a new list, so finishActivity can remove entries from
        // mActivityStack inside this loop without breaking the iteration.
        for (Activity activity : activitiesOf(cls)) {
            finishActivity(activity);
        }
    }

    /**
     * Finishes every open activity of that class with RESULT_OK and data, so the screen that
     * started it receives data in onActivityResult.
     */
    public void finishActivity(Class<?> cls, Intent data) {
        for (Activity activity : activitiesOf(cls)) {
            // The result is set before finish because an activity hands its result to its caller
            // when it finishes; every match gets the same data.
            activity.setResult(Activity.RESULT_OK, data);
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        // Walks a copy of the stack and then clears the stack in one step instead of removing each
        // entry.
        for (Activity activity : new ArrayList<Activity>(mActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * Restarts the app in a new process (e.g. so a downloaded patch is loaded): schedules the
     * launcher activity, closes every screen and ends this process.
     */
    public void AppReboot() {
        Context context = MyApplication.getInstance();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_CANCEL_CURRENT replaces any earlier pending relaunch. From Android M the
            // PendingIntent is marked immutable, a choice that newer platform versions require to
            // be made explicitly.
            int flags = PendingIntent.FLAG_CANCEL_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pending = PendingIntent.getActivity(context, 0, launch, flags);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm fires REBOOT_DELAY_MS after now and starts the launch intent in a new
            // process. Without a launch intent the app only closes.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + REBOOT_DELAY_MS, pending);
        }
        finishAllActivity();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Collects the matches into a new list so callers can finish them while the stack changes.
     */
    private List<Activity> activitiesOf(Class<?> cls) {
        List<Activity> found = new ArrayList<Activity>();
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                found.add(activity);
            }
        }
        return found;
    }
}
