/*
 * Plain holder filled through setters before the permission prompt. Only the action is read back
 * through a getter, and every field is null until it is set.
 */
package com.daldario.dealer.minterface;

/**
 * Holds what the location and contacts permission screen is guarding: the page type, the action
 * named in the prompt and the page title.
 */
public class LocationPerMode {

    private String mType;
    private String mAction;
    private String mTitle;

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
