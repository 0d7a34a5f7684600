/*
 * Holds one car's full details for publishing, editing and ordering, and carries them between
 * screens as a Parcelable. Setters exist only for the fields the release form edits. Server-set
 * fields such as id, names, owner, seller and remark have getters only. equals and hashCode look
 * at the editable fields alone. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 车源详情：发布/编辑车辆、下订单、用订金宝支付时使用。
 */
public class CarModel implements Parcelable {
    /** 车辆 ID */
    private int id;
    private int brandID;
    private String brandName;
    private int modelID;
    private String modelName;
    private int styleID;
    private String styleName;
    private int colorID;
    private String colorName;
    /** 排放标准枚举值 */
    private int carEmissionsValue;
    /** 排放标准名称 */
    private String carEmissions;
    /** 里程（公里） */
    private Integer kmNum;
    /** 售价（元） */
    private Double price;
    /** 初登日期（毫秒） */
    private Long firstRegDate;
    /** 发布时间（毫秒） */
    private Long publishTime;
    /** 语音描述文件路径 */
    private String voice;
    /** 车辆描述 */
    private String carDesc;
    /** 行驶证图片 */
    private String drivingLicense;
    /** 车架号 */
    private String vin;
    /** 发动机号 */
    private String engineNo;
    /** 行驶证所有人 */
    private String owner;
    /** 车辆图片路径，第一张为封面 */
    private String[] photo;
    /** 车主（卖家）ID */
    private int custID;
    private String custName;
    private String custMobile;
    /** 店铺车辆是否允许操作，0 表示不允许 */
    private int isAllowOperate;
    /** 店铺车辆的提示内容 */
    private String remark;

    /**
     * No-argument constructor for building a new car in the release form. All ints start at 0 and
     * every other field starts at null.
     */
    public CarModel() {
    }

