/*
 * Declares a card-recharge form. Bank value, holder name, card number and ID card can each be set
 * and read, while the bank name can only be set. It also declares an editability switch, pay and
 * pay-password dialogs, a refresh broadcast, and progress and finish handling.
 */
package com.daldario.dealer.vinterface;

public interface IRechargeBankView {
    void setBankValue(int bankValue);

    int getBankValue();

    String getAccountName();

    String getBankNumber();

    String getIdCard();

    void setAccountName(String accountName);

    void setIdCard(String idCardNumber);

    void setBankName(String bankName);

    void setBankNumber(String bankNumber);

    void showToast(String msg);

    void showToast(int strRes);

    void setEditAble(boolean isEditable);

    void setButtonText(String text);

    void showPayDialog();

    void sentBroadCastToRefresh();

    void showSetPayPwdDialog();

    void showProgressDialog(String message);

    void finishActivity();

    void dismissProgressDialog();
}
