/*
 * Holds a YsbIndexEntity and exposes bank-card bind and check status and whether a pay password is
 * set. It reports single and maximum credit both as Strings and as doubles, gives a level name and
 * image resource id, and inherits IHttpModel server calls.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.YsbIndexEntity;

public interface IYsbIndexModel extends IHttpModel {

    void setYsbIndexEntity(YsbIndexEntity ysbIndexEntity);

    YsbIndexEntity getYsbIndexEntity();

    boolean isBindBankCard();

    boolean isCheckBankCard();

    String getSingleCredit();

    double getSingleCreditMoney();

    String getMaxCredit();

    boolean isSetPayPwd();

    int getLevelImageRes();

    String getLevelName();

    double getMaxCreditMoney();

}
