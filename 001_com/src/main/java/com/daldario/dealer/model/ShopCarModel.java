/*
 * Holds one car listing in nullable boxed fields and lets it be passed between Android components
 * as a Parcelable. writeToParcel writes the sixteen fields in a fixed sequence. The Parcel
 * constructor reads them back in that same sequence, and CREATOR calls it when an instance is
 * rebuilt. Every field except the four strings goes through writeValue and readValue, so a null
 * number or flag comes back as null instead of failing. A new field has to be added at the same
 * position in both methods.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家车类
 */
public class ShopCarModel implements Parcelable {

    private Integer id;
    private String brandName;
    private String modelName;
    private String styleName;
    private Integer kmNum;

    /**
     * Kept as a Long with no unit or epoch in this code; it is only stored, returned and parceled.
     */
    private Long firstRegDate;
    private Double carEmissions;
    private Double mortgagePrice;
    private Double price;
    private String photo;

    /**
     * Boxed, so it is null until set; unboxing it straight into a boolean throws
     * NullPointerException on an instance where it was never set.
     */
    private Boolean isChecked;

    private Integer brandID;
    private Integer modelID;
    private Integer styleID;

    private Integer saleAuditStatus;
    private Integer saleStatus;

    public Integer getStyleID() {
        return styleID;
    }

    public void setStyleID(Integer styleID) {
        this.styleID = styleID;
    }

    public Integer getBrandID() {
        return brandID;
    }

    public void setBrandID(Integer brandID) {
        this.brandID = brandID;
    }

    public Integer getModelID() {
        return modelID;
    }

    public void setModelID(Integer modelID) {
        this.modelID = modelID;
    }

    /**
     * Returns the boxed value, which is null when setIsChecked was never called or a null was
     * parceled.
     */
    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean checked) {
        isChecked = checked;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public Integer getKmNum() {
        return kmNum;
    }

    public void setKmNum(Integer kmNum) {
        this.kmNum = kmNum;
    }

    public Long getFirstRegDate() {
        return firstRegDate;
    }

    public void setFirstRegDate(Long firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public Double getCarEmissions() {
        return carEmissions;
    }

    public void setCarEmissions(Double carEmissions) {
        this.carEmissions = carEmissions;
    }

    public Double getMortgagePrice() {
        return mortgagePrice;
    }

    public void setMortgagePrice(Double mortgagePrice) {
        this.mortgagePrice = mortgagePrice;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getSaleAuditStatus() {
        return saleAuditStatus;
    }

    public void setSaleAuditStatus(Integer saleAuditStatus) {
        this.saleAuditStatus = saleAuditStatus;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * Leaves every field null, so all getters return null until their setters are called.
     */
    public ShopCarModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: a Parcel carries no field names, so the Parcel
        // constructor must read in exactly this sequence. writeValue writes a type tag before the
        // value, so a null boxed field is written and later read back as null.
        dest.writeValue(this.id);
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeString(this.styleName);
        dest.writeValue(this.kmNum);
        dest.writeValue(this.firstRegDate);
        dest.writeValue(this.carEmissions);
        dest.writeValue(this.mortgagePrice);
        dest.writeValue(this.price);
        // writeString accepts null, and readString gives null back for it.
        dest.writeString(this.photo);
        dest.writeValue(this.isChecked);
        dest.writeValue(this.brandID);
        dest.writeValue(this.modelID);
        dest.writeValue(this.styleID);
        dest.writeValue(this.saleAuditStatus);
        dest.writeValue(this.saleStatus);
    }

    protected ShopCarModel(Parcel in) {
        // Reads mirror writeToParcel one for one. Swapping two reads of the same type would
        // silently exchange their values, and reading a different type at a position makes the
        // cast throw ClassCastException.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.styleName = in.readString();
        this.kmNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstRegDate = (Long) in.readValue(Long.class.getClassLoader());
        this.carEmissions = (Double) in.readValue(Double.class.getClassLoader());
        this.mortgagePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.photo = in.readString();
        this.isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.brandID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.modelID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.styleID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.saleAuditStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.saleStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR and uses it to rebuild instances
     * from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<ShopCarModel> CREATOR = new Parcelable.Creator<ShopCarModel>() {
        @Override
        public ShopCarModel createFromParcel(Parcel source) {
            return new ShopCarModel(source);
        }

        @Override
        public ShopCarModel[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new ShopCarModel[size];
        }
    };
}
