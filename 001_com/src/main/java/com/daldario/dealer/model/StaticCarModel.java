/*
 * Read-only record of one model change, tied to its brand through brandID. isDelete and updateTime
 * are primitives, so an absent flag reads 0, which is not the deleted value 1.
 */
package com.daldario.dealer.model;

/**
 * 服务器下发的车型增量数据（action 32），StaticDataHelper.updateCarModels 写入 t_CarModels。
 */
public class StaticCarModel {

    private int id;//车型ID
    private String name;//车型名称
    private String factory;//厂商
    private int brandID;//所属品牌ID
    private int isDelete;//1 已删除
    private long updateTime;//最后修改时间

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFactory() {
        return factory;
    }

    public int getBrandID() {
        return brandID;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
