/*
 * Read-only view of one browsed car. Besides the car fields it carries the time the car was
 * viewed, and only the local check flag is writable.
 */
package com.daldario.dealer.model;

/**
 * 浏览记录中的车辆。
 */
public class CarCookiesModel {
    private int carID;
    private String brandName;
    private String modelName;
    private String styleName;
    /** 封面图路径 */
    private String photo;
    /** 里程（公里） */
    private Integer kmNum;
    /** 初登日期（毫秒） */
    private Long firstRegDate;
    /** 售价（元） */
    private Double price;
    /** 浏览时间（毫秒） */
    private Long viewDate;
    /** 编辑模式下是否勾选，仅本地使用 */
    private boolean isChecked;

    public int getCarID() {
        return carID;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getKmNum() {
        return kmNum;
    }

    public Long getFirstRegDate() {
        return firstRegDate;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * Null when the viewing time is absent, so any code that sorts or formats by it must check for
     * null before unboxing.
     */
    public Long getViewDate() {
        return viewDate;
    }

    /**
     * False by default, so each loaded record starts unchecked until edit mode changes it.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
