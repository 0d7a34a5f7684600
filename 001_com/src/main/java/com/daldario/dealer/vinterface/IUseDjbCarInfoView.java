/*
 * Declares a car-info step with detail address, province, prep money and last look-car time
 * fields. A separate setter gives the prep money hint.
 */
package com.daldario.dealer.vinterface;

public interface IUseDjbCarInfoView {
    String getDetailAddress();
    String getPrepMoney();

    String getProvince();
    void setProvince(String province);
    void setDetailAddress(String detailAddress);
    String getLastLookCarTime();
    void setLastLookCarTime(String purchaseTime);
    void setPrepMoneyHint(String carSource);
}
