/*
 * Gives buyer and seller screens a read-only view of one refund bill: its identity, status, refund
 * kind and reason code, free text, amounts, and contact details for both parties. Only billID is a
 * primitive. Every other number is boxed, so any of them can be null and must be checked before
 * unboxing.
 */
package com.daldario.dealer.model;

/**
 * 退款单详情（买家/卖家退款详情、卖家审核退款申请）。
 */
public class RefundDetail {

    /**
     * Primitive, so it reads 0 when never set, and that 0 cannot be told apart from a real ID of
     * 0.
     */
    private int billID;//订单ID
    private String billNo;//退款单号
    private Integer status;//退款状态，如 4 拒绝、8 退款成功
    private String statusDesc;//状态描述
    private Integer type;//退款类型：0 现场退款，1 非现场退款
    private Integer reason;//退款原因值，对应 RefundReason.value
    private String desc;//退款说明
    private String rejectDesc;//拒绝理由
    private Double amount;//退款金额
    private Double loanAmount;//订金金额
    private Long createTime;//申请时间
    private Integer sellerID;//卖家ID
    private String sellerName;//卖家名称
    private String sellerMobile;//卖家电话
    private String sellerImAccount;//卖家IM账号
    private Integer buyerID;//买家ID
    private String buyerName;//买家名称
    private String buyerMobile;//买家电话
    private String buyerImAccount;//买家IM账号

    public int getBillID() {
        return billID;
    }

    public String getBillNo() {
        return billNo;
    }

    /**
     * May return null. A check such as getStatus() == 8 unboxes it and throws NullPointerException
     * when it is null, while Integer.valueOf(8).equals(getStatus()) simply gives false.
     */
    public Integer getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public Integer getType() {
        return type;
    }

    public Integer getReason() {
        return reason;
    }

    public String getDesc() {
        return desc;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    /**
     * Both amounts are nullable Doubles, so format or add them only after a null check.
     */
    public Double getAmount() {
        return amount;
    }

    public Double getLoanAmount() {
        return loanAmount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getSellerID() {
        return sellerID;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public String getSellerImAccount() {
        return sellerImAccount;
    }

    public Integer getBuyerID() {
        return buyerID;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public String getBuyerImAccount() {
        return buyerImAccount;
    }
}
