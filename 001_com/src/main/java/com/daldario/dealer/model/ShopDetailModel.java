/*
 * Plain holder for one store's detail data: contact and naming strings, an owner id, a collect
 * flag and two string arrays. Each is exposed through a getter and setter with no checks or
 * conversion.
 */
package com.daldario.dealer.model;

/**
 * 商家详情
 */
public class ShopDetailModel {
    private String imAccount;

    /**
     * An int rather than a boolean; the code gives particular values no meaning, and it reads 0
     * until set.
     */
    private int isCollect;

    private String levelName;

    private String linkman;

    /**
     * The setter keeps the caller's array reference and the getter returns it as is, so changing
     * an element on either side changes what this object holds. Both arrays stay null until set.
     */
    private String[] mainModels;

    private String phone;

    private String storeName;

    private String storeOwner;

    /**
     * A primitive int, so an owner id that was never set reads as 0 rather than null.
     */
    private int storeOwnerID;

    private String[] storePhotos;

    private String summary;

    private String tradeAddress;

    /**
     * Leaves the strings and arrays null and the ints at 0.
     */
    public ShopDetailModel() {
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String[] getMainModels() {
        return mainModels;
    }

    public void setMainModels(String[] mainModels) {
        this.mainModels = mainModels;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String[] getStorePhotos() {
        return storePhotos;
    }

    public void setStorePhotos(String[] storePhotos) {
        this.storePhotos = storePhotos;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTradeAddress() {
        return tradeAddress;
    }

    public void setTradeAddress(String tradeAddress) {
        this.tradeAddress = tradeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
