/*
 * Sets or changes the payment password, in a mode read from the intent extra
 * UPDATE_WALLET_PWD_TYPE. Text watching keeps the update button enabled only while all three
 * fields hold text. A click runs local checks and sends action 51 with the login password and the
 * new payment password twice. On code 1, doResponse broadcasts an index refresh, marks the stored
 * user info as having a payment password, shows a mode-specific success image and finishes with
 * RESULT_OK after two seconds; otherwise it shows the server message.
 */
package com.daldario.dealer.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateWalletPwdActivity extends BaseActivity implements TextWatcher {

    /**
     * Intent extra key whose int value is SET_PWD or UPDATE_PWD; a missing extra means SET_PWD.
     */
    public static final String UPDATE_WALLET_PWD_TYPE = "UPDATE_WALLET_PWD_TYPE";

    public static final int SET_PWD = 0;
    public static final int UPDATE_PWD = 1;

    @Bind(R.id.edt_old_pwd)
    ClearEditText edtOldPwd;
    @Bind(R.id.edt_new_pwd)
    ClearEditText edtNewPwd;
    @Bind(R.id.edt_new_pwd_again)
    ClearEditText edtNewPwdAgain;
    @Bind(R.id.btn_update)
    Button btnUpdate;
    @Bind(R.id.set_pwd_layout)
    LinearLayout setPwdLayout;

    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_wallet_pwd);
        ButterKnife.bind(this);
        // A value other than the two constants matches no case, leaving the layout visibility and
        // title as the layout defines them. Such a value also gets no success image later.
        mType = getIntent().getIntExtra(UPDATE_WALLET_PWD_TYPE, SET_PWD);
        switch (mType) {
            case SET_PWD:
                setPwdLayout.setVisibility(View.VISIBLE);
                setToolbarTitle("设置支付密码");
                break;
            case UPDATE_PWD:
                setToolbarTitle(R.string.update_wallet_pwd);
                setPwdLayout.setVisibility(View.GONE);
                break;
        }
        // The activity itself is the watcher for all three fields, so afterTextChanged runs on any
        // edit.
        edtOldPwd.addTextChangedListener(this);
        edtNewPwd.addTextChangedListener(this);
        edtNewPwdAgain.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_update)
    public void ClickListener() {
        submitData();
    }

    public void submitData() {
        if (checkData()) {
            DialogUtil.getInstance().showProgressDialog(activity, null);
            RequestObject requestObject = new RequestObject(null, false);
            requestObject.setAction(51);
            requestObject.addParam("loginPwd", edtOldPwd.getText().toString());
            requestObject.addParam("payPwd", edtNewPwd.getText().toString());
            requestObject.addParam("repeatPayPwd", edtNewPwdAgain.getText().toString());
            // ActionFactory type 20 picks the handler. doResponse reads no action value, so it
            // handles whatever response arrives as the answer to this request.
            doBackground(ActionFactory.getActionByType(20), requestObject);
        }
    }

    /**
     * The first failure wins, showing a toast and returning false. The order is: login password
     * length 6 to 16, then RegexUtils.strLength of each payment field at least 6, then the two
     * payment fields equal, then network. Only a lower bound is applied to the payment fields
     * here.
     */
    private boolean checkData() {
        boolean result = false;
        if (edtOldPwd.getText().length() < 6 || edtOldPwd.getText().length() > 16) {
            edtOldPwd.requestFocus();
            T.showShort(activity, "登录密码输入错误");
        } else if (RegexUtils.strLength(edtNewPwd.getText().toString()) < 6) {
            T.showShort(activity, "支付密码由6个数字组成");
        } else if (RegexUtils.strLength(edtNewPwdAgain.getText().toString()) < 6) {
            T.showShort(activity, "支付密码由6个数字组成");
        } else if (edtNewPwd.getText().toString().equals(edtNewPwdAgain.getText().toString()) == false) {
            T.showShort(activity, "两次密码输入不一致");
        } else if (NetUtils.isConnected(activity) == false) {
            T.showShort(activity, R.string.the_current_network);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // The progress dialog from submitData is closed on both success and failure.
        DialogUtil.getInstance().dismiss();
        if (httpObject.getCode() == 1) {
            sentBroadCastToRefreshIndex();
            // setIsInitPayPwd(1) is saved so later reads of the stored user info see the payment
            // password as set, in either mode.
            UserInfoModel mUserInfoModel = UserInfoManager.getInstance().getUserInfoModel();
            mUserInfoModel.setIsInitPayPwd(1);
            UserInfoManager.getInstance().saveUserInfo(mUserInfoModel);

            switch (mType) {
                case SET_PWD:
                    T.showImg(activity, R.mipmap.ic_alert_success, "支付密码设置成功");

                    break;
                case UPDATE_PWD:
                    T.showImg(activity, R.mipmap.ic_alert_success, "支付密码修改成功");

                    break;
            }

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, 2000);
        } else {
            T.showShort(activity, httpObject.getMessage());
        }
    }

    public void sentBroadCastToRefreshIndex() {
        // Local broadcast with the action com.daldario.dealer.index; only receivers in this app
        // registered for that action get it.
        Intent intent = new Intent("com.daldario.dealer.index");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(edtOldPwd.getText().toString()) &&
                !TextUtils.isEmpty(edtNewPwd.getText().toString()) && !TextUtils.isEmpty(edtNewPwdAgain.getText().toString())) {
            btnUpdate.setEnabled(true);
        } else {
            btnUpdate.setEnabled(false);
        }
    }
}
