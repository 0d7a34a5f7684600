/*
 * Read-only row for one car in a shop listing: brand, model and style names, a price, sale-time
 * text, the user who entered it, and a photo path.
 */
package com.daldario.dealer.model;

/**
 * 店铺车源列表里的一辆车。
 */
public class ShopCarListModel {

    private int id;//车辆ID
    private String brandName;//品牌
    private String modelName;//车型
    private String styleName;//车款
    private double price;//售价（元）
    private String saleTimeStatus;//上架时间描述
    private String enterName;//录入人
    private String photo;//车辆图片路径

    public int getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getStyleName() {
        return styleName;
    }

    /**
     * Primitive double, so it reads 0.0 when unset. Values such as 0.1 are stored inexactly, so
     * round before display.
     */
    public double getPrice() {
        return price;
    }

    public String getSaleTimeStatus() {
        return saleTimeStatus;
    }

    public String getEnterName() {
        return enterName;
    }

    public String getPhoto() {
        return photo;
    }
}
