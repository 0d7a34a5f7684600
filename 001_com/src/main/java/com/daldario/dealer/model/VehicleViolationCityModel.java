/*
 * Cached row holding one plate prefix's rules for violation queries, mapped to its table by xUtils
 * annotations. Only provincePrefix has a setter. Only the prefix and the two length rules have
 * getters.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 违章查询支持的城市（action 0x1f5），存于静态库。每条记录说明某个车牌前缀查询时要填车架号、
 * 发动机号的后几位（0 不需要，99 需要完整号码）。
 * StaticDataHelper 按 isDelete、provincePrefix、carNumberPrefix、provinceName 查询，列名须与之一致。
 */
@Table(name = "t_VehicleViolationCity")
public class VehicleViolationCityModel {

    /**
     * The server id is the key and is not generated, so saving the same city again updates its row.
     */
    @Column(name = "id", autoGen = false, isId = true)
    private int id;
    @Column(name = "provinceName")
    private String provinceName;//省份名称
    @Column(name = "provincePrefix")
    private String provincePrefix;//车牌省份简称，如 京
    @Column(name = "carNumberPrefix")
    private String carNumberPrefix;//车牌前缀，如 京A
    /**
     * For example, a value of 6 asks for the last six characters of the frame number. Any value
     * other than 0 and 99 is read the same way, as a count of trailing characters.
     */
    @Column(name = "carCodeLen")
    private int carCodeLen;//需填车架号位数
    @Column(name = "carEngineLen")
    private int carEngineLen;//需填发动机号位数
    @Column(name = "isDelete")
    private int isDelete;//1 已删除

    public String getProvincePrefix() {
        return provincePrefix;
    }

    public void setProvincePrefix(String provincePrefix) {
        this.provincePrefix = provincePrefix;
    }

    public int getCarCodeLen() {
        return carCodeLen;
    }

    public int getCarEngineLen() {
        return carEngineLen;
    }
}
