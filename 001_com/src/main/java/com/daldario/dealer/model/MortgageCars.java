/*
 * Holds one mortgaged car under a loan: its vehicle description, mileage, first registration time,
 * mortgage amount, interest and status. The wrapper fields can be null when the value is absent.
 */
package com.daldario.dealer.model;

/**
 * 收车宝借款下的一辆抵押车辆。
 */
public class MortgageCars {
    /** 借款明细 ID */
    private Integer loanApplyEntryID;
    private String brandName;
    private String modelName;
    private String styleName;
    /**
     * Photo address string, passed through without any change.
     */
    private String photo;
    /** 里程（公里） */
    private Integer kmNum;
    /** 初登日期（毫秒） */
    private Long firstRegDate;
    /** 抵押金额 */
    private Double mortgageAmount;
    /** 利息 */
    private Double interest;
    /** 车辆状态 0/1/2 */
    private int status;

    /**
     * Integer wrapper, so an absent entry ID is null and must be checked before unboxing.
     */
    public Integer getLoanApplyEntryID() {
        return loanApplyEntryID;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getKmNum() {
        return kmNum;
    }

    /**
     * Milliseconds as a Long. Null means no date was given.
     */
    public Long getFirstRegDate() {
        return firstRegDate;
    }

    public Double getMortgageAmount() {
        return mortgageAmount;
    }

    public Double getInterest() {
        return interest;
    }

    /**
     * Primitive int, so an absent status reads as 0.
     */
    public int getStatus() {
        return status;
    }
}
