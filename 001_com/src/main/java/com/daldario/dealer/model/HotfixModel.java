/*
 * Carries a patch check reply: a need-update flag, the patch download location and a patch version
 * string, all read through getters.
 */
package com.daldario.dealer.model;

/**
 * 补丁检查结果。
 */
public class HotfixModel {
    /** 0：不需要 1：需要下载补丁 */
    private int isNeedUpdate;
    /** 补丁下载地址 */
    private String url;
    /** 补丁版本号 */
    private String bugVersion;

    public int getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getBugVersion() {
        return bugVersion;
    }
}
