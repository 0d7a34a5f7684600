/*
 * Passes one vehicle licence between screens by implementing Parcelable. writeToParcel writes the
 * ten strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. equals and hashCode compare only the owner, engine number, frame number
 * and photo, treating null as empty text. Two licences that differ only in plate, type, address,
 * model or dates are therefore equal. Several fields have setters but no getters, so those values
 * leave the object only by parcelling.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 行驶证：识别结果或用户填写的车架号、发动机号、所有人和行驶证照片，
 * 经 EXTRA_RECO_OBJECT 在发布车辆、补全行驶证、质押等页面间传递。
 */
public class VehicleLicense implements Parcelable {

    private String plateNo;//号牌号码
    private String vehicleType;//车辆类型
    private String owner;//所有人
    private String address;//住址
    private String brandModels;//品牌型号
    private String vin;//车架号
    private String engineNo;//发动机号
    private String registerDate;//注册日期
    private String issueDate;//发证日期
    private String drivingLicenceImg;//行驶证照片（本地路径或网络地址）

    /**
     * No-arg constructor for building a licence field by field through the setters. Every field
     * starts null.
     */
    public VehicleLicense() {
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandModels(String brandModels) {
        this.brandModels = brandModels;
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

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getDrivingLicenceImg() {
        return drivingLicenceImg;
    }

    public void setDrivingLicenceImg(String drivingLicenceImg) {
        this.drivingLicenceImg = drivingLicenceImg;
    }

    /**
     * CompleteDrivingPresenter compares what the user has on screen with the licence it was given
     * to decide whether to ask before leaving, so two licences are equal when the fields that screen
     * edits (owner, engine number, frame number, photo) match; null and empty text count as the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. It also accepts subclasses.
        if (!(o instanceof VehicleLicense)) {
            return false;
        }
        VehicleLicense that = (VehicleLicense) o;
        return same(owner, that.owner) && same(engineNo, that.engineNo)
                && same(vin, that.vin) && same(drivingLicenceImg, that.drivingLicenceImg);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, mapping null to empty text, so
        // equal licences always hash alike. For example, owner "A" (hash 65) with the other three
        // null gives 65 × 31³ = 1936415, and all four null gives 0. A field added to equals must
        // be added here too.
        int result = text(owner).hashCode();
        result = 31 * result + text(engineNo).hashCode();
        result = 31 * result + text(vin).hashCode();
        result = 31 * result + text(drivingLicenceImg).hashCode();
        return result;
    }

    /**
     * Whitespace is not trimmed, so a value of one space does not match null.
     */
    private static boolean same(String a, String b) {
        return TextUtils.equals(text(a), text(b));
    }

    /**
     * Shared by same and hashCode, so both normalize null in the same way.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the VehicleLicense(Parcel) constructor.
        dest.writeString(this.plateNo);
        dest.writeString(this.vehicleType);
        dest.writeString(this.owner);
        dest.writeString(this.address);
        dest.writeString(this.brandModels);
        dest.writeString(this.vin);
        dest.writeString(this.engineNo);
        dest.writeString(this.registerDate);
        dest.writeString(this.issueDate);
        dest.writeString(this.drivingLicenceImg);
    }

    /**
     * readString returns null wherever null was written, so null fields survive the round trip
     * unchanged.
     */
    protected VehicleLicense(Parcel in) {
        this.plateNo = in.readString();
        this.vehicleType = in.readString();
        this.owner = in.readString();
        this.address = in.readString();
        this.brandModels = in.readString();
        this.vin = in.readString();
        this.engineNo = in.readString();
        this.registerDate = in.readString();
        this.issueDate = in.readString();
        this.drivingLicenceImg = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<VehicleLicense> CREATOR = new Parcelable.Creator<VehicleLicense>() {
        @Override
        public VehicleLicense createFromParcel(Parcel source) {
            return new VehicleLicense(source);
        }

        @Override
        public VehicleLicense[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new VehicleLicense[size];
        }
    };
}
