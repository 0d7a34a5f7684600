/*
 * Carries one ID card photo path between screens as a Parcelable with a single string field.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拍摄/识别得到的身份证，经 Intent 传给认证和授信页面。
 */
public class IDCard implements Parcelable {
    /** 身份证正面照本地路径 */
    private String positiveImg;

    /**
     * Kept explicit because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public IDCard() {
    }

    public String getPositiveImg() {
        return positiveImg;
    }

    public void setPositiveImg(String positiveImg) {
        this.positiveImg = positiveImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written. The Parcel constructor reads exactly one string back, so a null
        // path stays null.
        dest.writeString(this.positiveImg);
    }

    protected IDCard(Parcel in) {
        this.positiveImg = in.readString();
    }

    /**
     * Android finds this field by name to rebuild an IDCard from a Parcel.
     */
    public static final Parcelable.Creator<IDCard> CREATOR = new Parcelable.Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel source) {
            return new IDCard(source);
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };
}
