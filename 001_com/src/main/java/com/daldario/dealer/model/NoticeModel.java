/*
 * Holds one entry of the notice list: an id, an int type, text, a send time in milliseconds and an
 * optional target.
 */
package com.daldario.dealer.model;

/**
 * 消息列表中的一条通知。
 */
public class NoticeModel {
    /**
     * Primitive int, so a missing id reads as 0.
     */
    private int id;
    /** 0 活动通知，1 系统通知 */
    private int type;
    private String title;
    private String content;
    /** 发送时间（毫秒） */
    private long createTime;
    /** 点击后打开的页面或路由，可为空 */
    private String url;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Primitive long, so an absent time reads as 0 milliseconds.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
