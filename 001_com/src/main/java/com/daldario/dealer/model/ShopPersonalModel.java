/*
 * Staff row with read-only server fields and one mutable checked flag. A fresh instance starts
 * unchecked because boolean fields default to false.
 */
package com.daldario.dealer.model;

/**
 * 店铺人员列表里的一个人员；isChecked 是编辑删除时的本地勾选状态。
 */
public class ShopPersonalModel {

    /**
     * Primitive ID, so it reads 0 when unset.
     */
    private int userID;//用户ID
    private String userName;//姓名
    private String phone;//手机号
    private int status;//0 未激活
    private boolean isChecked;//是否勾选删除

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
