/*
 * Stores wallet summary figures as rows of the xUtils table WalletIndexEntity: balance, frozen
 * balance, total assets, coupon count and several int flags. They are exposed through plain
 * getters and setters with no arithmetic between them.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "WalletIndexEntity")
public class WalletIndexEntity {
    /**
     * Amounts are doubles, so values like 0.1 are binary approximations; nothing here rounds
     * balance, frozenBalance or totalAssets or relates them to each other.
     */
    @Column(name = "balance")
    private double balance;//':账户余额
    @Column(name = "couponNum")
    private int couponNum;
    @Column(name = "frozenBalance")
    private double frozenBalance;
    /**
     * isBound and isCheck are int flags whose values are not defined in this class.
     */
    @Column(name = "isBound")
    private int isBound;
    @Column(name = "isCheck")
    private int isCheck;
    @Column(name = "totalAssets")
    private double totalAssets;
    /**
     * This key has autoGen false and is declared after the data columns. It holds whatever the
     * caller sets, 0 by default, so one summary object can be kept under a fixed id.
     */
    @Column(isId = true, autoGen = false, name = "id")
    private int id;
    @Column(name = "hasNewRedPacket")
    private int hasNewRedPacket;//是否有新红包0是无

    public WalletIndexEntity() {
    }

    public int getHasNewRedPacket() {
        return hasNewRedPacket;
    }

    public void setHasNewRedPacket(int hasNewRedPacket) {
        this.hasNewRedPacket = hasNewRedPacket;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public double getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(double frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public int getIsBound() {
        return isBound;
    }

    public void setIsBound(int isBound) {
        this.isBound = isBound;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
