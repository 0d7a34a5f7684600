/*
 * Holds one unclaimed red packet as read-only values: an int id that reads 0 when never set, plus
 * the sender's photo path, the sender's name and the message text.
 */
package com.daldario.dealer.model;

/**
 * 待领取红包的提示信息（action 711），用于弹出红包对话框。
 */
public class RedPacketInfoModel {

    private int id;//红包ID
    private String empPhoto;//发红包人头像路径
    private String senderName;//发红包人姓名
    private String remark;//红包留言

    public int getId() {
        return id;
    }

    public String getEmpPhoto() {
        return empPhoto;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getRemark() {
        return remark;
    }
}
