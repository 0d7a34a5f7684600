/*
 * Holds one user's credit application, stored in a local table and also passed between screens as
 * a Parcelable. Each uploaded photo has two fields: an int file ID and a local path string, so one
 * capture can be tracked both before and after upload. writeToParcel and the Parcel constructor
 * must move the fields in exactly the same order, because a Parcel carries no field names.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 授信申请资料。服务端字段之外还保存本地拍摄的照片路径，
 * 以手机号为主键存在主库，每个用户一条。图片 ID 字段是已上传到服务器的文件 ID，本地路径字段是待上传的照片。
 */
@Table(name = "CustApplyModel")
public class CustApplyModel implements Parcelable {
    /** 手机号，也是本地表的主键 */
    @Column(name = "mobile", isId = true, autoGen = false)
    private String mobile;
    /**
     * Applicant name. It is written and read as a string in the parcel, so null survives the trip.
     */
    @Column(name = "name")
    private String name;
    /** 身份证号 */
    @Column(name = "idcard")
    private String idcard;
    /**
     * Region ID and region name are separate columns. Setting one does not change the other, so
     * callers must keep each pair in step.
     */
    @Column(name = "provinceID")
    private int provinceID;
    @Column(name = "provinceName")
    private String provinceName;
    /**
     * City ID and city name follow the same pairing rule as the province pair.
     */
    @Column(name = "cityID")
    private int cityID;
    @Column(name = "cityName")
    private String cityName;
    /**
     * County ID and county name follow the same pairing rule.
     */
    @Column(name = "countyID")
    private int countyID;
    @Column(name = "countyName")
    private String countyName;
    /**
     * Bank ID and bank name are also a separate pair with no link between them in this class.
     */
    @Column(name = "bankID")
    private int bankID;
    @Column(name = "bankName")
    private String bankName;
    /**
     * The card number is held as a string, so leading zeros and long digit runs are kept as
     * entered.
     */
    @Column(name = "bankAccount")
    private String bankAccount;
    /** 开户支行 */
    @Column(name = "bankBranch")
    private String bankBranch;
    /** 1 表示银行卡已验证，姓名、身份证和卡信息不可再改 */
    @Column(name = "isBankValidated")
    private int isBankValidated;
    /** 身份证正面照文件 ID */
    @Column(name = "positiveIdcardPhoto")
    private int positiveIdcardPhoto;
    /** 身份证反面照文件 ID */
    @Column(name = "oppositeIdcardPhoto")
    private int oppositeIdcardPhoto;
    /** 手持身份证正面照文件 ID */
    @Column(name = "holdPositiveIdcardPhoto")
    private int holdPositiveIdcardPhoto;
    /** 手持身份证反面照文件 ID */
    @Column(name = "holdOppositeIdcardPhoto")
    private int holdOppositeIdcardPhoto;
    /** 签名图片文件 ID */
    @Column(name = "signaturePhoto")
    private int signaturePhoto;
    /** 身份证正面照本地路径 */
    @Column(name = "posLocalPhoto")
    private String posLocalPhoto;
    /** 身份证反面照本地路径 */
    @Column(name = "oppLocalPhoto")
    private String oppLocalPhoto;
    /** 手持身份证正面照本地路径 */
    @Column(name = "holdPosLocalPhoto")
    private String holdPosLocalPhoto;
    /** 手持身份证反面照本地路径 */
    @Column(name = "holdOppLocalPhoto")
    private String holdOppLocalPhoto;
    /** 签名图片本地路径 */
    @Column(name = "loaclSignatrue")
    private String loaclSignatrue;

