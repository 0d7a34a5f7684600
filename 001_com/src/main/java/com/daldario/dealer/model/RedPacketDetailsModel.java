/*
 * Holds one red packet entry from a list: the sender, the amount, the push time as text and a read
 * flag.
 */
package com.daldario.dealer.model;

/**
 * 红包列表里的一条红包（action 710）。
 */
public class RedPacketDetailsModel {

    private int id;//红包ID
    private String senderName;//发红包人姓名
    private String senderPhone;//发红包人电话
    /**
     * A primitive double, so a missing amount reads as 0.0.
     */
    private double money;//红包金额
    /**
     * Kept as the server's string. No date parsing happens here.
     */
    private String date;//红包推送时间
    private int isReaded;//是否已读，0 未读

    public int getId() {
        return id;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public double getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    public int getIsReaded() {
        return isReaded;
    }
}
