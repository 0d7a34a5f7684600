/*
 * Robolectric shadow giving SoLoader.init an empty body, so start-up code that calls it loads no
 * native libraries and does not fail under the JVM.
 */
package com.daldario.dealer.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric's JVM has no native libraries to load (its ApplicationInfo has no
 * nativeLibraryDir), so SoLoader's start-up, which Fresco.initialize runs, loads nothing here.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
