/*
 * Shows a toast-like message as an AlertDialog, built on the application context and centered over
 * a dimmed background. makeToast builds and shows the dialog at once, then finds its text and
 * image views. setText and setIcon later update those views. show does not display anything; it
 * only schedules dismiss after mShowDuration. dismiss drops the dialog, so the next makeToast
 * builds a new one. Call makeToast first, and setDuration before show.
 */
package com.daldario.dealer.view.toast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;

/*
 *吐丝Toast框架
 */
public class AikaDialogStyleToast implements AikaToastInterface {
    
    /** 是否显示吐丝框 */
    public static boolean isShowing = false;
    /** 自动关闭时间 */
    int mShowDuration;
    /** 吐丝样式TYPE*/
    int mToastStyle;
    /** 上下文 */
    private Context mContext;
    /** toast文本提示控件 */
    TextView mToastText;
    /** toast图片控件 */
    ImageView mToastImg;
    
    
    /**
     * Window of the current dialog, replaced by each initToast and searched by makeToast for the
     * views.
     */
    Window mWindow;
    /** 弹出框 */
    private AlertDialog mToast;

    public AikaDialogStyleToast(Context context) {
        this.mContext = context;
    }

    /**
     * Reuses the existing dialog when one is still held, and otherwise creates one.
     */
    private void initToast(@ToastType.RequestMethod int toastStyle) {
        mToastStyle = toastStyle;
        if (mToast == null){
            mToast = new AlertDialog.Builder(MyApplication.getInstance()).create();
        }
        mToast.setOnKeyListener(new DialogInterface.OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Returning false leaves key events unconsumed, so back still cancels the dialog
                // since it is cancelable.
                return false;
            }
        });
        mWindow = mToast.getWindow();
        WindowManager.LayoutParams wmlp = mWindow.getAttributes();
        wmlp.dimAmount = 0.5f;
        mWindow.setAttributes(wmlp);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setBackgroundDrawableResource(R.drawable.transparent_drawable);
        wmlp.type = WindowManager.LayoutParams.TYPE_TOAST;
        mToast.setCancelable(true);
        mToast.setCanceledOnTouchOutside(true);
        mToast.show();
        // The content is set after show, so it replaces the layout the dialog installs when first
        // shown.
        mWindow.setContentView(getLayoutByType(mToastStyle));
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void setText(@StringRes int messageId) {
        setText(mContext.getString(messageId));
    }

    @Override
    public void setText(CharSequence message) {
        if (mToastText != null) {
            // Empty messages are ignored, and nothing happens until makeToast has found the text
            // view.
            if (!TextUtils.isEmpty(message)) {
                if (mToast != null) {
                    mToastText.setText(message);
                }
            }
        }
    }

    @Override
    public void setIcon(@DrawableRes int imgId) {
        
        if (mToastImg != null) {
            // A resource id of 0 is ignored, leaving the current image.
            if (imgId != 0) {
                if (mToast != null) {
                    mToastImg.setImageResource(imgId);
                }
            }
        }
    }

    public AikaToastInterface makeToast(int toastStyle) {
        // No message and no icon: the layout's own text and image stay.
        return makeToast(toastStyle, null,0);
    }

    public AikaToastInterface makeToast(int toastStyle, CharSequence message) {
        return makeToast(toastStyle, message, 0);
   }

    public AikaToastInterface makeToast(int toastStyle, @StringRes int messageId) {
        return makeToast(toastStyle, mContext.getString(messageId), 0);
    }

    public AikaToastInterface makeToast(int toastStyle, @StringRes int messageId, @DrawableRes int ImgId) {
        return makeToast(toastStyle, mContext.getString(messageId), ImgId);
    }

    @Override
    public AikaToastInterface makeToast(int toastStyle, CharSequence message, @DrawableRes int ImgId) {
        initToast(toastStyle);
        // Views are looked up in the dialog just shown, so a later setText or setIcon reaches it;
        // the text layout has no image view.
        mToastText = (TextView) mWindow.findViewById(R.id.tv_message);
        mToastImg = (ImageView) mWindow.findViewById(R.id.show_img);
        // A null message keeps the layout's default text.
        if (message != null) {
            mToastText.setText(message);
        }
        if (ImgId != 0) {
            mToastImg.setImageResource(ImgId);
        }
        return this;
    }

    public int getLayoutByType(int toastStyle) {
        int id ;
        // IMAGE selects the image layout; BASE and any other value fall back to the text layout.
        switch (toastStyle) {
            case ToastType.IMAGE:
                id = R.layout.common_showimg_dialog;
                break;
   
            default:
                id = R.layout.common_toast_layout;
                break;
        }
        return id;
    }

    @Override
    public void show() {
        // The Handler binds to the calling thread's looper. mShowDuration starts at 0, so without
        // setDuration the dismiss runs on the next loop turn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, mShowDuration);
    }

    @Override
    public void dismiss() {
        // The dialog reference is cleared only when it was showing; a dialog that is not showing
        // is kept and reused by initToast.
        if (mToast != null && mToast.isShowing()) {
            mToast.dismiss();
            mToast = null;
        }
    }
    
    @Override
    public AikaToastInterface setDuration(int duration) {
        // Toast.LENGTH_SHORT (0) maps to 1000 ms and LENGTH_LONG (1) maps to 3000 ms. Any other
        // value is taken as milliseconds, so 2000 gives 2000 ms.
        switch (duration){
            case Toast.LENGTH_SHORT:
                mShowDuration = ToastProxy.SHORT_DELAY;
                break;
            case Toast.LENGTH_LONG:
                mShowDuration = ToastProxy.LONG_DELAY;
                break;
            default:
                mShowDuration = duration;
                break;
        }
        return this;
    }

}
