/*
 * Read-only pair of image path and click target for one advertisement, exposed through getters
 * only.
 */
package com.daldario.dealer.model;

/**
 * 首页广告图：图片路径和点击后跳转的地址。
 */
public class AdvertisementPictureVo {
    /** 图片路径，拼在图片服务器地址之后 */
    private String pictureURL;
    /** 点击跳转地址，空则不可点 */
    private String url;

    public String getPictureURL() {
        return pictureURL;
    }

    public String getUrl() {
        return url;
    }
}
