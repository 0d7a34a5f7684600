/*
 * Holds one deposit payment record and passes it between components as a Parcelable. It covers
 * seller ID, name, bank account, photo and activation state; car brand, model and style names;
 * paying bank ID and name; amount; creation time; and order ID. writeToParcel and the Parcel
 * constructor handle the same fourteen fields in the same order. That order is not the declaration
 * order: sellerIsActivated comes first and orderID comes before createTime.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositTradingModel implements Parcelable {

    private Integer id; //付款信息ID
    private Integer sellerID; //卖家ID
    private String sellerName; //卖家姓名
    private String sellerBankAccount; //卖家银行卡号
    private String brandName; //品牌
    private String modelName; //车系
    private String styleName;//车型
    private Integer paymentBankID; //付款银行ID
    private Double paymentAmount; //付款金额
    private Long createTime; //生成付款记录时间
    private Integer orderID; //订单ID
    private String sellerPhoto; //卖家头像
    private String paymentBankName; //付款银行名称

    /**
     * Stored as an Integer and written with writeValue, so null stays distinct from 0 after the
     * parcel round trip.
     */
    private Integer sellerIsActivated;//卖家用户是否激活，null 无效；  0, false,  1, true


    public Integer getSellerIsActivated() {
        return sellerIsActivated;
    }

    public void setSellerIsActivated(Integer sellerIsActivated) {
        this.sellerIsActivated = sellerIsActivated;
    }

    public String getPaymentBankName() {
        return paymentBankName;
    }

    public void setPaymentBankName(String paymentBankName) {
        this.paymentBankName = paymentBankName;
    }

    public String getSellerPhoto() {
        return sellerPhoto;
    }

    public void setSellerPhoto(String sellerPhoto) {
        this.sellerPhoto = sellerPhoto;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSellerID() {
        return sellerID;
    }

    public void setSellerID(Integer sellerID) {
        this.sellerID = sellerID;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerBankAccount() {
        return sellerBankAccount;
    }

    public void setSellerBankAccount(String sellerBankAccount) {
        this.sellerBankAccount = sellerBankAccount;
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

    public Integer getPaymentBankID() {
        return paymentBankID;
    }

    public void setPaymentBankID(Integer paymentBankID) {
        this.paymentBankID = paymentBankID;
    }

    public Double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getOrderID() {
        return orderID;
    }

    public void setOrderID(Integer orderID) {
        this.orderID = orderID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order starts here with sellerIsActivated. A new field must go at the same
        // position in both this method and the Parcel constructor.
        dest.writeValue(this.sellerIsActivated);
        dest.writeValue(this.id);
        dest.writeValue(this.sellerID);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerBankAccount);
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeString(this.styleName);
        dest.writeValue(this.paymentBankID);
        dest.writeValue(this.paymentAmount);
        // orderID is written before createTime, the reverse of their declaration. The constructor
        // reads Integer then Long in this same order, so the two stay matched.
        dest.writeValue(this.orderID);
        dest.writeValue(this.createTime);
        // writeString keeps a null photo or bank name as null.
        dest.writeString(this.sellerPhoto);
        dest.writeString(this.paymentBankName);
    }

    /**
     * No-argument constructor. Every field starts as null until its setter runs.
     */
    public DepositTradingModel() {
    }

    protected DepositTradingModel(Parcel in) {
        // Reads mirror writeToParcel line for line. A cast to the wrong wrapper, such as reading
        // the orderID slot as a Long, throws ClassCastException.
        this.sellerIsActivated = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellerID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellerName = in.readString();
        this.sellerBankAccount = in.readString();
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.styleName = in.readString();
        this.paymentBankID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.orderID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.sellerPhoto = in.readString();
        this.paymentBankName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray returns an array
     * of nulls of the given size.
     */
    public static final Parcelable.Creator<DepositTradingModel> CREATOR = new Parcelable.Creator<DepositTradingModel>() {
        public DepositTradingModel createFromParcel(Parcel source) {
            return new DepositTradingModel(source);
        }

        public DepositTradingModel[] newArray(int size) {
            return new DepositTradingModel[size];
        }
    };
}
