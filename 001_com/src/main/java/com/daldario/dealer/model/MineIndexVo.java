/*
 * Plain value holder for five counters and a balance, filled through setters. All fields are
 * boxed, so anything never set is null, and unboxing it into an int or double throws
 * NullPointerException.
 */
package com.daldario.dealer.model;

public class MineIndexVo {
    private Integer collectCarNumber;   //收藏关注
    private Integer collectCustNumber;  //客户喜欢
    private Integer viewNumber;           //浏览数
    /**
     * A binary Double cannot hold values such as 0.1 exactly, so balances that are added together
     * can show small rounding differences.
     */
    private Double balance;                //可提现余额
    private Integer buyOrderNumber;//待采购订单
    private Integer sellOrderNumber;//待售车订单

    public Integer getCollectCarNumber() {
        return collectCarNumber;
    }

    public void setCollectCarNumber(Integer collectCarNumber) {
        this.collectCarNumber = collectCarNumber;
    }

    public Integer getCollectCustNumber() {
        return collectCustNumber;
    }

    public void setCollectCustNumber(Integer collectCustNumber) {
        this.collectCustNumber = collectCustNumber;
    }

    public Integer getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(Integer viewNumber) {
        this.viewNumber = viewNumber;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Integer getBuyOrderNumber() {
        return buyOrderNumber;
    }

    public void setBuyOrderNumber(Integer buyOrderNumber) {
        this.buyOrderNumber = buyOrderNumber;
    }

    public Integer getSellOrderNumber() {
        return sellOrderNumber;
    }

    public void setSellOrderNumber(Integer sellOrderNumber) {
        this.sellOrderNumber = sellOrderNumber;
    }
}
