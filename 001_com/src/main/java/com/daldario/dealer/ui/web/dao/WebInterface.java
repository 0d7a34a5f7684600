/*
 * Declares twenty-five operations an implementing class must provide, all returning void, so any
 * result reaches the caller only through the implementation's side effects. Twenty-two take one
 * String, one takes a list, and two take nothing.
 */
package com.daldario.dealer.ui.web.dao;

import java.util.List;

public interface WebInterface {

    void showWebTitle(String title);

    void setWebViewHeight(String height);

    void showRightMenu(String optionString);

    /**
     * Takes a list, so several paths can be passed in a single call.
     */
    void uploadImageToWeb(List<String> imgPaths);

    void fetchData(String nativeName);

    void callUp(String phoneNumber);

    void unBind();

    void openUrl(String url);

    void showChatView(String params);

    void loadingFinish(String finish);

    void goBack(String params);

    void applyCredit(String params);

    void sendDataToNative(String content);

    /**
     * Returns nothing, so nothing comes back through a return value.
     */
    void getUserInfo(String callback);

    void openPage(String params);

    void getAppVersion(String params);

    void checkAndDoRefresh();

    void showLoadingDialog(String dialogParams);

    void dismissLoadingDialog(String params);

    void showDialog(String params);

    void getAppEv(String params);

    void getProvincial(String params);

    void showImagePickDialog(String params);

    void showPhoto(String photoList);

    void showLoadingView(String hasLoading);
}
