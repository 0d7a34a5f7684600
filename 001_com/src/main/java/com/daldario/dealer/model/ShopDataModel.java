/*
 * Read-only shop profile: display text, a three-level region given as both IDs and names, photo
 * paths and review state. The region IDs are primitives that read 0 when unset, while the matching
 * names read null. Check the name before showing it rather than relying on the ID.
 */
package com.daldario.dealer.model;

/**
 * 店铺资料：名称、联系人、地址、简介、店铺照片及审核状态。
 */
public class ShopDataModel {

    private String storeName;//店铺名称
    private String linkman;//联系人
    private String phone;//联系电话
    private int provinceID;//省份ID
    private String provinceName;//省份
    private int cityID;//城市ID
    private String cityName;//城市
    private int countyID;//区县ID
    private String countyName;//区县
    private String address;//详细地址
    private String summary;//店铺简介
    private String originalStoreFirstPhoto;//封面照片路径
    private String[] originalStorePhotos;//店铺照片路径
    private int storeCStatus;//审核状态：0 审核中，1 审核不通过
    private String remark;//审核备注

    public String getStoreName() {
        return storeName;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountyID() {
        return countyID;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    public String getSummary() {
        return summary;
    }

    public String getOriginalStoreFirstPhoto() {
        return originalStoreFirstPhoto;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object. It is
     * null until the field is filled.
     */
    public String[] getOriginalStorePhotos() {
        return originalStorePhotos;
    }

    public int getStoreCStatus() {
        return storeCStatus;
    }

    /**
     * The remark is meant to be read together with storeCStatus.
     */
    public String getRemark() {
        return remark;
    }
}
