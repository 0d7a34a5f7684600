/*
 * Read-only record of one system parameter change. Its key, name and value are all text, so a
 * numeric or boolean setting must be parsed by whoever reads it. The stamp field here is
 * lastUpdateTime, not updateTime as in the other static records.
 */
package com.daldario.dealer.model;

/**
 * 服务器下发的系统参数增量数据（action 231），StaticDataHelper.updateStaticConfig 写入 t_StaticConfig。
 */
public class StaticConfigEntity {

    private int id;//参数ID
    private String key;//参数key
    private String name;//参数名称
    private String value;//参数值
    private int isDelete;//1 已删除
    private long lastUpdateTime;//最后修改时间

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
