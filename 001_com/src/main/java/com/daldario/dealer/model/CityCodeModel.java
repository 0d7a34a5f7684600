/*
 * Maps rows of t_CityCode through xUtils annotations. Only the key and the province column are
 * declared here.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 违章查询城市代码表（静态库），按省份分组、按省份查询城市。
 */
@Table(name = "t_CityCode")
public class CityCodeModel {
    /**
     * The key comes from the data itself, since autoGen is false.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    /** 省份名称 */
    @Column(name = "province")
    private String province;
}
