/*
 * xUtils database entity for the SearchCarHistroy table; each field is mapped to a column through
 * @Column. The getters and setters only read and write the fields.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SearchCarHistroy")
public class SearchCarHistroy {
    /**
     * Primary key stored in column "id". With autoGen false, the database does not generate it, so
     * the caller must assign a unique value before saving.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int FID;

    /**
     * A primitive long that is 0 until set; no time unit is fixed here.
     */
    @Column(name = "FTime")
    private long FTime;

    /**
     * Integer wrappers, so a brand or model id can be stored as null.
     */
    @Column(name = "FBrandID")
    private Integer FBrandID;
    @Column(name = "FModelID")
    private Integer FModelID;
    @Column(name = "FModelName")
    private String FModelName;
    /**
     * FName and FModelName are separate text columns; neither is filled from the other.
     */
    @Column(name = "FName")
    private String FName;

    public long getFTime() {
        return FTime;
    }

    public void setFTime(long FTime) {
        this.FTime = FTime;
    }

    public Integer getFBrandID() {
        return FBrandID;
    }

    public void setFBrandID(Integer FBrandID) {
        this.FBrandID = FBrandID;
    }

    public Integer getFModelID() {
        return FModelID;
    }

    public void setFModelID(Integer FModelID) {
        this.FModelID = FModelID;
    }

    public String getFModelName() {
        return FModelName;
    }

    public void setFModelName(String FModelName) {
        this.FModelName = FModelName;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }
}
