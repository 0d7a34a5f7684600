/*
 * Holds one popup-menu entry: a display name and an integer id, each with a plain getter and
 * setter.
 */
package com.daldario.dealer.model;

public class PopupWindowModel {

    private String mItemName;
    private int mItemId;

    public String getmItemName() {
        return mItemName;
    }

    public void setmItemName(String mItemName) {
        this.mItemName = mItemName;
    }

    public int getmItemId() {
        return mItemId;
    }

    public void setmItemId(int mItemId) {
        this.mItemId = mItemId;
    }
}
