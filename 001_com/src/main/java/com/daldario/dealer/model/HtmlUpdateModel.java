/*
 * Carries a web package update check: a flag, an int version that can be compared numerically, and
 * the download location.
 */
package com.daldario.dealer.model;

/**
 * 本地网页包更新检查结果。
 */
public class HtmlUpdateModel {
    /** 0：不需要 1：需要更新 */
    private int isNeedUpdate;
    /** 新网页包版本 */
    private int htmlVersion;
    /** 网页包下载地址 */
    private String url;

    public int getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public int getHtmlVersion() {
        return htmlVersion;
    }

    public String getUrl() {
        return url;
    }
}
