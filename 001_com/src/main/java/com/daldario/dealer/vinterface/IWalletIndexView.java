/*
 * Declares a wallet home view. Total assets, frozen amount, balance and voucher count arrive as
 * Strings. It also covers refresh, errors, navigation and bank check or binding dialogs.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;

public interface IWalletIndexView {
    void autoRefresh();
    void setTotalAssets(String string);
    void setFrozen(String string);
    void setBalance(String string);
    void setVouchersCount(String string);
    void getDataFinish();
    void backToIndex();
    void goneOrvisible(int visible);
    void refreshError(String msg);
    void startNextActivity(Class tClass, Bundle bundle);
    void showBankCheckDialog();
    void showBankBandDialog();
}
