/*
 * Data holder for one region entry, with no behaviour beyond getters and setters. Apart from the
 * strings, the fields use wrapper types (Long, Integer), so a value that was never set reads as
 * null rather than 0.
 */
package com.daldario.dealer.model;

/** 
* @Description:   省市区model
*/
public class RegionMode {
    private String type;
    private String code;
    private String name;
    /**
     * A Long; this class fixes no time unit.
     */
    private Long lastModifyTime;
    /**
     * serverID and parentServerID are separate nullable Integers; nothing in this class checks
     * that a parent id matches another entry.
     */
    private Integer serverID;
    private Integer parentServerID;
    /**
     * isDelete and isHot are Integer flags rather than booleans, so they can hold any integer or
     * null; their meanings are not defined here.
     */
    private Integer isDelete;
    private Integer isHot;
    private String sortKey;
    /**
     * Stored next to code as a separate string; neither field is derived from the other.
     */
    private String baiduCode;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Integer getServerID() {
        return serverID;
    }

    public void setServerID(Integer serverID) {
        this.serverID = serverID;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    public void setBaiduCode(String baiduCode) {
        this.baiduCode = baiduCode;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public Integer getParentServerID() {
        return parentServerID;
    }

    public void setParentServerID(Integer parentServerID) {
        this.parentServerID = parentServerID;
    }
}
