/*
 * Connects a WebView page to native code. The page calls JavaScriptInterface methods with a
 * payload and the name of a JavaScript callback, and the helper answers by loading a javascript:
 * URL that calls that function. Every bridge method posts its work to mHandler on the main looper,
 * so WebView, activity and network calls are started from the UI thread. fetchData forwards page
 * requests to HttpUtil, and deliverResponse returns the serialized HttpObject as an escaped,
 * single-quoted string argument.
 */
package com.daldario.dealer.util;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.model.JsBridgeObject;
import com.daldario.dealer.model.JsRequestObject;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.login.LoginActivity;

import java.util.Iterator;
import java.util.Map;

public class WebHelper implements ResponseDao {

    /**
     * Receives titles the page reports through showWebTitle.
     */
    public interface OnReceiveServerTitle {
        void onReceiveServerTitle(String title);
    }

    private OnReceiveServerTitle mOnReceiveServerTitle;
    /**
     * Callback name stored by fetchData and used by doResponse; it keeps the last non-empty name.
     */
    private String currentResponseMethodName;
    /**
     * JavascriptInterface methods are invoked off the UI thread, and WebView calls must happen on
     * it, so every bridge method posts here.
     */
    private Handler mHandler = new Handler(MyApplication.getInstance().getMainLooper());
    private WebView mWebView;
    public static final String WEB_ACTION_CLOSE_AND_OPEN = "WebAction_CloseAndOpen";
    public static final String WEB_ACTION_OPEN = "WebAction_Open";
    public static final String WEB_BRIDGE_NAME = "bridge";

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        deliverResponse(currentResponseMethodName, httpObject);
    }

    /**
     * Nothing is sent when methodName is empty. Otherwise the quote before every { or [ and after
     * every } or ] is removed, so "x":"{}" first becomes "x":{}" and then "x":{}.
     */
    private void deliverResponse(String methodName, HttpObject httpObject) {
        if (!TextUtils.isEmpty(methodName)) {
            String respJson = GsonUtil.Object2Json2(httpObject)
                    .replaceAll("\"\\{", "{")
                    .replaceAll("\\}\"", "}")
                    .replaceAll("\"\\[", "[")
                    .replaceAll("\\]\"", "]");
            try {
                // The escaped JSON goes inside single quotes as one JS string argument, and any
                // exception from loadUrl is only printed.
                mWebView.loadUrl("javascript:" + methodName + "('" + escapeJsString(respJson) + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private WebHelper(WebView webView) {
        mWebView = webView;
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == '%' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each helper is bound to one WebView for all its replies.
     */
    public static WebHelper newInstance(WebView webView) {
        return new WebHelper(webView);
    }

    /**
     * Returns a new bridge object on every call, but all of them share this helper's WebView,
     * handler and state.
     */
    public JavaScriptInterface getScriptInterface() {
        return new JavaScriptInterface();
    }

    public void setOnReceiveServerTitle(OnReceiveServerTitle onReceiveServerTitle) {
        mOnReceiveServerTitle = onReceiveServerTitle;
    }

    /**
     * Methods exposed to page scripts; each takes a callback name as its second argument.
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void getUserInfo(final String json, final String methodName) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
                    if (userInfoModel != null) {
                        if (!TextUtils.isEmpty(methodName)) {
                            String respJson = GsonUtil.Object2Json2(userInfoModel);
                            mWebView.loadUrl("javascript:" + methodName + "('" + escapeJsString(respJson) + "')");
                        }
                    } else {
                        if (!TextUtils.isEmpty(methodName)) {
                            mWebView.loadUrl("javascript:" + methodName + "()");
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void send(final String json, final String methodName) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsBridgeObject jsBridgeObject = GsonUtil.json2T(json, JsBridgeObject.class);
                    if (WEB_ACTION_OPEN.equals(jsBridgeObject.getAction())) {
                        NotificationHelper.getInstance().goNativeUI(jsBridgeObject.getUrl());
                    } else if (WEB_ACTION_CLOSE_AND_OPEN.equals(jsBridgeObject.getAction())) {
                        AppManager.getAppManager().finishActivity();
                        NotificationHelper.getInstance().goNativeUI(jsBridgeObject.getUrl());
                    }

                    if (!TextUtils.isEmpty(methodName)) {
                        mWebView.loadUrl("javascript:" + methodName + "()");
                    }
                }
            });
        }

        @JavascriptInterface
        public void showWebTitle(final String title, final String methodName) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnReceiveServerTitle != null) {
                        mOnReceiveServerTitle.onReceiveServerTitle(title);
                    }

                    if (!TextUtils.isEmpty(methodName)) {
                        mWebView.loadUrl("javascript:" + methodName + "()");
                    }
                }
            });
        }

        @JavascriptInterface
        public void fetchData(String jsonStr, final String methodName) {
            final JsRequestObject jsRequestObject = GsonUtil.json2T(jsonStr, JsRequestObject.class);

            if (jsRequestObject.getAuthorization() == 1) {
                if (!UserInfoManager.getInstance().isLogin()) {
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    MyApplication.getInstance().startActivity(intent);
                    return;
                }
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    RequestObject requestObject = new RequestObject(null, false);
                    // The callback captures this call's methodName, so each fetch answers its own
                    // function whatever currentResponseMethodName holds.
                    ResponseDao responseDao = new ResponseDao() {
                        @Override
                        public void doResponse(int Action, HttpObject httpObject) {
                            deliverResponse(methodName, httpObject);
                        }
                    };

                    // Copies each entry of the page's data map into the request as a parameter,
                    // expecting string keys and values.
                    if (jsRequestObject.getData() != null) {
                        Iterator<?> iter = jsRequestObject.getData()
                                .entrySet()
                                .iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                            String key = entry.getKey();
                            String val = entry.getValue();
                            requestObject.addParam(key, val);

                        }
                    }

                    // The page supplies only the path, which is appended to the fixed API base.
                    jsRequestObject.setUrl("https://api.dealer-app.example/V2.1.2/car-seller-client-interfaces/m" + jsRequestObject.getUrl());

                    // request methods: 0 = GET, 1 = POST, 2 = PUT, 3 = DELETE
                    if (jsRequestObject.getMethod().equals("post")) {
                        HttpUtil.doRequest(1, jsRequestObject.getUrl(), requestObject, responseDao, false);
                    } else if (jsRequestObject.getMethod().equals("get")) {
                        // GET is the only method that passes true as the last argument.
                        HttpUtil.doRequest(0, jsRequestObject.getUrl(), requestObject, responseDao, true);
                    } else if (jsRequestObject.getMethod().equals("put")) {
                        HttpUtil.doRequest(2, jsRequestObject.getUrl(), requestObject, responseDao, false);
                    } else if (jsRequestObject.getMethod().equals("delete")) {
                        HttpUtil.doRequest(3, jsRequestObject.getUrl(), requestObject, responseDao, false);
                    }
                    // Stored after the request has been handed to HttpUtil; an empty name leaves
                    // the previous value in place.
                    if (!TextUtils.isEmpty(methodName)) {
                        currentResponseMethodName = methodName;
                    }
                }
            });
        }
    }
}
