/*
 * Read-only value for one wallet income or expense entry. amount and createTime are boxed, so they
 * read null rather than 0 when absent, and a caller must check them before unboxing or doing
 * arithmetic.
 */
package com.daldario.dealer.model;

/**
 * 钱包明细里的一条收支记录。
 */
public class WalletEntryModel {

    private String desc;//类型描述
    private Double amount;//金额，负数为支出
    private Long createTime;//时间
    private String result;//状态描述
    private String logo;//类型图标路径

    public String getDesc() {
        return desc;
    }

    public Double getAmount() {
        return amount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getResult() {
        return result;
    }

    public String getLogo() {
        return logo;
    }
}
