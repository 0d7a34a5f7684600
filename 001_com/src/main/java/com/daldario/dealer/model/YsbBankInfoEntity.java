/*
 * Represents a bank card binding and its verification outcome, together with red packet settings,
 * and can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same ten fields in the same order. CREATOR is how the framework rebuilds
 * instances from a parcel.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class YsbBankInfoEntity implements Parcelable{

    private int id;

    /**银行名称*/
    private String bankName;

    /**银行信息，含支行信息*/
    private String bankInfo;

    /**账户持有者*/
    private String accountHolder;

    /**银行账户*/
    private String bankAccount;

    /**最大红包额度*/
    private String maxRedPacketMoney;

    /**是否开启红包:1：表示开启；2：表示没开启*/
    private int redPacketOpen;

    /**红包url*/
    private String redPacketURL;

    /**认证结果*/
    private int resultType;

    /**失败原因*/
    private String errorReason;

    /**
     * Per the field note, 1 means red packets are on and 2 means off; any other value is neither
     * checked nor rejected here.
     */
    public int getRedPacketOpen() {
        return redPacketOpen;
    }

    public void setRedPacketOpen(int redPacketOpen) {
        this.redPacketOpen = redPacketOpen;
    }

    public String getRedPacketURL() {
        return redPacketURL;
    }

    public void setRedPacketURL(String redPacketURL) {
        this.redPacketURL = redPacketURL;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaxRedPacketMoney() {
        return maxRedPacketMoney;
    }

    public void setMaxRedPacketMoney(String maxRedPacketMoney) {
        this.maxRedPacketMoney = maxRedPacketMoney;
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-arg one, so this constructor is
     * what plain new YsbBankInfoEntity() needs.
     */
    public YsbBankInfoEntity() {

    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and strings in a fixed order. Adding, removing or reordering a field here
     * without the same change in the Parcel constructor shifts every later read and corrupts the
     * copy. Null strings are allowed because Parcel.writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.bankName);
        dest.writeString(this.bankInfo);
        dest.writeString(this.accountHolder);
        dest.writeString(this.bankAccount);
        dest.writeString(this.maxRedPacketMoney);
        dest.writeInt(this.redPacketOpen);
        dest.writeString(this.redPacketURL);
        dest.writeInt(this.resultType);
        dest.writeString(this.errorReason);
    }

    /**
     * Reads the fields back in exactly the write order: id, then five strings, then redPacketOpen,
     * redPacketURL, resultType and errorReason.
     */
    protected YsbBankInfoEntity(Parcel in) {
        this.id = in.readInt();
        this.bankName = in.readString();
        this.bankInfo = in.readString();
        this.accountHolder = in.readString();
        this.bankAccount = in.readString();
        this.maxRedPacketMoney = in.readString();
        this.redPacketOpen = in.readInt();
        this.redPacketURL = in.readString();
        this.resultType = in.readInt();
        this.errorReason = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, so renaming it
     * breaks reading the object back from an Intent or Bundle.
     */
    public static final Creator<YsbBankInfoEntity> CREATOR = new Creator<YsbBankInfoEntity>() {
        @Override
        public YsbBankInfoEntity createFromParcel(Parcel source) {
            return new YsbBankInfoEntity(source);
        }

        @Override
        public YsbBankInfoEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new YsbBankInfoEntity[size];
        }
    };
}
