package com.daldario.dealer.pay;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付（安全支付组件）入口。支付组件不在本应用中，无法发起支付：
 * 每次 pay 都经 handler 回一条未支付的结果，由 LianLianPayImpl 按支付失败处理。
 */
public class MobileSecurePayer {

    /**
     * ret_code of the answer: the pay component is not available, nothing was paid.
     */
    public static final String RET_CODE_UNAVAILABLE = "999999";
    public static final String RET_MSG_UNAVAILABLE = "支付组件不可用，未支付";

    /**
     * Sends the pay result as message what with a JSON string (ret_code, ret_msg) to handler.
     * The answer is always RET_CODE_UNAVAILABLE, so no payment is reported as made.
     *
     * @return false: no payment was started
     */
    public boolean pay(String payInfo, Handler handler, int what, Activity activity, boolean isTestServer) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", RET_CODE_UNAVAILABLE);
            result.put("ret_msg", RET_MSG_UNAVAILABLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.sendMessage(handler.obtainMessage(what, result.toString()));
        return false;
    }
}
