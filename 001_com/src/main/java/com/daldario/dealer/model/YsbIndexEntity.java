/*
 * Holds the home entry figures: the available quota and unpaid amount as doubles, and the number
 * of items awaiting review as an int. Each field has a plain getter and setter.
 */
package com.daldario.dealer.model;

/**
 * 首页入口的实体类
 */

public class YsbIndexEntity {

    //可用额度
    private double availableQuota;

    //未还金额
    private double noRepaymentAmount;

    //待审核数量
    private int needAuditNumber;

    public double getAvailableQuota() {
        return availableQuota;
    }

    public void setAvailableQuota(double availableQuota) {
        this.availableQuota = availableQuota;
    }

    /**
     * This is a count, so it stays 0 until set.
     */
    public int getNeedAuditNumber() {
        return needAuditNumber;
    }

    public void setNeedAuditNumber(int needAuditNumber) {
        this.needAuditNumber = needAuditNumber;
    }

    public double getNoRepaymentAmount() {
        return noRepaymentAmount;
    }

    public void setNoRepaymentAmount(double noRepaymentAmount) {
        this.noRepaymentAmount = noRepaymentAmount;
    }
}
