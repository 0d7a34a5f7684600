/*
 * Holds one extra fee from a repayment record. price is a Double wrapper, so it may be null.
 */
package com.daldario.dealer.model;

/**
 * 还款记录中的其他费用：说明和金额。
 */
public class OtherList {
    /** 费用说明 */
    private String explanation;
    /** 费用金额 */
    private Double price;

    public String getExplanation() {
        return explanation;
    }

    public Double getPrice() {
        return price;
    }
}
