/*
 * Holds the driving-licence details of one vehicle: image address, VIN, engine number, owner,
 * licence id and recognition result. It also offers static checks for form input. Every
 * ...Empty/Enpty check and every ...Correct check returns true when the input is missing or breaks
 * its rule, and false when it passes. So true always means the value should be rejected.
 */
package com.daldario.dealer.model;

import android.text.TextUtils;

import com.daldario.dealer.util.RegexUtils;

public class PledgeCarDetailsModel {
    private int carId;                 //车id

    private String fileDrivingLicense; //行驶证url
    private String vin;                //车辆识别代号  必填：长度须为17位，且不能含汉字
    private String engineNo;           //发动机号      必填：不能为空，且不能含汉字
    private int drivingLicense;        //行驶证id
    private String owner;              //行驶证所有人   必填：不超过16位， 必须全为汉字
    private String checkResult;        //行驶证识别结果

    public PledgeCarDetailsModel() {
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getFileDrivingLicense() {
        return fileDrivingLicense;
    }

    public void setFileDrivingLicense(String fileDrivingLicense) {
        this.fileDrivingLicense = fileDrivingLicense;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public int getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(int drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    /**
     * 发动机号是否为空
     * @return
     */
    public static boolean engIsEnpty(String engNo){
        return TextUtils.isEmpty(engNo);
    }

    /**
     * 车辆识别代号是否为空
     * @return
     */
    public static boolean vinIsEmpty(String vinNo){
        return TextUtils.isEmpty(vinNo);
    }

    /**
     * 是否填写行驶证
     * @return
     */
    public static boolean vehicleIsEnpty(String vehicleUrl){
        return TextUtils.isEmpty(vehicleUrl);
    }

    /**
     * 行车证所有人是否为空
     * @return
     */
    public static boolean onwerIsEmpty(String onwer){
        return TextUtils.isEmpty(onwer);
    }

    /**
     * 发动机号是否正确
     * @return
     */
    public static boolean engIsCorrect(String engNo){
        // A null or empty value short-circuits to true before the regex runs. Otherwise the result
        // is RegexUtils.isContainChinese, so an engine number containing a Chinese character gives
        // true.
        return TextUtils.isEmpty(engNo) ? true : RegexUtils.isContainChinese(engNo);
    }

    /**
     * 车辆识别代号是否正确
     * @return
     */
    public static boolean vinIsCorrect(String vinNo){
        // Any RegexUtils.strLength other than 17 returns true without the Chinese check. Only a
        // length of exactly 17 reaches isContainChinese, whose result then decides.
        return RegexUtils.strLength(vinNo) != 17 ? true : RegexUtils.isContainChinese(vinNo);
    }

    /**
     * 行车证所有人是否正确长度
     * @return
     */
    public static boolean onwerIsCorrectLength(String onwer){
        // Uses String.length, which counts UTF-16 units: 16 Chinese characters gives false, 17
        // gives true. A null owner throws NullPointerException.
        return onwer.length() > 16 ? true : false;
    }

    /**
     * 行车证所有人是否正确中文
     * @return
     */
    public static boolean onwerIsCorrectChinese(String onwer){
        // Negates RegexUtils.isChinese, so it returns true whenever that check does not accept the
        // text.
        return RegexUtils.isChinese(onwer) ? false : true;
    }

    /**
     * 行驶证用本地图片还是网络图片
     * @return 本地图片返回false
     */
    public static boolean isStartWithHttp(String fileVehicleUrl){
        // A local file path gives false and an http or https address gives true. A null argument
        // throws NullPointerException.
        return fileVehicleUrl.startsWith("http") ? true : false;
    }
}
