/*
 * Holds a refund application reason as a Parcelable, so it can be passed between Android
 * components. writeToParcel writes the six fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. A Parcel carries no field names, so adding or reordering a
 * field means changing both places together, or values land in the wrong fields. CREATOR is the
 * static factory the platform uses to rebuild single instances and arrays.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请原因
 */
public class ApplyReason implements Parcelable
{
    /**
     * orderID : 1585
     * presentType : 1
     * reason : 1
     * depositAmount : 12345.55
     * amount : 0.55
     * refundDesc : 减免1率
     */

    private int orderID;
    private int presentType; //0=全额退款，1=定金退款
    private int reason;
    private double depositAmount;
    private double amount;
    private String refundDesc;

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getPresentType() {
        return presentType;
    }

    public void setPresentType(int presentType) {
        this.presentType = presentType;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in ApplyReason(Parcel): three ints, two doubles, one
        // string.
        dest.writeInt(this.orderID);
        dest.writeInt(this.presentType);
        dest.writeInt(this.reason);
        dest.writeDouble(this.depositAmount);
        dest.writeDouble(this.amount);
        // writeString accepts null, and readString returns it as null.
        dest.writeString(this.refundDesc);
    }

    /**
     * Leaves the ints and doubles at 0 and refundDesc null until the setters run.
     */
    public ApplyReason() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel written by writeToParcel.
     */
    protected ApplyReason(Parcel in) {
        this.orderID = in.readInt();
        this.presentType = in.readInt();
        this.reason = in.readInt();
        this.depositAmount = in.readDouble();
        this.amount = in.readDouble();
        this.refundDesc = in.readString();
    }

    /**
     * The platform finds this field by the exact name CREATOR when it unparcels.
     */
    public static final Creator<ApplyReason> CREATOR = new Creator<ApplyReason>() {
        @Override
        public ApplyReason createFromParcel(Parcel source) {
            return new ApplyReason(source);
        }

        @Override
        public ApplyReason[] newArray(int size) {
            return new ApplyReason[size];
        }
    };
}
