/*
 * Forwards every toast call to a held AikaToastInterface, which defaults to AikaDialogStyleToast
 * and can be replaced with setAikaToastInterface. Its delay constants are read by
 * AikaDialogStyleToast.setDuration.
 */
package com.daldario.dealer.view.toast;

import android.content.Context;
import android.support.annotation.DrawableRes;

public class ToastProxy implements AikaToastInterface {

    /** 显示短时间的吐司 */
    static final int SHORT_DELAY = 1000; // 1 second
    /** 显示长时间的吐司 */
    static final int LONG_DELAY = 3000; // 3 seconds
    
    /**
     * Delegate that receives every call; replacing it affects all later calls.
     */
    AikaToastInterface mAikaToastInterface;

    public ToastProxy(Context context) {
        mAikaToastInterface = new AikaDialogStyleToast(context);
    }
    
    public void setAikaToastInterface(AikaToastInterface aikaToastInterface) {
        this.mAikaToastInterface = aikaToastInterface;
    }

    @Override
    public void show() {
        mAikaToastInterface.show();
    }

    @Override
    public void dismiss() {
        mAikaToastInterface.dismiss();
    }

    @Override
    public void setText(CharSequence s) {
        mAikaToastInterface.setText(s);
    }

    @Override
    public void setText(int resId) {
        mAikaToastInterface.setText(resId);
    }

    @Override
    public void setIcon(@DrawableRes int drawableId) {
        mAikaToastInterface.setIcon(drawableId);
    }

    @Override
    public AikaToastInterface setDuration(int duration) {
        // Returns the delegate, not this proxy, so chained calls bypass the proxy.
        return mAikaToastInterface.setDuration(duration);
    }

    @Override
    public AikaToastInterface makeToast(int type, CharSequence message, int iconId) {
        // Returns the delegate's result, so chained show or setText calls go straight to it.
        return mAikaToastInterface.makeToast(type, message, iconId);
    }

    
    
}
