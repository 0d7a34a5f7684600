/*
 * Hosts a WebView for a URL and proxy type passed as fragment arguments. It configures the view,
 * routes link clicks, and exposes itself through WebUIInterface so the factory-built proxy can
 * reach the view, loading helper, toolbar and height listener. onCreate reads the arguments and
 * onCreateView binds the views and runs initWebConfig, so onResume and onDestroyView depend on
 * that setup having run. Images picked or recognised in other activities come back through
 * onActivityResult as local paths, which go to the proxy's upload method.
 */
package com.daldario.dealer.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.web.dao.WebUIInterface;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.LocalImageHelper;

import java.util.ArrayList;
import java.util.List;

public class WebFragment extends BaseFragment implements WebUIInterface {
    /**
     * Argument keys set by newInstance; onCreate reads them from getArguments() without a null
     * check, so the fragment must be created with arguments.
     */
    public static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    public static final String EXTRA_PROXY_TYPE = "EXTRA_PROXY_TYPE";
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    @Bind(R.id.webview)
    WebView webview;

    /**
     * Built in initWebConfig during onCreateView, so it is null until the view exists.
     */
    private WebProxy mWebProxy;
    //页面路径
    private String mUrl;
    /**
     * Selects which proxy WebProxyFactory builds; it is 0 when the argument is missing, because
     * getInt defaults to 0.
     */
    private int mProxyType;

    /**
     * Wraps llBaseLoading; the WebViewClient callbacks and the proxy reach it through
     * getBaseLoadingHelper.
     */
    private BaseLoadingHelper mBaseLoadingHelper;

    public WebFragment() {
    }

