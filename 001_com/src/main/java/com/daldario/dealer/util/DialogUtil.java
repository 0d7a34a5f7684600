/*
 * Builds every dialog in code through one private show() path. Each public overload only fills in
 * default labels or colours the title, and show() then closes the previous dialog, builds the
 * content view, shows it and binds the buttons. The singleton keeps the open dialog and the
 * context it was shown on in two fields, which dismiss(), the progress-update check and the
 * default button handler read and clear together. A finishing activity gets no dialog at all, so a
 * caller cannot assume one is showing after a call.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's shared dialogs: a loading dialog, two-button confirm dialogs, one-button notices and a
 * dial-a-number dialog. Only one dialog is kept at a time; showing another closes the previous one,
 * and dismiss() closes whichever is open.
 *
 * Two-button dialogs take (confirmListener, cancelListener, cancelLabel, confirmLabel): the left
 * button shows cancelLabel and runs cancelListener, the right one shows confirmLabel and runs
 * confirmListener. A button with a null listener just closes the dialog; a non-null listener runs
 * alone, so it closes the dialog itself when it should.
 */
public class DialogUtil {

    /**
     * Default left and right labels for callers that pass none; showCallDialog also puts the
     * cancel label beside its own dial label.
     */
    private static final String DEFAULT_CANCEL = "取消";
    private static final String DEFAULT_CONFIRM = "确定";

    /**
     * Created lazily by getInstance(); sharing the one instance is what lets a new dialog find and
     * close the previous one.
     */
    private static DialogUtil sInstance;

    /**
     * The dialog tracked as open, or null; every show path replaces it and dismiss() clears it.
     */
    private Dialog mDialog;
    /**
     * Context the tracked dialog was shown on; showProgressDialog compares it by identity to
     * decide whether to reuse the spinner, so it must always be cleared together with mDialog.
     */
    private Context mDialogContext;

    private DialogUtil() {
    }

