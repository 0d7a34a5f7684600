/*
 * Runs a payment through MobileSecurePayer. pay parses the JSON payload into a PayOrder,
 * re-serializes it with BaseHelper and starts the payer with this object's Handler and the RQF_PAY
 * code. handleMessage routes RQF_PAY messages carrying the result string to onPayResult, which
 * reads ret_code and calls one listener method. The parsed order is kept in a field so a failure
 * can report its order number.
 */
package com.daldario.dealer.pay.daoImpl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.daldario.dealer.pay.MobileSecurePayer;
import com.daldario.dealer.pay.model.PayOrder;
import com.daldario.dealer.pay.utils.BaseHelper;
import com.daldario.dealer.util.GsonUtil;
import com.daldario.dealer.util.L;

import org.json.JSONObject;

public class LianLianPayImpl extends AbstractPay {
    public static final String RESULT_PAY_SUCCESS = "SUCCESS";
    public static final String RESULT_PAY_REFUND = "REFUND";
    public static final String RESULT_PAY_FAILURE = "FAILURE";
    public static final String RESULT_PAY_PROCESSING = "PROCESSING";

    public static final int BASE_ID = 0;
    public static final int RQF_PAY = BASE_ID + 1;
    public static final int RQF_INSTALL_CHECK = BASE_ID + 2;

    public static final String RET_CODE_SUCCESS = "0000";
    public static final String RET_CODE_PROCESS = "2008";

    public static final String SERVER_URL = "http://zenbevio.com.cn/secure_server/x.htm";
    public static final String PAY_PACKAGE = "com.zenbevio.secure";
    public static final String YT_PLUGIN_NAME = "SecurePay.apk";

    private Handler mHandler;
    private PayOrder mPayOrder;

    private int pay_type_flag = 1;

    private boolean is_preauth = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it, so this object
     * must be created on a thread that has one, such as the main thread; results are then handled
     * on that thread.
     */
    public LianLianPayImpl(){
        mHandler  = createHandler();
    }

    @Override
    public void pay(Activity activity, String payInfo) {
        MobileSecurePayer msp = new MobileSecurePayer();
        mPayOrder = GsonUtil.json2T(payInfo, PayOrder.class);
        String payString = BaseHelper.toJSONString(mPayOrder);
        L.e("LianLian-Pay requestObject", payString);
        msp.pay(payString, mHandler, RQF_PAY, activity, false);
    }


    /**
     * 响应空中支付回调
     *
     * @param payResult
     */
    public void onPayResult(String payResult) {
        JSONObject objContent = GsonUtil.string2JSON(payResult);
        String retCode = objContent.optString("ret_code");
        String retMsg = objContent.optString("ret_msg");
        // ret_code "0000" leads to onPaySuccess and "2008" to onPayDealing. Every other code,
        // including an absent one, goes to onPayFailed with ret_msg and the stored order number.
        // Nothing is called when no listener is set.
        if (RET_CODE_SUCCESS.equals(retCode)) {
            // 支付成功，商户处理后续事宜
            if (getOnPayListener() != null) {
                getOnPayListener().onPaySuccess();
                L.e("success", retCode + ":" + retMsg);
            }
        } else if (RET_CODE_PROCESS.equals(retCode)) {
            // 处理中
            objContent.optString("result_pay");
            if (getOnPayListener() != null) {
                getOnPayListener().onPayDealing();
                L.e("dealing", retCode + ":" + retMsg);
            }
        } else {
            // 支付失败或取消
            if (getOnPayListener() != null) {
                getOnPayListener().onPayFailed(retMsg, mPayOrder.getNo_order());
                L.e("failed", retCode + ":" + retMsg);
            }
        }
    }

    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                // Only RQF_PAY is acted on; other what codes, RQF_INSTALL_CHECK included, fall to
                // the default branch.
                switch (msg.what) {
                    case RQF_PAY:
                        onPayResult(strRet);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
}
