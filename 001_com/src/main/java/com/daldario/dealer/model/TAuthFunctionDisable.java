/*
 * Maps one row of the t_AuthFunctionDisable table with xUtils annotations. The row pairs an
 * FCustId with an FAuthFunctionID and adds delete and modify-time columns. FID is a primary key
 * the caller must supply, since autoGen is false.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_AuthFunctionDisable")
public class TAuthFunctionDisable {

    @Column(name = "FID", autoGen = false, isId = true)
    private int FID;

    @Column(name = "FCustId")
    private int FCustId;

    /**
     * A plain int with no link enforced in this class; any value, including 0 when unset, is
     * stored as given.
     */
    @Column(name = "FAuthFunctionID")
    private int  FAuthFunctionID;

    @Column(name = "FIsDelete")
    private int FIsDelete;

    @Column(name = "FLastModifyTime")
    private long FLastModifyTime;

    public TAuthFunctionDisable() {
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFCustId() {
        return FCustId;
    }

    public void setFCustId(int FCustId) {
        this.FCustId = FCustId;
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
}
