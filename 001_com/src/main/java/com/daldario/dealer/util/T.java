/*
 * Static helpers that show toasts through ToastProxy. Each call builds a new toast, keeps it in
 * mToast and shows it, so dismiss closes only the most recently shown toast. Setting isShow to
 * false turns every show method into a no-op, but dismiss still works.
 */
package com.daldario.dealer.util;

import android.content.Context;

import com.daldario.dealer.view.toast.AikaToastInterface;
import com.daldario.dealer.view.toast.ToastProxy;

/**
 * Toast工具类
 * 
 */
public class T {
    private T() {
        /** cannot be instantiated **/
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Public and static, so one toast reference is shared across the whole app, and the last call
     * from any screen replaces it.
     */
    public static AikaToastInterface mToast;
    /**
     * Global switch checked by every show method before building a toast.
     */
    public static boolean isShow = true;

    public static void showShort(Context context, CharSequence message) {
        if (isShow) {
            // Text toasts pass 0 as the first and third makeToast arguments; showImg passes 1 and
            // an image resource id instead. The short helpers set duration 0, and the long helpers
            // set duration 1.
            mToast = new ToastProxy(context).makeToast(0, message,
                    0).setDuration(0);
            mToast.show();
        }
    }

    public static void showShort(Context context, int message) {
        if (isShow) {
            // The int overloads treat message as a string resource id and resolve it with the
            // given context.
            mToast = new ToastProxy(context).makeToast(0,
                    context.getString(message), 0)
                    .setDuration(0);
            mToast.show();
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if (isShow) {
            mToast = new ToastProxy(context).makeToast(0, message,
                    0).setDuration(1);
            mToast.show();
        }
    }

    public static void showLong(Context context, int message) {
        if (isShow) {
            mToast = new ToastProxy(context).makeToast(0,
                    context.getString(message), 0)
                    .setDuration(1);
            mToast.show();
        }
    }

    public static void show(Context context, CharSequence message, int duration) {
        if (isShow) {
            mToast = new ToastProxy(context).makeToast(0, message,
                    0).setDuration(duration);
            mToast.show();
        }
    }

    public static void show(Context context, int message, int duration) {
        if (isShow) {
            mToast = new ToastProxy(context).makeToast(0,
                    context.getString(message), 0)
                    .setDuration(duration);
            mToast.show();
        }
    }

    public static void showImg(Context context, int imgId, CharSequence message) {
        if (isShow) {
            mToast = new ToastProxy(context).makeToast(1, message, imgId)
                    .setDuration(0);
            mToast.show();
        }
    }

    /**
     * Does nothing if no toast has been shown since the process started.
     */
    public static void dismiss() {
        if (mToast != null) {
            mToast.dismiss();
        }
    }
}
