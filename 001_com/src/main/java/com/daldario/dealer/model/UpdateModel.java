/*
 * Plain holder for a version check result, with the version number, update notes, an update-level
 * code, a url and a title, and no validation or derived values.
 */
package com.daldario.dealer.model;

/**
 * 版本更新用
 */
public class UpdateModel {

    private String versionNum;//版本号
    private String versionInfor;//版本信息  更新内容
    /**
     * An instance whose level was never set holds 0, which is the regular-update code in the
     * comment, not -1.
     */
    private int versionUpdate;//:-1 没有新版本 0 常规更新 1强制更新
    private String url;
    private String versionTitle;

    public String getVersionTitle() {
        return versionTitle;
    }

    public void setVersionTitle(String versionTitle) {
        this.versionTitle = versionTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(int versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    public String getVersionInfor() {
        return versionInfor;
    }

    public void setVersionInfor(String versionInfor) {
        this.versionInfor = versionInfor;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public UpdateModel() {
    }
}
