/*
 * Carries the figures for a loan application: rates, interest-free period, fees, deposit, other
 * charges, expected interest and a list of other details. Only monthRate is a primitive, so it
 * defaults to 0.0. The other numeric fields are boxed and stay null when unset, so callers that
 * unbox getDailyInterest(), getPoundage(), getBailAmount() or getOtherAmount() must check for null
 * first. The meaning of interestFreePeriod depends on fleaseType, which this class does not hold.
 */
package com.daldario.dealer.model;

import java.util.List;

public class ApplyLoanMsg
{
    /**
     * 月利率，单位：元
     */
    private double monthRate;

    /**
     * 周期免息
     * fleaseType=0：免息天数
     * fleaseType=1：申请期数
     */
    private Integer interestFreePeriod;

    /**
     * 日息，单位：元.0.1分=0.01
     */
    private Double dailyInterest;

    /**
     * 手续费
     */
    private Double poundage;

    /**
     * 保证金（可以为负值） 单位：元
     */
    private Double bailAmount;

    /**
     * 其他费用值
     */
    private Double otherAmount;

    /**
     * Kept as text, so this class does no arithmetic on it.
     */
    private String expectedInterest;
    /**
     * The list reference is stored and returned as given, without copying, and may be null.
     */
    private List<OtherDetailModel> otherDetails;

    public double getMonthRate()
    {
        return monthRate;
    }

    public void setMonthRate(double monthRate)
    {
        this.monthRate = monthRate;
    }

    public Integer getInterestFreePeriod()
    {
        return interestFreePeriod;
    }

    public void setInterestFreePeriod(Integer interestFreePeriod)
    {
        this.interestFreePeriod = interestFreePeriod;
    }

    public Double getDailyInterest()
    {
        return dailyInterest;
    }

    public void setDailyInterest(Double dailyInterest)
    {
        this.dailyInterest = dailyInterest;
    }

    public Double getPoundage()
    {
        return poundage;
    }

    public void setPoundage(Double poundage)
    {
        this.poundage = poundage;
    }

    public Double getBailAmount()
    {
        return bailAmount;
    }

    public void setBailAmount(Double bailAmount)
    {
        this.bailAmount = bailAmount;
    }

    public Double getOtherAmount()
    {
        return otherAmount;
    }

    public void setOtherAmount(Double otherAmount)
    {
        this.otherAmount = otherAmount;
    }

    public List<OtherDetailModel> getOtherDetails()
    {
        return otherDetails;
    }

    public void setOtherDetails(List<OtherDetailModel> otherDetails)
    {
        this.otherDetails = otherDetails;
    }

    public String getExpectedInterest()
    {
        return expectedInterest;
    }

    public void setExpectedInterest(String expectedInterest)
    {
        this.expectedInterest = expectedInterest;
    }
}
