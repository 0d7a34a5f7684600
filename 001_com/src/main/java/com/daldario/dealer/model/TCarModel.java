/*
 * Maps one row of the t_CarModels table with xUtils annotations and can be passed between Android
 * components as a Parcelable. FBrandID is a plain int column, and nothing in this class checks it
 * against any brand row. writeToParcel and the Parcel constructor handle the six fields in the
 * same order, with FLastModifyTime as a long and the rest as ints or strings.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_CarModels")
public class TCarModel implements Parcelable {

    @Column(name = "FID", autoGen = false, isId = true)
    private int FID;

    @Column(name = "FName")
    private String FName;

    @Column(name = "FBrandID")
    private int FBrandID;

    @Column(name = "FFactory")
    private String FFactory;

    @Column(name = "FIsDelete")
    private int FIsDelete;

    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;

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

    public int getFBrandID() {
        return FBrandID;
    }

    public void setFBrandID(int FBrandID) {
        this.FBrandID = FBrandID;
    }

    public String getFFactory() {
        return FFactory;
    }

    public void setFFactory(String FFactory) {
        this.FFactory = FFactory;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is FID, FName, FBrandID, FFactory, FIsDelete, FLastModifyTime, and the
        // constructor reads this exact sequence. Swapping a pair of ints such as FID and FBrandID
        // would exchange their values without any error.
        dest.writeInt(this.FID);
        dest.writeString(this.FName);
        dest.writeInt(this.FBrandID);
        dest.writeString(this.FFactory);
        dest.writeInt(this.FIsDelete);
        dest.writeLong(this.FLastModifyTime);
    }

    public TCarModel() {
    }

    protected TCarModel(Parcel in) {
        this.FID = in.readInt();
        this.FName = in.readString();
        this.FBrandID = in.readInt();
        this.FFactory = in.readString();
        this.FIsDelete = in.readInt();
        this.FLastModifyTime = in.readLong();
    }

    /**
     * A public static field named CREATOR, so the Android framework can rebuild instances and
     * allocate arrays of this type.
     */
    public static final Parcelable.Creator<TCarModel> CREATOR = new Parcelable.Creator<TCarModel>() {
        @Override
        public TCarModel createFromParcel(Parcel source) {
            return new TCarModel(source);
        }

        @Override
        public TCarModel[] newArray(int size) {
            return new TCarModel[size];
        }
    };
}
