/*
 * Read-only record of one style change, linked to its model by modelID. Unlike the IDs, year,
 * emission and gearBox are text. A value such as a model year therefore comes back as a string and
 * needs parsing before any numeric comparison.
 */
package com.daldario.dealer.model;

/**
 * 服务器下发的车款增量数据（action 34），StaticDataHelper.updateCarStyles 写入 t_CarStyle。
 */
public class StaticCarStyleModel {

    private int id;//车款ID
    private String name;//车款名称
    private String emission;//排量
    private String gearBox;//变速箱
    private int modelID;//所属车型ID
    private String year;//年款
    private int isDelete;//1 已删除
    private long updateTime;//最后修改时间

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmission() {
        return emission;
    }

    public String getGearBox() {
        return gearBox;
    }

    public int getModelID() {
        return modelID;
    }

    public String getYear() {
        return year;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
