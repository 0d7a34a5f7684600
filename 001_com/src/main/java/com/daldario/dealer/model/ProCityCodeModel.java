/*
 * Holds one province name, used as a group key for city codes. It has only a getter and a setter.
 */
package com.daldario.dealer.model;

/**
 * 违章查询城市代码里的一个省份；StaticDataHelper.getProCode 按 province 分组生成。
 */
public class ProCityCodeModel {

    private String province;//省份名称

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