    /**
     * Declared explicitly because the protected Parcel constructor below would otherwise remove
     * the implicit no-argument constructor.
     */
    public CustApplyModel() {
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * mobile is the table key. Changing it and then saving addresses a different row instead of
     * updating the old one.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCountyID() {
        return countyID;
    }

    public void setCountyID(int countyID) {
        this.countyID = countyID;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public int getBankID() {
        return bankID;
    }

    public void setBankID(int bankID) {
        this.bankID = bankID;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public int getIsBankValidated() {
        return isBankValidated;
    }

    public int getPositiveIdcardPhoto() {
        return positiveIdcardPhoto;
    }

    public void setPositiveIdcardPhoto(int positiveIdcardPhoto) {
        this.positiveIdcardPhoto = positiveIdcardPhoto;
    }

    public int getOppositeIdcardPhoto() {
        return oppositeIdcardPhoto;
    }

    public void setOppositeIdcardPhoto(int oppositeIdcardPhoto) {
        this.oppositeIdcardPhoto = oppositeIdcardPhoto;
    }

    public int getHoldPositiveIdcardPhoto() {
        return holdPositiveIdcardPhoto;
    }

    public void setHoldPositiveIdcardPhoto(int holdPositiveIdcardPhoto) {
        this.holdPositiveIdcardPhoto = holdPositiveIdcardPhoto;
    }

    public int getHoldOppositeIdcardPhoto() {
        return holdOppositeIdcardPhoto;
    }

    public void setHoldOppositeIdcardPhoto(int holdOppositeIdcardPhoto) {
        this.holdOppositeIdcardPhoto = holdOppositeIdcardPhoto;
    }

    public int getSignaturePhoto() {
        return signaturePhoto;
    }

    public void setSignaturePhoto(int signaturePhoto) {
        this.signaturePhoto = signaturePhoto;
    }

    public String getPosLocalPhoto() {
        return posLocalPhoto;
    }

    public void setPosLocalPhoto(String posLocalPhoto) {
        this.posLocalPhoto = posLocalPhoto;
    }

    public String getOppLocalPhoto() {
        return oppLocalPhoto;
    }

    public void setOppLocalPhoto(String oppLocalPhoto) {
        this.oppLocalPhoto = oppLocalPhoto;
    }

    public String getHoldPosLocalPhoto() {
        return holdPosLocalPhoto;
    }

    public void setHoldPosLocalPhoto(String holdPosLocalPhoto) {
        this.holdPosLocalPhoto = holdPosLocalPhoto;
    }

    public String getHoldOppLocalPhoto() {
        return holdOppLocalPhoto;
    }

    public void setHoldOppLocalPhoto(String holdOppLocalPhoto) {
        this.holdOppLocalPhoto = holdOppLocalPhoto;
    }

    public String getLoaclSignatrue() {
        return loaclSignatrue;
    }

    public void setLoaclSignatrue(String loaclSignatrue) {
        this.loaclSignatrue = loaclSignatrue;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. It must match the read order in the Parcel
        // constructor one for one.
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.idcard);
        // Int fields use writeInt, so an unset ID travels as 0 and arrives as 0. It cannot be told
        // apart from a real 0.
        dest.writeInt(this.provinceID);
        dest.writeString(this.provinceName);
        dest.writeInt(this.cityID);
        dest.writeString(this.cityName);
        dest.writeInt(this.countyID);
        dest.writeString(this.countyName);
        dest.writeInt(this.bankID);
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccount);
        dest.writeString(this.bankBranch);
        // The validation flag crosses the parcel as a plain int, keeping 1 or any other value
        // unchanged.
        dest.writeInt(this.isBankValidated);
        // Five file IDs follow in a fixed order: front, back, hand-held front, hand-held back,
        // signature. The constructor reads them in that same order.
        dest.writeInt(this.positiveIdcardPhoto);
        dest.writeInt(this.oppositeIdcardPhoto);
        dest.writeInt(this.holdPositiveIdcardPhoto);
        dest.writeInt(this.holdOppositeIdcardPhoto);
        dest.writeInt(this.signaturePhoto);
        // Local paths are strings, so a photo not yet taken stays null on the receiving side.
        dest.writeString(this.posLocalPhoto);
        dest.writeString(this.oppLocalPhoto);
        dest.writeString(this.holdPosLocalPhoto);
        dest.writeString(this.holdOppLocalPhoto);
        // This is the last field written. A new field must be appended both here and at the same
        // position in the constructor.
        dest.writeString(this.loaclSignatrue);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Swapping two reads of the same type
     * would silently put values in the wrong fields.
     */
    protected CustApplyModel(Parcel in) {
        this.mobile = in.readString();
        this.name = in.readString();
        this.idcard = in.readString();
        this.provinceID = in.readInt();
        this.provinceName = in.readString();
        this.cityID = in.readInt();
        this.cityName = in.readString();
        this.countyID = in.readInt();
        this.countyName = in.readString();
        this.bankID = in.readInt();
        this.bankName = in.readString();
        this.bankAccount = in.readString();
        this.bankBranch = in.readString();
        this.isBankValidated = in.readInt();
        this.positiveIdcardPhoto = in.readInt();
        this.oppositeIdcardPhoto = in.readInt();
        this.holdPositiveIdcardPhoto = in.readInt();
        this.holdOppositeIdcardPhoto = in.readInt();
        this.signaturePhoto = in.readInt();
        this.posLocalPhoto = in.readString();
        this.oppLocalPhoto = in.readString();
        this.holdPosLocalPhoto = in.readString();
        this.holdOppLocalPhoto = in.readString();
        this.loaclSignatrue = in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<CustApplyModel> CREATOR = new Parcelable.Creator<CustApplyModel>() {
        @Override
        public CustApplyModel createFromParcel(Parcel source) {
            return new CustApplyModel(source);
        }

        @Override
        public CustApplyModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CustApplyModel[size];
        }
    };
}
