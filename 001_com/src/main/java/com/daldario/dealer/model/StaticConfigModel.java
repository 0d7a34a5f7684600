package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_StaticConfig")
public class StaticConfigModel implements Parcelable {

    /**
     * With autoGen = false the database does not assign ids. Two rows saved with the same FID
     * share the key, and an FID that was never set stays 0.
     */
    @Column(name = "FID", autoGen = false, isId = true)
    private int FID;

    @Column(name = "FName")
    private String FName;

    @Column(name = "FKey")
    private String FKey;

    @Column(name = "FValue")
    private String FValue;

    @Column(name = "FIsDelete")
    private int FIsDelete;

    /**
     * Stored as text, not as a number; the code neither parses nor validates it.
     */
    @Column(name = "FLastModifyDate")
    private String FLastModifyDate;

    @Column(name = "FIsSyncApp")
    private int FIsSyncApp;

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

    public String getFKey() {
        return FKey;
    }

    public void setFKey(String FKey) {
        this.FKey = FKey;
    }

    public String getFValue() {
        return FValue;
    }

    public void setFValue(String FValue) {
        this.FValue = FValue;
    }

    public int getFIsDelete() {
        return FIsDelete;
    }

    public void setFIsDelete(int FIsDelete) {
        this.FIsDelete = FIsDelete;
    }

    public String getFLastModifyDate() {
        return FLastModifyDate;
    }

    public void setFLastModifyDate(String FLastModifyDate) {
        this.FLastModifyDate = FLastModifyDate;
    }

    public int getFIsSyncApp() {
        return FIsSyncApp;
    }

    public void setFIsSyncApp(int FIsSyncApp) {
        this.FIsSyncApp = FIsSyncApp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. writeInt on the primitive fields
        // cannot carry null, while writeString accepts null for the string fields.
        dest.writeInt(this.FID);
        dest.writeString(this.FName);
        dest.writeString(this.FKey);
        dest.writeString(this.FValue);
        dest.writeInt(this.FIsDelete);
        dest.writeString(this.FLastModifyDate);
        dest.writeInt(this.FIsSyncApp);
    }

    /**
     * Public no-argument constructor that leaves the strings null and the ints at 0; it is the one
     * to use when no Parcel is involved.
     */
    public StaticConfigModel() {
    }

    protected StaticConfigModel(Parcel in) {
        this.FID = in.readInt();
        this.FName = in.readString();
        this.FKey = in.readString();
        this.FValue = in.readString();
        this.FIsDelete = in.readInt();
        this.FLastModifyDate = in.readString();
        this.FIsSyncApp = in.readInt();
    }

    public static final Parcelable.Creator<StaticConfigModel> CREATOR = new Parcelable.Creator<StaticConfigModel>() {
        @Override
        public StaticConfigModel createFromParcel(Parcel source) {
            return new StaticConfigModel(source);
        }

        @Override
        public StaticConfigModel[] newArray(int size) {
            return new StaticConfigModel[size];
        }
    };
}
