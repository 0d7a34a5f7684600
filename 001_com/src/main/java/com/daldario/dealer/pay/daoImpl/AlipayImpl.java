/*
 * Runs an Alipay payment. pay parses the JSON payload into an order model on a background
 * AsyncTask and hands that model's string form to the SDK's PayTask. Back on the UI thread, the
 * returned status is mapped to one listener callback. The parsed model is kept in a field so the
 * cancel and failure callbacks can report its out_trade_no.
 */
package com.daldario.dealer.pay.daoImpl;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.daldario.dealer.pay.model.AlipayModel;
import com.daldario.dealer.pay.model.PayResult;
import com.daldario.dealer.util.GsonUtil;
import com.alipay.sdk.app.PayTask;

public class AlipayImpl extends AbstractPay {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    // 商户PID
    public static final String PARTNER = "YOUR_PARTNER_ID";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";

    private AlipayModel alipayModel; //保存一下跑,提取出订单号

    @Override
    public void pay(final Activity activity,final String payInfoJson) {
        // The SDK call runs in doInBackground, off the main thread, and onPostExecute delivers its
        // result string on the main thread, where the listener may touch views.
        AsyncTask<String, Void, String> payAsync = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                alipayModel = GsonUtil.json2T(payInfoJson, AlipayModel.class);
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(alipayModel.toString());
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                doPayResult(result);
            }
        };
        payAsync.execute(payInfoJson);
    }

    /**
     * 支付的结果处理
     */
    private void doPayResult(String payResultInfo) {
        // Status "9000" calls onPaySuccess, "8000" calls onPayDealing and "6001" calls
        // onPayCanceled. Any other value, null included, calls onPayFailed because
        // TextUtils.equals treats null as unequal. Each callback is skipped when no listener is
        // set.
        PayResult payResult = new PayResult(payResultInfo);
        payResult.getResult();// 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            if (getOnPayListener() != null)
                getOnPayListener().onPaySuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            if (getOnPayListener() != null)
                getOnPayListener().onPayDealing();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            if (getOnPayListener() != null)
                getOnPayListener().onPayCanceled("\u7528\u6237\u53d6\u6d88",alipayModel.getOut_trade_no());
        } else
            // 其他值判断为支付失败
            if (getOnPayListener() != null)
                getOnPayListener().onPayFailed("\u652f\u4ed8\u5931\u8d25",alipayModel.getOut_trade_no());
    }
}
