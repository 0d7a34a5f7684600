/*
 * Contract for a check-detail screen: string setters for amount, status, car name and seller
 * price, an int status color, and separate failed and successful load callbacks.
 */
package com.daldario.dealer.vinterface.useYsb;

import com.daldario.dealer.vinterface.BaseView;

public interface IYSBCheckDetailView extends BaseView{

    /**
     * 设置金额
     * @param money
     */
    public void setMoney(String money);

    public void setCheckStatus(String checkStatus);

    public void setStatusColor(int color);

    public void setCarName(String carName);

    public void setSellerPrice(String sellerPrice);

    public void loadFailedData();

    public void loadSuccessData();

}
