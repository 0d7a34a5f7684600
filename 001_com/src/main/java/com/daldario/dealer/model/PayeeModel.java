/*
 * Holds a payee's name, mobile number, bank id, account, branch and customer id, and moves them
 * between components as a Parcelable. The six fields are written and read in the same sequence.
 * bankID and custID are primitive ints, so an unset id reads as 0 and cannot be told apart from a
 * real id of 0.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayeeModel implements Parcelable {
    private String name;
    private String mobile;
    private int bankID;
    private String bankAccount;
    private int custID;
    private String payeeBankBranch;

    public String getPayeeBankBranch() {
        return payeeBankBranch;
    }

    public void setPayeeBankBranch(String payeeBankBranch) {
        this.payeeBankBranch = payeeBankBranch;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBankID() {
        return bankID;
    }

    public void setBankID(int bankID) {
        this.bankID = bankID;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public int getCustID() {
        return custID;
    }

    public void setCustID(int custID) {
        this.custID = custID;
    }

    public PayeeModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which keeps null distinct from empty. The two ints are
        // written raw, four bytes each. A new field must be added at the same spot here and in the
        // Parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.bankID);
        dest.writeString(this.bankAccount);
        dest.writeInt(this.custID);
        dest.writeString(this.payeeBankBranch);
    }

    /**
     * Reads back in the same sequence as writeToParcel. Reading an int where a String was written
     * would misalign every later field.
     */
    protected PayeeModel(Parcel in) {
        this.name = in.readString();
        this.mobile = in.readString();
        this.bankID = in.readInt();
        this.bankAccount = in.readString();
        this.custID = in.readInt();
        this.payeeBankBranch = in.readString();
    }

    /**
     * Android's required static factory; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<PayeeModel> CREATOR = new Creator<PayeeModel>() {
        @Override
        public PayeeModel createFromParcel(Parcel source) {
            return new PayeeModel(source);
        }

        @Override
        public PayeeModel[] newArray(int size) {
            return new PayeeModel[size];
        }
    };
}
