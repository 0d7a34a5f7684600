/*
 * Checkout screen that shows an order's total, voucher and amount due, lists the payment methods
 * and starts a payment. onCreate reads the IdentifyPayModel from the intent and hands it to
 * CashierPresenter, which calls back through the CashierView methods to fill the list and the
 * texts. A tap on a list entry either opens CashierNewBankPayActivity or toggles that method's
 * check. The recharge button asks the presenter to pay, and the presenter answers through
 * callbacks such as showPayPass, setALiPay or setLianLianPay. PayProxy results come back through
 * onPaySuccess, onPayFailed and onPayCanceled. The presenter changes the shared state,
 * mIdentifyPayModel and mCanUseWallet, through resetIdentifyModel and setCanUseWallet.
 */
package com.daldario.dealer.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.adapter.CashierPayMentAdapter;
import com.daldario.dealer.model.CashierPaymentModel;
import com.daldario.dealer.model.IdentifyPayModel;
import com.daldario.dealer.pay.PayFactory;
import com.daldario.dealer.pay.PayProxy;
import com.daldario.dealer.pay.dao.PayInterface;
import com.daldario.dealer.presenter.CashierPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ADWebViewActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.SimpleListView;
import com.daldario.dealer.vinterface.CashierView;

import java.util.List;

