/*
 * Maps one row of the t_Brand table with xUtils annotations and can be passed between Android
 * components as a Parcelable. writeToParcel sends the six fields in a fixed order: FID, FName,
 * FCode, FIsDelete, FLastModifyTime, FUrl. The Parcel constructor reads them back in that same
 * order, so FUrl, declared last, is also written and read last.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_Brand")
public class TBrand implements Parcelable {

    /**
     * A caller-assigned primary key; autoGen = false stops the database from generating it.
     */
    @Column(name = "FID", autoGen = false, isId = true)
    private int FID;

    @Column(name = "FName")
    private String FName;

    @Column(name = "FCode")
    private String FCode;

    @Column(name = "FIsDelete")
    private int FIsDelete;

    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;

    @Column(name = "FUrl")
    private String FUrl;

    public String getFUrl() {
        return FUrl;
    }

    public void setFUrl(String FUrl) {
        this.FUrl = FUrl;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFCode() {
        return FCode;
    }

    public void setFCode(String FCode) {
        this.FCode = FCode;
    }

    public int getFIsDelete() {
        return FIsDelete;
    }

    public void setFIsDelete(int FIsDelete) {
        this.FIsDelete = FIsDelete;
    }

    public long getFLastModifyTime() {
        return FLastModifyTime;
    }

    public void setFLastModifyTime(long FLastModifyTime) {
        this.FLastModifyTime = FLastModifyTime;
    }

    public TBrand() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.FID);
        dest.writeString(this.FName);
        dest.writeString(this.FCode);
        dest.writeInt(this.FIsDelete);
        // writeLong pairs with readLong in the constructor; writing an int here instead would
        // shift every later read.
        dest.writeLong(this.FLastModifyTime);
        dest.writeString(this.FUrl);
    }

    /**
     * Each read must match the write at the same position, so a new column must be added to both
     * methods at the same spot.
     */
    protected TBrand(Parcel in) {
        this.FID = in.readInt();
        this.FName = in.readString();
        this.FCode = in.readString();
        this.FIsDelete = in.readInt();
        this.FLastModifyTime = in.readLong();
        this.FUrl = in.readString();
    }

    public static final Parcelable.Creator<TBrand> CREATOR = new Parcelable.Creator<TBrand>() {
        @Override
        public TBrand createFromParcel(Parcel source) {
            return new TBrand(source);
        }

        @Override
        public TBrand[] newArray(int size) {
            return new TBrand[size];
        }
    };
}
