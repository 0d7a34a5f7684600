package com.daldario.dealer.model;

/**
 * 质押车辆列表里的一辆车（新版质押列表，action 700 起）。
 */
public class PledgeCarListModel {

    private int id;//车辆ID
    private String brandName;//品牌
    private String modelName;//车型
    private String styleName;//车款
    private double carEmissions;//排量
    private long firstRegDate;//首次上牌时间，0 表示没有
    private int kmNum;//行驶里程（公里）
    private double mortgagePrice;//质押金额（元）
    private String photo;//车辆图片路径

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setCarEmissions(double carEmissions) {
        this.carEmissions = carEmissions;
    }

    public long getFirstRegDate() {
        return firstRegDate;
    }

    public void setFirstRegDate(long firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public int getKmNum() {
        return kmNum;
    }

    public void setKmNum(int kmNum) {
        this.kmNum = kmNum;
    }

    public double getMortgagePrice() {
        return mortgagePrice;
    }

    public void setMortgagePrice(double mortgagePrice) {
        this.mortgagePrice = mortgagePrice;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
