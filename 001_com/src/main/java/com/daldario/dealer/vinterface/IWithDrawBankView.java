/*
 * Declares a withdrawal bank-card form. ID card, account name, card number, branch and bank name
 * each have a getter and a setter, plus an int bank value. Fields have editability switches, focus
 * moves and edit reveals. The form also declares a bank chooser, a bank-name help toggle, two
 * refresh broadcasts, and progress and exit handling.
 */
package com.daldario.dealer.vinterface;

public interface IWithDrawBankView {
    String getIdCard();
    void setIdCard(String idCard);

    String getAccountName();

    void setAccountName(String accountName);

    String getBankNumber();

    void setBankNumber(String bankNumber);

    String getBankBranch();

    void setBankBranch(String bankBranch);

    String getBankName();

    void setBankName(String bankName);

    void setBankBranchFocuse();

    void setBankCardFocuse();

    int getBankValue();

    void setBankValue(int bankValue);

    void showToast(String content);
    void showToast(int strRes);
    void setButtonText(String content);

    void setButtonVisiable(boolean isVisible);

    void setIdCardEditAble(boolean isEditable);

    void setAcountNameEditAble(boolean isEditable);

    /**
     * No getBankAccount exists here; the card number is read and written through getBankNumber and
     * setBankNumber.
     */
    void setBankAccountEditAble(boolean isEditable);

    void setBankBranchEditAble(boolean isEditable);

    void setIdCardFocuse();

    void sentBroadCastToRefresh();

    void showBankNameQuestDialog();

    void showIdCardEdit();

    void showBankNumberEdit();

    void showBankBranchEdit();

    void setBankNameSelectEditAble(boolean isEditable);

    void setBankNameQuestVisiable(boolean isVis);

    void sentBroadCastToRefreshIndex();

    void showChooseBankDialog();

    void showProgressDialog(String content);

    void showProgressDialog(int resIds);

    void dismissProgressDialog();

    void onShowBackDialog();

    void finishActivity();
}
