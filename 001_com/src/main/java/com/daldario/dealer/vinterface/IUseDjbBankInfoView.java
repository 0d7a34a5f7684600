/*
 * Declares a bank-info step: account, number and branch are read out, and the account can be set.
 */
package com.daldario.dealer.vinterface;

public interface IUseDjbBankInfoView {
    String getBankAccount();
    String getBankNumber();
    String getBankBrantch();
    void setBankAccount(String bankAccount);

}
