/*
 * Routes debug and error messages to the platform log behind one static switch, using a fixed app
 * tag unless the caller passes its own.
 */
package com.daldario.dealer.util;

import android.util.Log;

/**
 * Log wrapper: prints only while isDebug is on (MyApplication sets it from BuildConfig.LOG_DEBUG).
 */
public class L {

    private static final String TAG = "dealer";

    /**
     * Public and mutable so the app can turn logging on; while it is false, every call does
     * nothing.
     */
    public static boolean isDebug = false;

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
