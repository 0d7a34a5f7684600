// Stand-in for the chat SDK's manager (com.easemob.chat.EMChatManager). No sign-in or messaging
// server can be reached, so this plain in-process version plays the chat server too: it keeps the
// accounts the app's backend opens (setAccountOnServer), signs in a user whose password matches,
// keeps conversations and sent messages in memory for the running process only, and hands the
// registered listeners what the other side sends (deliverTextMessage).
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Signs the chat user in and out and keeps that user's conversations in memory.
 */
public class EMChatManager {

    /**
     * Error code given to a callback when a message is sent while nobody is signed in.
     */
    public static final int ERROR_NOT_LOGGED_IN = 1;

    /**
     * Error code given to the login callback when the account is unknown or the password wrong.
     */
    public static final int ERROR_INVALID_PASSWORD = 2;

    private static EMChatManager sInstance;

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMEventListener> listeners = new CopyOnWriteArrayList<>();
    private String currentUser;
    private String currentUserNick;

    private EMChatManager() {
    }

    public static synchronized EMChatManager getInstance() {
        if (sInstance == null) {
            sInstance = new EMChatManager();
        }
        return sInstance;
    }

    /**
     * The chat server's side, which the app's backend calls (never the app): opens the account or
     * sets its password.
     */
    public synchronized void setAccountOnServer(String username, String password) {
        accounts.put(username, password);
    }

    /**
     * Signs in username when the password is the account's. The callback is called at once on
     * the calling thread.
     */
    public void login(String username, String password, EMCallBack callBack) {
        synchronized (this) {
            if (password == null || !password.equals(accounts.get(username))) {
                if (callBack != null) {
                    callBack.onError(ERROR_INVALID_PASSWORD, "用户名或密码错误");
                }
                return;
            }
            if (currentUser != null && !currentUser.equals(username)) {
                conversations.clear();
            }
            currentUser = username;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * Signs the user out and drops that user's conversations.
     */
    public synchronized void logout() {
        currentUser = null;
        currentUserNick = null;
        conversations.clear();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * Conversations are only kept in memory, so there is nothing stored to load.
     */
    public void loadAllConversations() {
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        currentUserNick = nick;
        return true;
    }

    public synchronized String getCurrentUserNick() {
        return currentUserNick;
    }

    /**
     * Returns the conversation with username, creating an empty one on first use.
     */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /**
     * A copy of all conversations, keyed by the other user's name.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /**
     * Stores the message in the conversation with its receiver and marks it sent. Fails when no
     * user is signed in.
     */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        String from;
        synchronized (this) {
            from = currentUser;
        }
        if (from == null) {
            message.status = EMMessage.Status.FAIL;
            if (callBack != null) {
                callBack.onError(ERROR_NOT_LOGGED_IN, "未登录聊天服务");
            }
            return;
        }
        message.setFrom(from);
        message.direct = EMMessage.Direct.SEND;
        message.setMsgTime(System.currentTimeMillis());
        message.status = EMMessage.Status.SUCCESS;
        getConversation(message.getTo()).addMessage(message);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void registerEventListener(EMEventListener listener) {
        listeners.add(listener);
    }

    public void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * What the chat server delivers when the user from sends text to the signed-in user: the
     * message joins the conversation with from and the listeners are told.
     */
    public void deliverTextMessage(String from, String text) {
        EMMessage message = EMMessage.received(from, getCurrentUser(), text);
        getConversation(from).addMessage(message);
        for (EMEventListener listener : listeners) {
            listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
    }

    /**
     * Marks the message msgId from the user from as read.
     */
    public void ackMessageRead(String from, String msgId) {
        EMConversation conversation;
        synchronized (this) {
            conversation = conversations.get(from);
        }
        if (conversation != null) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                message.isAcked = true;
            }
        }
    }

    /**
     * Fetches a message's attachment again. Without a server only a local image can be found, so
     * an image message becomes SUCCESS when its local file exists and stays as it is otherwise.
     */
    public void asyncFetchMessage(EMMessage message) {
        if (message.getType() == EMMessage.Type.IMAGE && message.getLocalUrl() != null
                && new File(message.getLocalUrl()).exists()) {
            message.status = EMMessage.Status.SUCCESS;
        }
    }
}
