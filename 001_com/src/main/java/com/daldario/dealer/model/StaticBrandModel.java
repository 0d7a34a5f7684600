/*
 * Read-only record of one brand change: its identity, name, first letter and logo path. It also
 * holds a deletion flag and a last-modified stamp, both primitives that read 0 when absent.
 */
package com.daldario.dealer.model;

/**
 * 服务器下发的品牌增量数据（action 36），StaticDataHelper.updateBrands 写入 t_Brand。
 */
public class StaticBrandModel {

    private int id;//品牌ID
    private String name;//品牌名称
    private String code;//品牌首字母
    private String logo;//logo路径
    private int isDelete;//1 已删除
    private long updateTime;//最后修改时间

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
