/*
 * Keeps a local copy of the app's HTML5 pages and links those pages with native code. checkH5 asks
 * the server whether a newer page bundle exists and, if so, downloads it through cacheFromServer.
 * Both that and copyFromAssert pass a zip stream to cacheFromStreamZip, which saves it in the
 * folder from getWebCacheDir, unpacks it and records the bundle version in preferences.
 * getLocalWebFilePath turns a relative page path into a cached file URL or a server URL, and
 * isAppPage accepts exactly those two forms. getWebModel and getWebModelForList parse JSON sent by
 * a page, and doCallback hands a JSON result back to the page's JavaScript.
 */
package com.daldario.dealer.ui.web.util;

import android.text.TextUtils;
import android.webkit.WebView;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.OkHttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.HtmlUpdateModel;
import com.daldario.dealer.ui.web.model.WebModel;
import com.daldario.dealer.util.GsonUtil;
import com.daldario.dealer.util.IOUtils;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WebCommonUtil {

    /**
     * Preference key for the firm version that checkH5 sends to the server.
     */
    public static final String PREF_FIRM_VERSION = "PREF_FIRM_VERSION";
    /**
     * Preference key for the installed page bundle version; written by checkH5 and by
     * cacheFromStreamZip.
     */
    public static final String PREF_HTML_VERSION = "PREF_HTML_VERSION";
    /** The server folder of the app's pages, used when a page is not in the web cache. */
    private static final String H5_ROOT_URL = "http://www.dealer.example/carseller/html5";

    public static void checkH5() {
        final PreferenceUtil mPreferenceUtil = PreferenceUtil.getInstance();
        // When nothing is stored yet, 2 and 2220 are sent as the current versions.
        final int mFirmVersion = mPreferenceUtil.getIntegerPreference(PREF_FIRM_VERSION, 2);
        final int mHtmlVersion = mPreferenceUtil.getIntegerPreference(PREF_HTML_VERSION, 2220);
        // One-element array, so the anonymous classes below can write the new version into a
        // captured final local.
        final int[] mNewHtmlVersion = new int[]{mHtmlVersion};

        RequestObject requestObject = new RequestObject(HtmlUpdateModel.class, false);
        requestObject.setAction(304);
        requestObject.addParam("firmVersion", mFirmVersion + "");
        requestObject.addParam("htmlVersion", mHtmlVersion + "");
        new HttpModel()
                .talkWithServer(21, requestObject)
                .flatMap(new Func1<HttpObject, Observable<String>>() {
                    @Override
                    public Observable<String> call(HttpObject httpObject) {
                        Observable<String> os;
                        // A response code of 0, a null model and any isNeedUpdate other than 1 all
                        // emit an empty string, which the filter then drops, so only a real update
                        // URL reaches onNext.
                        if (httpObject.getCode() == 0) {
                            os = Observable.just("");
                        } else {
                            HtmlUpdateModel hum = (HtmlUpdateModel) httpObject.getObject();
                            if (hum != null) {
                                if (hum.getIsNeedUpdate() == 1) { //需要更新  0：不需要  1：需要
                                    // Kept for onNext, which saves it before downloading.
                                    mNewHtmlVersion[0] = hum.getHtmlVersion();
                                    os = Observable.just(hum.getUrl());
                                } else {
                                    os = Observable.just("");
                                }
                            } else {
                                os = Observable.just("");
                            }
                        }
                        return os;
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new AikaSubscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        // The new version is saved before the download and put back if the
                        // download fails. For example, stored 2220, server offers 2230: the
                        // preference becomes 2230, then returns to 2220 if cacheFromServer returns
                        // false. On success, a version.txt in the bundle may overwrite it again.
                        mPreferenceUtil.setIntegerPreference(PREF_HTML_VERSION, mNewHtmlVersion[0]);
                        if (!cacheFromServer(url)) {
                            mPreferenceUtil.setIntegerPreference(PREF_HTML_VERSION, mHtmlVersion);
                        }
                    }
                });

    }

    /**
     * 由H5构建json组给原生，原生把解析好的json回调H5
     *
     * @param webView
     * @param callbackFuncNameAndParams
     */
    public static void doCallback(final WebView webView, final String callbackFuncNameAndParams, final String callbackJson) {
        // post queues the call on the WebView's thread, because WebView methods such as loadUrl
        // must run on the UI thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // With callbackFuncNameAndParams "onResult" and callbackJson {"a":1}, this loads
                // javascript:onResult("{\"a\":1}"), so the page receives the JSON as one string
                // argument.
                String callbackStr = "javascript:" + callbackFuncNameAndParams + "(" + toJsStringLiteral(callbackJson) + ")";
                webView.loadUrl(callbackStr);
            }
        });
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    /**
     * 由json组获得WebModel
     *
     * @param json
     * @param objClass
     *
     * @return
     */
    public static WebModel getWebModel(String json, Class objClass) {
        WebModel model = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // The whole JSON is first mapped onto WebModel, and its object field is then
                // replaced below.
                model = GsonUtil.json2T(json, WebModel.class);
                // getString throws JSONException when "object" is absent. The catch then returns
                // the Gson-parsed model without this replacement step.
                final String objectJson = jsonObject.getString("object");
                if (objClass != null) {
                    // An empty object string becomes null. With no class given, the raw JSON text
                    // of the object is kept instead.
                    model.setObject(TextUtils.isEmpty(objectJson) ? null : GsonUtil.json2T(objectJson, objClass));
                } else {
                    model.setObject(objectJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        // Null when json is empty or is not a valid JSON object.
        return model;
    }

    /**
     * 由json组获得WebModel for List<>
     *
     * @param json
     * @param objClass
     *
     * @return
     */
    public static WebModel getWebModelForList(String json, Class objClass) {
        WebModel model = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                model = GsonUtil.json2T(json, WebModel.class);
                final String objectJson = jsonObject.getString("object");
                if (objClass != null) {
                    // Unlike getWebModel, a null objClass leaves the object as Gson parsed it.
                    model.setObject(TextUtils.isEmpty(objectJson) ? null : GsonUtil.toList(objectJson, objClass));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return model;
    }

    /**
     * 从服务器拉新数据
     *
     * @return
     */
    public static boolean cacheFromServer(String url) {
        try {
            // cacheFromStreamZip closes the stream in both outcomes.
            return cacheFromStreamZip(OkHttpUtil.getInstance().openServerFileStream(url));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 从Assert拷贝数据
     *
     * @return
     */
    public static boolean copyFromAssert() {
        try {
            // The zip bundled in the app's assets goes through the same unpacking path as a
            // download.
            return cacheFromStreamZip(MyApplication.getInstance().getAssets().open("WEB_ZIP_FILE.zip"));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取web文件夹
     *
     * @return
     */
    public static String getWebCacheDir() {
        // the app's data folder (/data/data/<package> on a device), as the system names it
        File webDir = new File(MyApplication.getInstance().getApplicationInfo().dataDir, "WEB_DIR");
        // Created on first use, so callers always get a path inside the app's data folder.
        if (!webDir.exists()) {
            webDir.mkdir();
            L.e("CopyDB Mkdir" + webDir.getAbsolutePath());
        }
        return webDir.getAbsolutePath();
    }

    /**
     * 获取zip输入流，解压并放到internal中
     *
     * @return
     */
    public static boolean cacheFromStreamZip(InputStream is) {
        boolean isSuccess = true;
        FileOutputStream fos = null;
        try {
            String filePath = getWebCacheDir();
            File zipFile = new File(filePath, "WEB_ZIP_FILE.zip");
            // Any earlier zip is removed before the new stream is written.
            if (zipFile.exists()) {
                zipFile.delete();
            }
            fos = new FileOutputStream(zipFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            // The stream is copied in 1024-byte chunks until read returns -1 at its end.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // The archive is unpacked into the same cache folder that holds the zip.
            ZipUtil.unpackZip(filePath, "WEB_ZIP_FILE.zip");
            File fileCache = new File("WEB_CACHE_DIR");
            if (fileCache.exists()) {
                deleteFile(fileCache);
            }
            // When the bundle contains version.txt, its number becomes the stored version. Text
            // that is not an integer leaves the stored version unchanged.
            File versionFile = new File(filePath + "/version.txt");
            if (versionFile.exists()) {
                String versionStr = IOUtils.readFileAsString(versionFile);
                L.e("HTML_VERSION", versionStr);
                try {
                    PreferenceUtil.getInstance().setIntegerPreference(PREF_HTML_VERSION, Integer.parseInt(versionStr));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            // An IOException from copying or unpacking makes the result false, which checkH5 uses
            // to restore the old version.
            isSuccess = false;
            e.printStackTrace();
        } finally {
            // Both streams are closed here whatever the outcome, so callers must not reuse the
            // input stream.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * Deletes recursively, children first, because File.delete fails on a directory that is not
     * empty.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Runs for files as well as directories, after any children are gone.
            file.delete();
        }
    }

    /**
     * 检查本地是否存在文件
     *
     * @param urlStr
     *
     * @return
     */
    public static String getLocalWebFilePath(String urlStr) {
        // URLs beginning with http, including https, are returned unchanged.
        if (!urlStr.startsWith("http")) {
            // A leading slash is added, so "a/b.html" joins as the cache folder followed by
            // "/a/b.html".
            if (!urlStr.startsWith("/")) {
                urlStr = "/" + urlStr;
            }
            String webPath = WebCommonUtil.getWebCacheDir() + urlStr;
            final int indexOf = webPath.indexOf("#");
            // the anchor is only stripped for the existence check
            String filePath = webPath;
            // For "index.html#top", existence is checked for the cache folder plus "/index.html",
            // but the returned URL keeps "#top".
            if (indexOf > 0) {
                filePath = webPath.substring(0, indexOf);
            }
            File localWebFile = new File(filePath);
            if (localWebFile.exists()) {
                // webPath is absolute and starts with "/", so the result has four slashes after
                // "file:". isAppPage builds the same prefix, so the two match.
                urlStr = "file:///" + webPath;
            } else {
                urlStr = H5_ROOT_URL + urlStr;
            }
        }
        return urlStr;
    }

    /**
     * Whether the url is one of the app's own pages, as getLocalWebFilePath makes them: a page in
     * the web cache folder or one under the html5 address. Only these pages get the native bridge.
     */
    public static boolean isAppPage(String url) {
        // The trailing "/" in each prefix means only pages inside the cache folder or under the
        // html5 address are accepted, not paths that merely share the prefix. A null URL returns
        // false.
        return url != null && (url.startsWith("file:///" + getWebCacheDir() + "/") || url.startsWith(H5_ROOT_URL + "/"));
    }
}
