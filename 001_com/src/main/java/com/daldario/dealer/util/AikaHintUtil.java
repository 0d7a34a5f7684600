/*
 * Process-wide holder for the one hint dialog the app tracks. Every show method first hides
 * whatever hint is held, then builds a new AikaDialog and keeps it. The showAS variants differ
 * only in which builder parts they set. Because the instance is a singleton, the held dialog is
 * shared by all screens, and one built with an activity's context stays referenced until the next
 * show or hide.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;

import com.daldario.dealer.view.dialog.AikaDialog;
import com.daldario.dealer.view.dialog.AikaDialogInterface;

/**
 * Shows the app's styled hint dialogs (AikaDialog) by type, keeping the one on screen so it can be
 * checked or hidden (e.g. when the app goes to the background). A new hint replaces the previous
 * one. In two-button hints the first label and listener go to the left (cancel) button, the second
 * to the right (confirm) button; a null listener just closes the hint.
 *
 * AS1: message with two buttons. AS2: title, message, two buttons. AS7: icon, title, message, two
 * buttons. AS8: icon, title, message, one button.
 */
public class AikaHintUtil {

    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static AikaHintUtil sInstance;

    /**
     * The last dialog built by a show method; only hide sets it back to null.
     */
    private AikaDialog mAikaDialog;

    private AikaHintUtil() {
    }

    /**
     * synchronized stops two threads from each creating an instance on first use. The dialog
     * methods themselves are not synchronized, so they must not be called from several threads at
     * once.
     */
    public static synchronized AikaHintUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AikaHintUtil();
        }
        return sInstance;
    }

    /** The hint last shown, or null. */
    public AikaDialog getAikaDialog() {
        return mAikaDialog;
    }

    public boolean isShowing() {
        // False both when no hint was ever built and when the held one is still referenced but no
        // longer showing.
        return mAikaDialog != null && mAikaDialog.isShowing();
    }

    /** Closes the hint on screen, if any. */
    public void hide() {
        if (mAikaDialog != null) {
            // The dialog is dismissed before its reference is dropped; clearing it first would
            // leave the old window open with nothing left to reach it.
            mAikaDialog.dismiss();
            mAikaDialog = null;
        }
    }

    public void showAS1(Context context, String message, String negativeLabel, String positiveLabel,
                        AikaDialogInterface.OnClickListener negativeListener,
                        AikaDialogInterface.OnClickListener positiveListener) {
        // Any earlier hint is dismissed before the new one is built, so two tracked hints never
        // stack.
        hide();
        mAikaDialog = new AikaDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeLabel, negativeListener)
                .setPositiveButton(positiveLabel, positiveListener)
                .create();
    }

    public void showAS2(Context context, String title, String message, String negativeLabel, String positiveLabel,
                        AikaDialogInterface.OnClickListener negativeListener,
                        AikaDialogInterface.OnClickListener positiveListener) {
        hide();
        mAikaDialog = new AikaDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeLabel, negativeListener)
                .setPositiveButton(positiveLabel, positiveListener)
                .create();
    }

    /**
     * isGlobal asks for a window that can show without an activity (a toast-type window); it is
     * applied only when context is not an Activity, since an activity's own window needs no such
     * type and recent Android versions refuse toast-type windows from apps.
     */
    public void showAS7(Context context, @DrawableRes int iconId, String title, String message,
                        String negativeLabel, String positiveLabel,
                        AikaDialogInterface.OnClickListener negativeListener,
                        AikaDialogInterface.OnClickListener positiveListener, boolean isGlobal) {
        hide();
        mAikaDialog = new AikaDialog.Builder(context)
                .setIcon(iconId)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeLabel, negativeListener)
                .setPositiveButton(positiveLabel, positiveListener)
                .setGlobalAttrs(isGlobal && !(context instanceof Activity))
                .create();
    }

    /** One-button hint with icon; isGlobal as for showAS7. */
    public void showAS8(Context context, @DrawableRes int iconId, String title, String message,
                        String buttonLabel, AikaDialogInterface.OnClickListener listener, boolean isGlobal) {
        hide();
        mAikaDialog = new AikaDialog.Builder(context)
                .setIcon(iconId)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonLabel, listener)
                .setGlobalAttrs(isGlobal && !(context instanceof Activity))
                .create();
    }
}
