/*
 * Forwards every payment call to whichever PayInterface it currently holds, so callers keep one
 * object while PayFactory swaps the implementation behind it.
 */
package com.daldario.dealer.pay;

import android.app.Activity;

import com.daldario.dealer.pay.dao.PayInterface;
import com.daldario.dealer.pay.daoImpl.AlipayImpl;

/**
 * 订单支付
 */

public class PayProxy implements PayInterface{


    private PayInterface mPayInterface;

    /**
     * 默认使用支付宝支付
     */
    public PayProxy(){
        // Starts on Alipay so that pay works before any swap.
        mPayInterface = new AlipayImpl();
    }

    /**
     * 切换具体的支付方式，由PayFactory调用
     */
    public void setPayInterface(PayInterface payInterface){
        this.mPayInterface = payInterface;
    }

    @Override
    public void pay(Activity activity, String info) {
        mPayInterface.pay(activity, info);
    }

    @Override
    public void setOnPayListener(OnPayListener onPayListener) {
        // The listener goes only to the current delegate. After setPayInterface switches
        // implementations, getOnPayListener reads the new delegate's listener, not this one.
        mPayInterface.setOnPayListener(onPayListener);
    }

    @Override
    public OnPayListener getOnPayListener() {
        return mPayInterface.getOnPayListener();
    }


}