    /**
     * Synchronized so that two threads calling it for the first time at once cannot each create an
     * instance.
     */
    public static synchronized DialogUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DialogUtil();
        }
        return sInstance;
    }

    /**
     * Shows a spinner with the message (none for null or ""). If a loading dialog for the same
     * context is already up, only its message changes.
     */
    public void showProgressDialog(Context context, String message) {
        // The spinner is reused only when all three conditions hold; a different context, or a
        // confirm dialog in front, gets a fresh spinner after dismiss().
        if (mDialog instanceof ProgressDialog && mDialog.isShowing() && mDialogContext == context) {
            ((ProgressDialog) mDialog).setMessage(message);
            return;
        }
        // Closes whatever was open first, so a spinner never stacks on a confirm dialog, and the
        // old reference is dropped even when no new dialog follows.
        dismiss();
        // A finishing activity gets no spinner; because dismiss() already ran, nothing is tracked
        // afterwards.
        if (isFinishing(context)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        // Back closes the spinner but a touch outside does not; a spinner closed by Back is still
        // held in mDialog, yet the isShowing() checks here and in dismiss() then skip it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mDialog = dialog;
        mDialogContext = context;
    }

    /** Closes the dialog now open, if any. */
    public void dismiss() {
        // The isShowing() check avoids dismissing twice; the fields are cleared either way, so a
        // dialog already closed by Back is forgotten too.
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window's activity is already gone.
                L.e("DialogUtil", e.toString());
            }
        }
        mDialog = null;
        mDialogContext = null;
    }

    /** Two-button dialog with the labels 取消 / 确定. */
    public void showDialog(Context context, String title, String message,
                           View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        showDialog(context, title, message, confirmListener, cancelListener, DEFAULT_CANCEL, DEFAULT_CONFIRM, true);
    }

    /**
     * Two-button dialog with given labels; cancelable says whether Back closes it.
     */
    public void showDialog(Context context, String title, String message,
                           View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                           String cancelLabel, String confirmLabel, boolean cancelable) {
        // The argument order differs from the public signature: show() takes each label next to
        // its listener, cancel first.
        show(context, title, message, cancelLabel, cancelListener, confirmLabel, confirmListener, cancelable);
    }

    /**
     * Two-button dialog (取消 / 确定) whose title is coloured with colorRes from start to end; an
     * out-of-range span leaves the title plain.
     */
    public void showDialog(Context context, String title, String message,
                           View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                           int start, int end, int colorRes) {
        // colorSpan falls back to the plain title, so bad indexes do not throw here.
        show(context, colorSpan(context, title, start, end, colorRes), message,
                DEFAULT_CANCEL, cancelListener, DEFAULT_CONFIRM, confirmListener, true);
    }

    /** One-button (确定) notice. */
    public void showConfirmDialog(Context context, String title, String message, View.OnClickListener confirmListener) {
        // A null cancel label tells show() to leave out the left button, so no cancel listener is
        // needed.
        show(context, title, message, null, null, DEFAULT_CONFIRM, confirmListener, true);
    }

    /**
     * One-button (确定) notice whose title is coloured with colorRes from start to end, e.g. the
     * amount at the end of a balance message; an out-of-range span leaves the title plain.
     */
    public void showConfirmDialog(Context context, String title, String message,
                                  int start, int end, int colorRes, View.OnClickListener confirmListener) {
        show(context, colorSpan(context, title, start, end, colorRes), message,
                null, null, DEFAULT_CONFIRM, confirmListener, true);
    }

    /** Shows the number and offers 取消 / 拨打; 拨打 opens the dialer with it. */
    public void showCallDialog(Context context, String phone) {
        // The number serves as both message and dial target; with a null title, buildContent shows
        // the message alone.
        showCallDialog(context, null, phone, phone);
    }

    /** Shows title and message and offers 取消 / 拨打; 拨打 opens the dialer with phone. */
    public void showCallDialog(final Context context, String title, String message, final String phone) {
        show(context, title, message, DEFAULT_CANCEL, null, "拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog first, because a non-null listener replaces the default close
                // in bindButton.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // Starting an activity from a non-activity context, such as the application, needs
                // a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }, true);
    }

    /**
     * Builds and shows the dialog. With a null cancelLabel only the confirm button is shown.
     */
    private void show(Context context, CharSequence title, CharSequence message,
                      String cancelLabel, final View.OnClickListener cancelListener,
                      String confirmLabel, final View.OnClickListener confirmListener,
                      boolean cancelable) {
        // Every dialog goes through here, so opening one always closes the previous dialog or
        // spinner first.
        dismiss();
        if (isFinishing(context)) {
            return;
        }
        // The buttons are added with null handlers only so that they exist; the builder's own
        // click handling would close the dialog on every press, and the listeners bound below
        // replace it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(buildContent(context, title, message))
                .setCancelable(cancelable)
                .setPositiveButton(confirmLabel, null);
        if (cancelLabel != null) {
            builder.setNegativeButton(cancelLabel, null);
        }
        final AlertDialog dialog = builder.create();
        // A touch outside never closes these dialogs; only Back does, and only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mDialog = dialog;
        mDialogContext = context;

        // Listeners are set on the buttons after show(), so a listener decides itself whether
        // the dialog closes.
        bindButton(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), confirmListener);
        // The negative button exists only when a cancel label was given, so it is bound only then.
        if (cancelLabel != null) {
            bindButton(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelListener);
        }
    }

    private void bindButton(final AlertDialog dialog, Button button, final View.OnClickListener listener) {
        // getButton() returns null for a button that was never added.
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dialog.dismiss();
                    // The shared fields are cleared only if this dialog is still the tracked one,
                    // so an older dialog's button cannot make a newer dialog be forgotten.
                    if (mDialog == dialog) {
                        mDialog = null;
                        mDialogContext = null;
                    }
                }
            }
        });
    }

    /** Title (bold) above message, centred; an empty part is left out. */
    private View buildContent(Context context, CharSequence title, CharSequence message) {
        // Padding is 20 dp on three sides and 8 dp at the bottom; at density 3 that is 60 px and
        // 24 px, which keeps the buttons close to the text.
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, dp(context, 8));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setGravity(Gravity.CENTER);
            layout.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setTextColor(Color.parseColor("#666666"));
            messageView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 10 dp gap is added only when a title sits above; a message on its own starts at
            // the top padding.
            if (!TextUtils.isEmpty(title)) {
                params.topMargin = dp(context, 10);
            }
            layout.addView(messageView, params);
        }
        return layout;
    }

    private static CharSequence colorSpan(Context context, String text, int start, int end, int colorRes) {
        // Rejects spans outside the text: a title "余额 100" (6 chars) with start 3 and end 7 comes
        // back plain because end exceeds the length.
        if (TextUtils.isEmpty(text) || start < 0 || start > end || end > text.length()) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        // colorRes is a colour resource id, resolved here to its ARGB value; it is not a colour
        // value itself.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static boolean isFinishing(Context context) {
        // Non-activity contexts are never treated as finishing, so dialogs on them are always
        // attempted.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    private static int dp(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
