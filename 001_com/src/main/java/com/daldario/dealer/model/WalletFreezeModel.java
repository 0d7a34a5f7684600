/*
 * Read-only value for one frozen-amount entry; amount and createTime are boxed and read null when
 * absent.
 */
package com.daldario.dealer.model;

/**
 * 钱包冻结明细里的一条记录。
 */
public class WalletFreezeModel {

    private String desc;//冻结类型描述
    private Double amount;//冻结金额
    private Long createTime;//冻结时间

    public String getDesc() {
        return desc;
    }

    public Double getAmount() {
        return amount;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
