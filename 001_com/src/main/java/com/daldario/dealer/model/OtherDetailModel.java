/*
 * Holds one extra fee, with a description and an amount, and can travel between screens as a
 * Parcelable.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 其他费用明细：说明和金额。
 */
public class OtherDetailModel implements Parcelable {
    /** 费用说明 */
    private String content;
    /** 费用金额 */
    private Double amount;

    /**
     * Explicit because the Parcel constructor would otherwise remove the implicit one.
     */
    public OtherDetailModel() {
    }

    public String getContent() {
        return content;
    }

    public Double getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // writeValue carries a type tag, so a null amount survives. For example, null is written
        // and null is read back, not 0.0.
        dest.writeValue(this.amount);
    }

    protected OtherDetailModel(Parcel in) {
        this.content = in.readString();
        // The read order mirrors the writes: content first, then amount cast back to Double.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * The static CREATOR that Android looks up by name to rebuild this type.
     */
    public static final Parcelable.Creator<OtherDetailModel> CREATOR = new Parcelable.Creator<OtherDetailModel>() {
        @Override
        public OtherDetailModel createFromParcel(Parcel source) {
            return new OtherDetailModel(source);
        }

        @Override
        public OtherDetailModel[] newArray(int size) {
            return new OtherDetailModel[size];
        }
    };
}
