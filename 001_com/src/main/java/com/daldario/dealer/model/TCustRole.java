/*
 * Maps one customer role row of the xUtils table t_CustRole onto plain fields that are read and
 * written through getters and setters. It has no Parcelable support, so it cannot be put into an
 * Intent or Bundle as a parcel.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_CustRole")
public class TCustRole {

    /**
     * The key is supplied by the caller, since autoGen is false; an object never given an id holds
     * 0.
     */
    @Column(name = "FID", isId = true,autoGen = false)
    private int FID;
    @Column(name = "FName")
    private String FName;
    @Column(name = "FUserType")
    private int FUserType;//用户类型:1认证用户　2非认证用户　3代理用户
    /**
     * This is stored as an int flag rather than a boolean, so callers compare it against numeric
     * values whose meaning is not defined in this class.
     */
    @Column(name = "FIsCredited")
    private int FIsCredited;//是否认证
    @Column(name = "FIsDelete")
    private int FIsDelete;//是否删除
    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;//最后修改时间

    public TCustRole() {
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

    public int getFUserType() {
        return FUserType;
    }

    public void setFUserType(int FUserType) {
        this.FUserType = FUserType;
    }

    public int getFIsCredited() {
        return FIsCredited;
    }

    public void setFIsCredited(int FIsCredited) {
        this.FIsCredited = FIsCredited;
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
