/*
 * Read-only holder for submitted certification data, exposed through getters only. Every field is
 * boxed or a string, so any value the source leaves out reads as null rather than 0.
 */
package com.daldario.dealer.model;

/**
 * 已提交的账户认证资料（认证未通过时回显用）。图片字段是文件服务器的文件 ID。
 */
public class AccountAuthModel {
    /** 姓名 */
    private String name;
    /** 身份 1-车商 2-职业经理人 */
    private Integer identity;
    /** 公司名称 */
    private String companyName;
    /**
     * Each region level is held twice, as an ID and a display name, so a screen can show the name
     * and send the ID back.
     */
    private Integer provinceID;
    private String provinceName;
    private Integer cityID;
    private String cityName;
    private Integer countyID;
    private String countyName;
    /** 详细地址 */
    private String detailAddress;
    /** 营业执照/名片照片的文件 ID */
    private Integer businessLicense;
    /** 身份证正面照的文件 ID */
    private Integer positiveIdcardPhoto;
    /** 手持身份证正面照的文件 ID */
    private Integer handlePositiveIdcardPhoto;
    /** 认证未通过原因 */
    private String reason;

    public String getName() {
        return name;
    }

    /**
     * Returns the raw code. It is null, not 0, when absent, so unboxing it without a check throws.
     */
    public Integer getIdentity() {
        return identity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Integer getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public Integer getCountyID() {
        return countyID;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public Integer getBusinessLicense() {
        return businessLicense;
    }

    public Integer getPositiveIdcardPhoto() {
        return positiveIdcardPhoto;
    }

    public Integer getHandlePositiveIdcardPhoto() {
        return handlePositiveIdcardPhoto;
    }

    public String getReason() {
        return reason;
    }
}
