/*
 * Wraps a single string, connectSrc, so it can be handed between Android components as a
 * Parcelable. The Parcel round trip writes and reads only that string, and a null value comes back
 * as null.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOrderModel implements Parcelable {
    private String connectSrc;

    public String getConnectSrc() {
        return connectSrc;
    }

    public void setConnectSrc(String connectSrc) {
        this.connectSrc = connectSrc;
    }


    public PayOrderModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.connectSrc);
    }

    protected PayOrderModel(Parcel in) {
        this.connectSrc = in.readString();
    }

    /**
     * Android looks up this static factory to rebuild the object from a Parcel.
     */
    public static final Creator<PayOrderModel> CREATOR = new Creator<PayOrderModel>() {
        @Override
        public PayOrderModel createFromParcel(Parcel source) {
            return new PayOrderModel(source);
        }

        @Override
        public PayOrderModel[] newArray(int size) {
            return new PayOrderModel[size];
        }
    };
}
