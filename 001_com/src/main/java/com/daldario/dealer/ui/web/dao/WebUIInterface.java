/*
 * Lets the web bridge code act on the hosting screen without knowing its class: each implementer
 * hands over its web view, loading helper and activity, and applies the title, toolbar menu and
 * height changes the page asks for.
 */
package com.daldario.dealer.ui.web.dao;

import android.view.View;
import android.webkit.WebView;

import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;

/**
 * The screen side of the web bridge: what the WebInterface implementations need from the page
 * that hosts the web view (the view itself, its loading helper, the toolbar and the activity).
 */
public interface WebUIInterface {

    WebView getWebView();

    BaseLoadingHelper getBaseLoadingHelper();

    void setWebTitle(String title);

    BaseActivity getBaseActivity();

    /**
     * Shows a text menu on the toolbar's right side that runs the given listener.
     */
    void setRightMenu(String text, View.OnClickListener onClickListener);

    /**
     * The page asks for the web view to be given this height.
     */
    void setWebViewHeight(int height);
}
