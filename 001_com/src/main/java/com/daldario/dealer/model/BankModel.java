/*
 * Bank account details that travel between screens as a Parcelable. The fields are read through
 * getters and are set only by the parcel constructor.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收款/绑定银行账户信息（线下充值、提现、质押放款页面共用）。
 */
public class BankModel implements Parcelable {
    /** 银行编号，未绑卡时为 null */
    private Integer bankID;
    private String bankName;
    /** 银行卡号 */
    private String bankAccount;
    /** 户名 */
    private String accountHolder;
    /** 开户行（支行）信息 */
    private String bankInfo;
    /** 状态，2 表示余额不足需先充值 */
    private int status;

    public BankModel() {
    }

    public Integer getBankID() {
        return bankID;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bankID goes through writeValue so that a null value for an unbound card survives the
        // parcel; readValue restores it as null instead of 0.
        dest.writeValue(this.bankID);
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccount);
        dest.writeString(this.accountHolder);
        dest.writeString(this.bankInfo);
        dest.writeInt(this.status);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field shifts.
     */
    protected BankModel(Parcel in) {
        this.bankID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bankName = in.readString();
        this.bankAccount = in.readString();
        this.accountHolder = in.readString();
        this.bankInfo = in.readString();
        // status is a primitive, so a model built with the no-argument constructor carries 0, not
        // 2.
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<BankModel> CREATOR = new Parcelable.Creator<BankModel>() {
        @Override
        public BankModel createFromParcel(Parcel source) {
            return new BankModel(source);
        }

        @Override
        public BankModel[] newArray(int size) {
            return new BankModel[size];
        }
    };
}
