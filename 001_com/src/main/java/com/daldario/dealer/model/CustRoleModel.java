/*
 * Describes a customer role record. It holds an ID, credited and deleted markers stored as ints, a
 * last-modified time as a long, a name and a user-type code. The block comment shows sample values
 * only.
 */
package com.daldario.dealer.model;

public class CustRoleModel {

    /**
     * fid : 1
     * fisCredited : 1
     * fisDelete : 0
     * flastModifyTime : 1492155471371
     * fname : string
     * fuserType : 1
     */

    private int fid;
    private int fisCredited;
    private int fisDelete;
    /**
     * A long, because sample values such as 1492155471371 exceed int's maximum of 2147483647.
     */
    private long flastModifyTime;
    private String fname;
    /**
     * 释义:卖家 1  买家 2 金融 经纪 法务
     */
    private int fuserType;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFisCredited() {
        return fisCredited;
    }

    public void setFisCredited(int fisCredited) {
        this.fisCredited = fisCredited;
    }

    public int getFisDelete() {
        return fisDelete;
    }

    public void setFisDelete(int fisDelete) {
        this.fisDelete = fisDelete;
    }

    public long getFlastModifyTime() {
        return flastModifyTime;
    }

    public void setFlastModifyTime(long flastModifyTime) {
        this.flastModifyTime = flastModifyTime;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getFuserType() {
        return fuserType;
    }

    public void setFuserType(int fuserType) {
        this.fuserType = fuserType;
    }
}
