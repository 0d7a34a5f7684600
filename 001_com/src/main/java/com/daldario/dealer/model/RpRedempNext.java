/*
 * Data holder for the next repayment: amounts, a monthly rate, start and repayment dates, daily
 * interest, fee, total interest with its text description, a list of other fee details and a load
 * id. Unlike RepaymentRecords, every getter returns the field's own type, so the wrapper fields
 * read as null until set. Only monthRate is primitive.
 */
package com.daldario.dealer.model;

import java.util.List;

/**
 * @Description: 下个还款日model
 */
public class RpRedempNext {
    /**
     * id and loadID are separate nullable Integers; this class does not link them.
     */
    private Integer id;

    /**
     * 还款金额
     */
    private Double repaymentAmount;

    /**
     * 抵押金额
     */
    private Double mortgageAmount;

    /**
     * The only primitive numeric field, so it reads 0.0 rather than null when absent. Its unit is
     * not fixed here.
     */
    private double monthRate;

    /**
     * 起息时间
     */
    private Long interestBegDate;

    /**
     * 还款时间
     */
    private Long repaymentDate;

    /**
     * 每日利息
     */
    private Double dailyInterest;

    /**
     * 手续费
     */
    private Double poundage;

    /**
     * 利息
     */
    private Double totalInterest;

    /**
     * 利息说明
     */
    private String totalInterestDesc;

    /**
     * 其他费用
     */
    private List<OtherDetailModel> otherDetails;

    /**
     * Kept separate from id; both keep whatever value the setter receives.
     */
    private Integer loadID;

    /**
     * Returns the primitive directly, so no unboxing happens.
     */
    public double getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(double monthRate) {
        this.monthRate = monthRate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(Double repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public Double getMortgageAmount() {
        return mortgageAmount;
    }

    public void setMortgageAmount(Double mortgageAmount) {
        this.mortgageAmount = mortgageAmount;
    }

    public Long getInterestBegDate() {
        return interestBegDate;
    }

    public void setInterestBegDate(Long interestBegDate) {
        this.interestBegDate = interestBegDate;
    }

    public Long getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(Long repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public Double getDailyInterest() {
        return dailyInterest;
    }

    public void setDailyInterest(Double dailyInterest) {
        this.dailyInterest = dailyInterest;
    }

    public Double getPoundage() {
        return poundage;
    }

    public void setPoundage(Double poundage) {
        this.poundage = poundage;
    }

    public Double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(Double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public List<OtherDetailModel> getOtherDetails() {
        return otherDetails;
    }

    /**
     * Stores the reference passed in; later changes to that list show through getOtherDetails.
     */
    public void setOtherDetails(List<OtherDetailModel> otherDetails) {
        this.otherDetails = otherDetails;
    }

    public Integer getLoadID() {
        return loadID;
    }

    public void setLoadID(Integer loadID) {
        this.loadID = loadID;
    }

    /**
     * Text kept next to totalInterest; neither field is computed from the other.
     */
    public String getTotalInterestDesc() {
        return totalInterestDesc;
    }

    public void setTotalInterestDesc(String totalInterestDesc) {
        this.totalInterestDesc = totalInterestDesc;
    }
}
