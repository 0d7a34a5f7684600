/*
 * Finds cache folders and turns picked-image Uris into readable file paths. getRealPathFromUri
 * tries three sources in order: the Uri's own path, then a MediaStore _data lookup (through
 * getDocumentPath for document Uris), and last a byte copy into the OtherDataCache folder.
 * queryDataColumn is the only method that queries the content resolver, and copyToCache the only
 * one that opens the Uri's stream. Failures they catch come back as null, not as exceptions.
 */
package com.daldario.dealer.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's cache folders, file deletion, and turning a picked image's Uri into a file path.
 */
public class CacheFileUtil {

    private CacheFileUtil() {
    }

    /**
     * The folder dirName inside the app's cache (on external storage when mounted, else internal),
     * created if missing.
     */
    public static String getCachePath(Context context, String dirName) {
        File root = null;
        // External cache is used only when storage is mounted. getExternalCacheDir can still
        // return null, and then the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            // A failed mkdirs is not reported, so the returned path may not exist.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes one file; false when the path is empty, not a file, or the delete fails. */
    public static boolean deleteSingleFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // isFile is checked first so that a folder path returns false instead of deleting an empty
        // folder.
        return file.isFile() && file.delete();
    }

    /**
     * The file path behind a Uri from the camera, the gallery or the album screen: file Uris and
     * bare paths give their path; media and document Uris are looked up in MediaStore. A content
     * Uri with no readable file (e.g. from a cloud provider) is copied into the cache and that
     * copy's path is returned. Null when nothing can be read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare file path; for example "/sdcard/a.jpg" returns
        // "/sdcard/a.jpg".
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else {
            path = queryDataColumn(context, uri, null, null);
        }
        // The looked-up path is used only if the app can read it; otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.providers.media.documents".equals(authority)) {
            // Media document ids have the form "type:id", such as "image:42". The part before the
            // colon picks the MediaStore table, and the part after is matched against the row's
            // _ID.
            String[] split = docId.split(":");
            Uri contentUri;
            if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":");
            // Only the primary volume maps to a path; for example "primary:DCIM/a.jpg" becomes the
            // external storage folder plus "/DCIM/a.jpg". Other volumes give null and are copied
            // instead.
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            try {
                // Download document ids are expected to be numeric row ids. A non-numeric id makes
                // parseLong throw, and the method returns null.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Any other document provider is queried as it is. If it has no _data column this gives
        // null, which leads to the copy.
        return queryDataColumn(context, uri, null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 for an absent column instead of throwing.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // Providers without a _data column throw IllegalArgumentException.
            L.e("CacheFileUtil", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The copy always gets a ".jpg" suffix whatever the content type, and each pick makes
            // a new temp file that is left for the caller to remove.
            File file = File.createTempFile("pick_", ".jpg", new File(getCachePath(context, "OtherDataCache")));
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            L.e("CacheFileUtil", e.toString());
            return null;
        } catch (SecurityException e) {
            L.e("CacheFileUtil", e.toString());
            return null;
        } finally {
            // Both streams are closed even after a failure; a partial copy can stay in the cache
            // while null is returned.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
