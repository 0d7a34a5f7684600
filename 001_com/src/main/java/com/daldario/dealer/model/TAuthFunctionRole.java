/*
 * Maps one row of the t_AuthFunctionRole table with xUtils annotations. The row pairs an FRoleID
 * with an FAuthFunctionID and adds delete and modify-time columns; the accessors pass values
 * through unchanged.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_AuthFunctionRole")
public class TAuthFunctionRole {

    /**
     * The caller supplies this primary key because autoGen is false. An FID that was never set is
     * 0, so several unset rows would all carry the key 0.
     */
    @Column(name = "FID", autoGen = false, isId = true)
    private int FID;

    @Column(name = "FAuthFunctionID")
    private int FAuthFunctionID;

    @Column(name = "FIsDelete")
    private int FIsDelete;

    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;

    @Column(name = "FRoleID")
    private int FRoleID;

    public TAuthFunctionRole() {
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFAuthFunctionID() {
        return FAuthFunctionID;
    }

    public void setFAuthFunctionID(int FAuthFunctionID) {
        this.FAuthFunctionID = FAuthFunctionID;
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

    public int getFRoleID() {
        return FRoleID;
    }

    public void setFRoleID(int FRoleID) {
        this.FRoleID = FRoleID;
    }
}
