/*
 * Routes notification payloads and app links to native screens. doNotificationEvent reads the
 * "data" JSON from a notification's extras, handles some event types itself, and passes the link
 * of a tapped notification to goNativeUI. If MainActivity is not alive, goNativeUI launches the
 * app and parks the link in jumpUrl. Otherwise it builds an ACTION_VIEW intent, lets dealWithPath
 * turn query values into extras, checks the resolved screen with PermissionManager, and starts it.
 * doHaveNotDeal replays a parked link once the app is up, and isDoneJump reports whether one is
 * still waiting.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.model.IdentifyPayModel;
import com.daldario.dealer.model.NoticeInfoModel;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.PermissionActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.index.UseRecordActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class NotificationHelper {

    /**
     * Shared instance, created lazily by getInstance; unlike PermissionManager.getInstance, that
     * method is not synchronized.
     */
    private static NotificationHelper sNotificationHelper;

    /**
     * False while a launch started by goNativeUI or startApp has not been followed by a direct
     * route; goNativeUI sets it back to true when MainActivity exists.
     */
    private boolean isDoneJump = true;
    /**
     * Link parked while MainActivity is absent; empty means nothing is pending, and a direct route
     * clears it.
     */
    private String jumpUrl = "";
    private Context appContext;
    private AppManager mAppManager;
    private StaticDataHelper staticDataHelper;
    /**
     * Cashier payload from the last "/service/cashierDesk" link; reset to null before each parse,
     * so a failed parse still stores a null extra.
     */
    private IdentifyPayModel mPayModel;
    private Map<String, String> extra;

    private NotificationHelper() {
        this.appContext = MyApplication.getInstance();
        this.mAppManager = AppManager.getAppManager();
        this.staticDataHelper = StaticDataHelper.getInstance();
    }

    public static NotificationHelper getInstance() {
        if (null == sNotificationHelper) {
            sNotificationHelper = new NotificationHelper();

        }
        return sNotificationHelper;
    }

    public boolean isDoneJump() {
        return this.isDoneJump;
    }

    public void doHaveNotDeal() {
        // If MainActivity is still missing, goNativeUI launches the app again and parks the same
        // link again.
        if (!TextUtils.isEmpty(jumpUrl)) {
            goNativeUI(jumpUrl);
        }
    }

    public void goNativeUI(String url) {
        // A live MainActivity is the test for whether the app's UI is running and a screen can be
        // opened directly.
        if (mAppManager.getActivity(MainActivity.class) == null) {
            isDoneJump = false;
            jumpUrl = url;
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; SINGLE_TOP
            // reuses the launcher screen if it is already on top.
            Intent intentApp = appContext.getPackageManager().getLaunchIntentForPackage("com.daldario.dealer");
            intentApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            appContext.startActivity(intentApp);

        } else {
            isDoneJump = true;
            jumpUrl = "";
            Uri uri = Uri.parse(url);

            String completeUriStr = uri.getScheme() + "://" + uri.getHost() + uri.getPath();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(completeUriStr));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // 处理url携带的参数
            dealWithPath(intent, url);
            List<ResolveInfo> resolveInfo;
            resolveInfo = appContext.getPackageManager().queryIntentActivities(intent, 0);
            // When no screen declares the link, nothing is started and the link is lost, since
            // jumpUrl was already cleared.
            if (resolveInfo != null && resolveInfo.size() > 0) {


                L.e("activity:" + resolveInfo.get(0).activityInfo.name);
                String className = resolveInfo.get(0).activityInfo.name;
                // The simple class name is the key PermissionManager looks up; "a.b.OrderActivity"
                // gives "OrderActivity".
                String name = className.substring(className.lastIndexOf(".") + 1, className.length());
                boolean isGranted = PermissionManager.getInstance().checkUIPermission(name);
                if (!isGranted) {
                    // On denial the target intent is dropped and PermissionActivity gets the
                    // screen name under "ActivityName".
                    intent = new Intent(appContext, PermissionActivity.class);
                    intent.putExtra("ActivityName", name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    appContext.startActivity(intent);
                } else {
                    try {
                        Activity activity = AppManager.getAppManager().currentActivity();
                        // Starting from a foreground BaseActivity keeps the new screen in that
                        // activity's task; with no such activity the application context is used,
                        // relying on NEW_TASK.
                        if (activity != null && activity instanceof BaseActivity) {
                            if (activity instanceof ADWebViewActivity) {
                                // For ADWebViewActivity a fresh intent copies only action, extras
                                // and data, so the NEW_TASK and SINGLE_TOP flags are not carried
                                // over.
                                Intent intentToActivity = new Intent();
                                intentToActivity.setAction(intent.getAction());
                                if (intent.getExtras() != null) {
                                    intentToActivity.putExtras(intent.getExtras());
                                }
                                intentToActivity.setData(intent.getData());
                                activity.startActivity(intentToActivity);
                            } else {
                                activity.startActivity(intent);
                            }
                        } else {
                            appContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Any failure to start, such as an activity that cannot be found, is only
                        // printed.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns false when the payload had "data" and an event type handled here; returns true for
     * null extras, missing or empty "data", or any other event type.
     */
    public boolean doNotificationEvent(Map<String, String> extra) {
        if (null != extra) {
            String json = extra.get("data");
            String notiClick = extra.get("NotiClick");
            if (!TextUtils.isEmpty(json)) {
                NoticeInfoModel notiEvent = GsonUtil.json2T(json, NoticeInfoModel.class);
                // Types 0, 15 and 16 go on to the link step below; type 14 is finished inside its
                // case; every other type returns true at once.
                switch (notiEvent.getEventType()) {
                    case 0:
                        break;
                    case 14:
                        if (notiClick.equals("true")) {
                            // Without MainActivity the app is launched with no parked link;
                            // otherwise the current activity is started again by its own class
                            // with SINGLE_TOP, bringing the app forward.
                            if (mAppManager.getActivity(MainActivity.class) == null) {
                                startApp();
                                return false;
                            } else {
                                Intent intent = new Intent(AppManager.getAppManager().currentActivity(), AppManager.getAppManager().currentActivity().getClass());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                AppManager.getAppManager().currentActivity().startActivity(intent);
                            }
                        }
                        // Red-packet info is only requested while RedPacketInfoMethod.isShowing is
                        // false.
                        if (!RedPacketInfoMethod.isShowing) {
                            RedPacketInfoMethod.getInstance().getRedPacketInfo();
                        }
                        return false;
                    case 15:
                    case 16:
                        // Both 15 and 16 call remoteUpdate on the event EventFactory returns for
                        // type 15.
                        EventFactory.getEventByType(15).remoteUpdate();
                        break;
                    default:
                        return true;
                }
                // Only a tapped notification opens its link; a delivered but untapped one just
                // gets the event handling above.
                if (notiClick.equals("true")) {
                    L.e(notiEvent.getUrl());
                    // Only the app's own links (the scheme the manifest's screens declare) open.
                    if (!TextUtils.isEmpty(notiEvent.getUrl()) && notiEvent.getUrl().startsWith("app://")) {
                        getInstance().goNativeUI(notiEvent.getUrl());
                    }
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Sets isDoneJump false but leaves jumpUrl as it was, so doHaveNotDeal replays only an earlier
     * parked link.
     */
    private void startApp() {
        isDoneJump = false;
        Intent intentApp = appContext.getPackageManager().getLaunchIntentForPackage("com.daldario.dealer");
        intentApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appContext.startActivity(intentApp);
    }






    /**
     * 处理URL携带的值
     */
    public void dealWithPath(Intent intent, String url) {
        try {
            // The whole link is decoded before parsing, so an encoded inner link such as
            // url=https%3A%2F%2F... becomes readable; if decoding throws, the raw string is kept.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> params = UriUtil.getUrlPramNameAndValue(url);
        String path = Uri.parse(url).getPath();
        // Four separate if-chains run in turn, each matching the path exactly, so one path can get
        // extras from several chains; "/atm/use-record/list" is plain in the second chain but gets
        // a type extra in the third.
        if ("/mine/order/seller/order/list".equals(path) || "/mine/order/buyer/order/list".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/mine/order/buyer/detail".equals(path)) {
            try {
                // parseInt throws on a missing or non-numeric orderID, including null; the error
                // is logged and the extra is left unset.
                intent.putExtra("EXTRA_ORDER_ID", Integer.parseInt(params.get("orderID")));

            } catch (Exception e) {
                L.e("NotificationHelper", e.toString());
            }
        } else if ("/mine/order/seller/detail".equals(path)) {
            try {
                intent.putExtra("EXTRA_ORDER_ID", Integer.parseInt(params.get("orderID")));
            } catch (Exception e) {
                L.e("NotificationHelper", e.toString());
            }
        } else if ("/index/ad-web".equals(path) || "/index/notification".equals(path)) {
            String urlParam = url.substring(url.indexOf("url=") + 4);
            int html5index = urlParam.indexOf("html5");
            if (html5index > 0) {
                urlParam = urlParam.substring(html5index + 5);
            }
            intent.putExtra("EXTRA_LINK", urlParam);

        } else if ("/shop/carDetail".equals(path)) {
            try {
                // The extra is the query type plus one, so type=0 gives 1; if type parses but id
                // does not, SHOP_CAR_TYPE is already set.
                intent.putExtra("SHOP_CAR_TYPE", Integer.parseInt(params.get("type")) + 1);
                intent.putExtra("carID", Integer.parseInt(params.get("id")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        if ("/atm".equals(path) || "/mine-atm/index".equals(path) || "/service/chat/session".equals(path)
                || "/service/chat/list".equals(path) || "/trade/order".equals(path) || "/trade/car-dealer-detail".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/trade/car-detail".equals(path)) {
            try {
                intent.putExtra("carID", Integer.parseInt(params.get("id")));
            } catch (Exception e) {
                L.e("NotificationHelper", e.toString());
            }
        } else if ("/atm/use-record/list".equals(path) || "/atm/deposit-coin/pay/success".equals(path)
                || "/atm/deposit-coin/repayment/apply".equals(path) || "/atm/recevied-car-coin/repayment/list".equals(path)
                || "/atm/recevied-car-coin/repayment/apply".equals(path) || "/atm/received-car-coin/apply/success".equals(path) || "/atm/received-car-coin/apply".equals(path)
                || "/atm/deposit-coin/apply".equals(path) || "/atm/received-car-coin/index".equals(path) || "/index".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/mine-atm/stock".equals(path)) {
            // The extra is added only when type is exactly "1".
            if ("1".equals(params.get("type"))) {
                intent.putExtra("ACTION_PLEDGE_TYPE", 5);
            }
        } else if ("/mine-atm/transfer-person".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/mine/sales".equals(path)) {
            intent.putExtra("EXTRA_TYPE", 1);
        } else if ("/mine/credit/index".equals(path) || "/mine/credit/detal".equals(path) || "/system/login".equals(path)
                || "/system/register".equals(path) || "/system/find-password".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/trade/index".equals(path) || "/service/index".equals(path) || "/mine/index".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/mine-atm/stock/non-pledge".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/index/ysb/repayDetail".equals(path) || "/index/ysb/check".equals(path) || "/index/ysb/redeem".equals(path)) {
            try {
                intent.putExtra("YSB_RECORD_ID", Integer.parseInt(params.get("id")));
            } catch (Exception e) {
                L.e("NotificationHelper", e.toString());
            }
        }

        if ("/atm/deposit-coin/index".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/atm/deposit-coin/repayment/detail".equals(path)) {
            // 赎证详情
            try {
                intent.putExtra("DJB_REFUND_ID", Integer.parseInt(params.get("repaymentID")));
            } catch (Exception e) {
                L.e("NotificationHelper", e.toString());
            }
        } else if ("/atm/use-record/list".equals(path)) {
            // 使用记录
            try {
                intent.putExtra(UseRecordActivity.RECORD_STATE_STR, Integer.parseInt(params.get("type")));
            } catch (Exception e) {
                L.e("NotificationHelper", e.toString());
            }
        } else if ("/notice/list".equals(path) || "/notice/detail".equals(path) || "/credit/apply".equals(path) || "/trade/publish".equals(path) || "/mine/car-view-record".equals(path)
                || "/mine/car-collect-record".equals(path) || "/mine/car-collect-record".equals(path) || "/mine/wallet/index".equals(path) || "/mine/wallet/cash".equals(path)
                || "/mine/wallet/withdraw".equals(path) || "/mine/wallet/frozen".equals(path) || "/mine/wallet/bank".equals(path) || "/mine/wallet/bank/add".equals(path)
                || "/mine/wallet/detail".equals(path) || "/mine/wallet/recharge".equals(path) || "/mine/wallet/set-pay-password".equals(path)) {
            // 此类界面，直接跳转即可
        } else if ("/service/cashierDesk".equals(path)) {
            mPayModel = null;
            try {
                // Everything after "params=" is parsed as JSON, which relies on the decoding at
                // the top; a parse failure leaves mPayModel null.
                String jsonString = url.substring(url.indexOf("params=") + 7);
                mPayModel = GsonUtil.json2T(jsonString, IdentifyPayModel.class);
            } catch (Exception e) {
                L.e("NotificationHelper", e.toString());
            }
            intent.putExtra("service_cashier_object", mPayModel);
        }
        if ("/wallet/voucher".equals(path)||"/wallet/voucher".equals(path)||"/service/checkViolation".equals(path)
                ||"/service/carValuation".equals(path)||"/service/identifyRecord".equals(path)) {
            // 此类界面，直接跳转即可

        } else if("/service/carIdentify".equals(path)){
            // This preference is written while the intent is still being prepared, so it is set
            // even if the permission check later blocks the screen.
            PreferenceUtil.getInstance().setBooleanPreference("IDENTIFY_STATUS", true);
        }
    }

}
