// Stand-in for the Alipay SDK's pay call (com.alipay.sdk.app.PayTask). No Alipay client or
// payment service can be reached, so no payment is ever made: pay() answers that the payment was
// cancelled (resultStatus 6001), which the app reports as unpaid, unless a test set another answer.
// A paid answer (resultStatus 9000) also tells the merchant's server, as Alipay's server does: it
// posts the order's out_trade_no, total_fee and trade_status TRADE_SUCCESS to its notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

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
     * Takes the signed order string (key="value" pairs joined by &) and returns the result string;
     * here always the set answer, by default RESULT_CANCELLED.
     */
    public String pay(String orderInfo) {
        String result = sResult;
        if (result.startsWith("resultStatus={9000}")) {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    order.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
                }
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(("out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")
                            + "&total_fee=" + order.get("total_fee") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * For tests only: the answer the next pay calls return, e.g.
     * "resultStatus={9000};memo={};result={...}"; null restores RESULT_CANCELLED.
     */
    public static void setResultForTest(String result) {
        sResult = result == null ? RESULT_CANCELLED : result;
    }
}
