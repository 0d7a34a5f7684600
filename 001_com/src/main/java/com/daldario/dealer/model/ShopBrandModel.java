/*
 * Brand entry whose ID, name and first letter can all be set. logoUrl has only a getter, so an
 * entry built locally keeps a null logo.
 */
package com.daldario.dealer.model;

/**
 * 店铺车源筛选里的一个品牌。
 */
public class ShopBrandModel {

    private int brandID;//品牌ID，-1 表示全部品牌
    private String brandName;//品牌名称
    private String fcode;//品牌首字母
    private String logoUrl;//品牌logo

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * fcode is a String, not a char, so an empty or multi-letter value is kept exactly as given.
     */
    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
