/*
 * Describes recharge limits and payment-order state on top of IHttpModel server calls. It covers
 * minimum and maximum amounts, WX and Ali per-payment and overall limits, an order info string and
 * a recorded bank id.
 */
package com.daldario.dealer.minterface;

public interface IRechargeModel extends IHttpModel {

    /**
     * The three success codes are distinct (-2, -1 and 0), so one int can tell which payment route
     * succeeded.
     */
    public final static int OFFLINE_PAY_SUCCESS = -2;
    public final static int WXPAY_SUCCESS = -1;

    public final static int ALIPAY_SUCCESS = 0;

    double getRechargeMinAmount();

    double getRechargeMaxAmount();

    /**
     * The per-payment limits are doubles, while the matching overall WX and Ali limits are
     * returned as Strings.
     */
    double getWXPayPerLimitAmount();

    String getWXPayLimitAmount();

    double getAliPayPerLimitAmount();

    String getAliPayLimitAmount();

    String getOrderInfoStr();

    void setOrderInfoStr(String orderInfoStr);

    int getmRrcordBankId();

    void setmRrcordBankId(int mRrcordBankId);

}
