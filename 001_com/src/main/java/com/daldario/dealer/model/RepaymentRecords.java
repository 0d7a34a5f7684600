/*
 * Data holder for one repayment record: vehicle brand, model and style names, a status, money
 * amounts, two dates stored as Long, and a list of other items. The amount fields are declared
 * Double, but their getters return primitive double, so each read unboxes the stored value. The
 * id, date and list getters return the stored reference unchanged. The setters come first in the
 * file, followed by the getters.
 */
package com.daldario.dealer.model;

import java.util.List;

public class RepaymentRecords {
    private Integer repaymentId;

    /**
     * A primitive int that reads 0 until set; no status codes are defined in this class.
     */
    private int status;

    private String brandName;

    /**
     * 车款名称
     */
    private String modelName;

    private String styleName;

    /**
     * 还款金额
     */
    private Double repaymentAmount;

    /**
     * 抵押金额
     */
    private Double mortgageAmount;

    /**
     * 起息时间
     */
    private Long interestBegDate;

    /**
     * 还款时间
     */
    private Long repaymentDate;

    /**
     * 手续费
     */
    private Double poundage;

    /**
     * 利息
     */
    private Double totalInterest;

    /**
     * The setter stores the list reference it is given, and the getter returns that same
     * reference.
     */
    private List<OtherList> otherBos;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setRepaymentAmount(Double repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public void setMortgageAmount(Double mortgageAmount) {
        this.mortgageAmount = mortgageAmount;
    }

    public void setInterestBegDate(Long interestBegDate) {
        this.interestBegDate = interestBegDate;
    }

    public void setRepaymentDate(Long repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public void setPoundage(Double poundage) {
        this.poundage = poundage;
    }

    public void setTotalInterest(Double totalInterest) {
        this.totalInterest = totalInterest;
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

    /**
     * Declared as double, so the Double field is unboxed on every call.
     */
    public double getRepaymentAmount() {
        return repaymentAmount;
    }

    public double getMortgageAmount() {
        return mortgageAmount;
    }

    /**
     * Returned as the wrapper, so an unset date reads as null; no unit is fixed here.
     */
    public Long getInterestBegDate() {
        return interestBegDate;
    }

    public Long getRepaymentDate() {
        return repaymentDate;
    }

    public double getPoundage() {
        return poundage;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public Integer getRepaymentId() {
        return repaymentId;
    }

    public void setRepaymentId(Integer repaymentId) {
        this.repaymentId = repaymentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OtherList> getOtherBos() {
        return otherBos;
    }

    public void setOtherBos(List<OtherList> otherBos) {
        this.otherBos = otherBos;
    }
}
