/*
 * Holds a navigation command sent from a web page: which action to take, plus the title and
 * address of the page to open.
 */
package com.daldario.dealer.model;

/**
 * 网页通过 JS 桥发来的跳转指令。
 */
public class JsBridgeObject {
    /** WebAction_Open / WebAction_CloseAndOpen */
    private String action;
    /** 新页面标题 */
    private String title;
    /** 目标地址 */
    private String url;

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
