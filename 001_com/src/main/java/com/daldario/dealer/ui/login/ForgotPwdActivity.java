/*
 * Screen that either resets a forgotten password or registers a new account from a phone number,
 * an SMS or voice code and a password, the mode chosen once from the boolean extra named by
 * INTENT_FLAG. Clicks go through onClick, which validates input with checkData or its stricter
 * variants, then a request method shows a progress dialog and passes a RequestObject tagged with
 * an action number to doBackground. doResponse switches on the same numbers, dismisses that
 * dialog, and either starts the resend countdown or returns to LoginActivity. A TextWatcher
 * enables the confirm button only while the required fields are filled, and a focus listener swaps
 * each field's icon.
 */
package com.daldario.dealer.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;

public class ForgotPwdActivity extends BaseActivity implements TextWatcher,View.OnFocusChangeListener{
    /**
     * Key of the boolean extra read in initView; true selects register mode, while a missing or
     * false extra keeps reset mode.
     */
    public static final String INTENT_FLAG = "isRegister";
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.check_agree)
    CheckBox checkAgree;
    @Bind(R.id.get_validcode)
    TextView getValidcode;
    @Bind(R.id.item_agree)
    RelativeLayout itemAgree;
    @Bind(R.id.item_nick)
    RelativeLayout itemNick;
    @Bind(R.id.line)
    View line;
    private boolean isRegister = false;//默认为忘记密码

    @Bind(R.id.login_icon)
    ImageView loginIcon;
    @Bind(R.id.login_name)
    ClearEditText loginName;
    @Bind(R.id.nick_icon)
    ImageView nickIcon;
    @Bind(R.id.nick_name)
    ClearEditText nickName;
    @Bind(R.id.not_recived_validcode)
    TextView notRecivedValidcode;
    @Bind(R.id.pwd_icon)
    ImageView pwdIcon;
    @Bind(R.id.pwd_name)
    ClearEditText pwdName;
    @Bind(R.id.validcode_icon)
    ImageView validcodeIcon;
    @Bind(R.id.validcode_name)
    ClearEditText validcodeName;
    private DialogUtil dialogUtil;
    /**
     * Created on the first successful SMS request and reused, so later requests restart the same
     * 60-second countdown.
     */
    private TimeCount time;

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // The cases mirror the action numbers set by the request methods: 2 register, 4 reset, 5
        // and 7 SMS code, 6 and 8 voice code, with the first of each pair used in register mode.
        switch (Action) {
            case 2://激活一个已经注册过的用户，或者注册一个新用户
                dialogUtil.dismiss();
                // A code of 1 counts as success; any other code shows the server's message and
                // leaves the user on this screen.
                if (httpObject.getCode() == 1) {
                    T.showShort(activity, "注册成功");
                    backLoginActivity();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 5:
            case 7://发送短信验证码
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1 ) {
                    // start on an existing timer begins the count again from 60 seconds.
                    if (time == null) {
                        time = new TimeCount(60000, 1000);
                    }
                    time.start();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 6:
            case 8://发送语音验证码
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1){
                    // Cancel followed by start restarts the countdown from the full 60 seconds for
                    // the voice code.
                    time.cancel();
                    time.start();
                    DialogUtil.getInstance().showConfirmDialog(this,
                            getResources().getString(R.string.get_voice_validecode),
                            getResources().getString(R.string.validecode_msg),
                            null);
                }else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 4://重置用户密码
                dialogUtil.dismiss();
                if(httpObject.getCode() == 1){
                    T.showShort(activity, "重置密码成功");
                    backLoginActivity();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The mode is fixed for the life of the screen; every later branch reads this field.
        isRegister =getIntent().getBooleanExtra(INTENT_FLAG,false);
        if(isRegister){
            setToolbarTitle(R.string.fast_register);
            btnConfirm.setText(R.string.register);
            pwdName.setHint(getResources().getString(R.string.register_pwd_hint));
            itemAgree.setVisibility(View.VISIBLE);
            // In register mode the agreement checkbox is a fourth condition for the confirm
            // button. Unchecking disables it at once; checking enables it only when phone, code
            // and password are all non-empty, the same rule afterTextChanged applies.
            checkAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(!isChecked){
                        btnConfirm.setEnabled(false);
                    }else{
                        if(!TextUtils.isEmpty(loginName.getText().toString())
                                &&!TextUtils.isEmpty(validcodeName.getText().toString())
                                &&!TextUtils.isEmpty(pwdName.getText().toString())){
                            btnConfirm.setEnabled(true);
                        }else{
                            btnConfirm.setEnabled(false);
                        }
                    }
                }
            });
        }else{
            setToolbarTitle(R.string.forgot_pwd);
            // Reset mode hides the nickname row, its divider and the agreement row; no request
            // method reads the nickname field in either mode.
            itemNick.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            itemAgree.setVisibility(View.GONE);
        }

        dialogUtil = DialogUtil.getInstance();
        loginName.addTextChangedListener(this);
        loginName.setOnFocusChangeListener(this);
        validcodeName.addTextChangedListener(this);
        validcodeName.setOnFocusChangeListener(this);
        pwdName.addTextChangedListener(this);
        pwdName.setOnFocusChangeListener(this);
        // The nickname field gets only a focus listener, since it plays no part in enabling the
        // confirm button.
        nickName.setOnFocusChangeListener(this);
    }

    private void backLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity to the front and removes the
        // activities above it, this one included, instead of stacking a new login screen; that
        // instance receives the intent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle bundle = new Bundle();
        // Phone and password are passed back under the keys UserName and PwdName.
        bundle.putString("UserName", loginName.getText().toString());
        bundle.putString("PwdName",pwdName.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.get_validcode, R.id.not_recived_validcode, R.id.btn_confirm,R.id.text_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_validcode://获取验证码
                if (checkData()) {
                    getSMSCode();
                }
                break;
            case R.id.not_recived_validcode://未收到验证码
                if (checkData()) {
                    getVoiceCode();
                }
                break;
            // Register mode runs the full register check. Reset mode runs checkData and then
            // checkForgetPwd, whose true result means a problem was found, hence the negation.
            case R.id.btn_confirm://确定
                if(isRegister){
                    if(checkRegistData()){
                        register();
                    }
                }else {
                    if (checkData()){
                        if (!checkForgetPwd()) {
                            forgetPwd();
                        }
                    }
                }
                break;
            case R.id.text_agreement:
                //服务协议
                if(isRegister){
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_LINK", "/agreement-reg.html");
                    Intent intent = new Intent(activity, ADWebViewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }


    /**
     * 重置用户密码 校验数据
     */
    public boolean checkForgetPwd() {
        // Returns true when a check fails, the reverse of the other check methods. The password
        // must be 6 to 16 characters inclusive, so 5 or 17 fail and 6 or 16 pass; the toast
        // wording depends on the mode.
        boolean flag = false;
        if (!(pwdName.getText().length() >= 6 && pwdName.getText().length() <= 16)) {
            pwdName.requestFocus();
            if(isRegister){
                T.showShort(activity, "请输入6~16个字符的密码");
            }else {
                T.showShort(activity, "密码由6~16个字符组成");
            }
            flag = true;
        } else if (!NetUtils.isConnected(activity)) {
            T.showShort(activity, "当前网络不可用，请检查网络");
            flag = true;
        }
        return flag;
    }

    /**
     * 激活一个已经注册过的用户，或者注册一个新用户
     */
    private void register() {
        dialogUtil.showProgressDialog(activity, "注册中");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(2);
        requestObject.addParam("mobile", loginName.getText().toString());
        requestObject.addParam("code", validcodeName.getText().toString());
        requestObject.addParam("password", pwdName.getText().toString());
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }

    /**
     * 重置用户密码
     */
    private void forgetPwd() {
        dialogUtil.showProgressDialog(activity, "密码重置中");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(4);
        requestObject.addParam("mobile", loginName.getText().toString());
        requestObject.addParam("code", validcodeName.getText().toString());
        requestObject.addParam("password", pwdName.getText().toString());
        // The single password field is sent as both password and repeatPwd, since the screen has
        // no confirmation field.
        requestObject.addParam("repeatPwd", pwdName.getText().toString());
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }

    /**
     * 发送短信验证码
     */
    private void getSMSCode() {
        dialogUtil.showProgressDialog(activity, "验证码获取中");
        RequestObject requestObject = new RequestObject(null, false);
        // The SMS action number depends on the mode, 5 when registering and 7 when resetting,
        // matching the cases in doResponse.
        if(isRegister){
            requestObject.setAction(5);
        }else {
            requestObject.setAction(7);
        }
        requestObject.addParam("mobile", loginName.getText().toString());
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }

    /**
     * 发送语音验证码
     */
    private void getVoiceCode() {
        dialogUtil.showProgressDialog(activity, "验证码获取中");
        RequestObject requestObject = new RequestObject(null, false);
        // The voice code uses 6 when registering and 8 when resetting.
        if(isRegister){
            requestObject.setAction(6);
        }else {
            requestObject.setAction(8);
        }
        requestObject.addParam("mobile", loginName.getText().toString());
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }

    /**
     * 校验注册时用户数据
     */
    private boolean checkRegistData() {
        // Returns true only when checkData passes, the password has 6 to 16 characters and the
        // network is up. The code field is not checked here, but afterTextChanged keeps the button
        // disabled while it is empty.
        boolean flag = false;
        if (checkData()) {
            if (pwdName.getText().length() >= 6 && pwdName.getText().length() <= 16) {
                if (!NetUtils.isConnected(activity)) {
                    T.showShort(activity, "当前网络不可用，请检查网络");
                } else {
                    flag = true;
                }
            } else {
                pwdName.requestFocus();
                T.showShort(activity, "请输入6~16个字符的密码");
            }
        }
        return flag;
    }

    /**
     * 校验基本的用户数据
     */
    private boolean checkData() {
        // Checks run in order: phone not empty, phone format through RegexUtils.checkMobile, then
        // connectivity. The first failure shows a toast, skips the rest and returns false, and the
        // first two also move focus to the phone field.
        boolean flag = false;
        if (TextUtils.isEmpty(loginName.getText().toString())) {
            T.showShort(activity, "手机号码不能为空");
            loginName.requestFocus();
        }else if(!RegexUtils.checkMobile(loginName.getText().toString())){
            T.showShort(this, R.string.phone_number_is_illegal);
            loginName.requestFocus();
        }else if (!NetUtils.isConnected(activity)) {
            T.showShort(activity, "当前网络不可用，请检查网络");
        } else {
            flag = true;
        }
        return flag;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Called after edits in phone, code or password; it reads all three fields rather than the
        // edited text. For example, with phone and password filled and the code empty the button
        // is disabled, and typing one digit of code enables it, in register mode only if the
        // checkbox is also checked.
        if(isRegister){
            if(!TextUtils.isEmpty(loginName.getText().toString())
                    &&!TextUtils.isEmpty(validcodeName.getText().toString())
                    &&!TextUtils.isEmpty(pwdName.getText().toString())
                    &&checkAgree.isChecked()){
                btnConfirm.setEnabled(true);
            }else{
                btnConfirm.setEnabled(false);
            }
        }else {
            if (!TextUtils.isEmpty(loginName.getText().toString())
                    && !TextUtils.isEmpty(validcodeName.getText().toString())
                    && !TextUtils.isEmpty(pwdName.getText().toString())) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Each icon shows its pressed image while its field has focus and the normal image once
        // focus leaves; any other id matches no case and changes nothing.
        switch (view.getId()){
            case R.id.nick_name:
                if(b){
                    nickIcon.setImageResource(R.mipmap.ic_nick_press);
                }else{
                    nickIcon.setImageResource(R.mipmap.ic_nick_normal);
                }
                break;
            case R.id.login_name:
                if(b){
                    loginIcon.setImageResource(R.mipmap.ic_login_press);
                }else{
                    loginIcon.setImageResource(R.mipmap.ic_login_normal);
                }
                break;
            case R.id.validcode_name:
                if(b){
                    validcodeIcon.setImageResource(R.mipmap.ic_validcode_press);
                }else{
                    validcodeIcon.setImageResource(R.mipmap.ic_validcode_normal);
                }
                break;
            case R.id.pwd_name:
                if(b){
                    pwdIcon.setImageResource(R.mipmap.ic_pwd_press);
                }else{
                    pwdIcon.setImageResource(R.mipmap.ic_pwd_normal);
                }
        }
    }

    /**
     * Inner class, so its callbacks can reach the activity's views; doResponse builds it with
     * 60000 ms in total and a tick every 1000 ms.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the count ends the button is enabled again with its normal label and colour.
            getValidcode.setText(R.string.get_valid_code);
            getValidcode.setEnabled(true);
            getValidcode.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // While counting, the button stays disabled and shows the whole seconds left in the
            // waiting_to_retry text; for example, 42300 ms left shows 42.
            getValidcode.setEnabled(false);
            getValidcode.setText(String.format(getResources().getString(R.string.waiting_to_retry), millisUntilFinished / 1000));
            getValidcode.setTextColor(getResources().getColor(R.color.cube_mints_999999));

            // Integer division turns any remaining time from 50000 to 50999 ms into 50, so the
            // not-received link appears about ten seconds after the countdown starts and stays
            // visible, since nothing here hides it again.
            if(millisUntilFinished / 1000 == 50){
                notRecivedValidcode.setVisibility(View.VISIBLE);
            }
        }
    }
}
