/*
 * Declares a recharge-by-new-card view. It covers bank choice by int value and name, limit and
 * amount display, and readers for the holder name, card number and ID card. pay hands off a
 * payment info String, alongside dialogs and navigation.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;

public interface INewBankPayView {
    void setBankValue(int bankValue);
    void setBankName(String bankName);

    void setRechargeMoney(String string);
    void setBanKLimitStr(String limit);
    String getAccountName();
    String getBankAccount();
    String getUserIdCard();

    int getBankValue();
    double getRechargeAmount();

    void setRechargeAmount(double money);

    void pay(String payInfo);

    void showToast(String content);

    void showToast(int strRes);

    void showChooseBankDialog();

    void showProgressDialog(String message);

    void showProgressDialog(int strResId);

    void dissMissProgressDialog();

    void showBackDialog();

    void startNewActivity(Class tClass, Bundle bundle);
}
