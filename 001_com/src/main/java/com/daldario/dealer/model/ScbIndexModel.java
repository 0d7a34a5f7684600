/*
 * Summary figures for one screen: an available quota, an unreturned amount and a count of items
 * awaiting confirmation. All are primitives that read 0 until set, and none is derived from
 * another.
 */
package com.daldario.dealer.model;

public class ScbIndexModel {
    /**
     * 可用额度
     */
    private double availableQuota;

    /**
     * 未归还金额
     */
    private double noRepaymentAmount;

    /**
     * 需要确认的个数
     */
    private int needConfirmedNumber;

    public double getAvailableQuota() {
        return availableQuota;
    }

    public void setAvailableQuota(double availableQuota) {
        this.availableQuota = availableQuota;
    }

    public int getNeedConfirmedNumber() {
        return needConfirmedNumber;
    }

    public void setNeedConfirmedNumber(int needConfirmedNumber) {
        this.needConfirmedNumber = needConfirmedNumber;
    }

    public double getNoRepaymentAmount() {
        return noRepaymentAmount;
    }

    public void setNoRepaymentAmount(double noRepaymentAmount) {
        this.noRepaymentAmount = noRepaymentAmount;
    }
}
