/*
 * Screen for paying with a new bank card. It shows the recharge amount and bank limit text, and
 * collects the card number, account name, ID card number and chosen bank. It acts as a passive
 * view for NewBankPayPresenter: clicks are passed to the presenter by view id, the presenter reads
 * input through the getters, and it pushes results back through the setters. The presenter also
 * receives bank-choice selections and payment results, so it must exist before either listener is
 * registered.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.pay.PayFactory;
import com.daldario.dealer.pay.PayProxy;
import com.daldario.dealer.presenter.NewBankPayPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.INewBankPayView;

/**
 *  新银行卡支付
 *
 */
public class NewBankPayActivity extends BaseActivity implements INewBankPayView {
    @Bind(R.id.recharge_money_label)
    TextView rechargeMoneyLabel;
    @Bind(R.id.bank_name_label)
    TextView bankNameLabel;
    @Bind(R.id.bank_car_number_et)
    ClearEditText bankCarNumberEt;
    @Bind(R.id.account_name_et)
    ClearEditText accountNameEt;
    @Bind(R.id.user_id_card_et)
    ClearEditText userIdCardEt;
    @Bind(R.id.bank_car_limit)
    TextView bankCarLimit;

    private NewBankPayPresenter mPresenter;

    private ChooseBankDialogHelper mChooseBankDialogHelper;

    /**
     * Stays -1 until the presenter calls setBankValue, so getBankValue returns -1 while no bank
     * has been set.
     */
    private int mBankValue = -1;

    /**
     * Holds 0.0 until setRechargeAmount is called. It is kept apart from the label text shown by
     * setRechargeMoney.
     */
    private double mRechargeAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must run after setContentView so the ids resolve. It also runs before the presenter is
        // created, so any setter called during parseBundle finds bound fields.
        ButterKnife.bind(this);
        getIvTitle().setText(R.string.new_bank_pay_title);
        getIvTitle().setVisibility(View.VISIBLE);
        btn_back.setVisibility(View.VISIBLE);
        mPresenter = new NewBankPayPresenter(this);
        mPresenter.parseBundle(getIntent());
        mChooseBankDialogHelper = ChooseBankDialogHelper.newInstance();
        // Bank picks from the choose-bank dialog are delivered straight to the presenter.
        mChooseBankDialogHelper.setOnItemClickFinish(mPresenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the screen is ending, after the superclass teardown.
        mPresenter.unbindUIView();
    }

    @OnClick({R.id.btn_ok, R.id.btn_back, R.id.bank_name_label})
    public void OnClick(View view){
        mPresenter.processOnClick(view.getId());
    }

    public int getLayout() {
        return R.layout.activity_new_bank_pay;
    }


    @Override
    public int getBankValue() {
        return mBankValue;
    }

    @Override
    public String getBankAccount() {
        // Returns the raw text without trimming, so an empty field gives an empty string.
        return bankCarNumberEt.getText().toString();
    }

    @Override
    public String getAccountName() {
        return accountNameEt.getText().toString();
    }

    @Override
    public String getUserIdCard() {
        return userIdCardEt.getText().toString();
    }

    @Override
    public void showToast(int str) {
        T.showShort(activity, str);
    }

    @Override
    public void showToast(String message) {
        T.showShort(activity, message);
    }

    @Override
    public double getRechargeAmount() {
        return mRechargeAmount;
    }

    @Override
    public void setRechargeAmount(double amount) {
        mRechargeAmount = amount;
    }

    @Override
    public void setRechargeMoney(String money) {
        rechargeMoneyLabel.setText(money);
    }

    @Override
    public void pay(String orderStr) {
        // The proxy is obtained on every call, and the presenter is set as its listener before pay
        // starts so the payment outcome reaches the presenter.
        PayProxy mPayProxy = PayFactory.createOrGetProxy(3);
        mPayProxy.setOnPayListener(mPresenter);
        mPayProxy.pay(this, orderStr);

    }

    @Override
    public void showChooseBankDialog() {
        mChooseBankDialogHelper.showChooseBankDialog(activity);
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish the screen directly. It always asks for confirmation first.
        showBackDialog();
    }

    @Override
    public void showBackDialog() {
        // Of the two button slots, only one has a listener. That listener dismisses the dialog and
        // then finishes the activity, while the other slot is passed null.
        DialogUtil.getInstance().showDialog(activity, null, "您还未完成支付，确认退出本页面吗？", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().dismiss();
                        finish();
                    }
                }, "退出", "继续填写", true);
    }

    @Override
    public void setBankName(String bankName) {
        bankNameLabel.setText(bankName);
    }

    @Override
    public void setBanKLimitStr(String limitStr) {
        bankCarLimit.setText(limitStr);
    }

    @Override
    public void setBankValue(int bankValue) {
        this.mBankValue = bankValue;
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass, bundle);
    }

    @Override
    public void showProgressDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(activity, message);
    }

    @Override
    public void showProgressDialog(int message) {
        // The resource id is resolved to text here because the dialog helper takes a string.
        DialogUtil.getInstance().showProgressDialog(activity, getString(message));
    }

    @Override
    public void dissMissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }
}
