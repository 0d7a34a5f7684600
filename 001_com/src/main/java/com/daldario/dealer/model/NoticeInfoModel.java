/*
 * Carries the data attached to a push message: an int event type and an address to open.
 */
package com.daldario.dealer.model;

/**
 * 推送消息附带的数据。
 */
public class NoticeInfoModel {
    /** 事件类型，如 14 红包、15/16 刷新 */
    private int eventType;
    /** 点击后打开的页面地址 */
    private String url;

    public int getEventType() {
        return eventType;
    }

    public String getUrl() {
        return url;
    }
}
