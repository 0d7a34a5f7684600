/*
 * Models one region of the xUtils table t_Region, with a type column for province, city or county
 * and server identifiers that link each region to its parent. It also holds a sort key, a map city
 * code and a hot-city flag. It can be parcelled between components, where writeToParcel and the
 * Parcel constructor move all eleven fields in the same order. toString yields the name for
 * display.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 地区表
 */
@Table(name = "t_Region")
public class TRegion implements Parcelable {

    /**
     * Because autoGen is true, the database assigns this local key on insert, so it is separate
     * from FServerID, the region's own identifier.
     */
    @Column(name = "FID", isId = true, autoGen = true)
    private int FID;
    @Column(name = "FName")
    private String FName;//':城市名称
    @Column(name = "FCode")
    private String FCode;//':城市代码
    @Column(name = "FIsDelete")
    private int FIsDelete;//':是否删除
    /**
     * This refers to a parent region by its server identifier. Building the province, city and
     * county tree means matching this value against FServerID, not FID.
     */
    @Column(name = "FParentServerID")
    private int FParentServerID;//':上级地区唯一标识
    @Column(name = "FType")
    private String FType;//':地区级别类别(Province=省份  City=城市 County=区 /县)
    @Column(name = "FServerID")
    private int FServerID;//':地区唯一标识
    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;//':最后修改时间
    @Column(name = "SortKey")
    private String SortKey; //城市简写
    @Column(name = "BaiduCode")
    private String BaiduCode;//百度地图城市编码
    /**
     * This is a boxed Integer, unlike the other int columns, so it can hold null, and the parcel
     * code keeps that null.
     */
    @Column(name = "IsHot")
    private Integer IsHot;//是否热门城市

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public Integer getIsHot() {
        return IsHot;
    }

    public void setIsHot(Integer isHot) {
        IsHot = isHot;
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

    public int getFParentServerID() {
        return FParentServerID;
    }

    public void setFParentServerID(int FParentServerID) {
        this.FParentServerID = FParentServerID;
    }

    public String getFType() {
        return FType;
    }

    public void setFType(String FType) {
        this.FType = FType;
    }

    public int getFServerID() {
        return FServerID;
    }

    public void setFServerID(int FServerID) {
        this.FServerID = FServerID;
    }

    public long getFLastModifyTime() {
        return FLastModifyTime;
    }

    public void setFLastModifyTime(long FLastModifyTime) {
        this.FLastModifyTime = FLastModifyTime;
    }

    public String getBaiduCode() {
        return BaiduCode;
    }

    public void setBaiduCode(String baiduCode) {
        BaiduCode = baiduCode;
    }

    public TRegion() {
    }

    @Override
    public String toString() {
        // Returns only the name, so adapters or logs that call toString show the region name, and
        // null when FName was never set.
        return FName;
    }

    public String getSortKey() {
        return SortKey;
    }

    public void setSortKey(String sortKey) {
        SortKey = sortKey;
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
        dest.writeInt(this.FParentServerID);
        dest.writeString(this.FType);
        dest.writeInt(this.FServerID);
        dest.writeLong(this.FLastModifyTime);
        dest.writeString(this.SortKey);
        dest.writeString(this.BaiduCode);
        // writeValue stores a type tag with the value, which lets a null IsHot survive; writeInt
        // would need an unboxed value and would throw on null.
        dest.writeValue(this.IsHot);
    }

    protected TRegion(Parcel in) {
        // Reads must follow writeToParcel exactly, in the same order and types and ending with
        // readValue for IsHot; any reordering shifts every later field.
        this.FID = in.readInt();
        this.FName = in.readString();
        this.FCode = in.readString();
        this.FIsDelete = in.readInt();
        this.FParentServerID = in.readInt();
        this.FType = in.readString();
        this.FServerID = in.readInt();
        this.FLastModifyTime = in.readLong();
        this.SortKey = in.readString();
        this.BaiduCode = in.readString();
        this.IsHot = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * This is the public static CREATOR that Android uses by name to rebuild a TRegion from a
     * Parcel or to allocate a typed array.
     */
    public static final Parcelable.Creator<TRegion> CREATOR = new Parcelable.Creator<TRegion>() {
        @Override
        public TRegion createFromParcel(Parcel source) {
            return new TRegion(source);
        }

        @Override
        public TRegion[] newArray(int size) {
            return new TRegion[size];
        }
    };
}
