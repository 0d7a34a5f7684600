/*
 * Declares a bank-card list view. It loads WalletBankListEntity items, shows success or empty
 * states and ends refreshes. It toggles the add-card button and tip, and opens withdrawal or
 * recharge details by bank id.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;

import com.daldario.dealer.model.WalletBankListEntity;

import java.util.List;

public interface IBankManagerView {

    void autoRefresh();
    void startNewActivity(Class tClass, Bundle bundle);
    void withDrawBank(int bankId);
    void rechargeBankDetail(int bankId);

    void setAddBankTip(String addBankTip);

    void setAddBankLabel(String addBankLabel);

    void showAddBtn(boolean isShow);

    void showAddTip(boolean isShow);

    void refreshFinish();

    void showToast(String msg);
    void loadData(List<WalletBankListEntity> datas);

    void handleLoadSucess();
    void handleNoData();
}
