/*
 * Plain holder for one contact row as UserDao reads and writes it. toString shows the nickname, or
 * the account when no nickname is set.
 */
package com.imlib.db;

/**
 * 聊天联系人：聊天账号、昵称，以及通讯录分组用的首字母（header）。
 */
public class User {

    private String username;
    private String nick;
    private String header;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return nick == null ? username : nick;
    }
}
