/*
 * Pays from the in-app wallet by a server request instead of an SDK. pay(RequestObject) sends the
 * request through HttpModel, and MyAction maps the reply code to a listener callback. The listener
 * set here is held in this class's own field.
 */
package com.daldario.dealer.pay.daoImpl;

import android.app.Activity;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.pay.dao.PayInterface;

/**
 * 钱包类支付实现，回调监听保存在本类中
 */
public class WalletPayImpl extends AbstractPay {

    private PayInterface.OnPayListener mOnPayListener;
    private HttpModel httpModel;

    @Override
    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    @Override
    public void pay(Activity activity, String payInfo) {
        // 不做处理，请求通过 pay(RequestObject) 发起
    }

    /**
     * 再给一个接口，用于数据请求
     */
    public void pay(RequestObject requestObject){
        httpModel = new HttpModel();
        httpModel.talkWithServer(20, requestObject).subscribe(new MyAction());
    }

    class MyAction extends AikaSubscriber<HttpObject> {
        @Override
        public void onNext(HttpObject httpObject) {
            // Code 1 means success. Any other code reports the server message as a failure with
            // the fixed order number "0".
            if (httpObject.getCode() == 1) {
                //data请求成功
                if(mOnPayListener != null){
                    mOnPayListener.onPaySuccess();
                }
            } else {
                //请求数据失败
                if(mOnPayListener != null){
                    mOnPayListener.onPayFailed(httpObject.getMessage(), "0");
                }
            }
        }
    }
}
