/*
 * Bridges calls from a WebView page to native Android features and sends results back to the page.
 * Each entry point receives a JSON string, parses it into a WebModel with
 * WebCommonUtil.getWebModel (optionally typing the payload), does the native work, and answers by
 * calling WebCommonUtil.doCallback with the page-supplied callback name. View work is moved onto
 * the UI thread with runOnUiThread or WebView.post. Every access to the host screen goes through
 * the WebUIInterface held until unBind. State carried between calls lives in the static
 * GLOBAL_CALLBACK, the shared webModel field used by region picking, and
 * currentImageUploadCallback used by image picking.
 */
package com.daldario.dealer.ui.web.daoImpl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.minterface.IRegionModel;
import com.daldario.dealer.minterface.impl.RegionModel;
import com.daldario.dealer.model.CustApplyModel;
import com.daldario.dealer.model.JsBridgeObject;
import com.daldario.dealer.model.JsRequestObject;
import com.daldario.dealer.model.RegionModels;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.ui.index.IpCreditActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.service.ChatActivity;
import com.daldario.dealer.ui.web.dao.WebInterface;
import com.daldario.dealer.ui.web.dao.WebUIInterface;
import com.daldario.dealer.ui.web.model.DialogModel;
import com.daldario.dealer.ui.web.model.ImModel;
import com.daldario.dealer.ui.web.model.ImageInfoModel;
import com.daldario.dealer.ui.web.model.ImagePickConfigModel;
import com.daldario.dealer.ui.web.model.LoadingModel;
import com.daldario.dealer.ui.web.model.PhotosModel;
import com.daldario.dealer.ui.web.model.WebModel;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.CommonUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.GsonUtil;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.RegionSelectHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.UriUtil;
import com.daldario.dealer.view.dialog.AikaDialog;
import com.daldario.dealer.view.dialog.AikaDialogInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener for the region popup, so the same instance that opened the
 * popup receives the selection.
 */
public class AbstractWebImpl implements WebInterface, AdapterView.OnItemClickListener {
    /**
     * web bridge name
     */
    public static final String WEB_BRIDGE_NAME = "WebViewJavascriptBridge";
    /**
     * 根据返回的action值打开相应页面，WebAction_Open 直接打开对应页面，WebAction_CloseAndOpen 关闭当前页面后打开对应页面
     */
    public static final String WEB_ACTION_OPEN = "WebAction_Open";
    public static final String WEB_ACTION_CLOSE_AND_OPEN = "WebAction_CloseAndOpen";
    /**
     * Host screen supplying the WebView, activity, loading helper and title bar; every getter
     * below dereferences it, so calls after unBind fail with a NullPointerException.
     */
    private WebUIInterface mWebUIInterface;

    /**
     * Static, so it is shared by every instance: goBack stores the closing page's callback name
     * here, and checkAndDoRefresh on whichever page becomes visible fires it and clears it. Empty
     * means nothing is pending.
     */
    public static String GLOBAL_CALLBACK = "";

    public AbstractWebImpl(WebUIInterface webUIInterface) {
        this.mWebUIInterface = webUIInterface;
    }


    @Override
    public void unBind() {
        // Drops the host reference so this bridge no longer keeps the screen alive.
        this.mWebUIInterface = null;
    }

