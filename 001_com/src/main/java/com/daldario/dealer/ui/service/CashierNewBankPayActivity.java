/*
 * Screen for paying a service order by bank card: it shows the amount due and lets the user pick a
 * bank and enter card number, account name and ID card number, while CashierNewBankPresenter holds
 * the logic. Through the view interface's setters the activity stores order values (VIN, total,
 * plate, coupon, amount due, pay string), and its getters return them along with the typed inputs,
 * so these fields are state shared with the presenter. OK calls submitData; a pay string passed to
 * newBankPay goes to a pay proxy whose outcome returns through the onPay callbacks. Back and the
 * toolbar back button both ask for confirmation before leaving.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.IdentifyPayModel;
import com.daldario.dealer.pay.PayFactory;
import com.daldario.dealer.pay.PayProxy;
import com.daldario.dealer.pay.dao.PayInterface;
import com.daldario.dealer.presenter.CashierNewBankPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.CashierNewBankView;

public class CashierNewBankPayActivity extends BaseActivity implements CashierNewBankView, ChooseBankDialogHelper.OnItemClickFinish, PayInterface.OnPayListener {
    @Bind(R.id.recharge_money_title)
    TextView rechargeMoneyTitle;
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
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.btn_layout)
    RelativeLayout btnLayout;
    private CashierNewBankPresenter mCashierNewBankPresenter;
    private ChooseBankDialogHelper mChooseBankDialogHelper;
    /**
     * Stays -1 until setBankValue is called, so getBankValue returns -1 while no bank value has
     * been set.
     */
    private int mBankValue = -1;
    private IdentifyPayModel mIdentifyPayModel;
    private String mVin;
    private double mTotalPrices;
    private String mCarPlateNum;
    private int mCouponId;
    private double mPayMoney;
    private String payOrderString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bank_pay);
        ButterKnife.bind(this);

        setToolbarTitle(R.string.new_bank_pay_title);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        btnOk.setText(R.string.btn_pay);
        rechargeMoneyTitle.setText(R.string.need_pay_money);
        mCashierNewBankPresenter = new CashierNewBankPresenter(this);
        mChooseBankDialogHelper = ChooseBankDialogHelper.newInstance();
        mChooseBankDialogHelper.setOnItemClickFinish(this);
        // The order arrives as a Parcelable extra under this key and is passed unchecked to
        // refreshData; the presenter is created above so it exists before this first call.
        mIdentifyPayModel = getIntent().getParcelableExtra("service_cashier_object");
        mCashierNewBankPresenter.refreshData(mIdentifyPayModel);
    }


    @OnClick({R.id.btn_ok, R.id.bank_name_label})
    public void OnClick(View view) {
        // Both bound views route here and the id picks the action: OK submits through the
        // presenter, the bank label opens the chooser, whose selection later comes back through
        // chooseFinish.
        switch (view.getId()) {
            case R.id.btn_ok:
                mCashierNewBankPresenter.submitData();
                break;
            case R.id.bank_name_label:
                mChooseBankDialogHelper.showChooseBankDialog(activity);
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCashierNewBankPresenter.unbindUIView();
    }


    @Override
    public void chooseFinish(BankDialogModel bankDialogModel) {
        mCashierNewBankPresenter.refreshBank(bankDialogModel);
    }

    @Override
    public int getBankValue() {
        return mBankValue;
    }

    @Override
    public String getBankAccount() {
        // These three getters read the entry fields at call time, so the presenter sees whatever
        // text is there when it asks, with no trimming or checking here.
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
    public void showToast(String message) {
        T.showShort(activity,message);
    }


    @Override
    public void showLoadDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(activity,message);
    }

    @Override
    public void dismissLoadDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void setBankName(String bankName) {
        bankNameLabel.setText(bankName);
    }

    @Override
    public void setBankValue(int value) {
        mBankValue = value;
    }

    @Override
    public void setNeedPayMoney(String needPayString) {
        rechargeMoneyLabel.setText(needPayString);
    }

    @Override
    public void setVIN(String vin) {
        mVin = vin;
    }

    @Override
    public void setTotalAmount(double totalPrices) {
        mTotalPrices = totalPrices;
    }

    @Override
    public void setCarPlateNum(String carPlateNum) {
        mCarPlateNum = carPlateNum;
    }

    @Override
    public void setCouponId(int couponId) {
        mCouponId = couponId;
    }

    @Override
    public String getVIN() {
        return mVin;
    }

    @Override
    public double getPayMoney() {
        // Returns the amount stored by setNeedPay, kept apart from mTotalPrices; it is 0.0 until
        // setNeedPay is called.
        return mPayMoney;
    }

    @Override
    public int getCouponId() {
        return mCouponId;
    }

    @Override
    public double getTotalAmount() {
        return mTotalPrices;
    }

    @Override
    public String getCarPlateNum() {
        return mCarPlateNum;
    }

    @Override
    public void setNeedPay(double needPayMoney) {
        mPayMoney = needPayMoney;
    }

    @Override
    public void newBankPay(String payString) {
        // A proxy for key 3 is created or reused, this activity is registered as its listener
        // before pay starts so the outcome reaches the onPay callbacks, and payString is handed
        // over as given.
        PayProxy mPayProxy = PayFactory.createOrGetProxy(3);
        mPayProxy.setOnPayListener(this);
        mPayProxy.pay(this, payString);
    }

    @Override
    public String getOrderString() {
        return payOrderString;
    }

    @Override
    public void setPayOrderString(String payString) {
        payOrderString = payString;
    }

    @Override
    public void setBankLimit(String thirdPayLimitDesc) {
        bankCarLimit.setText(thirdPayLimitDesc);
    }



    @Override
    public void onPaySuccess() {
        T.showShort(activity,"支付成功");
        // Order matters: the history screen is opened, this screen finishes, then the cashier and
        // car-identify screens are closed through AppManager, leaving the history screen in place
        // of the earlier pay steps.
        openActivity(CarIdentifyHistoryActivity.class);
        finish();
        AppManager.getAppManager().finishActivity(CashierActivity.class);
        AppManager.getAppManager().finishActivity(CarIdentifyActivity.class);
    }

    @Override
    public void onPayDealing() {
        T.showShort(activity,"支付搁浅");
    }

    @Override
    public void onPayFailed(String payMsg,String orderId) {
        T.showShort(activity,payMsg);
        // Failure and cancel both report to payCancelDefete with the order id, told apart by the
        // first argument: a failed pay for order id X sends (0, X), a canceled one sends (1, X).
        mCashierNewBankPresenter.payCancelDefete(0,orderId);
    }

    @Override
    public void onPayCanceled(String paySuccessString, String ord_id) {
        T.showShort(activity,paySuccessString);
        mCashierNewBankPresenter.payCancelDefete(1,ord_id);
    }



    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the toolbar back button instead of closing at
        // once.
        showBackDialog();
    }

    private void showBackDialog() {
        // One listener only dismisses the dialog, the other finishes the activity and then
        // dismisses it; the message warns that payment is not finished.
        DialogUtil.getInstance().showDialog(activity, "提示", "您还未完成支付，确认退出本页面吗?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                DialogUtil.getInstance().dismiss();
            }
        }, "退出", "继续填写", true);
    }
}
