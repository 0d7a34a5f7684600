/*
 * Holds five car counters plus the store's name, owner, owner id and photo as plain fields behind
 * getters and setters, with no validation and no derived values.
 */
package com.daldario.dealer.model;

/**
 * 商家首页
 */
public class ShopIndexModel {
    /**
     * All five counts are primitive ints, so a missing value reads as 0. Nothing here ties them
     * together; for example, no total is computed from them.
     */
    private int auditingCarNum;
    private int downCarNum;
    private int notPassCarNum;
    private int saleCarNum;
    private int soldCarNum;

    private String storeName;
    private String storeOwner;
    /**
     * Defaults to 0 when never set, since it is a primitive.
     */
    private int storeOwnerID;
    private String storePhoto;

    /**
     * Leaves the strings null and every number at 0.
     */
    public ShopIndexModel() {
    }

    public int getAuditingCarNum() {
        return auditingCarNum;
    }

    public void setAuditingCarNum(int auditingCarNum) {
        this.auditingCarNum = auditingCarNum;
    }

    public int getDownCarNum() {
        return downCarNum;
    }

    public void setDownCarNum(int downCarNum) {
        this.downCarNum = downCarNum;
    }

    public int getNotPassCarNum() {
        return notPassCarNum;
    }

    public void setNotPassCarNum(int notPassCarNum) {
        this.notPassCarNum = notPassCarNum;
    }

    public int getSaleCarNum() {
        return saleCarNum;
    }

    public void setSaleCarNum(int saleCarNum) {
        this.saleCarNum = saleCarNum;
    }

    public int getSoldCarNum() {
        return soldCarNum;
    }

    public void setSoldCarNum(int soldCarNum) {
        this.soldCarNum = soldCarNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreOwner() {
        return storeOwner;
    }

    public void setStoreOwner(String storeOwner) {
        this.storeOwner = storeOwner;
    }

    public int getStoreOwnerID() {
        return storeOwnerID;
    }

    public void setStoreOwnerID(int storeOwnerID) {
        this.storeOwnerID = storeOwnerID;
    }

    public String getStorePhoto() {
        return storePhoto;
    }

    public void setStorePhoto(String storePhoto) {
        this.storePhoto = storePhoto;
    }
}
