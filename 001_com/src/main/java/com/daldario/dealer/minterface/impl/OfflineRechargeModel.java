/*
 * Holds the data of an offline recharge screen between steps: the chosen bank, a view action type
 * and three ids (order, loan apply entry and a general id). Each value is a plain field with a
 * setter and getter. The int fields read as 0 until they are set. No server call is added beyond
 * those inherited from HttpModel.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.minterface.IOfflineRechargeModel;
import com.daldario.dealer.model.BankModel;

public class OfflineRechargeModel extends HttpModel implements IOfflineRechargeModel {
    private BankModel mBankModel;

    private int mActionType;
    private int mOrderId;
    private int mLoanApplyEntryID;
    private int mId;
    @Override
    public void saveBankInfo(BankModel bankModel) {
        this.mBankModel = bankModel;
    }

    @Override
    public BankModel getBankInfo() {
        return mBankModel;
    }

    @Override
    public void setActionViewType(int mType) {
        this.mActionType = mType;
    }

    @Override
    public int getActionViewType() {
        return mActionType;
    }

    @Override
    public void setId(int id) {
        this.mId = id;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    @Override
    public int getOrderId() {
        return mOrderId;
    }

    @Override
    public void setLoanApplyEntryId(int loanApplyEntryId) {
        this.mLoanApplyEntryID = loanApplyEntryId;
    }

    @Override
    public int getLoanApplyEntryId() {
        return mLoanApplyEntryID;
    }
}
