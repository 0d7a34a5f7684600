/*
 * Holds a dealer profile exposed only through getters. id uses the Integer wrapper and quota uses
 * the Double wrapper, so both can be null when absent, and unboxing them without a check throws.
 */
package com.daldario.dealer.model;

/**
 * 车商（客户）资料。
 */
public class CustModel {
    /**
     * Integer rather than int, so a missing id reads as null, not 0.
     */
    private Integer id;
    private String name;
    /** 头像路径 */
    private String photo;
    /**
     * The dealer's IM account, kept beside mobile so both contact routes come from one record.
     */
    private String imAccount;
    private String mobile;
    private String provinceName;
    private String cityName;
    private String countyName;
    /** 授信额度 */
    private Double quota;
    /** 信用等级名称 */
    private String levelName;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public Double getQuota() {
        return quota;
    }

    public String getLevelName() {
        return levelName;
    }
}
