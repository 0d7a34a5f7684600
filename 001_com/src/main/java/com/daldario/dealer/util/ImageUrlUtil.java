/*
 * Appends a server-side resize query to remote image URLs and leaves any other value untouched, so
 * one call works for mixed local and remote paths.
 */
package com.daldario.dealer.util;

/**
 * Picks the 700-pixel-wide rendition of a remote image, for list and card images that do not need
 * the full-size file (full-size views load the URL as it is).
 */
public class ImageUrlUtil {

    /** Resize instruction appended to the image server's URL: width 700, height to scale. */
    private static final String WIDTH_700 = "?imageView2/2/w/700";

    private ImageUrlUtil() {
    }

    /**
     * For an http(s) URL without a query, the URL with the 700-wide resize instruction; any other
     * value (local path, resource URI, URL that already has a query) is returned unchanged.
     */
    public static String get700Url(String url) {
        if (url == null) {
            return null;
        }
        // A URL with a query already is left alone; for example, an http URL ending in a.jpg comes
        // back ending in a.jpg?imageView2/2/w/700.
        if ((url.startsWith("http://") || url.startsWith("https://")) && url.indexOf('?') < 0) {
            return url + WIDTH_700;
        }
        return url;
    }
}
