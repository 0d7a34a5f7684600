/*
 * Asks the server whether a patch is needed for the current version and, if so, downloads it into
 * a private patch directory and swaps it in. The download runs on the io scheduler and writes to a
 * temporary file first. Only after a successful rename does the code record the new patch version
 * in preferences and post an EventBus notice. The two File fields are set by cacheIntoSDcard and
 * read by the subscriber, so the subscriber depends on the download having run first.
 */
package com.daldario.dealer.service.event;

import android.text.TextUtils;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.OkHttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.model.HotfixModel;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.util.CommonUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotfixEvent extends BaseEvent {
    /**
     * Both names are resolved against the patch directory by File(parent, child).
     */
    private static final String TEMP_PATCH_JAR_FILE = "/temp_patch.jar";
    private static final String PATCH_JAR_FILE = "patch.jar";

    /**
     * These are assigned on every download in cacheIntoSDcard and stay null until the first
     * download starts.
     */
    File mTempPatchFile;
    File mPatchFile;

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObject = new RequestObject(HotfixModel.class, false);
        requestObject.setAction(0xE8);
        String versionNumber = PreferenceUtil.getInstance().getStringPreference("PREF_VERSION_NUMBER");
        requestObject.addParam("deviceType", "1");
        // Sends the patch version stored after the last successful swap, or the app version code
        // when none has been recorded yet.
        requestObject.addParam("currentVersion",  TextUtils.isEmpty(versionNumber)? "" + CommonUtil.getVersionCode() : "" + versionNumber);
        return requestObject;
    }

    @Override
    public void updateLocal(HttpObject object) {
        // This repeats the code check BaseEvent already made, so a direct call with any other code
        // does nothing.
        if (object.getCode() == 1) {
            final HotfixModel hotfixModel = (HotfixModel) object.getObject();
            if (hotfixModel.getIsNeedUpdate() == 1) {
                // This returns at once; the download and rename happen later, so BaseEvent's lock
                // covers only the scheduling and not the file work.
                downloadPatchObervable(hotfixModel.getUrl())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AikaSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The old patch is removed first so the rename does not rely on
                        // overwriting an existing file.
                        if (checkFileIsExist(mPatchFile)) {
                            mPatchFile.delete();
                        }
                        if (checkFileIsExist(mTempPatchFile)) {
                            boolean successFlag = mTempPatchFile.renameTo(mPatchFile);
                            // If the rename fails, nothing is recorded, and the next download
                            // deletes the leftover temp file.
                            if (successFlag) {
                                PreferenceUtil.getInstance().setBooleanPreference("PREF_VERSION_FINISH_DOWNLOAD", true);
                                // Storing this version makes the next getRequestObject report it
                                // as currentVersion.
                                PreferenceUtil.getInstance().setStringPreference("PREF_VERSION_NUMBER", hotfixModel.getBugVersion());
                                EventData eventData = new EventData();
                                eventData.setEventType(14000);
                                eventData.addExtraData("versionNumber", hotfixModel.getBugVersion());
                                EventBus.getDefault().post(eventData);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Cold observable: the blocking download starts only on subscribe, which updateLocal places on
     * Schedulers.io. It emits one empty string on success or calls onError on an IOException, and
     * it never calls onCompleted.
     */
    private Observable downloadPatchObervable(final String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    cacheIntoSDcard(OkHttpUtil.getInstance().openServerFileStream(url));
                    subscriber.onNext("");
                }catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void onFinishUpdate() {

    }

    /**
     * Sets both File fields, then streams the input into the temp file in 1024-byte chunks, and
     * closes both streams in finally whether or not the copy succeeded.
     */
    private void cacheIntoSDcard(InputStream inputStream) throws IOException{
        FileOutputStream fileOutputStream = null;
        try {
            String patchPath = getPatchCacheDir();
            mTempPatchFile = new File(patchPath, TEMP_PATCH_JAR_FILE);
            mPatchFile = new File(patchPath, PATCH_JAR_FILE);
            if (checkFileIsExist(mTempPatchFile)) {
                mTempPatchFile.delete();
            }
            fileOutputStream = new FileOutputStream(mTempPatchFile);
            int count = 0;
            byte[] buffer = new byte[1024];
            while (true) {
                count = inputStream.read(buffer);
                // read returns -1 only at end of stream; a count of 0 just loops again.
                if (count == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, count);
            }
        }finally {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }


    /**
     * 修复包存放目录（应用私有数据目录下）
     */
    public String getPatchCacheDir() {
        // This is called on every download, so the directory is created the first time a patch is
        // fetched.
        File dir = new File(MyApplication.getInstance().getApplicationInfo().dataDir, "PATCH_DIR");
        if (!dir.exists()) {
            dir.mkdir();
            L.e("Patch Mkdir"+ dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    private boolean checkFileIsExist(File f) {
        // Treats a null field, as before any download, the same as a missing file.
        return f != null && f.exists();
    }
}
