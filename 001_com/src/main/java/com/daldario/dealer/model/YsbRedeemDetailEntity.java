/*
 * Holds one redemption calculation for a car. It covers the loan dates, the car's brand, model and
 * style names, the loan amount both with and without the deposit, the rate, extra fee items, the
 * handling fee, interest already paid and the amount due as of a given current time. It only
 * stores what it is given; no field is derived from another here.
 */
package com.daldario.dealer.model;

import java.util.List;

/**
 * 计算借款数据
 */

public class YsbRedeemDetailEntity {

    /**借款日期*/
    private long advancesDate;
    /**品牌*/
    private String brandName;
    /**当前日期*/
    private long currentTime;
    /**车辆在优速宝辅助申请系统的ID*/
    private int id;
    /**除过保证金的借款额*/
    private double loanAmount;
    /**罚息计算开始日期*/
    private long interestBegDate;
    /**车辆型号*/
    private String modelName;
    /**利率*/
    private String monthRate;
    /**其他费用*/
    private List<OtherDetailModel> otherDetails;
    /**手续费*/
    private double poundage;
    /**借款金额*/
    private double price;
    /**还款金额：按照当前日期的赎回总金额*/
    private double returnAmount;
    /**车辆类型*/
    private String styleName;
    /**已付的利息*/
    private double totalInterest;

    /**
     * Dates are kept as raw long values and are never converted here; interestBegDate and
     * currentTime use the same type.
     */
    public long getAdvancesDate() {
        return advancesDate;
    }

    public void setAdvancesDate(long advancesDate) {
        this.advancesDate = advancesDate;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getInterestBegDate() {
        return interestBegDate;
    }

    public void setInterestBegDate(long interestBegDate) {
        this.interestBegDate = interestBegDate;
    }

    /**
     * Per the field notes, loanAmount excludes the deposit while price is the full loan amount, so
     * the two should differ by the deposit, but nothing here enforces that.
     */
    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    /**
     * Returns the same list reference that was set, or null until then.
     */
    public List<OtherDetailModel> getOtherDetails() {
        return otherDetails;
    }

    public void setOtherDetails(List<OtherDetailModel> otherDetails) {
        this.otherDetails = otherDetails;
    }

    public double getPoundage() {
        return poundage;
    }

    public void setPoundage(double poundage) {
        this.poundage = poundage;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * This amount is tied to currentTime, and changing the current time here does not recompute
     * it.
     */
    public double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    /**
     * Interest already paid is kept apart from returnAmount, which is not updated when this value
     * changes.
     */
    public double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }
}
