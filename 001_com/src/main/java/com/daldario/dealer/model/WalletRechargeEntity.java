/*
 * One entry in the recharge method list. Only the pay type, record id, bank name and limit text
 * have setters, which covers what an entry built in the app needs. Bank value, card number and
 * account name have no setter, so on such an entry they stay 0 or null and carry data only on
 * entries filled from the server's card list.
 */
package com.daldario.dealer.model;

/**
 * 充值方式列表里的一项：服务器返回的快捷银行卡，或本地加入的支付宝、微信、线下充值；
 * mPayType 取 RechargeAdapter.PayType 的序号。
 */
public class WalletRechargeEntity {

    private int mPayType;//支付方式
    private int bankRecordId;//银行卡记录ID；支付宝 0、微信 -1、线下 -2
    private String bankName;//银行或支付方式名称
    private int bankValue;//银行唯一标示
    private String cardNo;//卡号
    private String accountName;//户名
    private String limitAmount;//限额说明

    public int getmPayType() {
        return mPayType;
    }

    public void setmPayType(int mPayType) {
        this.mPayType = mPayType;
    }

    public int getBankRecordId() {
        return bankRecordId;
    }

    public void setBankRecordId(int bankRecordId) {
        this.bankRecordId = bankRecordId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankValue() {
        return bankValue;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }
}
