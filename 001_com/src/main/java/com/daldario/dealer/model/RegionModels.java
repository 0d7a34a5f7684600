/*
 * Mutable holder whose only data is regName, read and written through its getter and setter.
 */
package com.daldario.dealer.model;

/**
 * 违章查询里可选的一个地区（车牌省份简称）。
 */
public class RegionModels {

    private String regName;//地区名称

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }
}
