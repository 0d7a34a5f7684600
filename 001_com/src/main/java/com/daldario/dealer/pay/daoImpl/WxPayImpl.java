/*
 * Starts a WeChat payment from the prepaid order JSON: the JSON is copied into a PayReq, the API
 * object is created and registered with the app id, and the request is sent to the installed
 * client. Only failures that stop the request from leaving reach the listener here. Each one
 * returns before the next step, so a call reports at most one failure.
 */
package com.daldario.dealer.pay.daoImpl;

import android.app.Activity;

import com.daldario.dealer.util.L;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付实现：把服务器下发的预支付参数交给微信客户端。
 * 支付结果由微信回调 WXPayEntryActivity，再经 PayFactory 的微信代理通知监听；本类只在请求发不出去时报失败。
 */
public class WxPayImpl extends AbstractPay {

    /**
     * Same app id as PayUtil and WXPayEntryActivity.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * payInfo is the JSON of the prepaid order: appid, partnerid, prepayid, package, noncestr,
     * timestamp, sign. The order number passed on failure is "0", as in WXPayEntryActivity.
     */
    @Override
    public void pay(Activity activity, String payInfo) {
        PayReq req = new PayReq();
        try {
            // optString gives an empty string for a missing key instead of throwing, so only text
            // that is not a JSON object reaches the catch; missing keys are sent as empty values.
            JSONObject json = new JSONObject(payInfo);
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException e) {
            L.e("WxPay", "bad pay info: " + payInfo);
            if (getOnPayListener() != null) {
                getOnPayListener().onPayFailed("支付信息有误", "0");
            }
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        // The app id is registered before sendReq, because the client does not accept requests
        // from an unregistered app.
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            if (getOnPayListener() != null) {
                getOnPayListener().onPayFailed("未安装微信", "0");
            }
            return;
        }
        // true only means the request was handed to the client; the payment outcome arrives later
        // through WXPayEntryActivity.
        if (!api.sendReq(req)) {
            if (getOnPayListener() != null) {
                getOnPayListener().onPayFailed("支付失败", "0");
            }
        }
    }
}
