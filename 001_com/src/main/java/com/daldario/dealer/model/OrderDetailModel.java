/*
 * Holds the full order detail behind getters: identifiers, status, timing, viewing location, car,
 * prices, buyer and seller contacts, and the operations each side may perform. Most fields are
 * wrapper types, so any of them can be null and must be checked before unboxing.
 */
package com.daldario.dealer.model;

/**
 * 订单详情（买家和卖家详情页共用）。
 */
public class OrderDetailModel {
    /**
     * The only primitive numeric field, so an absent orderID reads as 0 rather than null.
     */
    private int orderID;
    /** 订单号 */
    private String orderNo;
    /** 支付单号 */
    private String payOrderNo;
    /**
     * Null when the order has no refund, the same way the list row marks it.
     */
    private Integer refundID;
    /**
     * status is a numeric code, while statusDesc is ready-made text for showing to the user.
     */
    private Integer status;
    private String statusDesc;
    /** 约定提车时间（毫秒） */
    private Long scheduleGetTime;
    /** 剩余处理时间 */
    private Long surplusDealTime;
    private String provinceName;
    private String cityName;
    /** 看车地址 */
    private String address;
    private String photo;
    private String brandName;
    private String modelName;
    private String styleName;
    /** 车价 */
    private Double price;
    /** 订金 */
    private Double depositAmount;
    /**
     * Buyer ID, name, mobile and IM account sit together, so a screen can both call and message
     * the buyer from this one object.
     */
    private Integer buyerID;
    private String buyerName;
    private String buyerMobile;
    private String buyerImAccount;
    /**
     * The seller block mirrors the buyer block field for field.
     */
    private Integer sellerID;
    private String sellerName;
    private String sellerMobile;
    private String sellerImAccount;
    /** 卖家是否已激活 */
    private Integer sellerIsActivated;
    /** 买家可做的操作 */
    private Integer[] buyerOperates;
    /** 卖家可做的操作 */
    private Integer[] sellerOperates;

    public int getOrderID() {
        return orderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public Integer getRefundID() {
        return refundID;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public Long getScheduleGetTime() {
        return scheduleGetTime;
    }

    public Long getSurplusDealTime() {
        return surplusDealTime;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoto() {
        return photo;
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

    public Double getPrice() {
        return price;
    }

    public Double getDepositAmount() {
        return depositAmount;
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

    public Integer getSellerIsActivated() {
        return sellerIsActivated;
    }

    /**
     * Returns the internal array, not a copy, so writing into it changes this model. The array may
     * also be null.
     */
    public Integer[] getBuyerOperates() {
        return buyerOperates;
    }

    /**
     * Same as the buyer array: no copy is made, and null is possible.
     */
    public Integer[] getSellerOperates() {
        return sellerOperates;
    }
}
