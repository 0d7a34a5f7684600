/*
 * Holds one cached chat contact as a row of the ChatUserInfo table through xUtils annotations,
 * which map each field to a column. The id column is the primary key with autoGen false, so the
 * caller must fill it before saving. timeUpdate lets readers compare how old the cached name and
 * photo are.
 */
package com.daldario.dealer.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 聊天对象的缓存资料，按 IM 账号查询，存于主库。
 */
@Table(name = "ChatUserInfo")
public class ChatUserInfo {
    /** 对方用户 ID */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    /** IM 账号 */
    @Column(name = "imAccount")
    private String imAccount;
    @Column(name = "name")
    private String name;
    /** 头像路径 */
    @Column(name = "photo")
    private String photo;
    /** 本地写入时间（毫秒） */
    @Column(name = "timeUpdate")
    private long timeUpdate;

    /**
     * Must be set before saving, because the database does not generate this key. Two saves with
     * the same id target the same row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(long timeUpdate) {
        this.timeUpdate = timeUpdate;
    }
}
