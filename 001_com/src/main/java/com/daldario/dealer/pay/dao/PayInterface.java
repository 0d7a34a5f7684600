/*
 * Declares a payment contract: a pay call that takes the host Activity and a payload string, plus
 * a settable result listener that each implementation reports its outcome to.
 */
package com.daldario.dealer.pay.dao;

import android.app.Activity;

public interface PayInterface {

    /**
     * 支付功能接口
     * @param activity
     * @param payInfoString 获取与服务器的请求参数
     */
    void pay(Activity activity, String payInfoString);

    /**
     * 设置支付结果回调接口
     * @param onPayListener
     */
    void setOnPayListener(OnPayListener onPayListener);

    /**
     * 获取支付结果回调接口
     */
    OnPayListener getOnPayListener();

    /**
     * Outcome callbacks; the failure and cancel callbacks carry a message and the order number.
     */
    interface OnPayListener {
        void onPaySuccess();

        void onPayFailed(String error, String orderNo);

        void onPayCanceled(String cancel, String orderNo);

        void onPayDealing();
    }
}
