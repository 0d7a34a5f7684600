/*
 * Declares an offline recharge form. A radio choice switches between a bank account layout and a
 * bank statement layout. A proof image is picked from a Uri. The form has account name, bank
 * number and amount fields, titles and button text. It also covers submission, progress, exit
 * dialogs and jumping to the use record.
 */
package com.daldario.dealer.vinterface;

import android.net.Uri;
import android.os.Bundle;

public interface IOfflineRechargeView {
    boolean isBankRadioCheck();

    void showBankAccountLayout();

    void showImageChooseDialog();

    void showBankStatementLayout();

    void setRightMenu(int  rightMenuTextId);

    void showToast(int strRes);
    void showToast(String content);

    void startNewActivity(Class tClass, Bundle bundle);

    String getRealPathFromUri(Uri selectImageUri);

    void initFreImg(String mImagePath);

    String getUploadProof();

    void submitSuccess();

    void setAccountName(String accountName);

    void setBankNumber(String bankNumber);

    void setRechargeMoneyTitle(String rechargeMoneyTitle);

    void setFullBankTitle(String fullBankTitle);

    void setBtnText(String btnTextId);

    double getRechargeAmount();

    void setRechargeAmount(double rechargeAmount);

    void setTitleText(int titleRes);

    String getAccountName();

    void showBackDialog();

    void showProgressDialog(String message);

    void finishActivity();

    void jumpToUseRecordActivity();

    void setRechargeMoney(String rechargeMoney);

    void dismissProgressDialog();

    /**
     * Reads the last bank number; setBankNumber has no matching getter in this interface.
     */
    String getLastBankNumber();


}
