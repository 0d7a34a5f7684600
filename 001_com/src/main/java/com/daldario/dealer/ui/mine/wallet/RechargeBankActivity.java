/*
 * Acts as a passive view for RechargeBankPresenter. Through IRechargeBankView the presenter reads
 * and fills the four form fields, locks or unlocks them, sets the button text, drives the dialogs
 * and can close the screen. Clicks on the button go to processBtnOkClick. The password typed into
 * the payment dialog comes back through onFinishPwd, which forwards it to the presenter. The title
 * comes from the presenter, so getBundleData must run before getTitle. onDestroy closes the dialog
 * and tells the presenter the view is gone.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.constant.IntentActions;
import com.daldario.dealer.presenter.RechargeBankPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.IRechargeBankView;

/**
 * 充值银行卡：RECHARGE_BANK_TYPE 为 1 时显示 BANK_DETAIL_INFO 那张卡的详情，按钮输入支付密码后解绑；
 * 其他值为绑卡模式。取数、解绑都由 RechargeBankPresenter 处理，本页只负责显示。
 */
public class RechargeBankActivity extends BaseActivity implements IRechargeBankView, PayDialogUtil.OnFinishPwd {

    private ClearEditText accountNameEt;
    private ClearEditText idCardEt;
    private TextView bankNameLabel;
    private ClearEditText bankNumberEt;
    private Button btnOk;

    /**
     * The bank's value as the server gave it with the card detail.
     */
    private int mBankValue;

    /**
     * Holds this activity as its view from construction until unbindUIView in onDestroy.
     */
    private RechargeBankPresenter mPresenter;
    /**
     * A single dialog instance reused for every password prompt, with this activity as its
     * listener.
     */
    private PayDialogUtil mPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_bank);
        accountNameEt = (ClearEditText) findViewById(R.id.recharge_account_name_et);
        idCardEt = (ClearEditText) findViewById(R.id.recharge_id_card_et);
        bankNameLabel = (TextView) findViewById(R.id.recharge_bank_name_label);
        bankNumberEt = (ClearEditText) findViewById(R.id.recharge_bank_number_et);
        btnOk = (Button) findViewById(R.id.recharge_bank_btn_ok);

        mPayDialog = PayDialogUtil.newInstance();
        mPayDialog.setOnFinishPwd(this);
        // The views and the dialog are ready before the presenter exists and reads the intent.
        mPresenter = new RechargeBankPresenter(this);
        // getBundleData sets the type that getTitle reads.
        mPresenter.getBundleData(getIntent());
        setToolbarTitle(mPresenter.getTitle());
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.processBtnOkClick();
            }
        });
    }

    @Override
    public void onFinishPwd(String pwd) {
        // Passes the password on unchanged; what to do with it is up to the presenter.
        mPresenter.onFinishPwd(pwd);
    }

    @Override
    public void setBankValue(int bankValue) {
        // Kept only so the presenter can read it back through getBankValue. It is shown nowhere on
        // this screen.
        mBankValue = bankValue;
    }

    @Override
    public int getBankValue() {
        return mBankValue;
    }

    @Override
    public String getAccountName() {
        // The getters return the text as typed, untrimmed, and leave any checks to the presenter.
        return accountNameEt.getText().toString();
    }

    @Override
    public String getBankNumber() {
        return bankNumberEt.getText().toString();
    }

    @Override
    public String getIdCard() {
        return idCardEt.getText().toString();
    }

    @Override
    public void setAccountName(String accountName) {
        accountNameEt.setText(accountName);
    }

    @Override
    public void setIdCard(String idCardNumber) {
        idCardEt.setText(idCardNumber);
    }

    @Override
    public void setBankName(String bankName) {
        bankNameLabel.setText(bankName);
    }

    @Override
    public void setBankNumber(String bankNumber) {
        bankNumberEt.setText(bankNumber);
    }

    @Override
    public void showToast(String msg) {
        T.showShort(activity, msg);
    }

    @Override
    public void showToast(int strRes) {
        T.showShort(activity, strRes);
    }

    @Override
    public void setEditAble(boolean isEditable) {
        // All four form fields are locked or unlocked together, including the bank name label.
        accountNameEt.setEnabled(isEditable);
        idCardEt.setEnabled(isEditable);
        bankNameLabel.setEnabled(isEditable);
        bankNumberEt.setEnabled(isEditable);
    }

    @Override
    public void setButtonText(String text) {
        btnOk.setText(text);
    }

    @Override
    public void showPayDialog() {
        // Asks only for the password. Its completion comes back through onFinishPwd.
        mPayDialog.showOnlyPassWrodDialog(this);
    }

    @Override
    public void sentBroadCastToRefresh() {
        // BankManagerFragment reloads its list on this action.
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent(IntentActions.ACTION_WALLET_BANK_MANAGER));
    }

    @Override
    public void showSetPayPwdDialog() {
        // The click listener closes this dialog and opens UpdateWalletPwdActivity so a payment
        // password can be created.
        DialogUtil.getInstance().showDialog(activity, null, "为保证交易安全，请先设置支付密码。", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
                Bundle bundle = new Bundle();
                // Type 0: no payment password is set yet.
                bundle.putInt("UPDATE_WALLET_PWD_TYPE", 0);
                openActivity(UpdateWalletPwdActivity.class, bundle);
            }
        }, null, "取消", "设置", true);
    }

    @Override
    public void showProgressDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(activity, message);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, then the presenter is unbound
        // from this view before the base teardown runs.
        mPayDialog.dismiss();
        mPresenter.unbindUIView();
        super.onDestroy();
    }
}
