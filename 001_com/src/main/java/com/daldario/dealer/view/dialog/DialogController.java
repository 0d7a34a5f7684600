/*
 * Builds and drives an AlertDialog with a custom layout. setup creates and shows the window,
 * installs one of three layouts and looks up its views. The setters store each value and, once a
 * view exists, write it to that view. Without a view, they only keep the value. DialogParams holds
 * builder settings and applies them in the order this needs. Button clicks go to the caller's
 * listener with the owning AikaDialogInterface, or dismiss the dialog when there is none.
 */
package com.daldario.dealer.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class DialogController {
    private Context mContext;
    private AikaDialogInterface mAikaDialogInterface;
    private AlertDialog mAlertDialog;

    private SimpleDraweeView mIconView;
    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mButton1;
    private TextView mButton2;

    private int mIconResId;
    private String mTitleStr;
    private String mMessgaeStr;
    private String mBtn1Label;
    private String mBtn2Label;

    private AikaDialogInterface.OnClickListener mListener1;
    private AikaDialogInterface.OnClickListener mListener2;

    /**
     * Read only in setup, so it must be set before setup runs; apply does this.
     */
    private boolean isGlobal;
    private boolean isMessageBold;

    public DialogController(Context context,
            AikaDialogInterface aikaDialogInterface) {
        mContext = context;
        mAikaDialogInterface = aikaDialogInterface;
    }

    public void setGlobalAttrs(boolean isGlobal) {
        this.isGlobal = isGlobal;
    }

    /**
     * Dims what is behind the dialog to 50%, and with isGlobal uses the toast window type. Views
     * are looked up only after setContentView installs the chosen layout, so setup must precede
     * every view setter.
     */
    public void setup(int dialogType) {
        mAlertDialog = new AlertDialog.Builder(mContext).create();

        final Window window = mAlertDialog.getWindow();

        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.dimAmount = 0.5f;

        if (isGlobal) {
            wmlp.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        window.setAttributes(wmlp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mAlertDialog.show();
        // The dialog starts non-cancelable: back and outside taps do nothing until
        // setCanceledOnTouchOutside(true).
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        window.setContentView(getLayoutId(dialogType));
        window.setBackgroundDrawableResource(R.drawable.transparent_drawable);

        // An id missing from the chosen layout gives null here, and the matching setter then only
        // stores its value.
        mIconView = (SimpleDraweeView) window.findViewById(R.id.sdv_title_icon);
        mTitleTv = (TextView) window.findViewById(R.id.tv_title);
        mMessageTv = (TextView) window.findViewById(R.id.tv_message);
        mButton1 = (TextView) window.findViewById(R.id.btn_cancel);
        mButton2 = (TextView) window.findViewById(R.id.btn_confirm);
    }

    /**
     * Any unknown type falls back to the base layout.
     */
    private int getLayoutId(int dialogType) {
        int layoutId = R.layout.comm_msg_dialog;

        switch (dialogType) {
        case DialogType.AS_BASE:
            layoutId = R.layout.comm_msg_dialog;
            break;

        case DialogType.AS7:
            layoutId = R.layout.as7_dialog;
            break;

        case DialogType.AS8:
            layoutId = R.layout.as8_dialog;
            break;
        }

        return layoutId;
    }

    /**
     * Toggles both back-key and outside-touch cancelling; does nothing before setup or after
     * dismiss.
     */
    public void setCanceledOnTouchOutside(boolean isCanceled) {
        if (mAlertDialog != null) {
            mAlertDialog.setCancelable(isCanceled);
            mAlertDialog.setCanceledOnTouchOutside(isCanceled);
        }
    }

    /**
     * A resource id of 0 means no icon and nothing is loaded.
     */
    public void setIcon(@DrawableRes int drawableId) {
        mIconResId = drawableId;

        if ((mIconView != null) && (drawableId != 0)) {
            FrescoUtils.setDrawee(mIconView, mIconResId);
        }
    }

    public void setTitle(@StringRes int titleId) {
        mTitleStr = mContext.getString(titleId);
        setTitle(mTitleStr);
    }

    /**
     * A null or empty title hides the title view instead of showing blank text.
     */
    public void setTitle(String title) {
        mTitleStr = title;

        if (mTitleTv == null) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(mTitleStr);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Colours characters [start, end) of the stored title. With title "Delete 3 items", start 7
     * and end 8 colour only "3". The call is ignored without a title view, with an empty title, or
     * unless 0 ≤ start ≤ end ≤ length.
     */
    public void setSpannableTitle(@ColorRes int colorId, int start, int end) {
        if ((mTitleTv == null) || (TextUtils.isEmpty(mTitleStr))
                || start < 0 || start > end || end > mTitleStr.length()) {
            return;
        }

        SpannableString spanTitle = new SpannableString(mTitleStr);
        spanTitle.setSpan(new ForegroundColorSpan(mContext.getResources()
                .getColor(colorId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitleTv.setText(spanTitle);        
    }

    public void setMessage(@StringRes int messageId) {
        mMessgaeStr = mContext.getString(messageId);
        setMessage(mMessgaeStr);
    }

    /**
     * An empty message leaves the view unchanged; text goes through ToDBC first.
     */
    public void setMessage(String message) {
        mMessgaeStr = message;

        if ((mMessageTv == null) || (TextUtils.isEmpty(message))) {
            return;
        }

        mMessageTv.setText(ToDBC(mMessgaeStr));
    }

    /**
     * 全角字符转半角字符
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();

        for (int idx = 0; idx < c.length; idx++) {
            if (c[idx] == 12288) {
                c[idx] = ' ';
            } else if ((c[idx] > 65280) && c[idx] < 65375) {
                c[idx] = (char) (c[idx] - 65248);
            }
        }
        
        return new String(c);
    }

    /**
     * Applies only when a message is set and the view exists, so it must follow setMessage; apply
     * calls it afterwards.
     */
    public void setMessageTextBold(boolean isBold) {
        isMessageBold = isBold;
        
        if ((mMessageTv == null) || (TextUtils.isEmpty(mMessgaeStr))) {
            return;
        }
        
        mMessageTv.setTypeface(null, isMessageBold ? Typeface.BOLD
                : Typeface.NORMAL);
    }

    /**
     * Resolves the label, then does the same as the String overload.
     */
    public void setButton1(@StringRes int btnLabelId,
            AikaDialogInterface.OnClickListener listener) {
        mBtn1Label = mContext.getString(btnLabelId);
        mListener1 = listener;
        setButton1(mBtn1Label, mListener1);
    }

    /**
     * An empty or null label hides the button. A click calls the listener with the owning dialog,
     * and only when no listener is set does it dismiss.
     */
    public void setButton1(String btnLabel,
            final AikaDialogInterface.OnClickListener listener) {
        mBtn1Label = btnLabel;
        mListener1 = listener;
        
        if (mButton1 == null) {
            return;
        }

        if (!TextUtils.isEmpty(mBtn1Label)) {
            mButton1.setVisibility(View.VISIBLE);
            mButton1.setText(mBtn1Label);
        } else {
            mButton1.setVisibility(View.GONE);
        }

        mButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(mAikaDialogInterface);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setButton2(@StringRes int btnLabelId,
            AikaDialogInterface.OnClickListener listener) {
        mBtn2Label = mContext.getString(btnLabelId);
        mListener2 = listener;
        setButton2(mBtn2Label, mListener2);
    }

    /**
     * Same rules as setButton1, for the confirm button.
     */
    public void setButton2(String btnLabel,
            final AikaDialogInterface.OnClickListener listener) {
        mBtn2Label = btnLabel;
        mListener2 = listener;
        
        if (mButton2 == null) {
            return;
        }

        if (!TextUtils.isEmpty(mBtn2Label)) {
            mButton2.setText(mBtn2Label);
            mButton2.setVisibility(View.VISIBLE);
        } else {
            mButton2.setVisibility(View.GONE);
        }

        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(mAikaDialogInterface);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * False before setup and after dismiss().
     */
    public boolean isShowing() {
        return (mAlertDialog != null) ? mAlertDialog.isShowing() : false;
    }

    /**
     * Can bring the dialog back after hide(); does nothing once dismiss() has cleared it.
     */
    public void show() {
        if ((mAlertDialog != null) && (mAlertDialog.getContext() != null)) {
            mAlertDialog.show();
        }
    }

    /**
     * Unlike dismiss(), keeps the AlertDialog so show() can bring it back.
     */
    public void hide() {
        if ((mAlertDialog != null) && mAlertDialog.isShowing()) {
            mAlertDialog.hide();
        }
    }

    public void dismiss() {
        // The dialog is released whether or not it is showing; after that, every call on this
        // controller becomes a no-op.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * Plain holder filled by AikaDialog.Builder; apply pushes its values into a controller.
     */
    public static class DialogParams {
        public boolean isGlobal = false;

        public Context mContext;
        public int mIconResId; // 图标资源
        public String mTitle; // 标题
        public String mMessgae; // 消息内容
        public String mBtn1Label; // 取消按钮标签
        public String mBtn2Label; // 确定按钮标签
        public boolean isBold;

        public SpanTitleParams mSpanTitleParams;
        
        public AikaDialogInterface.OnClickListener mListener1;
        public AikaDialogInterface.OnClickListener mListener2;

        public DialogParams(Context context) {
            this.mContext = context;
        }

        /**
         * Order matters: isGlobal before setup, which reads it; setup before the setters, which
         * need views; setMessage before bold; and the title before its span.
         */
        public void apply(DialogController dialogController) {

            dialogController.setGlobalAttrs(isGlobal);
            dialogController.setup(getDialogType());
            dialogController.setIcon(mIconResId);
            dialogController.setTitle(mTitle);
            dialogController.setMessage(mMessgae);
            dialogController.setButton1(mBtn1Label, mListener1);
            dialogController.setButton2(mBtn2Label, mListener2);
            dialogController.setMessageTextBold(isBold);
            
            if (mSpanTitleParams != null) {
                dialogController.setSpannableTitle(mSpanTitleParams.colorId, mSpanTitleParams.start, mSpanTitleParams.end);
            }
        }
        
        /**
         * Its private fields are reachable from apply because both are nested in the same
         * top-level class.
         */
        public static class SpanTitleParams {
            private int colorId;
            private int start, end;
            
            public SpanTitleParams(int colorId, int start, int end) {
                this.colorId = colorId;
                this.start = start;
                this.end = end;
            }
        }

        /**
         * 获取对话框类型
         * 
         * @return 对话框类型
         */
        private int getDialogType() {
            // 无icon图标的为基础类型
            if (mIconResId == 0) {
                return DialogType.AS_BASE;
            }

            // 具有取消按钮的为as7类型，否则为as8类型
            if (mBtn1Label != null) {
                // Tests for null only, so an empty label still picks AS7 while setButton1 hides
                // the button.
                return DialogType.AS7;
            }

            return DialogType.AS8;
        }
    }
}
