/*
 * Splits the query part of a URL into a map from each raw name to its raw value text.
 */
package com.daldario.dealer.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of an app or web URL.
 */
public class UriUtil {

    private UriUtil() {
    }

    /**
     * The name=value pairs after the first "?" of the URL, e.g. ".../detail?orderID=12&type=1"
     * gives {orderID=12, type=1}. Values are taken as they are (not decoded); a name without "="
     * maps to ""; a URL without a query gives an empty map.
     */
    public static Map<String, String> getUrlPramNameAndValue(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return params;
        }
        // split drops trailing empty pieces, and the empty pairs that "&&" leaves are skipped. A
        // repeated name keeps its last value, and a value keeps any later "=" because only the
        // first one splits. A "#" fragment is not removed and stays in the last value.
        for (String pair : url.substring(query + 1).split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
