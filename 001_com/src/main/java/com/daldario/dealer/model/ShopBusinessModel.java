/*
 * Main-model entry whose server fields are read-only. Only the checked flag can change, so
 * selection state lives in these objects. A list rebuilt from new instances starts with every item
 * unchecked, because boolean fields default to false.
 */
package com.daldario.dealer.model;

/**
 * 店铺的一个主营车型（action 201）；isChecked 是编辑删除时的本地勾选状态。
 */
public class ShopBusinessModel {

    private int modelID;//车型ID
    private String brandName;//品牌名称
    private String modelName;//车型名称
    private String logoUrl;//品牌logo
    private boolean isChecked;//是否勾选删除

    public int getModelID() {
        return modelID;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
