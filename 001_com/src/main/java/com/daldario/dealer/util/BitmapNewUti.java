/*
 * Two bitmap helpers: drawableToBitmap reuses a BitmapDrawable's bitmap or draws any other
 * drawable onto a new one, and saveAndReturnPath compresses a bitmap into a uniquely named file
 * under the application's image cache folder. BitmapUti uses saveAndReturnPath for its JPEG and
 * PNG copies. Neither method recycles the bitmap it is given, so the caller still owns it.
 */
package com.daldario.dealer.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.daldario.dealer.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns a shown image into a Bitmap and writes a Bitmap to a file in the image cache, e.g. to
 * upload a remote licence photo again from a local file.
 */
public class BitmapNewUti {

    /** Quality for lossy formats; PNG ignores it. */
    private static final int QUALITY = 90;

    private BitmapNewUti() {
    }

    /**
     * The drawable's bitmap, or a new ARGB bitmap of its intrinsic size with the drawable drawn
     * on it; null for a null drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The returned bitmap is the drawable's own, not a copy, so recycling it also breaks the
        // drawable that shows it.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1. Clamping to 1
        // keeps createBitmap from throwing on a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap in the given format to a new file in the app's image cache and returns
     * its path; null when the bitmap is null or the file cannot be written.
     */
    public static String saveAndReturnPath(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        // Any format other than PNG or JPEG gets the ".webp" suffix.
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        OutputStream out = null;
        try {
            File dir = new File(MyApplication.getInstance().getImageCachePath());
            // createTempFile adds a random part to the name, so repeated saves never overwrite
            // each other. The file is kept after the app exits.
            File file = File.createTempFile("img_", suffix, dir);
            out = new FileOutputStream(file);
            // When compress fails, the empty or partial file stays in the cache and null is
            // returned.
            if (!bitmap.compress(format, QUALITY, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            L.e("BitmapNewUti", e.toString());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already written or failed above
                }
            }
        }
    }
}
