/*
 * Carries one viewed-car entry: brand, model and style names, emissions text, mileage, price,
 * first registration date, a photo string, car and record IDs, and the time it was viewed. Every
 * numeric and date field uses a wrapper type or Date, so any of them can be null until set.
 */
package com.daldario.dealer.model;

import java.util.Date;

public class CarViewRecordModel {
    private String brandName;
    private String carEmissions;
    private String modelName;
    private String styleName;
    /**
     * Integer rather than int. Auto-unboxing a null kmNum, price, recordID or carID into a
     * primitive throws NullPointerException.
     */
    private Integer kmNum;
    private Double price;
    private Integer recordID;
    /**
     * The getter returns this same mutable Date object and the setter stores the caller's object.
     * A change made through either reference therefore also changes this model, and the same holds
     * for viewDate.
     */
    private Date firstRegDate;
    private Integer carID;
    private String photo;
    private Date viewDate;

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

    public Integer getKmNum() {
        return kmNum;
    }

    public void setKmNum(Integer kmNum) {
        this.kmNum = kmNum;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getRecordID() {
        return recordID;
    }

    public void setRecordID(Integer recordID) {
        this.recordID = recordID;
    }

    public Date getFirstRegDate() {
        return firstRegDate;
    }

    public void setFirstRegDate(Date firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public Integer getCarID() {
        return carID;
    }

    public void setCarID(Integer carID) {
        this.carID = carID;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Date getViewDate() {
        return viewDate;
    }

    public void setViewDate(Date viewDate) {
        this.viewDate = viewDate;
    }

    public String getCarEmissions() {
        return carEmissions;
    }

    public void setCarEmissions(String carEmissions) {
        this.carEmissions = carEmissions;
    }
}
