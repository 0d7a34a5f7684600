/*
 * Pairs an already formatted amount string with its unit label, so the number and the unit can be
 * shown separately. No parsing or formatting happens here.
 */
package com.daldario.dealer.model;

/**
 * 格式化后的金额及其单位（万 / 元）。
 */
public class MoneyModel {
    private String money;
    private String unit;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
