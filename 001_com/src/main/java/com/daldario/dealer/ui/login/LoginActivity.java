/*
 * Runs the login screen: it enables the login button only while both fields hold text, then
 * validates the credentials and sends them. The credentials request returns an access token
 * (action 3), which is stored and followed by a push broadcast and a remote update. A later local
 * ACTION_REFRESH_USER_PERMISSION broadcast either fetches the user info (action 1) or logs out.
 * Only a successful user-info response with a non-null model opens MainActivity and finishes this
 * screen; each failure dismisses the progress dialog and shows a message. The receiver lives from
 * onCreate to onDestroy.
 */
package com.daldario.dealer.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.ImLoginHelper;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {
    @Bind(R.id.login_icon)
    ImageView loginIcon;
    @Bind(R.id.login_name)
    ClearEditText loginName;
    @Bind(R.id.pwd_icon)
    ImageView pwdIcon;
    @Bind(R.id.pwd_name)
    ClearEditText pwdName;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.forget_pwd)
    TextView forgetPwd;
    @Bind(R.id.fast_register)
    TextView fastRegister;

    private String currentUsername;
    private String currentPassword;
    private DialogUtil dialogUtil;
    /**
     * Read from the launching intent's "accM" extra, and 0 when the extra is absent.
     */
    private int accM;

    public LoginActivity() {
        // 引用 Hack 类以支持热修复补丁
        Class hackClass = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setToolbarTitle(R.string.login);
        if (getIntent() != null) {
            accM = getIntent().getIntExtra("accM", 0);
        }

        dialogUtil = DialogUtil.getInstance();
        // Runs after every edit and enables the button only when neither field is empty, so the
        // user must fill both before login can run.
        pwdName.addTextChangedListener(new TextWatcher() {
            {
                Class hackClass = Hack.class;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the raw text; trimming happens only in login.
                if (TextUtils.isEmpty(loginName.getText().toString()) || TextUtils.isEmpty(pwdName.getText().toString())) {
                    btnLogin.setEnabled(false);

                } else {
                    btnLogin.setEnabled(true);
                }
            }
        });
        // The activity handles focus for both fields so onFocusChange can swap their icons.
        loginName.setOnFocusChangeListener(this);
        pwdName.setOnFocusChangeListener(this);

        // Mirrors the password watcher, so editing either field re-checks both.
        loginName.addTextChangedListener(new TextWatcher() {
            {
                Class hackClass = Hack.class;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(loginName.getText().toString()) || TextUtils.isEmpty(pwdName.getText().toString())) {
                    btnLogin.setEnabled(false);

                } else {
                    btnLogin.setEnabled(true);
                }
            }
        });

        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach the
        // receiver; it stays registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshPermissionReceiver, new IntentFilter("ACTION_REFRESH_USER_PERMISSION"));

    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // action is the value set on the RequestObject that started the call: 3 for the
        // credentials request in login, 1 for the user-info request in getUserInfo.
        switch (action) {
            case 1:
                // A code of 1 is treated as success; any other code takes the failure branch with
                // the server's message.
                if (httpObject.getCode() == 1) {
                    UserInfoModel userInfoModel = (UserInfoModel) httpObject.getObject();
                    UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                    //获取用户信息不为空时
                    if (userInfoModel != null) {
                        //登录聊天账号，不需要回调
                        ImLoginHelper.getInstance().loginChat(this, null);
                        openActivity(MainActivity.class);
                        finish();
                    } else {
                        dialogUtil.dismiss();
                        T.showShort(activity, httpObject.getMessage());
                    }
                } else {
                    dialogUtil.dismiss();
                    UserInfoManager.getInstance().logout();
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            //获取accessToken
            case 3:
                // Success here neither opens a screen nor dismisses the progress dialog; the flow
                // continues only when the permission-refresh broadcast reaches
                // mRefreshPermissionReceiver and that calls getUserInfo.
                if (httpObject.getCode() == 1) {
                    String accessToken = (String) httpObject.getObject();
                    L.e("accessToken received");
                    UserInfoManager.getInstance().saveAccessToken(accessToken);
                    //开启推送
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PUSH_ACTION"));
                    EventFactory.getEventByType(14002).remoteUpdate();
                } else {
                    dialogUtil.dismiss();
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    @OnClick({R.id.btn_login, R.id.forget_pwd, R.id.fast_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.forget_pwd:
                openActivity(ForgotPwdActivity.class);
                break;
            case R.id.fast_register:
                // The register link opens the same screen as forgot password and marks it with
                // "isRegister" set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRegister", true);
                openActivity(ForgotPwdActivity.class, bundle);
                break;

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each field's icon switches to its pressed image while the field has focus and back to
        // normal when it loses it.
        switch (view.getId()) {
            case R.id.login_name:
                if (hasFocus) {
                    loginIcon.setImageResource(R.mipmap.ic_login_press);
                } else {
                    loginIcon.setImageResource(R.mipmap.ic_login_normal);
                }
                break;
            case R.id.pwd_name:
                if (hasFocus) {
                    pwdIcon.setImageResource(R.mipmap.ic_pwd_press);
                } else {
                    pwdIcon.setImageResource(R.mipmap.ic_pwd_normal);
                }
                break;

        }
    }

    /**
     * 登录
     */
    private void login() {
        // Both values are trimmed, so " abc " is checked and sent as "abc".
        currentUsername = loginName.getText().toString().trim();
        currentPassword = pwdName.getText().toString().trim();
        // checkData returns true on error, so a failed check stops login before the progress
        // dialog appears.
        if (checkData())
            return;
        dialogUtil.showProgressDialog(activity, "登录中");

        // Setting action 3 routes the reply to the access-token case in doResponse; the
        // credentials travel under the keys "account" and "password".
        RequestObject requestObje = new RequestObject(null, false);
        requestObje.setAction(3);
        requestObje.addParam("account", currentUsername);
        requestObje.addParam("password", currentPassword);
        doBackground(ActionFactory.getActionByType(16), requestObje);
    }

    /**
     * 提交登录合法性校验
     */
    private boolean checkData() {
        // Checks run in order and stop at the first failure, each showing its own toast: an
        // account over 11 characters, then a password over 16, then no network. Emptiness is not
        // checked here. For example, a 12-character account is rejected, while an 11-character
        // account with a 16-character password goes on to the network check.
        boolean isError = false;
        if (currentUsername.length() > 11) {
            T.showShort(this, R.string.phone_number_is_illegal);
            isError = true;
        } else if (currentPassword.length() > 16) {
            T.showShort(this, "手机号或密码错误");
            isError = true;
        }  else if (!NetUtils.isConnected(activity)) {
            T.showShort(activity, "当前网络不可用，请检查网络");
            isError = true;
        }
        return isError;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //登录帐号
        if (intent.hasExtra("UserName")) {
            loginName.setText(intent.getStringExtra("UserName"));
        }
        //登录密码
        if (intent.hasExtra("PwdName")) {
            pwdName.setText(intent.getStringExtra("PwdName"));
        }
    }

    private void getUserInfo() {
        // Asks for the user info parsed as UserInfoModel; the reply reaches doResponse as action
        // 1, the only path in this screen that opens MainActivity.
        RequestObject requestObje = new RequestObject(UserInfoModel.class, false);
        requestObje.setAction(1);
        doBackground(ActionFactory.getActionByType(21), requestObje);
    }

    /**
     * 刷新用户权限广播接收器
     */
    private BroadcastReceiver mRefreshPermissionReceiver = new BroadcastReceiver() {
        {
            Class hackClass = Hack.class;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The boolean extra defaults to false, so a broadcast without it is handled as a
            // failed refresh and logs the user out.
            if (intent.getAction().equals("ACTION_REFRESH_USER_PERMISSION")){
                boolean isUserPermissionRefreshed = intent.getBooleanExtra("REFRESH_USER_PERMISSION_SUCCEED", false);
                if (isUserPermissionRefreshed){
                    getUserInfo();
                }else {
                    UserInfoManager.getInstance().logout();
                    dialogUtil.dismiss();
                    T.showShort(activity, "网络请求出错，请重新登陆");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshPermissionReceiver);
        L.d("----LoginActivity onDestory-----");
    }

}
