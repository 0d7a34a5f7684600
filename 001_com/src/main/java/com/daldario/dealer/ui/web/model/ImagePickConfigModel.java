/*
 * Holds the maximum image count for a pick; an int field reads zero when unset.
 */
package com.daldario.dealer.ui.web.model;

public class ImagePickConfigModel {
    private int maxCount;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
