// Stand-in for the chat SDK's log helper (com.easemob.util.EMLog); writes to android.util.Log.
package com.easemob.util;

import android.util.Log;

/**
 * Debug logging used by the chat code.
 */
public class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
