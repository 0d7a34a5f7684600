/*
 * Holds a single image URL string with a getter and setter.
 */
package com.daldario.dealer.ui.web.model;

public class ImageInfoModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
