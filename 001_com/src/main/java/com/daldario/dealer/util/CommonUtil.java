/*
 * Reads the running app's own package record from the package manager and returns its version name
 * or code. Each getter does one fresh lookup per call, and a failed lookup is logged and becomes a
 * blank result ("" or 0) instead of an exception.
 */
package com.daldario.dealer.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.daldario.dealer.MyApplication;

/**
 * The installed app's version, read from the package manager.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /** versionName of the installed app, or "" if it cannot be read. */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /** versionCode of the installed app, or 0 if it cannot be read. */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null when the package manager does not know the app's own package name; the error
     * goes through L, which prints only while its debug switch is on.
     */
    private static PackageInfo getPackageInfo() {
        MyApplication app = MyApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            L.e("CommonUtil", e.toString());
            return null;
        }
    }
}
