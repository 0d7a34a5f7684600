/*
 * Declares a recharge view. It reads the entered amount as a String, fills a list of
 * WalletRechargeEntity options, refreshes one position and starts payment with pay(status,
 * content). Dialogs, toasts and navigation are also declared.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;

import com.daldario.dealer.model.WalletRechargeEntity;

import java.util.List;

public interface IWalletRechargeView {
    String getRechargeMoney();


    void showProgressDialog(String rechargeTip);

    void showProgressDialog(int loadingTipRes);

    void dismissProgressDialog();
    void pay(int status,String content);

    void showToast(String content);
    void showToast(int strRes);

    void refreshAdapter(int position);


    void fillData(List<WalletRechargeEntity> datas);

    void startNewActivity(Class tClass, Bundle bundle);
}
