/*
 * Serves as the object that script code in the WebView calls: each method passes its argument
 * unchanged to the current WebInterface. That starts as a DefaultWebImpl for the given UI and can
 * be replaced by setWebInterface. On API 17 and later, scripts reach only the methods marked
 * @JavascriptInterface, so uploadImageToWeb, checkAndDoRefresh and unBind are left for native
 * callers such as WebFragment.
 */
package com.daldario.dealer.ui.web;

import android.webkit.JavascriptInterface;

import com.daldario.dealer.ui.web.dao.WebInterface;
import com.daldario.dealer.ui.web.dao.WebUIInterface;
import com.daldario.dealer.ui.web.daoImpl.DefaultWebImpl;

import java.util.List;

public class WebProxy implements WebInterface {

    /**
     * Every call goes through this field, so replacing it redirects all later page and native
     * calls.
     */
    private WebInterface mWebInterface;

    public WebProxy(WebUIInterface webUIInterface) {
        // WebProxyFactory drops this default when it installs a voucher or special implementation.
        mWebInterface = new DefaultWebImpl(webUIInterface);
    }

    /**
     * WebProxyFactory calls this right after construction, before WebFragment attaches the proxy
     * to the WebView.
     */
    public void setWebInterface(WebInterface aWebInterface) {
        mWebInterface = aWebInterface;
    }

    @Override
    public void unBind() {
        mWebInterface.unBind();
    }

    /**
     * Bridge methods run on a WebView background thread, so implementations have to post any view
     * work to the UI thread.
     */
    @JavascriptInterface
    @Override
    public void showLoadingView(String webJson) {
        mWebInterface.showLoadingView(webJson);
    }

    @JavascriptInterface
    @Override
    public void loadingFinish(String webJson) {
        mWebInterface.loadingFinish(webJson);
    }

    @JavascriptInterface
    @Override
    public void showDialog(String webJson) {
        mWebInterface.showDialog(webJson);
    }

    @JavascriptInterface
    @Override
    public void showChatView(String webJson) {
        mWebInterface.showChatView(webJson);
    }

    @JavascriptInterface
    @Override
    public void showPhoto(String webJson) {
        mWebInterface.showPhoto(webJson);
    }

    @JavascriptInterface
    @Override
    public void fetchData(String webJson) {
        mWebInterface.fetchData(webJson);
    }

    @JavascriptInterface
    @Override
    public void showWebTitle(String webJson) {
        mWebInterface.showWebTitle(webJson);
    }

    @JavascriptInterface
    @Override
    public void getUserInfo(String webJson) {
        mWebInterface.getUserInfo(webJson);
    }

    @JavascriptInterface
    @Override
    public void openPage(String webJson) {
        mWebInterface.openPage(webJson);
    }

    @JavascriptInterface
    @Override
    public void sendDataToNative(String webJson) {
        mWebInterface.sendDataToNative(webJson);
    }

    @JavascriptInterface
    @Override
    public void goBack(String webJson) {
        mWebInterface.goBack(webJson);
    }

    @JavascriptInterface
    @Override
    public void getProvincial(String webJson) {
        mWebInterface.getProvincial(webJson);
    }

    @JavascriptInterface
    @Override
    public void getAppEv(String webJson) {
        mWebInterface.getAppEv(webJson);
    }

    @JavascriptInterface
    @Override
    public void showLoadingDialog(String webJson) {
        mWebInterface.showLoadingDialog(webJson);
    }

    @JavascriptInterface
    @Override
    public void dismissLoadingDialog(String webJson) {
        mWebInterface.dismissLoadingDialog(webJson);
    }

    @JavascriptInterface
    @Override
    public void applyCredit(String webJson) {
        mWebInterface.applyCredit(webJson);
    }

    @JavascriptInterface
    @Override
    public void showRightMenu(String webJson) {
        mWebInterface.showRightMenu(webJson);
    }

    @JavascriptInterface
    @Override
    public void callUp(String webJson) {
        mWebInterface.callUp(webJson);
    }

    @JavascriptInterface
    @Override
    public void getAppVersion(String webJson) {
        mWebInterface.getAppVersion(webJson);
    }

    @JavascriptInterface
    @Override
    public void openUrl(String webJson) {
        mWebInterface.openUrl(webJson);
    }

    @JavascriptInterface
    @Override
    public void showImagePickDialog(String webJson) {
        mWebInterface.showImagePickDialog(webJson);
    }

    /**
     * Not exposed to scripts; WebFragment calls it with the image paths from onActivityResult.
     */
    @Override
    public void uploadImageToWeb(List<String> imageList) {
        mWebInterface.uploadImageToWeb(imageList);
    }

    @Override
    public void checkAndDoRefresh() {
        // Not exposed to scripts; runs on the UI thread from WebFragment.onResume.
        mWebInterface.checkAndDoRefresh();
    }

    @JavascriptInterface
    @Override
    public void setWebViewHeight(String webJson) {
        // Forwards the page's JSON; WebFragment.setWebViewHeight takes an int, so the
        // implementation converts between the two.
        mWebInterface.setWebViewHeight(webJson);
    }
}
