/*
 * Holds one row of a loan-application list, stored by the xUtils database layer in the table named
 * by @Table and passed between Android components as a Parcelable. Every field is a boxed type or
 * a String, so an unset value stays null rather than turning into 0. writeToParcel and the Parcel
 * constructor are a matched pair and must handle the fields in the same sequence. CREATOR is the
 * hook Android uses to rebuild instances from that stream.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LoanApplyListModel")
public class LoanApplyListModel implements Parcelable {
    @Column(name = "id", isId = true, autoGen = false)
    private Integer id;
    @Column(name = "paymentMode")
    private Integer paymentMode;
    @Column(name = "loanType")
    private Integer loanType;
    @Column(name = "kmNum")
    private Double kmNum;
    @Column(name = "firstRegDate")
    private Long firstRegDate;
    @Column(name = "carEmissions")
    private Double carEmissions;
    @Column(name = "brandName")
    private String brandName;
    @Column(name = "modelName")
    private String modelName;
    @Column(name = "styleName")
    private String styleName;
    @Column(name = "amount")
    private Double amount;
    @Column(name = "carID")
    private Integer carID;
    @Column(name = "status")
    private Integer status;
    @Column(name = "photo")
    private String photo;
    @Column(name = "statusDesc")
    private String statusDesc;
    @Column(name = "createTime")
    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Integer getLoanType() {
        return loanType;
    }

    public void setLoanType(Integer loanType) {
        this.loanType = loanType;
    }

    public Double getKmNum() {
        return kmNum;
    }

    public void setKmNum(Double kmNum) {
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

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getCarID() {
        return carID;
    }

    public void setCarID(Integer carID) {
        this.carID = carID;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each number, so a null Integer, Double or Long is
        // written as null and comes back as null, not 0; writeString records null Strings itself.
        // A new field must be added at the same position here and in the Parcel constructor, or
        // every later field is read from the wrong slot.
        dest.writeValue(this.id);
        dest.writeValue(this.paymentMode);
        dest.writeValue(this.loanType);
        dest.writeValue(this.kmNum);
        dest.writeValue(this.firstRegDate);
        dest.writeValue(this.carEmissions);
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeString(this.styleName);
        dest.writeValue(this.amount);
        dest.writeValue(this.carID);
        dest.writeValue(this.status);
        dest.writeString(this.photo);
        dest.writeString(this.statusDesc);
        dest.writeValue(this.createTime);
    }

    /**
     * The public no-argument constructor lets callers build an instance and fill it with setters;
     * xUtils also instantiates table classes through it when loading rows.
     */
    public LoanApplyListModel() {
    }

    /**
     * Reads in exactly the sequence writeToParcel wrote. Each cast relies on the tag stored by
     * writeValue: an id written as null reads back as null, and a Double slot read as Integer
     * would throw ClassCastException. The class loader of each boxed type is enough, because these
     * are platform classes.
     */
    protected LoanApplyListModel(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentMode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loanType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.kmNum = (Double) in.readValue(Double.class.getClassLoader());
        this.firstRegDate = (Long) in.readValue(Long.class.getClassLoader());
        this.carEmissions = (Double) in.readValue(Double.class.getClassLoader());
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.styleName = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.carID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.photo = in.readString();
        this.statusDesc = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field by reflection when unparcelling.
     * createFromParcel delegates to the protected constructor. newArray allocates typed arrays for
     * calls such as Parcel.createTypedArray.
     */
    public static final Creator<LoanApplyListModel> CREATOR = new Creator<LoanApplyListModel>() {
        @Override
        public LoanApplyListModel createFromParcel(Parcel source) {
            return new LoanApplyListModel(source);
        }

        @Override
        public LoanApplyListModel[] newArray(int size) {
            return new LoanApplyListModel[size];
        }
    };
}
