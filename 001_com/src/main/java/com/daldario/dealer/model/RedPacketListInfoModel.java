/*
 * Plain data holder for a red-packet listing: an amount held as a double, an int count and a photo
 * string. Each has a getter and setter, and no values are checked or converted.
 */
package com.daldario.dealer.model;

public class RedPacketListInfoModel {
    private double redPacketMoney;
    private int redPacketNumber;
    private String photo;

    public double getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(double redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public int getRedPacketNumber() {
        return redPacketNumber;
    }

    public void setRedPacketNumber(int redPacketNumber) {
        this.redPacketNumber = redPacketNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
