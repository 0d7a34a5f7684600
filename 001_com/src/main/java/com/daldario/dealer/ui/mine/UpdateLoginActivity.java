/*
 * Changes the login password through three text fields and a confirm button that is enabled only
 * while all three are non-empty. A click runs local checks, then sends a request with action 9
 * through doBackground. doResponse handles that action: it closes the progress dialog shown by
 * onClick, and on code 1 shows the server's message and finishes with RESULT_OK two seconds later;
 * otherwise it shows the error message. dialogUtil must be set in onCreate before any click or
 * response uses it.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.NetUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateLoginActivity extends BaseActivity {
    @Bind(R.id.et_old_pwd)
    ClearEditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    ClearEditText etNewPwd;
    @Bind(R.id.et_new_pwd_again)
    ClearEditText etNewPwdAgain;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_login_pwd);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.update_login_passwd);
        dialogUtil = DialogUtil.getInstance();

        // Each field gets its own watcher, but every watcher checks all three fields, so editing
        // any one of them re-evaluates the button.
        etOldPwd.addTextChangedListener(new LocalTextWatch());
        etNewPwd.addTextChangedListener(new LocalTextWatch());
        etNewPwdAgain.addTextChangedListener(new LocalTextWatch());

    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            // Only action 9, the one onClick sets, is handled; other actions are ignored and leave
            // the dialog as it is.
            case 9:
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    T.showImg(activity, R.mipmap.ic_alert_success, (String) httpObject.getObject());
                    // The activity closes two seconds after the success image appears, returning
                    // RESULT_OK to its caller.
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

                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        if (checkData()) {
            dialogUtil.showProgressDialog(activity, "密码重置中");
            // The three texts are sent under the parameter names below. ActionFactory type 16
            // selects the request handler, and action 9 is the value doResponse switches on.
            RequestObject requestObject = new RequestObject(null, false);
            requestObject.setAction(9);
            requestObject.addParam("originalPassword", etOldPwd.getText().toString());
            requestObject.addParam("password", etNewPwd.getText().toString());
            requestObject.addParam("repeatPassword", etNewPwdAgain.getText().toString());
            doBackground(ActionFactory.getActionByType(16), requestObject);
        }

    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and returns false.
     * The order is: new password length 6 to 16, repeat length 6 to 16, the two equal, the new one
     * different from the old one, then network. For example, a 5-character new password fails the
     * first test even if the repeat matches. The old password's length is not checked here.
     */
    private boolean checkData() {

        boolean result = false;


        if (etNewPwd.getText().toString().length() < 6 || etNewPwd.getText().toString().length() > 16) {
            T.showShort(activity, "密码由6~16个字符组成");
            etNewPwd.requestFocus();
        } else if (etNewPwdAgain.getText().toString().length() < 6 || etNewPwdAgain.getText().toString().length() > 16) {
            T.showShort(activity, "密码由6~16个字符组成");
            etNewPwdAgain.requestFocus();
        } else if (etNewPwd.getText().toString().equals(etNewPwdAgain.getText().toString()) == false) {
            T.showShort(activity, "两次密码输入不一致");
            etNewPwdAgain.requestFocus();
        } else if(etNewPwd.getText().toString().equals(etOldPwd.getText().toString())){
            T.showShort(activity,"新密码不能和旧密码相同");
        }else if (NetUtils.isConnected(activity) == false) {
            T.showShort(activity, R.string.the_current_network);
        } else {
            result = true;
        }

        return result;
    }

    class LocalTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(etOldPwd.getText().toString()) &&
                    !TextUtils.isEmpty(etNewPwd.getText().toString()) &&
                    !TextUtils.isEmpty(etNewPwdAgain.getText().toString())) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    }

}
