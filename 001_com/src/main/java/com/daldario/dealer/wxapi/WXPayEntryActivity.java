/*
 * Receives WeChat Pay results. The activity hands the Intent that started it, and any later one
 * delivered to onNewIntent, to the SDK's handleIntent, which calls back onReq or onResp. onResp
 * looks up the listener from PayFactory.createOrGetProxy(2). It reports success for error code 0
 * and failure for -2 or -4, then shows a dialog containing the raw code. The HTTP callback
 * doResponse and onReq do nothing.
 */
package com.daldario.dealer.wxapi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.pay.PayFactory;
import com.daldario.dealer.pay.dao.PayInterface;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.L;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调类
 */
public class WXPayEntryActivity extends BaseActivity implements
        IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI mIwxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIwxApi =  WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mIwxApi.handleIntent(getIntent(),this);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent makes later getIntent calls return this newer one.
        setIntent(intent);
        mIwxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        L.d(TAG, "onPayFinish, errCode = " + resp.errCode + " openid = " + resp.openId);
        int errCode = -99;
        PayInterface payInterface = PayFactory.createOrGetProxy(2);
        PayInterface.OnPayListener listener = payInterface.getOnPayListener();
        // Only responses whose getType() is 5 are handled. Any other response is logged above and
        // otherwise ignored, with no dialog.
        if(resp.getType() == 5){
            errCode = resp.errCode;
            switch (errCode){
                case 0://成功
                    listener.onPaySuccess();
                    break;
                case -4://支付失败
                case -2://取消操作
                    // Failure and cancellation send the same message and the same "0" argument, so
                    // the listener cannot tell them apart.
                    listener.onPayFailed("支付失败", "0");
                    break;
                // Any other code, such as -1, does not notify the listener, but the dialog below
                // still appears.
                default:
                    break;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_tip);
            builder.setMessage(getString(R.string.pay_result_callback_msg, String.valueOf(resp.errCode)));
            builder.show();
        }
    }
}
