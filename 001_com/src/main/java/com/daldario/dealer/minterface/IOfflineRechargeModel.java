/*
 * Describes the model for offline recharge screens. It records which view variant is active, a
 * saved BankModel, and an id, a loan-apply entry id and an order id, alongside IHttpModel server
 * calls.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.BankModel;

public interface IOfflineRechargeModel extends IHttpModel {

    /**
     * The four view types are the distinct ints 0 to 3 used with setActionViewType.
     * ACTION_VIEW_TYPE is a separate String constant, not one of these values.
     */
    public final static int ACTION_VIEW_OFFLINE = 0;
    public final static int ACTION_VIEW_DJB = 1;
    public final static int ACTION_VIEW_SCB = 2;
    public final static int ACTION_VIEW_YSB = 3;
    public final static String ACTION_VIEW_TYPE = "OFFLINE_ACTION_VIEW_TYPE";

    int getActionViewType();

    void setActionViewType(int type);

    void saveBankInfo(BankModel bankModel);

    BankModel getBankInfo();

    int getId();

    void setId(int id);

    int getLoanApplyEntryId();

    void setLoanApplyEntryId(int loanApplyEntryId);

    int getOrderId();

    void setOrderId(int orderId);
}
