/*
 * Declares a bank-binding form with card number, bank name and branch fields, each settable and
 * readable. One editability switch covers the bank info.
 */
package com.daldario.dealer.vinterface;

public interface IIpBindeBankView {
    void setBankNumber(String number);

    void setBankname(String name);

    void setBankBranch(String branch);

    String getBankNumber();

    String getBankName();

    String getBankBranch();

    //bankInfo是否可编辑
    void setBankInfoEnable(boolean isEnable);
}
