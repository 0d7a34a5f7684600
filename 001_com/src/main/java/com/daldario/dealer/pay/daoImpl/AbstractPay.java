/*
 * Holds the one result listener that payment implementations share, so subclasses only supply pay;
 * setting it again replaces the earlier listener.
 */
package com.daldario.dealer.pay.daoImpl;

import com.daldario.dealer.pay.dao.PayInterface;

/**
 * 支付抽象类，用于设置支付回调接口
 */
public abstract class AbstractPay implements PayInterface {

    private OnPayListener mOnPayListener;

    @Override
    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    @Override
    public OnPayListener getOnPayListener() {
        return mOnPayListener;
    }
}
