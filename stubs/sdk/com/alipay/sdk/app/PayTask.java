// Stand-in for the Alipay SDK's pay call (com.alipay.sdk.app.PayTask). No Alipay client or
// payment service can be reached, so no payment is ever made: pay() answers that the payment was
// cancelled (resultStatus 6001), which the app reports as unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Blocking pay call that returns the result string "resultStatus={..};memo={..};result={..}".
 */
public class PayTask {

    /**
     * The cancelled answer: nothing was paid.
     */
    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={支付宝不可用，未支付};result={}";

    private static String sResult = RESULT_CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the signed order string and returns the result string; here always the set answer,
     * by default RESULT_CANCELLED.
     */
    public String pay(String orderInfo) {
        return sResult;
    }

    /**
     * For tests only: the answer the next pay calls return; null restores RESULT_CANCELLED.
     */
    public static void setResultForTest(String result) {
        sResult = result == null ? RESULT_CANCELLED : result;
    }
}
