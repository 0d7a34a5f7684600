/*
 * Read-only entry of the trade car list. Unlike the favourite and browsed models, it keys on id,
 * has no check flag, and carries a ready-made publish time text instead of a timestamp.
 */
package com.daldario.dealer.model;

/**
 * 商机车源列表中的一辆车。
 */
public class CarListModel {
    private int id;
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
    /** 发布时间描述，如“3天前” */
    private String publishTimeString;

    /**
     * A primitive, so it reads 0 when the source has no id, while the boxed fields below read
     * null.
     */
    public int getId() {
        return id;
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

    public String getPublishTimeString() {
        return publishTimeString;
    }
}
