/*
 * Declares a write-only pay summary: every method takes one value and returns nothing. Phone,
 * province, car brand, prices, address, last time, tip and bank details are copied into the view,
 * and one flag decides whether the pay bank layout shows.
 */
package com.daldario.dealer.vinterface;

public interface IUseDjbPayView {
    void setPayBankLayoutVis(boolean isNormal);

    void setPayPhone(String phone);

    void setPayProvince(String province);

    void setPayCarBrand(String carBrand);

    void setPayFirstRegTime(String firstRegTime);

    void setPayBankNumber(String bankNumber);

    void setPaySellerName(String sellerName);

    void setPaySystemPrice(String systemPrice);

    void setPayPrepMoney(String prepMoney);

    void setPayDetailAddress(String detailAddress);

    void setPayLastTime(String payLastTime);

    void setPayTip(String payTip);

    void setPayBankAccount(String bankAccount);

    void setPayBankBranch(String payBankBranch);

}