    @Override
    public void showLoadingView(String webJson) {
        // The payload is ignored; the loading view is only made visible, on the UI thread.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBaseLoadingHelper().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadingFinish(String webJson) {
        // No payload class is given because only the callback name and the result code are read.
        final WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            //点击重试的时候应该调用此方法的回掉方法，重新获取数据
            getBaseLoadingHelper().setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), "");
                }
            });
            //判断是否加载成功
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Code 1 shows the content; any other code, including 0, shows the failure
                    // state with the retry listener set above.
                    if (webModel.getCode() == 1) {
                        getBaseLoadingHelper().handleDataLoadSuccess();
                    } else {
                        getBaseLoadingHelper().handleRequestFailed();
                    }
                }
            });
        }
    }

    @Override
    public void showDialog(String webJson) {
        // The payload is typed as DialogModel; the dialog's confirm button reuses the bridge
        // call's own callback.
        final WebModel webModel = WebCommonUtil.getWebModel(webJson, DialogModel.class);
        if (webModel != null) {
            final DialogModel dialogModel = (DialogModel) webModel.getObject();
            //显示dialog
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWebDialog(dialogModel, webModel.getCallback());
                }
            });
        }
    }

    @Override
    public void showChatView(String webJson) {
        // The IM account id is handed to ChatActivity under the "userId" key.
        WebModel webModel = WebCommonUtil.getWebModel(webJson, ImModel.class);
        if (webModel != null) {
            ImModel imModel = (ImModel) webModel.getObject();
            Bundle bundle = new Bundle();
            bundle.putString("userId", imModel.getImAccount());
            getBaseActivity().openActivity(ChatActivity.class, bundle);
        }
    }

    @Override
    public void showPhoto(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, PhotosModel.class);
        if (webModel != null) {
            PhotosModel photosModel = (PhotosModel) webModel.getObject();
            Bundle bundle = new Bundle();
            // The cast requires getPhotoUrls to return an ArrayList instance, otherwise a
            // ClassCastException is thrown.
            bundle.putStringArrayList("EXTRA_IMAGE_URLS", (ArrayList<String>) photosModel.getPhotoUrls());
            bundle.putInt("EXTRA_IMAGE_URLS_POSITION", photosModel.getSelectedIndex());
            getBaseActivity().openActivity(ImagePreviewActivity.class, bundle);
        }

    }

    @Override
    public void fetchData(String webJson) {
        // Proxies an HTTP request for the page: parameters and files are copied into a
        // RequestObject, the path is prefixed with the API base, and the raw response JSON is
        // passed back to the page's callback.
        final WebModel webModel = WebCommonUtil.getWebModel(webJson, JsRequestObject.class);
        if (webModel != null) {
            final JsRequestObject jsRequestObject = (JsRequestObject) webModel.getObject();
            //先判断一下连接是否需要授权操作。
            if (jsRequestObject.getAuthorization() == 1 && !UserInfoManager.getInstance().isLogin()) {
                Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getBaseActivity().startActivity(intent);
                return;
            }
            // The request is built and sent from a Runnable posted to the WebView rather than
            // inline in this call.
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    // A null model class means no typed parsing is requested; only the raw JSON of
                    // the response is used below.
                    RequestObject requestObject = new RequestObject(null, false);
                    if (jsRequestObject.getData() != null) {
                        Iterator<Map.Entry<String, String>> iter = jsRequestObject.getData().entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, String> entry = iter.next();
                            String key = entry.getKey();
                            String val = entry.getValue();
                            requestObject.addParam(key, val);
                        }
                    }
                    // Each file key maps to a list of paths that are uploaded together under that
                    // key.
                    if (jsRequestObject.getFileData() != null) {
                        //如果有图片信息，那么就上传图片。
                        Iterator<Map.Entry<String, List<String>>> iter = jsRequestObject.getFileData().entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, List<String>> entry = iter.next();
                            String key = entry.getKey();
                            List<String> fileUrls = entry.getValue();
                            List<String> uploadUrls = new ArrayList<>();
                            for (int i = 0; i < fileUrls.size(); i++) {
                                String url = fileUrls.get(i);
                                if (url.startsWith("file://")) {
                                    url = url.replaceAll("file://", "");
                                }
                                uploadUrls.add(url);
                            }
                            requestObject.addFileParam(key, uploadUrls);
                        }
                    }
                    // The page sends only a path; the fixed API base is prepended here, mutating
                    // the request object, so this runs once per fetchData call.
                    jsRequestObject.setUrl("https://api.example/V2.1.2/car-seller-client-interfaces/m" + jsRequestObject.getUrl());
                    //设置返回
                    ResponseDao responseDao = new ResponseDao() {
                        @Override
                        public void doResponse(int Action, HttpObject httpObject) {
                            // The raw JSON is forwarded whatever the response code; without a
                            // callback name the response is discarded.
                            if (!TextUtils.isEmpty(webModel.getCallback())) {
                                String respJson = httpObject.getRawJson();
                                WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), respJson);
                            }
                        }
                    };
                    // Method names match exactly and case-sensitively; any other value sends
                    // nothing and the callback never fires. The numeric first argument and the
                    // trailing flag are passed to HttpUtil unchanged, and only "get" passes true.
                    if (jsRequestObject.getMethod().equals("post")) {
                        HttpUtil.doRequest(1, jsRequestObject.getUrl(), requestObject, responseDao, false);
                    } else if (jsRequestObject.getMethod().equals("get")) {
                        HttpUtil.doRequest(0, jsRequestObject.getUrl(), requestObject, responseDao, true);
                    } else if (jsRequestObject.getMethod().equals("put")) {
                        HttpUtil.doRequest(2, jsRequestObject.getUrl(), requestObject, responseDao, false);
                    } else if (jsRequestObject.getMethod().equals("delete")) {
                        HttpUtil.doRequest(3, jsRequestObject.getUrl(), requestObject, responseDao, false);
                    } else if (jsRequestObject.getMethod().equals("multiPart")) {
                        HttpUtil.doRequest(8, jsRequestObject.getUrl(), requestObject, responseDao, false);
                    }
                }
            });
        }
    }

    @Override
    public void showWebTitle(String webJson) {
        final WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            // The payload is expected to be a plain string title.
            final String title = (String) webModel.getObject();
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setWebTitle(title);
                }
            });
        }
    }

    @Override
    public void getUserInfo(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
            // An empty string tells the page there is no user information instead of leaving the
            // callback unanswered.
            if (userInfoModel != null) {
                String respJson = GsonUtil.Object2Json2(userInfoModel);
                WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), respJson);
            } else {
                WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), "");
            }
        }
    }

    @Override
    public void openPage(String webJson) {
        // With WEB_ACTION_OPEN and a title, the decoded URL's "url" entry opens in
        // ADWebViewActivity; without a title the raw URL goes to NotificationHelper.goNativeUI.
        // WEB_ACTION_CLOSE_AND_OPEN finishes the current screen before navigating. Any other
        // action does nothing.
        WebModel webModel = WebCommonUtil.getWebModel(webJson, JsBridgeObject.class);
        if (webModel != null) {
            final JsBridgeObject jsBridgeObject = (JsBridgeObject) webModel.getObject();
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (WEB_ACTION_OPEN.equals(jsBridgeObject.getAction())) {
                        if (!TextUtils.isEmpty(jsBridgeObject.getTitle())) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("EXTRA_TITLE", jsBridgeObject.getTitle());
                                String url = URLDecoder.decode(jsBridgeObject.getUrl(), "UTF-8");
                                //需要对url进行过滤
                                Map map = UriUtil.getUrlPramNameAndValue(url);
                                bundle.putString("EXTRA_LINK", (String) map.get("url"));
                                getBaseActivity().openActivity(ADWebViewActivity.class, bundle);
                            } catch (UnsupportedEncodingException e) {
                                // A decode failure is only logged, so nothing opens.
                                e.printStackTrace();
                            }
                        } else {
                            NotificationHelper.getInstance().goNativeUI(jsBridgeObject.getUrl());
                        }
                    } else if (WEB_ACTION_CLOSE_AND_OPEN.equals(jsBridgeObject.getAction())) {
                        getBaseActivity().finish();
                        NotificationHelper.getInstance().goNativeUI(jsBridgeObject.getUrl());
                    }
                }
            });
        }
    }

    @Override
    public void sendDataToNative(String webJson) {

    }

    /**
     * Shared by goBack, getProvincial and onItemClick; each call overwrites it, so onItemClick
     * answers the callback of the most recent of those calls.
     */
    private WebModel webModel;

    @Override
    public void goBack(String webJson) {
        webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            // Saved before the screen closes so the page shown next can be notified through
            // checkAndDoRefresh.
            GLOBAL_CALLBACK = webModel.getCallback();
        }
        AppManager.getAppManager().finishActivity(getBaseActivity());
    }

    private IRegionModel mIRegionModel;
    private RegionSelectHelper mRegionSelectHelper;
    private LinearLayout linearLayout;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void getProvincial(String webJson) {
        // Must run before onItemClick, which reads webModel, mIRegionModel and mRegionSelectHelper
        // set here.
        webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            mIRegionModel = new RegionModel();
            linearLayout = (LinearLayout) getBaseActivity().findViewById(R.id.parent_layout);
            // Regions come from the local database and the popup is anchored to the bottom of the
            // WebView.
            mRegionSelectHelper = new RegionSelectHelper(getBaseActivity(), this, mIRegionModel.getRegionModelFromDB());
            mRegionSelectHelper.showAtLocation(getWebView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes a fresh database query, so the list must come back in the
        // same order as the one shown in the popup. The region name is sent as the callback
        // argument before the popup closes.
        WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), ((RegionModels) mIRegionModel.getRegionModelFromDB().get(position)).getRegName());
        mRegionSelectHelper.dismiss();
    }

    @Override
    public void getAppEv(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, JsBridgeObject.class);
        if (webModel != null) {
            String version = "";
            // The tests compare fixed literals, so only "RELEASE".contains("RELEASE") holds and
            // the page always receives "ProductionEv".
            if ("RELEASE".contains("DEBUG")) {
                version = "DevelopmentEv";
            } else if ("RELEASE".contains("TEST")) {
                version = "TestEv";
            } else if ("RELEASE".contains("RELEASE_PREP")) {
                version = "PrePublicEv";
            } else if ("RELEASE".contains("RELEASE")) {
                version = "ProductionEv";
            }
            WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), version);
        }
    }

    @Override
    public void showLoadingDialog(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, LoadingModel.class);
        if (webModel != null) {
            LoadingModel loadingModel = (LoadingModel) webModel.getObject();
            // A missing model or empty message shows nothing, and type values other than 1, 2 and
            // 3 are ignored.
            if (loadingModel != null && !TextUtils.isEmpty(loadingModel.getMessage())) {
                switch (loadingModel.getType()) {
                    //菊花
                    case 1:
                        // The progress dialog stays up until dismissLoadingDialog or another
                        // DialogUtil.dismiss call.
                        DialogUtil.getInstance().showProgressDialog(getBaseActivity(), loadingModel.getMessage());
                        break;
                    //失败
                    case 2:
                        T.showImg(getBaseActivity(), R.mipmap.ic_alert_faild, loadingModel.getMessage());
                        break;
                    //成功
                    case 3:
                        T.showImg(getBaseActivity(), R.mipmap.ic_alert_success, loadingModel.getMessage());
                        break;
                }
            }
        }
    }

    @Override
    public void dismissLoadingDialog(String webJson) {
        // The payload is not read; whatever dialog DialogUtil is showing is dismissed.
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void applyCredit(String webJson) {
        // The payload is ignored. A progress dialog is shown while the action from ActionFactory
        // type 17 runs with action 22, and it is dismissed first in both response branches.
        DialogUtil.getInstance().showProgressDialog(getBaseActivity(), "检查信息完整性...");
        RequestObject requestObject = new RequestObject(CustApplyModel.class, false);
        requestObject.setAction(22);
        ActionFactory.getActionByType(17).doAction(requestObject, new ResponseDao() {
            @Override
            public void doResponse(int Action, HttpObject httpObject) {
                DialogUtil.getInstance().dismiss();
                // On code 1 the CustApplyModel is passed to IpCreditActivity and this screen
                // closes; otherwise the server message is toasted and the user stays here.
                if (httpObject.getCode() == 1) {
                    CustApplyModel custApplyModel = (CustApplyModel) httpObject.getObject();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRA_CREDIT_DETAIL", custApplyModel);
                    getBaseActivity().openActivity(IpCreditActivity.class, bundle);
                    getBaseActivity().finish();
                } else {
                    T.showShort(getBaseActivity(), httpObject.getMessage());
                }
            }
        });
    }

    @Override
    public void showRightMenu(String webJson) {
        final WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            // The payload's string form becomes the menu label, and tapping it calls the page's
            // callback with an empty argument.
            setRightMenu(webModel.getObject().toString(), new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), "");
                }
            });
        }
    }

    @Override
    public void callUp(String webJson) {
        final WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            // The payload's string form is passed to the call dialog.
            DialogUtil.getInstance().showCallDialog(getBaseActivity(), webModel.getObject().toString());
        }
    }

    @Override
    public void getAppVersion(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            // The incoming model is reused, so the page receives the whole serialized WebModel,
            // including its own callback name, with the version name as its object, not a bare
            // value as other calls send.
            webModel.setObject(CommonUtil.getVersionName());
            WebCommonUtil.doCallback(getWebView(), webModel.getCallback(), GsonUtil.Object2Json2(webModel));
        }
    }
    @Override
    public void setWebViewHeight(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
           // The payload must be a numeric string, e.g. "320" gives 320; a non-numeric value
           // throws NumberFormatException.
           mWebUIInterface.setWebViewHeight(Integer.parseInt((String) webModel.getObject()));
        }
    }

    @Override
    public void openUrl(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, null);
        if (webModel != null) {
            String url = (String) webModel.getObject();
            Uri uri = Uri.parse(url);
            // 系统默认的Action，根据用户的数据类型来使用已安装的应用程序。
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is required because the intent is started from the application context, not
            // from an activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent2);
        }
    }

    /**
     * Set by showImagePickDialog and read by uploadImageToWeb; only the latest pick request's
     * callback is kept, and it is not cleared after use.
     */
    private String currentImageUploadCallback;
    @Override
    public void showImagePickDialog(String webJson) {
        WebModel webModel = WebCommonUtil.getWebModel(webJson, ImagePickConfigModel.class);
        if (webModel != null){
            currentImageUploadCallback = webModel.getCallback();
            final ImagePickConfigModel ipcm = (ImagePickConfigModel) webModel.getObject();
            getBaseActivity().runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    // The camera path opens CaptureIdCardActivity for a result with recognize type
                    // 18 and request code 4; the album path is delegated to ImageChooseDialogUtil.
                    ImageChooseDialogUtil.getInstance().showDialog(getBaseActivity(), ipcm.getMaxCount(), new ImageChooseDialogUtil.DoChooseImage() {
                        @Override
                        public void goCamera(Activity activity) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("EXTRA_RECOGNIZE_TYPE", 18);
                            getBaseActivity().openActivityForResult(CaptureIdCardActivity.class, bundle, 4);
                        }

                        @Override
                        public void goImageAlbum(Activity activity) {
                            ImageChooseDialogUtil.getInstance().goImageAlbum(activity);
                        }
                    });
                }
            });
        }
    }
    @Override
    public void uploadImageToWeb(List<String> imageList) {
        List<ImageInfoModel> imageInfoModels = new ArrayList<>();
        for (String image : imageList){
            ImageInfoModel imageInfoModel = new ImageInfoModel();
            imageInfoModel.setUrl("file://" + image);
            imageInfoModels.add(imageInfoModel);
        }
        // Without a stored callback the list is built but never sent.
        if (!TextUtils.isEmpty(currentImageUploadCallback)){
            WebModel webModel = new WebModel();
            webModel.setObject(imageInfoModels);
            WebCommonUtil.doCallback(getWebView(), currentImageUploadCallback, GsonUtil.Object2Json2(webModel));
        }
    }
    @Override
    public void checkAndDoRefresh() {
        // Only fires when a closed page left a callback in GLOBAL_CALLBACK.
        if (!TextUtils.isEmpty(GLOBAL_CALLBACK)) {
            WebCommonUtil.doCallback(getWebView(), GLOBAL_CALLBACK, "");
            // The reset is posted to the WebView, so it happens after the callback has been
            // dispatched and after this method returns.
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    GLOBAL_CALLBACK = "";
                }
            });
        }
    }

    public void showWebDialog(final DialogModel dialogModel, final String callback) {
        AikaDialog.Builder aikBuilder = new AikaDialog.Builder(getBaseActivity());
        aikBuilder.setTitle(dialogModel.getTitle());
        aikBuilder.setMessage(dialogModel.getContent());
        // When there is no cancel callback, a null listener is passed for the negative button.
        aikBuilder.setNegativeButton(dialogModel.getCancelLabel(), TextUtils.isEmpty(dialogModel.getCancelCallback()) ? null : new AikaDialogInterface.OnClickListener() {
            @Override
            public void onClick(AikaDialogInterface dialogInterface) {
                WebCommonUtil.doCallback(getWebView(), dialogModel.getCancelCallback(), "");
                dialogInterface.dismiss();
            }
        }).setPositiveButton(dialogModel.getConfirmLabel(), new AikaDialogInterface.OnClickListener() {
            @Override
            public void onClick(AikaDialogInterface dialogInterface) {
                // The confirm button always dismisses the dialog and notifies the page only when a
                // callback name is present.
                if (!TextUtils.isEmpty(callback)) {
                    WebCommonUtil.doCallback(getWebView(), callback, "");
                }
                dialogInterface.dismiss();
            }
        }).create().show();
    }


    /**
     * get the web view instance
     *
     * @return web view
     */
    public WebView getWebView() {
        // All getters below delegate to mWebUIInterface and so depend on the host still being
        // bound.
        return mWebUIInterface.getWebView();
    }

    /**
     * get the base loading helper
     *
     * @return base loading helper
     */
    public BaseLoadingHelper getBaseLoadingHelper() {
        return mWebUIInterface.getBaseLoadingHelper();
    }

    /**
     * set the web title
     *
     * @param title web title
     */
    public void setWebTitle(String title) {
        mWebUIInterface.setWebTitle(title);
    }

    /**
     * Puts a text button in the host's title bar with the given click handler.
     */
    public void setRightMenu(String text, View.OnClickListener onClickListener) {
        mWebUIInterface.setRightMenu(text, onClickListener);
    }
    /**
     * get the base activity instance
     *
     * @return base activity
     */
    public BaseActivity getBaseActivity() {
        return mWebUIInterface.getBaseActivity();
    }
}
