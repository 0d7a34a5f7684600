/*
 * Mutable pair of an ID and a name. A caller can therefore build the all-staff entry locally by
 * setting userID to -1 and supplying a display name.
 */
package com.daldario.dealer.model;

/**
 * 店铺车源按人员筛选时的一个人员（action 216）。
 */
public class ShopUserModel {

    private int userID;//用户ID，-1 表示全部人员
    private String userName;//姓名

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
