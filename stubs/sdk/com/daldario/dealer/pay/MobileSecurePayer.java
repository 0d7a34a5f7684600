// Stand-in for the LianLian secure-pay SDK's entry, which the app calls in its own package
// (com.daldario.dealer.pay.MobileSecurePayer). The SDK and its pay service can't be had, so no
// payment is made: pay() answers ret_code 999999 (not paid), which the app reports as a failed
// payment, unless a test set another answer. A paid answer (ret_code 0000) also tells the merchant's
// server, as the pay service does: it posts the order's no_order, money_order and result_pay SUCCESS
// to the order's notify_url before the answer reaches the app.
package com.daldario.dealer.pay;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Pays the order (the JSON the app's PayOrder makes) and hands the result, a JSON string with
 * ret_code and ret_msg, to handler as message what.
 */
public class MobileSecurePayer {

    /**
     * The unpaid answer: the pay component is not available, nothing was paid.
     */
    public static final String RESULT_UNPAID = "{\"ret_code\":\"999999\",\"ret_msg\":\"支付组件不可用，未支付\"}";

    private static String sResult = RESULT_UNPAID;

    /**
     * Answers on another thread, as the SDK does; a paid answer first notifies the order's
     * notify_url.
     *
     * @return true: the payment was started
     */
    public boolean pay(final String payInfo, final Handler handler, final int what, Activity activity, boolean isTestServer) {
        final String result = sResult;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if ("0000".equals(new JSONObject(result).optString("ret_code"))) {
                        JSONObject order = new JSONObject(payInfo);
                        notifyPaid(order.optString("notify_url"), "no_order=" + URLEncoder.encode(order.optString("no_order"), "UTF-8")
                                + "&money_order=" + order.optString("money_order") + "&result_pay=SUCCESS");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        }).start();
        return true;
    }

    private static void notifyPaid(String notifyUrl, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        connection.getResponseCode();
        connection.disconnect();
    }

    /**
     * For tests only: the answer the next payments give, e.g. {"ret_code":"0000","ret_msg":"交易成功"};
     * null restores RESULT_UNPAID.
     */
    public static void setResultForTest(String result) {
        sResult = result == null ? RESULT_UNPAID : result;
    }
}
