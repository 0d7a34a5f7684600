/*
 * Carries one vehicle's names, brand, model and style ids, mileage, first registration date,
 * emissions, price, photo and audit state between screens. writeToParcel and the Parcel
 * constructor must list the fields in the same sequence. Boxed fields go through writeValue and
 * readValue so that null survives the trip. The primitive fields use fixed-width
 * writeLong/writeDouble and the matching reads.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Mixes boxed and primitive fields. The primitives (firstRegDate, carEmissions, mortgagePrice)
 * default to 0 and can never be null. Serializable too: PledgeDriverImpl, which holds one, goes into
 * an Intent as a Serializable.
 */
public class MortgageCarInfo implements Parcelable, Serializable {
    private Integer id;
    private String brandName;
    private String modelName;
    private String styleName;
    private Integer kmNum;
    private long firstRegDate;
    private double carEmissions;
    private double mortgagePrice;
    private String photo;
    private Integer brandID;
    private Integer modelID;
    private Integer styleID;
    private Integer invAuditStatus;//车辆审核状态
    private Integer invStatus; //车辆初始状态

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

    public Integer getStyleID() {
        return styleID;
    }

    public void setStyleID(Integer styleID) {
        this.styleID = styleID;
    }

    public Integer getInvAuditStatus() {
        return invAuditStatus;
    }

    public void setInvAuditStatus(Integer invAuditStatus) {
        this.invAuditStatus = invAuditStatus;
    }

    public Integer getKmNum() {
        return kmNum;
    }

    public void setKmNum(Integer kmNum) {
        this.kmNum = kmNum;
    }

    public long getFirstRegDate() {
        return firstRegDate;
    }

    public void setFirstRegDate(long firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public double getCarEmissions() {
        return carEmissions;
    }

    public void setCarEmissions(double carEmissions) {
        this.carEmissions = carEmissions;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public double getMortgagePrice() {
        return mortgagePrice;
    }

    public void setMortgagePrice(double mortgagePrice) {
        this.mortgagePrice = mortgagePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields (id, kmNum, the three ids and invAuditStatus) are written with a type tag,
        // so null is kept. The long and the two doubles are written as bare 8-byte values with no
        // tag, so the reader must use readLong/readDouble at exactly the same positions.
        dest.writeValue(this.id);
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeString(this.styleName);
        dest.writeValue(this.kmNum);
        dest.writeLong(this.firstRegDate);
        dest.writeDouble(this.carEmissions);
        dest.writeDouble(this.mortgagePrice);
        dest.writeString(this.photo);
        dest.writeValue(this.brandID);
        dest.writeValue(this.modelID);
        dest.writeValue(this.styleID);
        dest.writeValue(this.invAuditStatus);
    }

    public MortgageCarInfo() {
    }

    /**
     * Mirrors writeToParcel field for field. A read placed out of sequence shifts every later
     * field. For example, swapping the readLong and the first readDouble would reinterpret the
     * date's bits as carEmissions.
     */
    protected MortgageCarInfo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.styleName = in.readString();
        this.kmNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstRegDate = in.readLong();
        this.carEmissions = in.readDouble();
        this.mortgagePrice = in.readDouble();
        this.photo = in.readString();
        this.brandID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.modelID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.styleID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invAuditStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Static factory that Android looks up to recreate MortgageCarInfo objects and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<MortgageCarInfo> CREATOR = new Parcelable.Creator<MortgageCarInfo>() {
        @Override
        public MortgageCarInfo createFromParcel(Parcel source) {
            return new MortgageCarInfo(source);
        }

        @Override
        public MortgageCarInfo[] newArray(int size) {
            return new MortgageCarInfo[size];
        }
    };
}