public class CashierActivity extends BaseActivity implements CashierView, PayDialogUtil.OnFinishPwd,
        PayInterface.OnPayListener {

    @Bind(R.id.totla_price_txt)
    TextView totlaPriceTxt;
    @Bind(R.id.voucher_txt)
    TextView voucherTxt;
    @Bind(R.id.layout_voucher)
    LinearLayout layoutVoucher;
    @Bind(R.id.need_pay_txt)
    TextView needPayTxt;
    @Bind(R.id.pay_list)
    SimpleListView payList;
    @Bind(R.id.btn_recharge)
    Button btnRecharge;
    private CashierPresenter mCashierPresenter;
    private CashierPayMentAdapter mCashierPayMentAdapter;
    /**
     * Request code for VoucherActivity; onActivityResult acts only on a result that carries this
     * code together with RESULT_OK.
     */
    public static final int VOUCHER_CODE = 17;
    private IdentifyPayModel mIdentifyPayModel;
    private PayDialogUtil mPayDialogUtil;
    /**
     * Set by the presenter through setOrderString and read back through getOrderString; this class
     * never reads it itself.
     */
    private String payOrderString;
    /**
     * Starts true, so the wallet entry can be toggled until the presenter calls
     * setCanUseWallet(false).
     */
    private Boolean mCanUseWallet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        // Binding must come after setContentView, otherwise the required views cannot be found.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.activity_cashier_title);
        // The toolbar back button and the system back key (onBackPressed) both go through
        // showBackDialog instead of closing at once.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBackDialog();
            }
        });
        // The key must match the one used at the bank-pay handoff below, which passes the same
        // model on under the same key.
        mIdentifyPayModel = getIntent().getParcelableExtra("service_cashier_object");
        mCashierPresenter = new CashierPresenter(this);
        // The presenter is built with this view before refreshPayModel, because refreshPayModel
        // reports its results through the view callbacks such as fillPayMentData and
        // setTotalPrice.
        mCashierPresenter.refreshPayModel(mIdentifyPayModel);
        mPayDialogUtil = PayDialogUtil.newInstance();
    }

    @OnItemClick(R.id.pay_list)
    public void OnItemClickListener(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter exists only after fillPayMentData has run, so taps that come before it are
        // ignored.
        if (mCashierPayMentAdapter != null) {
            // The stored pay type is an int compared with the enum's ordinal, so reordering
            // PayType constants would change which entries match here.
            if (mCashierPayMentAdapter.getItem(position).getmPayType() == CashierPayMentAdapter.PayType.PAY_NEW_BANK.ordinal()) {
                // getNeedPayMoney parses the shown text, so "0" and "0.00" both become 0.0; with
                // nothing left to pay, the hint dialog appears instead of the bank page.
                if (getNeedPayMoney() == 0) {
                    showHintDialog();
                } else {
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("service_cashier_object",mIdentifyPayModel);
                    openActivity(CashierNewBankPayActivity.class,bundle);
                }
            } else if (mCashierPayMentAdapter.getItem(position).getmPayType() == CashierPayMentAdapter.PayType.PAY_WALLET.ordinal()) {
                // When the presenter has disabled the wallet, a tap on its entry does nothing at
                // all.
                if (mCanUseWallet) {
                    // The tapped entry's check is inverted: a checked entry ends unchecked, an
                    // unchecked one ends checked, and resetCheck runs first in both branches. The
                    // list is then redrawn.
                    if (mCashierPayMentAdapter.getItem(position).isCheck()) {
                        mCashierPayMentAdapter.resetCheck();
                        mCashierPayMentAdapter.getItem(position).setCheck(false);
                        mCashierPayMentAdapter.notifyDataSetChanged();
                    } else {
                        mCashierPayMentAdapter.resetCheck();
                        mCashierPayMentAdapter.getItem(position).setCheck(true);
                        mCashierPayMentAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Every type other than the new bank card and the wallet uses the same toggle
                // without the wallet flag's gate.
                if (mCashierPayMentAdapter.getItem(position).isCheck()) {
                    mCashierPayMentAdapter.resetCheck();
                    mCashierPayMentAdapter.getItem(position).setCheck(false);
                    mCashierPayMentAdapter.notifyDataSetChanged();
                } else {
                    mCashierPayMentAdapter.resetCheck();
                    mCashierPayMentAdapter.getItem(position).setCheck(true);
                    mCashierPayMentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.layout_voucher, R.id.btn_recharge})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_voucher:
                // The chosen voucher comes back through onActivityResult with VOUCHER_CODE.
                openActivityForResult(VoucherActivity.class, VOUCHER_CODE);
                break;
            case R.id.btn_recharge:
                // Which payment path follows (password dialog, external proxy, and so on) is
                // decided by the presenter through the view callbacks.
                mCashierPresenter.cashierPay();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled voucher pick leaves the shown amounts unchanged.
        if (resultCode == RESULT_OK && requestCode == VOUCHER_CODE) {
            mCashierPresenter.refreshMoney(mIdentifyPayModel, data);
        }
    }

    @Override
    public void fillPayMentData(List<CashierPaymentModel> models) {
        // A new adapter is built on each call, so any earlier selection is dropped.
        mCashierPayMentAdapter = new CashierPayMentAdapter(models);
        payList.setAdapter(mCashierPayMentAdapter);
    }

    @Override
    public void setTotalPrice(String price) {
        totlaPriceTxt.setText(price);
    }

    @Override
    public void setVouchStr(String vouchMoney) {
        voucherTxt.setText(vouchMoney);
    }

    @Override
    public void setVouchMoney(double money) {

    }

    @Override
    public void setNeedPayMoney(double money) {

    }

    @Override
    public void showMsg(String message) {
        T.showShort(activity, message);
    }

    @Override
    public String getTotalMoney() {
        return totlaPriceTxt.getText().toString();
    }

    @Override
    public double getNeedPayMoney() {
        // Double.valueOf throws NumberFormatException when the text is not a number, for example
        // while the field is still empty before setNeedPayStr; "12.50" gives 12.5.
        return Double.valueOf(needPayTxt.getText().toString());
    }

    @Override
    public void notifyPayMent(double needMoney) {

    }

    @Override
    public CashierPaymentModel getCheckPayMent() {
        // Whatever entry the adapter reports as checked is what the presenter pays with.
        return mCashierPayMentAdapter.getCheckData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter drops its reference to this view so that it makes no more callbacks after
        // the activity is gone.
        mCashierPresenter.unbindUIView();
    }

    @Override
    public void setCanUseWallet(boolean canUse) {
        mCanUseWallet = canUse;
    }

    @Override
    public void resetIdentifyModel(IdentifyPayModel identifyModel) {
        mIdentifyPayModel = identifyModel;
    }

    @Override
    public IdentifyPayModel getIdentifyModel() {
        return mIdentifyPayModel;
    }

    @Override
    public void showPayPass(String totalPrice, double needPay) {
        mPayDialogUtil.showDialog(activity, totalPrice, needPay);
        // The listener is registered after the dialog is shown; the entered password reaches the
        // presenter through onFinishPwd.
        mPayDialogUtil.setOnFinishPwd(this);
    }

    @Override
    public void showLoadDialog(String msg) {
        DialogUtil.getInstance().showProgressDialog(activity, msg);
    }

    @Override
    public void dismissLoadDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void goToHistoryList() {
        // Same sequence as onPaySuccess: open the history list, finish this screen, close
        // ADWebViewActivity only if it is open, then close CarIdentifyActivity.
        openActivity(CarIdentifyHistoryActivity.class);
        finish();
        if (AppManager.getAppManager().getActivity(ADWebViewActivity.class) != null) {
            AppManager.getAppManager().finishActivity(ADWebViewActivity.class);
        }
        AppManager.getAppManager().finishActivity(CarIdentifyActivity.class);
    }

    @Override
    public void onFinishPwd(String pwd) {
        // The password goes straight to the presenter's wallet payment, whose outcome comes back
        // through callbacks such as showPwdErr or goToHistoryList.
        mCashierPresenter.doWalletPay(pwd);
    }

    @Override
    public void goToDetaisl(int errorCode) {
    }

    @Override
    public void setVoucherId(int voucherId) {

    }

    @Override
    public void setLianLianPay(String jsonStirng) {
        // The proxy is obtained with key 3 and given this activity as its listener before pay
        // runs, so the result callbacks below receive its outcome.
        PayProxy mPayProxy = PayFactory.createOrGetProxy(3);
        mPayProxy.setOnPayListener(this);
        mPayProxy.pay(this, jsonStirng);
    }

    @Override
    public void setALiPay(String aliJsonStirng) {
        // Same flow as setLianLianPay, but with the proxy for key 1.
        PayProxy mPayProxy = PayFactory.createOrGetProxy(1);
        mPayProxy.setOnPayListener(this);
        mPayProxy.pay(this, aliJsonStirng);
    }

    @Override
    public void setWXPay(String wxJsonStirng) {

    }

    @Override
    public void setOrderString(String string) {
        payOrderString = string;
    }

    @Override
    public String getOrderString() {
        return payOrderString;
    }

    @Override
    public void setNeedPayStr(String needPayStr) {
        needPayTxt.setText(needPayStr);
    }

    @Override
    public void onPaySuccess() {
        T.showShort(activity, "支付成功");
        openActivity(CarIdentifyHistoryActivity.class);
        finish();
        if (AppManager.getAppManager().getActivity(ADWebViewActivity.class) != null) {
            AppManager.getAppManager().finishActivity(ADWebViewActivity.class);
        }
        AppManager.getAppManager().finishActivity(CarIdentifyActivity.class);
    }

    @Override
    public void onPayDealing() {
        T.showShort(activity, "支付搁浅");
    }

    @Override
    public void onPayFailed(String payErrorSting, String ord_id) {
        T.showShort(activity, payErrorSting);
        // A failure reports 0 and a cancel (onPayCanceled) reports 1 for the same order id, so the
        // presenter can tell the two cases apart.
        mCashierPresenter.payCancelDefete(0, ord_id);
    }

    @Override
    public void onPayCanceled(String payErrorSting, String ord_id) {
        T.showShort(activity, payErrorSting);
        mCashierPresenter.payCancelDefete(1, ord_id);
    }

    @Override
    public void showSetPayPwdDialog() {
        DialogUtil.getInstance().showDialog(activity, null, "为保证交易安全，请先设置支付密码。", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                // Type 0 is passed here, while the recovery path in showPwdErr passes 1 to the
                // same screen.
                mBundle.putInt("UPDATE_WALLET_PWD_TYPE", 0);
                openActivity(UpdateWalletPwdActivity.class, mBundle);
                DialogUtil.getInstance().dismiss();
            }
        }, null, "取消", "设置", true);
    }

    @Override
    public void showPwdErr(int pwdNum, String errMsg) {
        // pwdNum picks the reaction: 0 and any unlisted value only show errMsg, 1 shows a fixed
        // notice, 2 offers to open RechargeActivity, and -1 offers a password reset.
        switch (pwdNum) {
            case 0:
                T.showShort(activity, errMsg);
                break;
            case 1:
                // the last 10 characters (the phone number) are highlighted
                String words = "尊敬的用户,您好!由于您的账户安全存在隐患,我们将采取冻结账户来保证资金安全如有需求请致电4001234567";
                DialogUtil.getInstance().showConfirmDialog(activity, words, null, words.length() - 10, words.length(), R.color.cube_mints_main_color, null);
                break;
            case 2:
                DialogUtil.getInstance().showDialog(activity, null, errMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismiss();
                        openActivity(RechargeActivity.class);
                    }
                }, null, "取消","确认", true);
                break;
            case -1:
                DialogUtil.getInstance().showDialog(activity, null, errMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismiss();
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("UPDATE_WALLET_PWD_TYPE", 1);
                        openActivity(UpdateWalletPwdActivity.class, mBundle);
                    }
                }, null, "稍后再试", "找回密码", true);
                break;
            default:
                T.showShort(activity, errMsg);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    private void showBackDialog() {
        // The first listener only dismisses the dialog; the second one finishes the activity.
        DialogUtil.getInstance().showDialog(activity, "提示", "您还未完成支付，是否退出?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.getInstance().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish is called before dismiss, so the dialog is closed after the screen has
                // been told to end.
                CashierActivity.this.finish();
                DialogUtil.getInstance().dismiss();
            }
        }, "是", "否", true);
    }

    public void showHintDialog() {
        // This only informs the user; its single button dismisses the dialog, and payment still
        // starts from the recharge button.
        DialogUtil.getInstance().showConfirmDialog(activity, "提示", "当前需支付金额为0，您无需再支付任何费用，请点击确认支付直接完成",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().dismiss();
                    }
                });
    }
}
