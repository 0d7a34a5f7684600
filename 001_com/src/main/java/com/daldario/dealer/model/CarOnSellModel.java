/*
 * Compact in-stock car that one screen packs into an Intent and another reads back. Every number
 * is boxed, so each one goes through writeValue and readValue and a missing value stays null
 * across the trip. The strings go through writeString and readString.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在售（库存）车辆，选车后经 Intent 回传给订金宝支付页。
 */
public class CarOnSellModel implements Parcelable {
    /** 车辆 ID */
    private Integer id;
    private Integer brandID;
    private String brandName;
    private Integer modelID;
    private String modelName;
    private Integer styleID;
    private String styleName;
    /** 封面图路径 */
    private String photo;
    /** 里程（公里） */
    private Integer kmNum;
    /** 初登日期（毫秒） */
    private Long firstRegDate;
    /** 售价（元） */
    private Double price;

    /**
     * Public no-argument constructor. The fields stay null until filled, because this class has no
     * setters.
     */
    public CarOnSellModel() {
    }

    public Integer getId() {
        return id;
    }

    public Integer getBrandID() {
        return brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public Integer getModelID() {
        return modelID;
    }

    public String getModelName() {
        return modelName;
    }

    public Integer getStyleID() {
        return styleID;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getKmNum() {
        return kmNum;
    }

    public Long getFirstRegDate() {
        return firstRegDate;
    }

    public Double getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. For example, photo is written
        // eighth, between styleName and kmNum, and it is read back eighth.
        dest.writeValue(this.id);
        dest.writeValue(this.brandID);
        dest.writeString(this.brandName);
        dest.writeValue(this.modelID);
        dest.writeString(this.modelName);
        dest.writeValue(this.styleID);
        dest.writeString(this.styleName);
        dest.writeString(this.photo);
        dest.writeValue(this.kmNum);
        dest.writeValue(this.firstRegDate);
        // price is written last and read last, so a new field added after it must be appended to
        // both methods.
        dest.writeValue(this.price);
    }

    protected CarOnSellModel(Parcel in) {
        // Each boxed read casts to the type written at that position; reading an Integer where a
        // Long was written throws ClassCastException.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandName = in.readString();
        this.modelID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.modelName = in.readString();
        this.styleID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.styleName = in.readString();
        this.photo = in.readString();
        this.kmNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstRegDate = (Long) in.readValue(Long.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android rebuilds the model through this static CREATOR when it unpacks the Intent. newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<CarOnSellModel> CREATOR = new Parcelable.Creator<CarOnSellModel>() {
        @Override
        public CarOnSellModel createFromParcel(Parcel source) {
            return new CarOnSellModel(source);
        }

        @Override
        public CarOnSellModel[] newArray(int size) {
            return new CarOnSellModel[size];
        }
    };
}
