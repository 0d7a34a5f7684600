// Stand-in for the map SDK's initialiser (com.baidu.mapapi.SDKInitializer). The map and search
// services cannot be reached; the place search stand-in answers from a small local table.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Initialises the map stand-in once per process with the application context.
 */
public class SDKInitializer {

    private static Context sContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
