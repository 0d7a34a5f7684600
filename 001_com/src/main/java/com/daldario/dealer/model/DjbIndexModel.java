/*
 * Holds three summary figures: total receivable amount, total trade count and available quota. All
 * are wrapper types, so each is null until set.
 */
package com.daldario.dealer.model;

/**
 * 应收总金额，总笔数，可用额度
 */

public class DjbIndexModel {

    /**
     * A Double, so a missing amount is null rather than 0.0. Unboxing it for arithmetic while null
     * throws NullPointerException.
     */
    private Double arrearsAmount;//应收总金额
    private Integer tradingCount;//总笔数
    private Double availableQuota;//可用额度


    public Double getArrearsAmount() {
        return arrearsAmount;
    }

    public void setArrearsAmount(Double arrearsAmount) {
        this.arrearsAmount = arrearsAmount;
    }

    public Integer getTradingCount() {
        return tradingCount;
    }

    public void setTradingCount(Integer tradingCount) {
        this.tradingCount = tradingCount;
    }

    public Double getAvailableQuota() {
        return availableQuota;
    }

    public void setAvailableQuota(Double availableQuota) {
        this.availableQuota = availableQuota;
    }
}
