/*
 * Lets the user set a payment password that is checked with a code sent to their phone. The mobile
 * field is pre-filled from the cached user info. One shared TextWatcher enables confirm only while
 * all three fields are non-empty, and a focus listener swaps each field's icon. Asking for an SMS
 * code (action 62) or a voice code (action 64) first checks the mobile number; the SMS request
 * also starts a 60-second countdown that shows the "not received" link partway through. Confirm
 * needs a 6-character password, then sends action 68, and on success marks the cached user as
 * having a pay password and closes.
 */
package com.daldario.dealer.ui.business;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;

public class SetPayPWDActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    
    @Bind(R.id.login_icon)
    ImageView loginIcon;
    @Bind(R.id.login_name)
    ClearEditText loginName;
    @Bind(R.id.get_validcode)
    TextView getValidcode;
    @Bind(R.id.validcode_icon)
    ImageView validcodeIcon;
    @Bind(R.id.validcode_name)
    ClearEditText validcodeName;
    @Bind(R.id.not_recived_validcode)
    TextView notRecivedValidcode;
    @Bind(R.id.pwd_icon)
    ImageView pwdIcon;
    @Bind(R.id.pwd_name)
    ClearEditText pwdName;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    
    private DialogUtil dialogUtil;
    /**
     * Created on the first SMS request and reused for later ones; onTick disables the button, so
     * the next start can only follow onFinish.
     */
    private TimeCount time;
    private UserInfoModel userInfoModel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.set_pay_pwd_title);
        
        dialogUtil = DialogUtil.getInstance();
        // The activity is the watcher and focus listener for all three fields, so afterTextChanged
        // rechecks every field whichever one changed.
        loginName.addTextChangedListener(this);
        loginName.setOnFocusChangeListener(this);
        validcodeName.addTextChangedListener(this);
        validcodeName.setOnFocusChangeListener(this);
        pwdName.addTextChangedListener(this);
        pwdName.setOnFocusChangeListener(this);
        
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        if (null != userInfoModel) {
            // The watcher is registered before this setText, so the prefill already runs
            // afterTextChanged, and confirm stays disabled while the other fields are empty.
            loginName.setText(userInfoModel.getMobile());
        }
    }
    
    
    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            
            case 68:
                if (httpObject.getCode() == 1) {
                    UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
                    // The cached model is flagged and then persisted through saveUserInfo before
                    // the screen closes.
                    userInfoModel.setIsInitPayPwd(1);
                    UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                    dialogUtil.dismiss();
                    T.showShort(activity, "设置支付密码成功");
                    finish();
                }
                else {
                    // On failure the screen stays open and shows the server's message.
                    dialogUtil.dismiss();
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            
        }
    }
    
    @OnClick({R.id.get_validcode, R.id.not_recived_validcode, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_validcode:
                // The countdown starts before the request is sent and runs whatever the request's
                // outcome.
                if (checkData()) {
                    if (time == null) {
                        time = new TimeCount(60000, 1000);
                    }
                    time.start();
                    getSMSCode();
                }
                break;
            case R.id.not_recived_validcode:
                if (checkData()) {
                    // The dialog and the voice-code request are issued together; the request does
                    // not wait for the dialog.
                    DialogUtil.getInstance().showConfirmDialog(this, getResources().getString(R.string.get_voice_validecode), getResources().getString(R.string.validecode_msg), null);
                    getVoiceCode();
                }
                break;
            case R.id.btn_confirm:
                if (checkData()) {
                    // Only the length is checked: "12345" fails and refocuses the field. The code
                    // field is known to be non-empty only because confirm is disabled otherwise.
                    if (pwdName.getText().length() == 6) {
                        postPayPwd();
                    }
                    else {
                        pwdName.requestFocus();
                        T.showShort(activity, R.string.pay_pwd_hint);
                    }
                }
                break;
        }
    }
    
    /**
     * The single password field is sent as both payPwd and repeatPayPwd; the progress dialog is
     * dismissed in doResponse.
     */
    private void postPayPwd() {
        dialogUtil.showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(68);
        requestObject.addParam("mobile", loginName.getText().toString());
        requestObject.addParam("code", validcodeName.getText().toString());
        requestObject.addParam("payPwd", pwdName.getText().toString());
        requestObject.addParam("repeatPayPwd", pwdName.getText().toString());
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }
    
    /**
     * No progress dialog is shown; the mobile number is the only parameter.
     */
    private void getSMSCode() {
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(62);
        requestObject.addParam("mobile", loginName.getText().toString());
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }
    
    private void getVoiceCode() {
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(64);
        requestObject.addParam("mobile", loginName.getText().toString());
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.login_name:
                if (hasFocus) {
                    loginIcon.setImageResource(R.mipmap.ic_login_press);
                }
                else {
                    loginIcon.setImageResource(R.mipmap.ic_login_normal);
                }
                break;
            case R.id.validcode_name:
                if (hasFocus) {
                    validcodeIcon.setImageResource(R.mipmap.ic_validcode_press);
                }
                else {
                    validcodeIcon.setImageResource(R.mipmap.ic_validcode_normal);
                }
                break;
            case R.id.pwd_name:
                if (hasFocus) {
                    pwdIcon.setImageResource(R.mipmap.ic_pwd_press);
                }
                else {
                    pwdIcon.setImageResource(R.mipmap.ic_pwd_normal);
                }
                break;
            
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(loginName.getText().toString()) || TextUtils.isEmpty(validcodeName.getText().toString()) || TextUtils.isEmpty(pwdName.getText().toString())) {
            btnConfirm.setEnabled(false);
        }
        else {
            btnConfirm.setEnabled(true);
        }
    }
    
    
    /**
     * Checks only the mobile field: first non-empty, then RegexUtils.checkMobile. On either
     * failure it shows a toast, focuses the field and returns false.
     */
    private boolean checkData() {
        boolean result = false;
        if (TextUtils.isEmpty(loginName.getText().toString())) {
            T.showShort(activity, R.string.user_name_cannot_be_null);
            loginName.requestFocus();
            return result;
        }
        if (!RegexUtils.checkMobile(loginName.getText().toString())) {
            T.showShort(this, R.string.phone_number_is_illegal);
            loginName.requestFocus();
            return result;
        }
        result = true;
        return result;
    }
    
    /**
     * Inner class so it can update the activity's views; built with 60000 and 1000, it ticks about
     * once a second for a minute.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//总时长,计时的时间间隔
        }
        
        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, re-enables the button and sets the red colour.
            getValidcode.setText(R.string.get_valid_code);
            getValidcode.setEnabled(true);
            getValidcode.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        }
        
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getValidcode.setEnabled(false);
            // Remaining seconds come from integer division, so 59400 ms shows as 59.
            getValidcode.setText(String.format(getResources().getString(R.string.waiting_to_retry), millisUntilFinished / 1000));
            getValidcode.setTextColor(getResources().getColor(R.color.cube_mints_999999));
            // Matched by equality, so the link appears on the tick whose whole seconds equal 50,
            // about ten seconds in, and nothing here hides it again.
            if (millisUntilFinished / 1000 == 50) {
                notRecivedValidcode.setVisibility(View.VISIBLE);
            }
        }
    }
}
