/*
 * Describes one payment option at the cashier: bank name, account, logo and ID, a display message,
 * the wallet balance and whether it suffices, a pay-type code, and a checked flag. Fields and
 * accessors are interleaved, but each field has one plain getter and one plain setter with no
 * logic.
 */
package com.daldario.dealer.model;

/**
 * 收银台 收款方式model
 */
public class CashierPaymentModel {

    private String bankName;

    private String bankAccount;

    private String showMsg;

    private String bankLogo;

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    /**
     * Declared below its accessors, which Java allows. It reads 0 until setBankId runs.
     */
    private int bankId;

    private double walletTotalMoney;

    /**
     * A Boolean wrapper that stays null until set. Using it directly in a boolean condition while
     * it is null throws NullPointerException.
     */
    private Boolean walletAmple;

    public Boolean getWalletAmple() {
        return walletAmple;
    }

    public void setWalletAmple(Boolean walletAmple) {
        this.walletAmple = walletAmple;
    }

    public double getWalletTotalMoney() {
        return walletTotalMoney;
    }

    public void setWalletTotalMoney(double walletTotalMoney) {
        this.walletTotalMoney = walletTotalMoney;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The accessors keep the m prefix in their names, getmPayType and setmPayType. The int reads 0
     * until set.
     */
    private int mPayType;

    public int getmPayType() {
        return mPayType;
    }

    public void setmPayType(int mPayType) {
        this.mPayType = mPayType;
    }

    /**
     * Defaults to false. Its setter is setCheck and its getter is isCheck.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
