/*
 * Describes the wallet bank-card model. It keeps a type value and a WalletBankCardDetail, reports
 * an id card and a name, writes its data through updateDb, and inherits IHttpModel server calls.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.WalletBankCardDetail;

public interface IWalletBankModel extends IHttpModel {

    int getmType();

    void setmType(int mType);

    void setBankDetail(WalletBankCardDetail walletBankCardDetail);

    WalletBankCardDetail getBankDetail();

    String getIdCard();

    String getName();

    void updateDb();
}
