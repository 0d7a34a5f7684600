/*
 * Read-only pair of a name and a value. The value is primitive, so a value that was never set
 * reads 0.
 */
package com.daldario.dealer.model;

/**
 * 添加店铺人员时可选的一个人员身份（action 206）。
 */
public class SelPersonalModel {

    private String name;//身份名称
    private int value;//身份值

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
