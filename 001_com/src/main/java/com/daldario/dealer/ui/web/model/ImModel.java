/*
 * Holds the IM account taken from a page's chat request; it has only a getter.
 */
package com.daldario.dealer.ui.web.model;

/**
 * 网页 showChatView 传来的聊天对象。
 */
public class ImModel {

    private String imAccount;//对方IM账号

    public String getImAccount() {
        return imAccount;
    }
}
