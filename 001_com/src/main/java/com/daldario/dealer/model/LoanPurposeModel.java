/*
 * Holds one loan purpose record and can travel between screens as a Parcelable. The wrapper fields
 * (Integer, Double, Long) may be null. They go through writeValue and readValue, which carry a
 * type tag, so null arrives as null instead of a default number.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 贷款用途（订金宝交易）详情，可经 Intent 传给车商详情页。
 */
public class LoanPurposeModel implements Parcelable {
    /** 卖家（车商）ID */
    private Integer sellerID;
    /**
     * Seller name and photo are strings. writeString and readString keep null as null.
     */
    private String sellerName;
    private String sellerPhoto;
    /** 卖家是否已激活，1 是 0 否 */
    private Integer sellerIsActivated;
    /** 收款账号 */
    private String payeeAccount;
    /** 收款银行 */
    private String payeeBankName;
    /**
     * Brand, model and style names are written one after another and read back in that order.
     */
    private String brandName;
    private String modelName;
    private String styleName;
    /** 支付金额（元） */
    private Double amount;
    /** 创建时间（毫秒） */
    private Long createTime;

    /**
     * Explicit because the protected Parcel constructor would otherwise remove the default one.
     */
    public LoanPurposeModel() {
    }

    public Integer getSellerID() {
        return sellerID;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPhoto() {
        return sellerPhoto;
    }

    public Integer getSellerIsActivated() {
        return sellerIsActivated;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeBankName() {
        return payeeBankName;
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

    public Double getAmount() {
        return amount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt so a null sellerID can be sent. For example, null
        // is written as a null tag and read back as null, while writeInt would have failed on
        // unboxing.
        dest.writeValue(this.sellerID);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerPhoto);
        dest.writeValue(this.sellerIsActivated);
        dest.writeString(this.payeeAccount);
        dest.writeString(this.payeeBankName);
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeString(this.styleName);
        // amount and createTime are the last two values written. Their order must match the last
        // two reads in the constructor.
        dest.writeValue(this.amount);
        dest.writeValue(this.createTime);
    }

    protected LoanPurposeModel(Parcel in) {
        // readValue returns Object, so it is cast to Integer. The cast only holds if the value at
        // this position was written from an Integer.
        this.sellerID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellerName = in.readString();
        this.sellerPhoto = in.readString();
        this.sellerIsActivated = (Integer) in.readValue(Integer.class.getClassLoader());
        this.payeeAccount = in.readString();
        this.payeeBankName = in.readString();
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.styleName = in.readString();
        // The Double and Long casts depend on the same position rule. A new field must be inserted
        // at the same index here and in writeToParcel.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * The static CREATOR that Android looks up to rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<LoanPurposeModel> CREATOR = new Parcelable.Creator<LoanPurposeModel>() {
        @Override
        public LoanPurposeModel createFromParcel(Parcel source) {
            return new LoanPurposeModel(source);
        }

        @Override
        public LoanPurposeModel[] newArray(int size) {
            return new LoanPurposeModel[size];
        }
    };
}
