/*
 * Data holder for unreturned details of one vehicle style: brand, model and style names, a
 * redeemed count, returnable amount and interest, a loan amount, a list of mortgaged cars and a
 * Long timestamp. The money fields are Double and their getters return Double, so an unset value
 * reads as null. Only redeemedNumber is primitive and reads 0 by default.
 */
package com.daldario.dealer.model;

import java.util.List;

/**
 * @Description: 未还明细model
 */
public class ScbNoRepaymentDetail {
    /**
     * The three name strings are stored as given; none is built from the others.
     */
    private String brandName;
    private String modelName;
    private String styleName;
    /**
     * 已赎车个数
     */
    private int redeemedNumber;
    /**
     * 可归还金额
     */
    private Double returnAmount;
    /**
     * 可归还利息
     */
    private Double returnInterest;

    /**
     * 贷款金额
     */
    private Double loanAmount;

    /**
     * The setter stores the given list reference, and getMortgageList returns that same list.
     */
    private List<MortgageCars> mortgageList;
    /**
     * 时间戳可用
     */
    private Long currentTime;


    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public int getRedeemedNumber() {
        return redeemedNumber;
    }

    public void setRedeemedNumber(int redeemedNumber) {
        this.redeemedNumber = redeemedNumber;
    }

    /**
     * Returned as the wrapper type, so callers must allow for null.
     */
    public Double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(Double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public Double getReturnInterest() {
        return returnInterest;
    }

    public void setReturnInterest(Double returnInterest) {
        this.returnInterest = returnInterest;
    }

    public List<MortgageCars> getMortgageList() {
        return mortgageList;
    }

    public void setMortgageList(List<MortgageCars> mortgageList) {
        this.mortgageList = mortgageList;
    }

    public Double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }

    /**
     * A Long that stays null until set; this class fixes no time unit.
     */
    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }
}
