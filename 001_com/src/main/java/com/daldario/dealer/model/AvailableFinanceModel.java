/*
 * Holds the available balance and the available quota as boxed Doubles. Either one is null when
 * absent, and unboxing it then throws NullPointerException.
 */
package com.daldario.dealer.model;

/**
 * 可用授信、可用电子币
 */
public class AvailableFinanceModel
{
    /**
     * availableBalance : 12345.55
     * availableQuota : 12345.55
     */

    private Double availableBalance;
    private Double availableQuota;

    public Double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Double getAvailableQuota() {
        return availableQuota;
    }

    public void setAvailableQuota(Double availableQuota) {
        this.availableQuota = availableQuota;
    }
}
