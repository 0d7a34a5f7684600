/*
 * Declares a basic-info form with name, ID card, phone and province fields, each settable and
 * readable. Separate switches lock the name and ID inputs.
 */
package com.daldario.dealer.vinterface;

public interface IIPBasicView {
    void setName(String name);

    void setIdCard(String idCard);

    void setPhone(String phone);

    void setProvince(String province);

    String getName();

    String getIdCard();

    String getPhone();

    String getProvince();

    //name是否可编辑
    void setNameEditEnable(boolean isEnable);

    //idCard是否可编辑
    void setIdCardEditEneable(boolean isEnable);
}
