/*
 * Builds upload copies of images. getThumbImgPathFromFile reads the file's size without decoding
 * it, then decodes at a power-of-two sample size. It scales to at most 1280 px on the longest side
 * and applies the EXIF rotation in one matrix pass, then writes a JPEG through BitmapNewUti. Each
 * step that fails falls back to the original path.
 */
package com.daldario.dealer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Prepares photos for upload: a camera or gallery image is scaled down, turned upright by its
 * EXIF orientation and saved as a JPEG copy in the image cache; a signature is saved as PNG.
 */
public class BitmapUti {

    /** Longest side, in pixels, of an image prepared for upload. */
    private static final int MAX_SIDE = 1280;

    private BitmapUti() {
    }

    /**
     * The path of an upload copy of the image at path: no side longer than 1280 px, upright, JPEG.
     * When the file cannot be decoded or the copy cannot be written, the original path is
     * returned so the caller still has an image to use.
     */
    public static String getThumbImgPathFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels, so a huge
        // photo costs little here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // Finds the largest power of two that still leaves the long side at least 1280 px. For
        // 4000 px: 4000/2=2000 goes on, 4000/4=1000 stops, so sample is 2 and decoding gives about
        // 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }

        Matrix matrix = new Matrix();
        // Continuing the example, 1280/2000 gives 0.64. An image already within 1280 px gets a
        // scale of 1 or more, so it is never enlarged.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        int degree = readPictureDegree(path);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        Bitmap result = bitmap;
        // createBitmap can return the same bitmap, so the original is recycled only when a new one
        // was made.
        if (!matrix.isIdentity()) {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (result != bitmap) {
                bitmap.recycle();
            }
        }
        String thumbPath = BitmapNewUti.saveAndReturnPath(result, Bitmap.CompressFormat.JPEG);
        // The file is already written or has failed, so the pixels are freed at once; result is
        // the only live bitmap at this point.
        result.recycle();
        return thumbPath == null ? path : thumbPath;
    }

    /** Saves the bitmap (e.g. a transparent signature) as a PNG in the image cache; its path or null. */
    public static String saveAndReturnPNGPath(Bitmap bitmap) {
        return BitmapNewUti.saveAndReturnPath(bitmap, Bitmap.CompressFormat.PNG);
    }

    /** Clockwise rotation, in degrees, recorded in the JPEG's EXIF orientation; 0 if none. */
    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three pure rotations are handled; mirrored orientations fall to the default
            // and give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