    public int getId() {
        return id;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public String getModelName() {
        return modelName;
    }

    public int getStyleID() {
        return styleID;
    }

    public void setStyleID(int styleID) {
        this.styleID = styleID;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getColorID() {
        return colorID;
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public String getColorName() {
        return colorName;
    }

    public int getCarEmissionsValue() {
        return carEmissionsValue;
    }

    public void setCarEmissionsValue(int carEmissionsValue) {
        this.carEmissionsValue = carEmissionsValue;
    }

    public String getCarEmissions() {
        return carEmissions;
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

    public Long getFirstRegDate() {
        return firstRegDate;
    }

    public void setFirstRegDate(Long firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this model and
     * its equals result.
     */
    public String[] getPhoto() {
        return photo;
    }

    public void setPhoto(String[] photo) {
        this.photo = photo;
    }

    public int getCustID() {
        return custID;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public int getIsAllowOperate() {
        return isAllowOperate;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Two models are equal when the fields the release form edits are equal (brand, model, style,
     * colour, emission, mileage, price, first registration, voice, description, licence and
     * photos), so an edit that changes nothing can be told apart from a real change.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, before any field is checked.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CarModel even when the fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CarModel that = (CarModel) o;
        // id, the names, publishTime, owner, custID, custName, custMobile, isAllowOperate and
        // remark are left out. So two records for different cars are equal when their edited
        // values match, for example the same brand, price and photos under ids 5 and 9.
        // Arrays.equals compares photos element by element and in order: swapping the cover with
        // the second photo makes the models unequal, and two null arrays count as equal.
        return brandID == that.brandID
                && modelID == that.modelID
                && styleID == that.styleID
                && colorID == that.colorID
                && carEmissionsValue == that.carEmissionsValue
                && same(kmNum, that.kmNum)
                && same(price, that.price)
                && same(firstRegDate, that.firstRegDate)
                && same(voice, that.voice)
                && same(carDesc, that.carDesc)
                && same(drivingLicense, that.drivingLicense)
                && same(engineNo, that.engineNo)
                && same(vin, that.vin)
                && Arrays.equals(photo, that.photo);
    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields equals compares, in the same order, so equal models always hash
        // alike. A field added to one method must be added to the other as well.
        int result = brandID;
        // Each step multiplies by 31 and adds the next field, wrapping on int overflow. With
        // brandID 1 and modelID 2, the value after this step is 31 * 1 + 2 = 33.
        result = 31 * result + modelID;
        result = 31 * result + styleID;
        result = 31 * result + colorID;
        result = 31 * result + carEmissionsValue;
        // A null boxed field adds 0, which fits same() treating two nulls as equal.
        result = 31 * result + (kmNum != null ? kmNum.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (firstRegDate != null ? firstRegDate.hashCode() : 0);
        result = 31 * result + (voice != null ? voice.hashCode() : 0);
        result = 31 * result + (carDesc != null ? carDesc.hashCode() : 0);
        result = 31 * result + (drivingLicense != null ? drivingLicense.hashCode() : 0);
        result = 31 * result + (engineNo != null ? engineNo.hashCode() : 0);
        result = 31 * result + (vin != null ? vin.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(photo);
        return result;
    }

    /**
     * Equality that accepts null: null equals only null, and otherwise the field's own equals
     * decides. A price of 100.0 matches 100.0, but 0.0 and -0.0 differ as Double values.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them. The two lists must
        // stay aligned, or every later field is read into the wrong slot.
        dest.writeInt(this.id);
        dest.writeInt(this.brandID);
        dest.writeString(this.brandName);
        dest.writeInt(this.modelID);
        dest.writeString(this.modelName);
        dest.writeInt(this.styleID);
        dest.writeString(this.styleName);
        dest.writeInt(this.colorID);
        dest.writeString(this.colorName);
        dest.writeInt(this.carEmissionsValue);
        dest.writeString(this.carEmissions);
        // The boxed fields go through writeValue so that null survives; writeInt needs a value and
        // cannot carry null.
        dest.writeValue(this.kmNum);
        dest.writeValue(this.price);
        dest.writeValue(this.firstRegDate);
        dest.writeValue(this.publishTime);
        dest.writeString(this.voice);
        dest.writeString(this.carDesc);
        dest.writeString(this.drivingLicense);
        dest.writeString(this.vin);
        dest.writeString(this.engineNo);
        dest.writeString(this.owner);
        // writeStringArray keeps the photo order, so the first entry is still the cover after the
        // trip. A null array comes back as null from createStringArray.
        dest.writeStringArray(this.photo);
        dest.writeInt(this.custID);
        dest.writeString(this.custName);
        dest.writeString(this.custMobile);
        dest.writeInt(this.isAllowOperate);
        dest.writeString(this.remark);
    }

    protected CarModel(Parcel in) {
        this.id = in.readInt();
        this.brandID = in.readInt();
        this.brandName = in.readString();
        this.modelID = in.readInt();
        this.modelName = in.readString();
        this.styleID = in.readInt();
        this.styleName = in.readString();
        this.colorID = in.readInt();
        this.colorName = in.readString();
        this.carEmissionsValue = in.readInt();
        this.carEmissions = in.readString();
        // Each cast matches the boxed type written with writeValue at the same position; a
        // mismatch throws ClassCastException.
        this.kmNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.firstRegDate = (Long) in.readValue(Long.class.getClassLoader());
        this.publishTime = (Long) in.readValue(Long.class.getClassLoader());
        this.voice = in.readString();
        this.carDesc = in.readString();
        this.drivingLicense = in.readString();
        this.vin = in.readString();
        this.engineNo = in.readString();
        this.owner = in.readString();
        this.photo = in.createStringArray();
        this.custID = in.readInt();
        this.custName = in.readString();
        this.custMobile = in.readString();
        this.isAllowOperate = in.readInt();
        this.remark = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild a CarModel from a Parcel. newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<CarModel> CREATOR = new Parcelable.Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel source) {
            return new CarModel(source);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };
}
