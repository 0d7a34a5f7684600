/*
 * Read-only detail of one receivable loan record. All numbers are primitives, so a field the
 * answer left out reads 0, and a status of 0 cannot be told apart from a missing one.
 */
package com.daldario.dealer.model;

/**
 * 应收宝借款记录详情（action 804）。
 */
public class YsbCheckDetailModel {

    private String brandName;//品牌
    private String modelName;//车型
    private String styleName;//车款
    private double loanAmount;//借款金额
    private double price;//车辆售价（元）
    private int status;//状态，5 显示为红色
    private String statusDesc;//状态描述

    public String getBrandName() {
        return brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getStyleName() {
        return styleName;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
