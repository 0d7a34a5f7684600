/*
 * Keeps the bank card detail and a type value for a wallet bank card screen. It reads the user's
 * name and ID card number from the UserInfoManager singleton on each call. updateDb records a bank
 * binding status on the current user info and saves it back through the manager.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.minterface.IWalletBankModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.model.WalletBankCardDetail;

public class WalletBankModel extends HttpModel implements IWalletBankModel {

    private int mType;
    private WalletBankCardDetail mWalletBankCardDetail;

    private UserInfoManager mUserInfoManager;

    public WalletBankModel() {
        mUserInfoManager = UserInfoManager.getInstance();
    }

    @Override
    public WalletBankCardDetail getBankDetail() {
        return mWalletBankCardDetail;
    }

    @Override
    public void setBankDetail(WalletBankCardDetail mWalletBankCardDetail) {
        this.mWalletBankCardDetail = mWalletBankCardDetail;
    }

    @Override
    public int getmType() {
        return mType;
    }

    @Override
    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    public String getName() {
        // Returns null rather than failing when no user info is loaded.
        return mUserInfoManager.getUserInfoModel() == null ? null : mUserInfoManager.getUserInfoModel().getName();
    }

    @Override
    public String getIdCard() {
        return mUserInfoManager.getUserInfoModel() == null ? null : mUserInfoManager.getUserInfoModel().getIdcard();
    }

    @Override
    public void updateDb() {
        UserInfoModel mUserInfoModel = mUserInfoManager.getUserInfoModel();
        // Types 0 and 1 both set the binding status to 2. Any other type changes nothing, but the
        // user info is still saved.
        switch (getmType()){
            case 0:
                mUserInfoModel.setBankBindStatus(2);
                break;

            case 1:
                mUserInfoModel.setBankBindStatus(2);
                break;

        }
        mUserInfoManager.saveUserInfo(mUserInfoModel);

    }
}
