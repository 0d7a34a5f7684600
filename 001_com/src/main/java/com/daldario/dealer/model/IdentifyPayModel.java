/*
 * Carries the figures for a payment step and passes them between Android components as a
 * Parcelable. These are brand factory, driving licence and coupon ids, an int deposit total, a
 * double amount due and a double balance, the bound bank cards, a plate flag, and the VIN and
 * plate number. Flags such as isSupported and isCarPlateNum are held as ints rather than booleans.
 * writeToParcel and the Parcel constructor follow the declaration order field for field.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IdentifyPayModel implements Parcelable {
    private int brandFactoryId; //品牌
    private int drivingLicenseId;
    private int isSupported;
    private int couponId; //代金券
    private int amount; //保证金总额
    private double totalPrices; //应付金额
    private double balance; //当前余额
    /**
     * BindBankModel must itself be Parcelable with a CREATOR, because this list is written with
     * writeTypedList and rebuilt with createTypedArrayList.
     */
    private List<BindBankModel> bankList;
    private int isCarPlateNum; //是否上牌
    private String vin;
    private String carPlateNum;

    public int getBrandFactoryId() {
        return brandFactoryId;
    }

    public void setBrandFactoryId(int brandFactoryId) {
        this.brandFactoryId = brandFactoryId;
    }

    public int getDrivingLicenseId() {
        return drivingLicenseId;
    }

    public void setDrivingLicenseId(int drivingLicenseId) {
        this.drivingLicenseId = drivingLicenseId;
    }

    public int getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(double totalPrices) {
        this.totalPrices = totalPrices;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<BindBankModel> getBankList() {
        return bankList;
    }

    public void setBankList(List<BindBankModel> bankList) {
        this.bankList = bankList;
    }

    public int getIsCarPlateNum() {
        return isCarPlateNum;
    }

    public void setIsCarPlateNum(int isCarPlateNum) {
        this.isCarPlateNum = isCarPlateNum;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brandFactoryId);
        dest.writeInt(this.drivingLicenseId);
        dest.writeInt(this.isSupported);
        dest.writeInt(this.couponId);
        dest.writeInt(this.amount);
        dest.writeDouble(this.totalPrices);
        dest.writeDouble(this.balance);
        // writeTypedList writes a null list as a -1 length, so a null bankList comes back as null
        // rather than as an empty list.
        dest.writeTypedList(this.bankList);
        dest.writeInt(this.isCarPlateNum);
        dest.writeString(this.vin);
        dest.writeString(this.carPlateNum);
    }

    public IdentifyPayModel() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a mismatch would shift every later
     * value into the wrong field.
     */
    protected IdentifyPayModel(Parcel in) {
        this.brandFactoryId = in.readInt();
        this.drivingLicenseId = in.readInt();
        this.isSupported = in.readInt();
        this.couponId = in.readInt();
        this.amount = in.readInt();
        this.totalPrices = in.readDouble();
        this.balance = in.readDouble();
        // Each element is rebuilt through BindBankModel.CREATOR into a new ArrayList, not the list
        // instance that was written.
        this.bankList = in.createTypedArrayList(BindBankModel.CREATOR);
        this.isCarPlateNum = in.readInt();
        this.vin = in.readString();
        this.carPlateNum = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unparcel the model; newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<IdentifyPayModel> CREATOR = new Parcelable.Creator<IdentifyPayModel>() {
        @Override
        public IdentifyPayModel createFromParcel(Parcel source) {
            return new IdentifyPayModel(source);
        }

        @Override
        public IdentifyPayModel[] newArray(int size) {
            return new IdentifyPayModel[size];
        }
    };
}
