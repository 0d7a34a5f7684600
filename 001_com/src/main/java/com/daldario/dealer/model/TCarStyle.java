/*
 * Holds one car style row for the xUtils SQLite table t_CarStyle and lets it move between Android
 * components as a Parcelable. The ORM fills and saves the annotated fields through plain getters
 * and setters. writeToParcel and the Parcel constructor copy the same eight fields in one fixed
 * order, so a parcelled copy comes back with equal values.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_CarStyle")
public class TCarStyle implements Parcelable {
    /**
     * This is the primary key with autoGen false, so the database does not assign it. The caller
     * must set it before saving, and an unset key stays 0.
     */
    @Column(name = "FID", isId = true, autoGen = false)
    private int FID;
    @Column(name = "FName")
    private String FName;
    /**
     * This integer reference is kept as a plain column; no relation mapping or check on the
     * referenced row is declared here.
     */
    @Column(name = "FModelsID")
    private int FModelsID;
    @Column(name = "FEmission")
    private String FEmission;
    @Column(name = "FGearBox")
    private String FGearBox;
    @Column(name = "FYear")
    private String FYear;
    @Column(name = "FIsDelete")
    private int FIsDelete;//': 是否删除
    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;//': 最后修改时间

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

    public int getFModelsID() {
        return FModelsID;
    }

    public void setFModelsID(int FModelsID) {
        this.FModelsID = FModelsID;
    }

    public String getFEmission() {
        return FEmission;
    }

    public void setFEmission(String FEmission) {
        this.FEmission = FEmission;
    }

    public String getFGearBox() {
        return FGearBox;
    }

    public void setFGearBox(String FGearBox) {
        this.FGearBox = FGearBox;
    }

    public String getFYear() {
        return FYear;
    }

    public void setFYear(String FYear) {
        this.FYear = FYear;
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
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: each field must be read
        // back in exactly this sequence and type, or every later field gets a misaligned value.
        dest.writeInt(this.FID);
        dest.writeString(this.FName);
        dest.writeInt(this.FModelsID);
        dest.writeString(this.FEmission);
        dest.writeString(this.FGearBox);
        dest.writeString(this.FYear);
        dest.writeInt(this.FIsDelete);
        dest.writeLong(this.FLastModifyTime);
    }

    /**
     * A public no-argument constructor lets a reflective mapper such as the ORM build an instance
     * before filling its columns.
     */
    public TCarStyle() {
    }

    protected TCarStyle(Parcel in) {
        this.FID = in.readInt();
        this.FName = in.readString();
        this.FModelsID = in.readInt();
        this.FEmission = in.readString();
        this.FGearBox = in.readString();
        this.FYear = in.readString();
        this.FIsDelete = in.readInt();
        this.FLastModifyTime = in.readLong();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of null slots for typed array reads.
     */
    public static final Parcelable.Creator<TCarStyle> CREATOR = new Parcelable.Creator<TCarStyle>() {
        @Override
        public TCarStyle createFromParcel(Parcel source) {
            return new TCarStyle(source);
        }

        @Override
        public TCarStyle[] newArray(int size) {
            return new TCarStyle[size];
        }
    };
}
