/*
 * Describes one car's traffic violation summary for a list row: plate number, unprocessed
 * violation count, deducted points, total fine and last update time. isChecked is a local
 * selection flag kept apart from the record data.
 */
package com.daldario.dealer.model;

/**
 * 车违章记录列表模型
 */

public class CarBreachHistoryModel {
    private int recordId;
    private String carPlateNum;
    private int violationNum;//未处理数
    private int deductionNum;//扣分数
    /**
     * Stored as a double, so adding fines across records can carry binary rounding error.
     */
    private double fine;//总罚款
    private long lastUpdateTime;//最后更新时间
    /**
     * Defaults to false. The getter is isChecked while the setter is setIsChecked, so callers must
     * use that exact setter name.
     */
    private boolean isChecked;//是否被选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }

    public int getViolationNum() {
        return violationNum;
    }

    public void setViolationNum(int violationNum) {
        this.violationNum = violationNum;
    }

    public int getDeductionNum() {
        return deductionNum;
    }

    public void setDeductionNum(int deductionNum) {
        this.deductionNum = deductionNum;
    }

    public double getFine() {
        return fine;
    }

    public void setFine(double fine) {
        this.fine = fine;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
