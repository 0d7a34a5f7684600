/*
 * Holds the data for the withdrawal page: the chosen bank card's record id, a one-line card
 * description and the amount that may be withdrawn, in yuan. Each field has a plain getter and
 * setter.
 */
package com.daldario.dealer.model;

/**
 * 提现页的实体类
 */

public class WithDrawIndexEntity {

    /**银行卡记录id*/
    private int bankRecordId;

    /**银行卡的描述,bankName+bankInfo+四个tailNumber*/
    private String cardStr;

    /**可提现金额，单位：元 */
    private double allowAmount;

    public double getAllowAmount() {
        return allowAmount;
    }

    public void setAllowAmount(double allowAmount) {
        this.allowAmount = allowAmount;
    }

    public int getBankRecordId() {
        return bankRecordId;
    }

    public void setBankRecordId(int bankRecordId) {
        this.bankRecordId = bankRecordId;
    }

    public String getCardStr() {
        return cardStr;
    }

    public void setCardStr(String cardStr) {
        this.cardStr = cardStr;
    }
}
