/*
 * Shows a six-digit payment-password dialog and passes the entered password, MD5-hashed and
 * lowercased, to an OnFinishPwd listener. showPayDialog fills an AlertDialog window with
 * pay_dialog and registers this object as the EditText's TextWatcher. Each change runs
 * setPwdByLength, which shows one dot per digit and, at six digits, calls back and dismisses. The
 * length and first value of the boolean varargs choose the full, password-only or DJB layout.
 */
package com.daldario.dealer.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldario.dealer.R;

import java.util.ArrayList;
import java.util.List;

public class PayDialogUtil implements TextWatcher{
    private AlertDialog mPayDialog;

    private EditText pwdEdit;
    private TextView tvTitle;
    private View payLine;
    private TextView tvMoney;
    private ImageView ivCancel;
    private LinearLayout editLayout;
    private LinearLayout djbLayout;
    /**
     * Six dot images in display order; null until showPayDialog has run, and setPwdByLength
     * indexes into it.
     */
    private List<ImageView> ivPwd;


    private PayDialogUtil(){

    }

    private OnFinishPwd mOnFinishPwd;

    public interface OnFinishPwd{
        void onFinishPwd(String pwd);
    }

    /**
     * The listener is optional; without one the dialog still closes on the sixth digit.
     */
    public void setOnFinishPwd(OnFinishPwd onFinishPwd){
        this.mOnFinishPwd = onFinishPwd;
    }

    public static PayDialogUtil newInstance() {
        PayDialogUtil payDialogUtil = new PayDialogUtil();
        return payDialogUtil;
    }

    public void showDialog(Context context, String title, double money) {
        showPayDialog(context, title, money, false);
    }

    public void showDialog(Context context, String title, double money,String isDJB) {
        // Passing two flags makes showPayDialog show djbLayout, with the title and amount still
        // visible because the first flag is false.
        showPayDialog(context, title, money, false, true);
    }

    public void showOnlyPassWrodDialog(Context context){
        // Title and amount are hidden; the empty title and zero amount are still set.
        showPayDialog(context, "", 0,true);
    }


    /**
     * isOnlyPassword[0] is always read, so at least one flag is required; any second element turns
     * on djbLayout, whatever its value.
     */
    private void showPayDialog(Context context, String title, double money, boolean... isOnlyPassword) {
        // A call while this instance's dialog is showing does nothing, so its title and amount are
        // not updated.
        if (mPayDialog == null || !mPayDialog.isShowing()) {
            mPayDialog = new AlertDialog.Builder(context).create();
            final Window window = mPayDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            mPayDialog.show();
            mPayDialog.setCancelable(true);
            mPayDialog.setCanceledOnTouchOutside(true);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText inside
            // the AlertDialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.pay_dialog);
            window.setBackgroundDrawableResource(R.drawable.transparent_drawable);
            ivCancel = (ImageView) window.findViewById(R.id.iv_close);
            tvTitle = (TextView) window.findViewById(R.id.tv_title);
            tvMoney = (TextView) window.findViewById(R.id.tv_money);
            pwdEdit = (EditText) window.findViewById(R.id.pwd_edit);
            payLine = window.findViewById(R.id.pay_line);
            editLayout = (LinearLayout) window.findViewById(R.id.edit_layout);
            djbLayout = (LinearLayout) window.findViewById(R.id.djb_layout);

            tvTitle.setVisibility(isOnlyPassword[0] ? View.GONE : View.VISIBLE);
            tvMoney.setVisibility(isOnlyPassword[0] ? View.GONE : View.VISIBLE);
            payLine.setVisibility(isOnlyPassword[0] ? View.GONE : View.VISIBLE);
            if(isOnlyPassword.length>1){
                djbLayout.setVisibility(View.VISIBLE);
            }else{
                djbLayout.setVisibility(View.GONE);
            }

            tvTitle.setText(title);
            tvMoney.setText("￥" + BigDecimalUtil.formatCommaAnd2Point(money));

            pwdEdit.addTextChangedListener(this);

            pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The keyboard is forced visible whenever the password field gains focus.
                    if (hasFocus)
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getEditTextFocus(pwdEdit);
                }
            });

            ImageView ivPwd1 = (ImageView) window.findViewById(R.id.iv_pwd1);
            ImageView ivPwd2 = (ImageView) window.findViewById(R.id.iv_pwd2);
            ImageView ivPwd3 = (ImageView) window.findViewById(R.id.iv_pwd3);
            ImageView ivPwd4 = (ImageView) window.findViewById(R.id.iv_pwd4);
            ImageView ivPwd5 = (ImageView) window.findViewById(R.id.iv_pwd5);
            ImageView ivPwd6 = (ImageView) window.findViewById(R.id.iv_pwd6);

            ivPwd = new ArrayList<>();
            ivPwd.add(ivPwd1);
            ivPwd.add(ivPwd2);
            ivPwd.add(ivPwd3);
            ivPwd.add(ivPwd4);
            ivPwd.add(ivPwd5);
            ivPwd.add(ivPwd6);
        }
    }

    public void setPwdByLength(String str) {
        // Length is capped at six; for "123", indices 0–2 are shown and the next loop hides 5, 4
        // and 3.
        int length = str.length() >= 6 ? 6 : str.length();

        for (int i = 0; i < length; i++) {
            ivPwd.get(i).setVisibility(View.VISIBLE);
        }

        // Hides slots from the last one backwards, one for each missing digit.
        for (int i = 0; i < 6 - length; i++) {
            ivPwd.get(6 - i - 1).setVisibility(View.INVISIBLE);
        }

        // The listener receives the lowercased MD5 of the six characters, never the plain text,
        // and the dialog then closes.
        if (length == 6) {
            if(mOnFinishPwd!=null){
                mOnFinishPwd.onFinishPwd(MD5Utils.GetMD5Code(str).toLowerCase());
            }

            dismiss();
        }
    }

    /**
     * 设置编辑框获得焦点
     */
    private void getEditTextFocus(EditText clearEditText) {
        // Focus is re-enabled and the cursor put at the end; toggleSoftInput flips the keyboard,
        // so tapping while it is open can hide it.
        clearEditText.setEnabled(true);
        clearEditText.setFocusable(true);
        clearEditText.setFocusableInTouchMode(true);
        clearEditText.requestFocus();
        clearEditText.findFocus();
        Editable ab = clearEditText.getText();
        clearEditText.setSelection(ab.length());
        InputMethodManager imm = (InputMethodManager) clearEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Dots are redrawn from the full current text on every change, so deletions shrink the row
        // as well.
        setPwdByLength(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void dismiss(){
        // Does nothing if no dialog was ever built or it is already closed.
        if(null ==mPayDialog){
            return;
        }
        if (mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }
}
