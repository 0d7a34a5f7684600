/*
 * Carries a chosen voucher's id and amount between screens as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, couponId then amount, or the two
 * values arrive swapped.
 */
package com.daldario.dealer.ui.web.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 代金券页面选中的代金券，经 Intent（service_voucher_object）交回收银台。
 */
public class VoucherModel implements Parcelable {

    private int couponId;//代金券ID
    private int amount;//代金券金额

    public int getCouponId() {
        return couponId;
    }

    public int getAmount() {
        return amount;
    }

    public VoucherModel() {
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.couponId);
        dest.writeInt(this.amount);
    }

    protected VoucherModel(Parcel in) {
        this.couponId = in.readInt();
        this.amount = in.readInt();
    }

    /**
     * Android finds CREATOR by name to rebuild the object from a Parcel, so it must stay public,
     * static and final.
     */
    public static final Parcelable.Creator<VoucherModel> CREATOR = new Parcelable.Creator<VoucherModel>() {
        @Override
        public VoucherModel createFromParcel(Parcel source) {
            return new VoucherModel(source);
        }

        @Override
        public VoucherModel[] newArray(int size) {
            return new VoucherModel[size];
        }
    };
}
