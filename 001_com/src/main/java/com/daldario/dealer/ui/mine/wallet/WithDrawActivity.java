/*
 * Runs the wallet withdrawal screen. It shows the withdrawable amount, the bank card text and a
 * minimum-amount hint, reads the amount the user types, and shows the payment-password dialogs.
 * WithDrawPresenter drives the flow: the OK button calls processOkClick, and the presenter
 * responds through the show, set, broadcast and finish methods here. The password from the pay
 * dialog comes back through onFinishPwd and goes to submitData. onCreate creates the presenter and
 * the pay dialog before it asks for withdrawal data, and onDestroy unbinds the view from the
 * presenter.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.WithDrawPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IWithDrawView;

/**
 * 钱包提现
 **/
public class WithDrawActivity extends BaseActivity implements IWithDrawView, PayDialogUtil.OnFinishPwd {

    @Bind(R.id.amount_of_cash_label)
    TextView amountOfCashLabel;
    @Bind(R.id.amount_of_cash_et)
    ClearEditText amountOfCashEt;
    @Bind(R.id.bank_car_message)
    TextView bankCarMessage;

    private WithDrawPresenter mPresenter;
    private PayDialogUtil mPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        setToolbarTitle(R.string.wallet_btn_cash);
        mPresenter = new WithDrawPresenter(this);
        mPayDialog = PayDialogUtil.newInstance();
        // This activity is registered as the password receiver before any dialog can be shown, so
        // the entered password reaches onFinishPwd.
        mPayDialog.setOnFinishPwd(this);
        // Runs last in onCreate, after the views are bound and the dialog is ready, because the
        // presenter fills the labels and hint through this view.
        mPresenter.getWithDrawData();

    }

    public int getLayout() {
        return R.layout.activity_with_draw;
    }

    @OnClick(R.id.btn_ok)
    public void OnClickListener() {
        mPresenter.processOkClick();
    }

    @Override
    public void showToast(int str) {
        T.showShort(activity, str);
    }

    @Override
    public void showToast(String str) {
        T.showShort(activity,str);
    }

    @Override
    public String getEtAmount() {
        // Returns the raw typed text, which may be empty; any parsing or validation is left to the
        // caller.
        return amountOfCashEt.getText().toString();
    }

    @Override
    public void setCashAmount(String amount) {
        amountOfCashLabel.setText(amount);
    }

    @Override
    public void setBankAccountMessage(String message) {
        bankCarMessage.setText(message);
    }

    @Override
    public void showPayDialog() {
        mPayDialog.showOnlyPassWrodDialog(this);
    }

    @Override
    public void showSetPayPwdDialog() {
        DialogUtil.getInstance().showDialog(activity, null, "为保证交易安全，请先设置支付密码。", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The dialog's listener opens the wallet password screen with
                // UPDATE_WALLET_PWD_TYPE set to 0; the other button has no listener.
                bundle.putInt("UPDATE_WALLET_PWD_TYPE", 0);
                openActivity(UpdateWalletPwdActivity.class, bundle);
            }
        }, null, "取消", "设置", true);
    }

    @Override
    public void setWithDrawMinHint(String minHint) {
        amountOfCashEt.setHint(minHint);
    }

    @Override
    public void showProgressDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(activity,message);
    }

    @Override
    public void dissMissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void sentBroadCastToRefresh() {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app's
        // process get the refresh action.
        Intent intentBroadCast = new Intent("com.daldario.dealer.wallet_ACTION_WALLET_INDEX_REFRESH");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentBroadCast);
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass, bundle);
    }

    @Override
    public void showPayPwdErrorDialog(String messageText, String button1, String button2, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {
        DialogUtil.getInstance().showDialog(activity, null, messageText, onClickListener2, onClickListener1, button1, button2, true);
    }

    @Override
    public void showConfirmDialog(String message) {
        // The start and end positions are the message length minus ten and the length, so they
        // cover the last ten characters. For example, a 30-character message gives 20 to 30,
        // passed with the mint colour.
        DialogUtil.getInstance().showConfirmDialog(activity,message,null,message.length() - 10,message.length(),R.color.cube_mints_main_color,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the activity's own teardown.
        mPresenter.unbindUIView();
    }

    @Override
    public void onFinishPwd(String pwd) {
        // The password goes straight to the presenter, and the activity keeps no copy of it.
        mPresenter.submitData(pwd);
    }
}
