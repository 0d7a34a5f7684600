package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_AuthFunction")
public class TAuthFunction {

    /**
     * Both permission flags are ints, not booleans. The code gives no meaning to particular
     * values, and both default to 0.
     */
    @Column(name = "FHasPermission")
    private int FHasPermission;

    @Column(name = "FHasVisitorPermission")
    private int FHasVisitorPermission;

    @Column(name = "FKey")
    private String FKey;

    /**
     * Declared after other columns but still the key: isId, not field order, decides which column
     * is the id.
     */
    @Column(name = "FID", autoGen = false, isId = true)
    private int FID;

    @Column(name = "FName")
    private String FName;

    @Column(name = "FFunctionType")
    private int FFunctionType;

    @Column(name = "FAndroidName")
    private String FAndroidName;

    @Column(name = "FIosName")
    private String FIosName;

    @Column(name = "FApiPath")
    private String FApiPath;

    /**
     * Held as a String while FID is an int, so a caller matching a parent to another row's FID
     * must convert one side.
     */
    @Column(name = "FParentId")
    private String FParentId;

    @Column(name = "FIsDelete")
    private int FIsDelete;

    /**
     * A long with no unit set in this code; it is stored and returned unchanged.
     */
    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;

    /**
     * Leaves the strings null and the numbers at 0.
     */
    public TAuthFunction() {
    }

    public int getFHasPermission() {
        return FHasPermission;
    }

    public void setFHasPermission(int FHasPermission) {
        this.FHasPermission = FHasPermission;
    }

    public int getFHasVisitorPermission() {
        return FHasVisitorPermission;
    }

    public void setFHasVisitorPermission(int FHasVisitorPermission) {
        this.FHasVisitorPermission = FHasVisitorPermission;
    }

    public String getFKey() {
        return FKey;
    }

    public void setFKey(String FKey) {
        this.FKey = FKey;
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

    public int getFFunctionType() {
        return FFunctionType;
    }

    public void setFFunctionType(int FFunctionType) {
        this.FFunctionType = FFunctionType;
    }

    public String getFAndroidName() {
        return FAndroidName;
    }

    public void setFAndroidName(String FAndroidName) {
        this.FAndroidName = FAndroidName;
    }

    public String getFIosName() {
        return FIosName;
    }

    public void setFIosName(String FIosName) {
        this.FIosName = FIosName;
    }

    public String getFApiPath() {
        return FApiPath;
    }

    public void setFApiPath(String FApiPath) {
        this.FApiPath = FApiPath;
    }

    public String getFParentId() {
        return FParentId;
    }

    public void setFParentId(String FParentId) {
        this.FParentId = FParentId;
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
}
