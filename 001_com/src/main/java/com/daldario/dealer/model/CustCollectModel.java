/*
 * Represents one saved customer: name, mobile number, ID, photo string and a local selection flag.
 */
package com.daldario.dealer.model;

/**
 * 客户收藏
 */

public class CustCollectModel {

    private String custName;
    private String custMobile;
    /**
     * Integer wrapper, so custID stays null until set, and unboxing it while null throws
     * NullPointerException.
     */
    private Integer custID;
    private String photo;
    /**
     * Defaults to false. The setter is setIsChecked.
     */
    private boolean isChecked;//是否被选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public Integer getCustID() {
        return custID;
    }

    public void setCustID(Integer custID) {
        this.custID = custID;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
