/*
 * Installs a jar bundled in the app's assets as the local patch file. remoteUpdate asks the server
 * with action 232, sending the device type and current version, and calls updateLocal only when
 * the reply code is 1. updateLocal copies the asset on an I/O thread into a temp file under a
 * PATCH_DIR folder in the app's data directory. Then, on the main thread, it renames the temp file
 * over the final jar and posts an event on the default EventBus. The two File fields are set
 * during the copy and read in the main-thread callback, so the callback depends on cacheIntoSDcard
 * having run first.
 */
package com.daldario.dealer.presenter;

import android.text.TextUtils;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.HotfixModel;
import com.daldario.dealer.presenter.base.BasePresent;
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

public class TestHotfixPresenter implements BasePresent {

    /**
     * test_patch.jar的临时文件名
     */
    private static final String TEMP_TEST_PATCH_JAR_FILE = "/temp_test_patch.jar";

    /**
     * Name of the asset that is copied, and also the name of the final file in the patch
     * directory.
     */
    private static final String TEST_PATCH_JAR_FILE = "test_patch.jar";

    private HttpModel mHttpModel;

    /**
     * Both files are assigned by cacheIntoSDcard on the I/O thread before onNext is emitted, and
     * stay null until the first copy runs.
     */
    File mPatchFile;
    File mTempPatchFile;

    public TestHotfixPresenter() {
        mHttpModel = new HttpModel();
    }

    /**
     * The version sent is the stored PREF_VERSION_NUMBER preference, or the app's version code
     * when that preference is empty or null.
     */
    public RequestObject getTestHotfixRequest() {
        String vercode = PreferenceUtil.getInstance().getStringPreference("PREF_VERSION_NUMBER");
        RequestObject request = new RequestObject(HotfixModel.class, false);
        request.setAction(232);
        request.addParam("deviceType", "1");
        request.addParam("currentVersion", TextUtils.isEmpty(vercode) ? "" + CommonUtil.getVersionCode() : "" + vercode);
        return request;
    }

    public void remoteUpdate() {
        // Replies with any other code are ignored, so no local copy happens.
        mHttpModel.talkWithServer(21, getTestHotfixRequest()).subscribe(new AikaSubscriber<HttpObject>(){
            @Override
            public void onNext(HttpObject httpObject) {
                if(httpObject.getCode() == 1)
                    updateLocal();
            }
        });
    }

    public void updateLocal() {
        copyPatchObervable().subscribe(new AikaSubscriber() {
            @Override
            public void onNext(Object o) {
                // The old jar is deleted, then the temp file is renamed over it. The event is
                // posted only when renameTo reports success. If the copy threw, onNext never fires
                // and none of this runs.
                if (checkFileIsExist(mPatchFile)) {
                    mPatchFile.delete();
                }
                if (checkFileIsExist(mTempPatchFile)) {
                    boolean success = mTempPatchFile.renameTo(mPatchFile);
                    if (success) {
                        EventData data5 = new EventData();
                        data5.setEventType(14000);
                        data5.addExtraData("versionNumber",2200);
                        EventBus.getDefault().post(data5);
                    }
                }
            }
        });
    }
    /**
     * Emits one null item after the copy completes. On IOException the trace is printed and the
     * subscriber gets neither onNext nor a terminal call. The work runs on Schedulers.io and
     * delivery happens on the Android main thread.
     */
    private Observable copyPatchObervable() {
        return Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    InputStream fromFile = MyApplication.getInstance().getAssets().open(TEST_PATCH_JAR_FILE);
                    cacheIntoSDcard(fromFile);
                    subscriber.onNext(null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Streams the input into the temp file in 1024-byte chunks. The finally block flushes and
     * closes both streams even when a read or write throws, and any exception propagates to
     * copyPatchObervable.
     */
    private void cacheIntoSDcard(InputStream fromFile) throws IOException {
        FileOutputStream tempFos = null;
        try {
            String patchCacheDir = getPatchCacheDir();
            mTempPatchFile = new File(patchCacheDir, TEMP_TEST_PATCH_JAR_FILE);
            mPatchFile = new File(patchCacheDir, TEST_PATCH_JAR_FILE);
            // Removes a temp file left over from an earlier run before writing the new one.
            if (checkFileIsExist(mTempPatchFile)) {
                mTempPatchFile.delete();
            }
            tempFos = new FileOutputStream(mTempPatchFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = fromFile.read(buffer)) != -1) {
                tempFos.write(buffer, 0, byteCount);
            }

        } finally {
            if (tempFos != null) {
                tempFos.flush();
                tempFos.close();
            }
            if (fromFile != null) {
                fromFile.close();
            }
        }
    }

    /**
     * Creates PATCH_DIR under the app's private data directory on first use and logs the path. The
     * result of mkdir is not checked.
     */
    public String getPatchCacheDir() {
        File file = new File(MyApplication.getInstance().getApplicationInfo().dataDir, "PATCH_DIR");
        if (!file.exists()) {
            file.mkdir();
            L.e("Patch Mkdir"+file.getAbsolutePath());
        }
        return file.getAbsolutePath();
    }

    private boolean checkFileIsExist(File file) {
        // This null-safe check can be used before the File fields have been assigned.
        return file != null && file.exists();
    }

    /**
     * The lifecycle hooks do nothing, because this presenter holds no view or subscriptions.
     */
    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}
