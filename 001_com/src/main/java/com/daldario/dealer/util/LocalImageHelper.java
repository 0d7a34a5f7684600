/*
 * Acts as a process-wide holder shared by the picker flow. initImage() fills a folder map from one
 * MediaStore query, the picker reads getFolderMap() and adds to the checked list, and the opening
 * screen reads that list and isResultOk() when it regains control. The camera path works the same
 * way: setCameraImgPath() picks and remembers a file name before the camera starts, and
 * getCameraImgPath() reads it back afterwards. The folder map is guarded by the instance lock, but
 * the checked list, result flag and camera path are read and written without it. IMAGE_LIMIT is
 * static, so one screen's setting stays in force until another screen changes it or
 * resetImageSize() runs.
 */
package com.daldario.dealer.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.daldario.dealer.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The phone's gallery images (read from MediaStore, grouped by folder) and the state shared
 * between the album picker and the screen that opened it: the checked images, whether the picker
 * finished with a choice, the file the camera writes to, and how many images may be picked.
 */
public class LocalImageHelper {

    /** Limit used by the car-photo flows (their counters read "/16"); resetImageSize() restores it. */
    private static final int DEFAULT_IMAGE_LIMIT = 16;

    /** How many images may be picked at most; screens set their own before opening the picker. */
    public static int IMAGE_LIMIT = DEFAULT_IMAGE_LIMIT;

    /**
     * Replaced, not reused, by each init() call, so any state held by an earlier instance is
     * dropped.
     */
    private static LocalImageHelper sInstance;

    /**
     * The application context, so the singleton does not keep an activity alive.
     */
    private final Context mContext;
    /**
     * The picker and the caller share this one list by reference through getCheckedItems(), so
     * each sees the other's changes.
     */
    private final List<LocalFile> mCheckedItems = new ArrayList<LocalFile>();
    /**
     * LinkedHashMap keeps folders in the order they are first met; because rows arrive newest
     * first, the folder holding the newest image comes first.
     */
    private final Map<String, List<LocalFile>> mFolders = new LinkedHashMap<String, List<LocalFile>>();
    /**
     * Nothing here resets it; the last value set stays until the picker or the caller changes it.
     */
    private boolean mResultOk;
    /**
     * Set once a query has completed; a query that throws SecurityException leaves it as it was.
     */
    private boolean mInited;
    /**
     * Null until setCameraImgPath() runs; each call overwrites it.
     */
    private String mCameraImgPath;

    private LocalImageHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Creates the shared instance on the application context; the gallery is read later by initImage(). */
    public static synchronized void init() {
        // Calling init() again discards the previous instance along with its checked images,
        // folders and camera path.
        sInstance = new LocalImageHelper(MyApplication.getInstance());
    }

    public static synchronized LocalImageHelper getInstance() {
        // Created on first use, so callers need not call init() themselves.
        if (sInstance == null) {
            init();
        }
        return sInstance;
    }

    /** Puts IMAGE_LIMIT back to its default. */
    public static void resetImageSize() {
        IMAGE_LIMIT = DEFAULT_IMAGE_LIMIT;
    }

    /**
     * Reads every image in MediaStore, newest first, into folders keyed by folder name. Needs the
     * storage/media read permission; without it the folders stay empty. Runs a query, so call it
     * off the main thread.
     */
    public synchronized void initImage() {
        // Cleared first, so a failed query leaves an empty map rather than stale folders.
        mFolders.clear();
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = null;
        try {
            // DATE_MODIFIED DESC sorts newest first, which also orders the list inside each
            // folder.
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Columns are read by index, so the reads must match the projection order:
                    // _ID, bucket name, orientation.
                    long id = cursor.getLong(0);
                    String folder = cursor.getString(1);
                    // The row id becomes a content Uri, which is used for both the full image and
                    // the thumbnail.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    LocalFile file = new LocalFile();
                    file.setOriginalUri(uri.toString());
                    file.setThumbnailUri(uri.toString());
                    file.setOrientation(cursor.getInt(2));
                    // Images whose folder name is null share one group under an empty key instead
                    // of a null key.
                    String key = folder == null ? "" : folder;
                    List<LocalFile> list = mFolders.get(key);
                    if (list == null) {
                        list = new ArrayList<LocalFile>();
                        mFolders.put(key, list);
                    }
                    list.add(file);
                }
            }
            mInited = true;
        } catch (SecurityException e) {
            L.e("LocalImageHelper", e.toString());
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released on success and on error alike.
                cursor.close();
            }
        }
    }

    public synchronized boolean isInited() {
        return mInited;
    }

    /** Folder name to its images, as read by the last initImage(). */
    public synchronized Map<String, List<LocalFile>> getFolderMap() {
        // Returns the live map, not a copy, so a later initImage() clears and refills the map a
        // caller is holding.
        return mFolders;
    }

    /** The images the user has checked in the album picker; callers clear it after use. */
    public List<LocalFile> getCheckedItems() {
        return mCheckedItems;
    }

    /** True when the album picker was closed with a confirmed choice. */
    public boolean isResultOk() {
        return mResultOk;
    }

    public void setResultOk(boolean resultOk) {
        mResultOk = resultOk;
    }

    /**
     * Chooses a new file for the camera to write a photo to, remembers it and returns its path.
     * The file lies in the app's external pictures folder (internal files when there is none).
     */
    public String setCameraImgPath() {
        File dir = null;
        // External files need mounted storage, and getExternalFilesDir can still return null,
        // which the next check covers.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is IMG_ followed by the time as yyyyMMdd_HHmmss and .jpg; Locale.CHINA keeps
        // the digits ASCII whatever the device language.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        mCameraImgPath = new File(dir, name).getAbsolutePath();
        return mCameraImgPath;
    }

    /** The path last chosen by setCameraImgPath(), or null. */
    public String getCameraImgPath() {
        return mCameraImgPath;
    }

    /**
     * One gallery image: its content Uri (as text), the Uri to show as thumbnail and its EXIF
     * rotation in degrees.
     */
    public static class LocalFile {
        /**
         * initImage() sets originalUri and thumbnailUri to the same content Uri string.
         */
        private String originalUri;
        private String thumbnailUri;
        /**
         * Degrees taken from the MediaStore ORIENTATION column, normally 0, 90, 180 or 270.
         */
        private int orientation;

        public String getOriginalUri() {
            return originalUri;
        }

        public void setOriginalUri(String originalUri) {
            this.originalUri = originalUri;
        }

        public String getThumbnailUri() {
            return thumbnailUri;
        }

        public void setThumbnailUri(String thumbnailUri) {
            this.thumbnailUri = thumbnailUri;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
