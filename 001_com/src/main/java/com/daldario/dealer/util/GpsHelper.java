/*
 * Reads the GPS provider's switch from the platform LocationManager and opens the system page
 * where the user can change it. The check and the page are independent; nothing here waits for the
 * user to come back from the page.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * GPS switch state and the system page that turns it on.
 */
public class GpsHelper {

    private GpsHelper() {
    }

    /** True when the GPS location provider is switched on. */
    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS off rather than as an error.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Opens the system location settings so the user can switch GPS on. */
    public static void openGpsSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // A non-activity context needs a new task to start the settings activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
