/*
 * Returns null for null or empty input and leaves http/https URLs as they are; any other value
 * gets the fixed file host prepended, e.g. "/a.png" becomes host + "/a.png".
 */
package com.daldario.dealer.util;

import android.text.TextUtils;

public class UrlUtils {
    public static String getFileNetUrl(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://files.dealer-app.example" + url;
        }
        return url;
    }
}