    /**
     * 获取
     */
    public static WebFragment newInstance(int proxyType, String url) {
        // The values go into the arguments bundle rather than fields, so they are still there when
        // the system recreates the fragment.
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_WEB_URL, url);
        bundle.putInt(EXTRA_PROXY_TYPE, proxyType);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取实体数据
        mUrl = getArguments().getString(EXTRA_WEB_URL);
        mProxyType = getArguments().getInt(EXTRA_PROXY_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, null);
        ButterKnife.bind(this, view);
        //锁定代理对象
        initWebConfig();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView resumes first, then the proxy's checkAndDoRefresh runs on every return to
        // the foreground.
        webview.onResume();
        mWebProxy.checkAndDoRefresh();
    }

    @Override
    public void onPause() {
        webview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind resets the bound views to null, which is why refreshWeb checks
        // webview before loading.
        ButterKnife.unbind(this);
        mWebProxy.unBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {

    }

    /**
     * 当前页面 返回键点击
     *
     * @return true ,需要bind的Activity 自行调用bindActivity.finish();返回
     */
    public boolean onBackPressed() {
        return onWebViewBackPress();
    }

    /**
     * 优先让webView自己处理返回事件
     */
    private boolean onWebViewBackPress() {
        // Returns false after stepping back in the WebView's history and true when there is no
        // history left, so the host activity finishes only on true.
        if (webview.canGoBack()) {
            webview.goBack();
            return false;
        } else {
            return true;
        }
    }

    public void refreshWeb() {
        if (webview != null) {
            webview.loadUrl(mUrl);
        }
    }

    private void initWebConfig() {
        // The helper and proxy are created before the clients are set and before the first load,
        // because the callbacks and the bridge use both.
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        //设置WebView属性，能够执行Javascript脚本
        mWebProxy = WebProxyFactory.createWebProxy(this, mProxyType);
        webview.getSettings().setJavaScriptEnabled(true);
        // 设置缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置Web视图
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only in ADWebViewActivity and only while the activity
                // title is empty, so a title set by the activity wins.
                if (getBaseActivity() instanceof ADWebViewActivity && TextUtils.isEmpty(getBaseActivity().getTitle())) {
                    setWebTitle(title);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // Drops the four-character scheme, so "tel:123" shows a call dialog for "123"
                    // and the WebView does not load it.
                    DialogUtil.getInstance().showCallDialog(getContext(), url.substring(4));
                    return true;
                }
                // A web link off the app's own pages opens in the browser, away from the bridge.
                if ((url.startsWith("http:") || url.startsWith("https:")) && !WebCommonUtil.isAppPage(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Other schemes and app pages fall through to the default handling, and the
                // WebView loads them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page switches the helper to its loaded state.
                getBaseLoadingHelper().handleDataLoadSuccess();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The retry button reloads the starting mUrl, not the URL of the request that
                // failed.
                getBaseLoadingHelper().handleRequestFailed();
                getBaseLoadingHelper().setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webview.loadUrl(mUrl);
                    }
                });
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, and the page does not continue.
                handler.cancel();
            }
        });
        // Web 支持Html5
        webview.getSettings().setDomStorageEnabled(true);
        // Render priority is set only below API 18.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        //支持文件上传
        webview.getSettings().setAllowFileAccess(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // File pages may read other file URLs but not content from other origins; these
            // setters need API 16 or later.
            webview.getSettings().setAllowFileAccessFromFileURLs(true);
            webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        //添加交互proxy：只给应用自己的页面
        if (WebCommonUtil.isAppPage(mUrl)) {
            // The check looks only at the starting mUrl; page scripts reach mWebProxy under this
            // name.
            webview.addJavascriptInterface(mWebProxy, "WebViewJavascriptBridge");
        }
        // The first load runs last, after every setting, client and bridge is in place.
        webview.loadUrl(mUrl);
    }

    @Override
    public WebView getWebView() {
        return webview;
    }

    @Override
    public BaseLoadingHelper getBaseLoadingHelper() {
        return mBaseLoadingHelper;
    }

    @Override
    public void setWebTitle(String title) {
        getBaseActivity().setToolbarTitle(title);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getMyActivity();
    }

    @Override
    public void setRightMenu(final String text, final View.OnClickListener onClickListener) {
        // Toolbar changes are posted to the UI thread, so callers on other threads, such as
        // JavaScript interface calls, can use this method.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getBaseActivity()).toolbar_menu.setText(text);
                ((BaseActivity) getBaseActivity()).toolbar_menu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
                ((BaseActivity) getBaseActivity()).toolbar_menu.setVisibility(View.VISIBLE);
                ((BaseActivity) getBaseActivity()).toolbar_menu.setOnClickListener(onClickListener);

            }
        });
    }

    @Override
    public void setWebViewHeight(int height) {
        // The height is dropped unless the host activity implements OnHeightRequireListener.
        if (getBaseActivity() instanceof OnHeightRequireListener) {
            ((OnHeightRequireListener) getBaseActivity()).onHeightRequired(height);
        }
    }

    public void refresh(String jsRefreshName, String respJson) {
        // Calls the named page function through WebCommonUtil with the response JSON.
        WebCommonUtil.doCallback(getWebView(), jsRefreshName, respJson);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 0 (image picker) and 4 (recognition) are handled; other codes are
        // ignored.
        switch (requestCode) {
            case 0:
                if (LocalImageHelper.getInstance().isResultOk()) {
                    // The shared helper's flag is reset first, so a later result does not upload
                    // the same selection again.
                    LocalImageHelper.getInstance().setResultOk(false);
                    //上传文件逻辑

                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    List<String> finalPathes = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        // Each picked item's URI becomes a real file path and then a thumbnail
                        // path, and the thumbnail path is the one uploaded.
                        String path = CacheFileUtil.getRealPathFromUri(getMyActivity(), Uri.parse(files.get(i).getOriginalUri()));

                        path = BitmapUti.getThumbImgPathFromFile(
                                path);
                        finalPathes.add(path);
                    }

                    files.clear();
                    mWebProxy.uploadImageToWeb(finalPathes);
                }
                // The shared selection is cleared whether or not the pick succeeded, so no stale
                // items carry over.
                LocalImageHelper.getInstance().getCheckedItems()
                        .clear();
                break;
            case 4:
                // A recognised image comes back as a path in the EXTRA_RECOGNIZE_TYPE extra and is
                // uploaded as a one-item list only if it is non-empty.
                if (resultCode == Activity.RESULT_OK) {
                    String vehiclePath = data
                            .getStringExtra("EXTRA_RECOGNIZE_TYPE");
                    if (!TextUtils.isEmpty(vehiclePath)) {
                        List<String> images = new ArrayList<>();
                        images.add(vehiclePath);
                        mWebProxy.uploadImageToWeb(images);
                    }
                }
                break;
        }
    }

    /**
     * Implemented by a host activity that resizes its container when the page reports a height
     * through setWebViewHeight.
     */
    public static interface OnHeightRequireListener {
        void onHeightRequired(int height);
    }


}
