/*
 * Keeps the chat account's id and password in memory and mirrors them to private preferences.
 * onInit restores both and logs in again when both are present. The helper also holds a contact
 * map that is loaded on first use. Every accessor is synchronized on the helper, so threads read
 * and write one shared state.
 */
package com.imlib.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.imlib.db.User;
import com.imlib.db.UserDao;

import java.util.Map;

/**
 * 聊天 SDK 的应用侧助手：保存聊天账号和密码、缓存联系人列表，负责聊天登出。
 * 账号和密码存于本助手自己的 SharedPreferences；启动时若两者都在，就用它们重新登录聊天。
 */
public class AiKaHXSDKHelper {

    private static final String PREF_NAME = "com.imlib.hxsdk";
    private static final String PREF_KEY_HX_ID = "PREF_KEY_HX_ID";
    private static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";

    /**
     * Null until onInit runs; before that, save writes nothing and getContactList returns null, so
     * onInit must come first.
     */
    private Context appContext;
    private Map<String, User> contactList;
    private String hxId;
    private String password;

    /**
     * Call once from Application.onCreate. Restores the saved chat account and, when a password
     * is saved too (i.e. the last session did not log out), signs it in again.
     */
    public synchronized void onInit(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        hxId = preferences.getString(PREF_KEY_HX_ID, null);
        password = preferences.getString(PREF_KEY_PASSWORD, null);
        if (hxId != null && password != null) {
            // No callback is passed, so the outcome of the automatic login is not reported here.
            EMChatManager.getInstance().login(hxId, password, null);
        }
    }

    /**
     * The contacts in memory; loaded from the contacts database on first use.
     */
    public synchronized Map<String, User> getContactList() {
        // Loaded once. Later calls return the same map until setContactList replaces it or logout
        // sets it back to null.
        if (contactList == null && appContext != null) {
            contactList = new UserDao(appContext).getContactList();
        }
        return contactList;
    }

    public synchronized void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    public synchronized String getHXId() {
        return hxId;
    }

    public synchronized void setHXId(String hxId) {
        this.hxId = hxId;
        save(PREF_KEY_HX_ID, hxId);
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized void setPassword(String password) {
        this.password = password;
        save(PREF_KEY_PASSWORD, password);
    }

    /**
     * Signs out of chat, forgets the password and the contacts in memory, then calls back
     * onSuccess when a callback is given.
     */
    public void logout(EMCallBack callBack) {
        // Only the password is cleared and the id stays saved. With no password stored, onInit
        // skips the automatic login on the next start.
        EMChatManager.getInstance().logout();
        synchronized (this) {
            setPassword(null);
            contactList = null;
        }
        if (callBack != null) {
            // onSuccess is always called once the SDK logout call returns; no other callback
            // method is used.
            callBack.onSuccess();
        }
    }

    private void save(String key, String value) {
        if (appContext == null) {
            return;
        }
        SharedPreferences.Editor editor = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // A null value removes the key instead of storing null, so a later getString returns its
        // default of null.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply writes in the background; the field in memory is already updated by the caller.
        editor.apply();
    }
}
