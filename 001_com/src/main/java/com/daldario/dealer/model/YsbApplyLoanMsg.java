/*
 * Carries the final loan application figures: rate, deposit, expected interest, interest method,
 * term in days, the list of extra fee items, their computed total and the handling fee. It only
 * stores values and calculates none of them, so whoever fills it must set otherAmount to agree
 * with otherDetails.
 */
package com.daldario.dealer.model;

import java.util.List;

/**
 * 最终提交借款申请信息的实体类
 */

public class YsbApplyLoanMsg {

    /**月利率*/
    private String monthRate;
    /**保证金*/
    private double bailAmount;
    /**预计利息*/
    private String expectedInterest;
    /**计息方式*/
    private String interestMethod;
    /**贷款天数*/
    private int loanTerm;
    /**其他信息集合含项目名称、金额*/
    private List<OtherDetailModel> otherDetails;
    /**其他费用 ： 这个其他费用是核算出来的，上面的otherDetails存的都是所有的额外费用选项，下面的是最后计算所得的总额*/
    private double otherAmount;
    /**手续费*/
    private double poundage;

    public double getBailAmount() {
        return bailAmount;
    }

    public void setBailAmount(double bailAmount) {
        this.bailAmount = bailAmount;
    }

    public String getExpectedInterest() {
        return expectedInterest;
    }

    public void setExpectedInterest(String expectedInterest) {
        this.expectedInterest = expectedInterest;
    }

    public String getInterestMethod() {
        return interestMethod;
    }

    public void setInterestMethod(String interestMethod) {
        this.interestMethod = interestMethod;
    }

    public int getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(int loanTerm) {
        this.loanTerm = loanTerm;
    }

    /**
     * The rate comes back as the string it was set to, and callers parse or display it themselves.
     */
    public String getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public double getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(double otherAmount) {
        this.otherAmount = otherAmount;
    }

    /**
     * Returns the stored list reference itself, so edits to it change this object. It is null
     * until set.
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
}
