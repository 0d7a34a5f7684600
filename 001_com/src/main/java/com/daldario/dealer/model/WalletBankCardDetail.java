/*
 * Read-only value for one bank card bound to the wallet. It has only getters, so each field keeps
 * what was set when the object was filled, and the int fields read 0 when never set.
 */
package com.daldario.dealer.model;

/**
 * 钱包绑定银行卡的详情（充值、提现银行卡页面）。
 */
public class WalletBankCardDetail {

    private int bankRecordId;//银行卡记录ID
    private String name;//持卡人姓名
    private String idCard;//身份证号
    private String bankName;//银行名称
    private int bankValue;//银行唯一标示
    private String openBank;//开户支行
    private String cardNo;//卡号

    public int getBankRecordId() {
        return bankRecordId;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankValue() {
        return bankValue;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getCardNo() {
        return cardNo;
    }
}
