package com.daldario.dealer.view.toast;

import android.support.annotation.DrawableRes;

/**
  *自定义吐司接口
 */
public interface AikaToastInterface {

    /**
     * show the view for the specified duration.
     */
    void show();

    /**
     * close the view.
     */
    void dismiss();

    /**
     * Resolves the string id before delegating to the text overload.
     */
    void setText(int resId);

    void setText(CharSequence s);

    void setIcon(@DrawableRes int imgId);
    
    /**
     * Set how long to show the view for.
     * @param duration 0 Short  1 long
     */
    AikaToastInterface setDuration(int duration);

    /**
     * create makeToast
     * @param toastStyle 
     * @param message
     * @param imgId
     */
    AikaToastInterface makeToast(int toastStyle,CharSequence message,int imgId);

}
