// Stand-in for the chat SDK's message (com.easemob.chat.EMMessage). Messages live only in memory
// inside the in-process EMChatManager stand-in; nothing is sent to a server.
package com.easemob.chat;

import java.util.UUID;

/**
 * One chat message: a text or an image sent to, or received from, another user.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public enum Type {
        TXT, IMAGE
    }

    public Direct direct;
    public Status status = Status.CREATE;
    /**
     * Set once the receiver has read the message.
     */
    public boolean isAcked;

    private final String msgId;
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private String text;
    private String localUrl;
    private long msgTime;

    private EMMessage(Type type, Direct direct) {
        this.msgId = UUID.randomUUID().toString();
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
    }

    /**
     * A text message to be sent to the user named to.
     */
    public static EMMessage createTxtSendMessage(String text, String to) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND);
        message.text = text;
        message.to = to;
        return message;
    }

    /**
     * A text message the user named from sent to the user named to.
     */
    static EMMessage received(String from, String to, String text) {
        EMMessage message = new EMMessage(Type.TXT, Direct.RECEIVE);
        message.text = text;
        message.from = from;
        message.to = to;
        message.status = Status.SUCCESS;
        return message;
    }

    /**
     * An image message to be sent to the user named to; filePath is the local image file.
     */
    public static EMMessage createImageSendMessage(String filePath, String to) {
        EMMessage message = new EMMessage(Type.IMAGE, Direct.SEND);
        message.localUrl = filePath;
        message.to = to;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /**
     * The text of a TXT message; null for an image.
     */
    public String getText() {
        return text;
    }

    /**
     * The local image file of an IMAGE message; null for text.
     */
    public String getLocalUrl() {
        return localUrl;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
