/*
 * Mutable pair of a value and its description. Both have setters, and value is primitive, so a
 * reason that was never set reads 0.
 */
package com.daldario.dealer.model;

/**
 * 退款原因（现场 action 432 / 非现场 action 433），以JSON存在偏好设置里。
 */
public class RefundReason {

    private int value;//原因值
    private String desc;//原因描述

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
