/*
 * Holds three strings that identify a vehicle for a violation query: plate, VIN and engine number.
 * None of them is checked, and any of them may be null.
 */
package com.daldario.dealer.model;

/**
 * 违章查询post请求model
 */
public class BreachPostModel {
    private String carPlateNum;//车辆标识
    private String VIN;//车辆VIN码
    private String EIN;//发动机号

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }
}
