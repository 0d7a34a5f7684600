/*
 * Process-wide bitmap cache: getInstance creates it once, and put and get pass straight to an
 * LruCache whose size is counted in bytes.
 */
package com.imlib.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天图片的内存缓存，以图片路径为键，总大小限制为可用内存的八分之一。
 */
public class ImageCache {

    private static ImageCache sInstance;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counts each bitmap as row bytes times height against the maxMemory / 8 limit;
                // e.g. a 100x100 ARGB_8888 bitmap counts 400 x 100 = 40,000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized ImageCache getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCache();
        }
        return sInstance;
    }

    public Bitmap put(String key, Bitmap value) {
        return cache.put(key, value);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
