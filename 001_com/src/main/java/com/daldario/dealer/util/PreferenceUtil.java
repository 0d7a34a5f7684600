/*
 * Wraps one SharedPreferences file in a lazily created singleton with typed getters and setters.
 * The instance is built on the first getInstance call from the context that x.app() returns, so
 * xUtils must be initialised before then. Setters use apply, so later reads see a new value at
 * once while the disk write happens in the background.
 */
package com.daldario.dealer.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * The app's key-value settings, kept in the preferences file "com.daldario.dealer.PreferenceUtil"
 * (MyApplication reads PREF_KEY_VERSION_CODE from that file directly). The context is the one
 * handed to xUtils by x.Ext.init.
 */
public class PreferenceUtil {

    private static final String PREF_NAME = "com.daldario.dealer.PreferenceUtil";

    private static PreferenceUtil sInstance;

    private final SharedPreferences mPreferences;

    private PreferenceUtil(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance() {
        // Because getInstance is synchronized, concurrent first calls still create only one
        // instance.
        if (sInstance == null) {
            sInstance = new PreferenceUtil(x.app());
        }
        return sInstance;
    }

    public String getStringPreference(String key) {
        // A missing key gives null, since strings have no default parameter.
        return mPreferences.getString(key, null);
    }

    public void setStringPreference(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getIntegerPreference(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setIntegerPreference(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLongPreference(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void setLongPreference(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBooleanPreference(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBooleanPreference(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void clearPreference() {
        // Removes every key in the file, including the one MyApplication reads.
        mPreferences.edit().clear().apply();
    }
}
