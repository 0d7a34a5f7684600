/*
 * A SimpleDraweeView that darkens its image while pressed: a gray multiply filter goes on at
 * touch-down and is swapped out at release or cancel, and a release also performs a click. A
 * static helper loads an existing local file into any drawee and reports back through
 * OnLoadFinshListener.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FilterSimpleDraweeView extends SimpleDraweeView {
    public FilterSimpleDraweeView(Context context) {
        super(context);
    }

    public FilterSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed and super is not called, so pressing, clicking and filtering
        // come only from this switch.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                setFilter();
                break;
            // There is no break, so after the click the case falls through and release also
            // removes the darkening.
            case MotionEvent.ACTION_UP:
                performClick();
            case MotionEvent.ACTION_CANCEL:
                removeFilter();
                break;
        }
        return true;
    }

    private void setFilter(){
        Drawable drawable = getDrawable();
        // Falls back to the background so a view without an image drawable still darkens.
        if (drawable==null){
            drawable = getBackground();
        }
        if (drawable!=null){
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void removeFilter(){
        Drawable drawable = getDrawable();
        if (drawable==null){
            drawable = getBackground();
        }
        if (drawable!=null){
            drawable.clearColorFilter();
            // After clearing, a light-gray multiply filter is applied, so the resting image stays
            // slightly tinted rather than unfiltered.
            drawable.setColorFilter(Color.argb(0xff,0xee,0xee,0xee), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * The listener fires right after the URI is handed to the view, not when the image finishes
     * loading.
     */
    public void setImageURI(Uri uri, View view, final OnLoadFinshListener mOnLoadFinshListener) {
        super.setImageURI(uri);
        if (mOnLoadFinshListener != null) {
            mOnLoadFinshListener.onLoadingComplete(uri, view);
        }
    }

    public static SimpleDraweeView setDrawee(SimpleDraweeView draweeView, String imgUrl, OnLoadFinshListener mOnLoadFinshListener){
        if (!TextUtils.isEmpty(imgUrl)&&draweeView!=null&&new File(imgUrl).exists()){
            Uri  uri = Uri.parse("file://" + imgUrl);
            draweeView.setImageURI(uri);
            // As in the instance method, the listener is checked for null here.
            if (mOnLoadFinshListener != null) {
                mOnLoadFinshListener.onLoadingComplete(uri, draweeView);
            }
        }
        return draweeView;
    }

    public interface OnLoadFinshListener {
        void onLoadingComplete(Uri loadedImage, View view);
    }
}
