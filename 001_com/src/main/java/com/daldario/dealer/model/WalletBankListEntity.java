/*
 * Represents one bank card entry of a wallet, with its bank, record id, card number and binding
 * state, and can be passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order, which differs from the declaration order.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletBankListEntity implements Parcelable {
    private String bankName;
    private int bankValue;// Int 银行唯一标示
    private int bankRecordId;
    private String cardNo;
    /**
     * This starts at -1, outside every listed status, so an object whose status was never set can
     * be told apart from 0, not bound. The Parcel constructor overwrites it with the parcelled
     * value.
     */
    private int bindingStatus = -1;//	是 Int 0 未绑定，1 绑定中,2绑定成功，3绑定失败，
//    （10进行五维认证）， 4 五维认证不通过

    public WalletBankListEntity() {
    }


    protected WalletBankListEntity(Parcel in) {
        // The read order mirrors writeToParcel, with the record id first rather than following the
        // field declaration order; changing either side alone scrambles the fields.
        this.bankRecordId = in.readInt();
        this.bankValue = in.readInt();
        this.bankName = in.readString();
        this.cardNo = in.readString();
        this.bindingStatus = in.readInt();
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankRecordId() {
        return bankRecordId;
    }

    public void setBankRecordId(int bankRecordId) {
        this.bankRecordId = bankRecordId;
    }

    public int getBankValue() {
        return bankValue;
    }

    public void setBankValue(int bankValue) {
        this.bankValue = bankValue;
    }

    public int getBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(int bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bankRecordId);
        dest.writeInt(this.bankValue);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNo);
        dest.writeInt(this.bindingStatus);
    }

    /**
     * This is the public static CREATOR that Android locates by name when unparcelling; newArray
     * returns an array of null slots.
     */
    public static final Parcelable.Creator<WalletBankListEntity> CREATOR = new Parcelable.Creator<WalletBankListEntity>() {
        @Override
        public WalletBankListEntity createFromParcel(Parcel source) {
            return new WalletBankListEntity(source);
        }

        @Override
        public WalletBankListEntity[] newArray(int size) {
            return new WalletBankListEntity[size];
        }
    };
}
