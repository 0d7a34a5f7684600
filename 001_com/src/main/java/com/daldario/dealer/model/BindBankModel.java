/*
 * Holds bank card binding data as a Parcelable, so it can be passed between Android components: ID
 * card number, name, account number, bank name, record id and bank id. The parcel layout is four
 * strings followed by two ints. writeToParcel and the Parcel constructor must keep exactly that
 * order. A Parcel carries no field names, so a mismatch reads data into the wrong field or fails.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BindBankModel implements Parcelable
{
    /**
     * ffID : 1
     * ffIdCard : 111
     * ffName : 222
     * ffAccount : 333
     * ffBankName : 招商1
     */

    //身份证号
    private String ffIdCard;
    //名字
    private String ffName;
    //银行卡账户号
    private String ffAccount;
    //银行名称
    private String ffBankName;
    /**
     * The record id and bank id are ints, so they default to 0 when never set.
     */
    private int ffID;
    private int ffBankID;

    public String getFfIdCard() {
        return ffIdCard;
    }

    public void setFfIdCard(String ffIdCard) {
        this.ffIdCard = ffIdCard;
    }

    public String getFfName() {
        return ffName;
    }

    public void setFfName(String ffName) {
        this.ffName = ffName;
    }

    public String getFfAccount() {
        return ffAccount;
    }

    public void setFfAccount(String ffAccount) {
        this.ffAccount = ffAccount;
    }


    public String getFfBankName() {
        return ffBankName;
    }

    public void setFfBankName(String ffBankName) {
        this.ffBankName = ffBankName;
    }

    public int getFfID() {
        return ffID;
    }

    public void setFfID(int ffID) {
        this.ffID = ffID;
    }

    public int getFfBankID() {
        return ffBankID;
    }

    public void setFfBankID(int ffBankID) {
        this.ffBankID = ffBankID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in BindBankModel(Parcel): strings first, then ffID
        // and ffBankID.
        dest.writeString(this.ffIdCard);
        dest.writeString(this.ffName);
        dest.writeString(this.ffAccount);
        dest.writeString(this.ffBankName);
        dest.writeInt(this.ffID);
        dest.writeInt(this.ffBankID);
    }

    public BindBankModel() {
    }

    /**
     * Used by CREATOR to rebuild an instance. Each read consumes the next value in write order.
     */
    protected BindBankModel(Parcel in) {
        this.ffIdCard = in.readString();
        this.ffName = in.readString();
        this.ffAccount = in.readString();
        this.ffBankName = in.readString();
        this.ffID = in.readInt();
        this.ffBankID = in.readInt();
    }

    /**
     * The platform finds this field by the exact name CREATOR when it unparcels, for single
     * objects and for arrays.
     */
    public static final Parcelable.Creator<BindBankModel> CREATOR = new Parcelable.Creator<BindBankModel>() {
        @Override
        public BindBankModel createFromParcel(Parcel source) {
            return new BindBankModel(source);
        }

        @Override
        public BindBankModel[] newArray(int size) {
            return new BindBankModel[size];
        }
    };
}
