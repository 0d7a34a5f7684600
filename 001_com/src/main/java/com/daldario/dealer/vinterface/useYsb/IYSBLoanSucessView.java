package com.daldario.dealer.vinterface.useYsb;

import android.os.Bundle;

import com.daldario.dealer.vinterface.BaseView;

/**
 * View shown after a loan succeeds, with the bank account details and a web page.
 */
public interface IYSBLoanSucessView extends BaseView{

    /**
     * 银行卡名称
     * @param bankName
     */
    public void setOpenBank(String bankName);

    /**
     * 开户名
     * @param accountName
     */
    public void setAccountName(String accountName);

    /**
     * 银行卡号
     * @param normalBankNumber
     */
    public void setBankNumber(String normalBankNumber);

    /**
     * 客服电话
     * @param servicePhone
     */
    public void setServicePhone(String servicePhone);

    /**
     * 加载广告页
     * @param carSaleDetailUrl
     */
    public void loadWebView(String carSaleDetailUrl);

    /**
     * 返回到首页
     */
    public void goYsbIndexPage();

    /**
     * Opens the given activity, passing the bundle as its extras.
     */
    public void startNewActivity(Class<?> cls, Bundle bundle);
}
