/*
 * Holds one row of an order list. Both seller and buyer names are carried, so the same type can
 * serve either side.
 */
package com.daldario.dealer.model;

/**
 * 买车/卖车订单列表中的一条订单。
 */
public class OrderBriefModel {
    /**
     * orderID is a primitive int, while refundID and url are Integer wrappers that can be null and
     * need a check before unboxing.
     */
    private int orderID;
    /** 退款单 ID，无退款时为 null */
    private Integer refundID;
    /** 详情页类型 0-订单详情 1-退款详情 */
    private Integer url;
    private String sellerName;
    private String buyerName;
    private String photo;
    private String brandName;
    private String styleName;
    /** 订金 */
    private Double depositAmount;
    /** 下单时间（毫秒） */
    private Long createTime;
    /** 订单状态描述 */
    private String status;

    public int getOrderID() {
        return orderID;
    }

    public Integer getRefundID() {
        return refundID;
    }

    /**
     * Despite its name, this returns the Integer page type described on the field, not an address.
     */
    public Integer getUrl() {
        return url;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getStyleName() {
        return styleName;
    }

    /**
     * Deposit is a Double that may be null. createTime is a Long in milliseconds that may also be
     * null.
     */
    public Double getDepositAmount() {
        return depositAmount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
