/*
 * Declares a withdrawal view. It takes a minimum hint, a cash amount and a bank account message,
 * and reads the entered amount as a String. It covers the pay-password flow of setup prompt,
 * password dialog and an error dialog with listeners from the caller. Confirm, progress and
 * navigation are also declared.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;
import android.view.View;

public interface IWithDrawView {

    void setWithDrawMinHint(String withDrawMinHint);

    String getEtAmount();

    void setCashAmount(String cashAmount);
    void setBankAccountMessage(String bankAccountMessage);

    void showSetPayPwdDialog();
    void showPayPwdErrorDialog(String errorMsg,String leftMsg,String confrimBtnText,View.OnClickListener confirmListener,View.OnClickListener cancelListener);

    void showPayDialog();

    void sentBroadCastToRefresh();

    void showToast(String content);

    void showProgressDialog(String msg);

    void dissMissProgressDialog();
    void showConfirmDialog(String phone);
    void showToast(int strRes);
    void finishActivity();

    void startNewActivity(Class tClass, Bundle bundle);
}
