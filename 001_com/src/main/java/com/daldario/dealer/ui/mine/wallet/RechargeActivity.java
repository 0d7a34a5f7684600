/*
 * Lets the user pick a payment method from a list, enter an amount and start a payment. List
 * clicks and the recharge button are forwarded to RechargePresenter. The presenter calls back
 * through IWalletRechargeView to fill the list, mark the checked row, navigate or start a payment.
 * pay hands the order string to a PayProxy whose result listener is the presenter.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.RechargeAdapter;
import com.daldario.dealer.model.WalletRechargeEntity;
import com.daldario.dealer.pay.PayFactory;
import com.daldario.dealer.pay.PayProxy;
import com.daldario.dealer.presenter.RechargePresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.view.SimpleListView;
import com.daldario.dealer.vinterface.IWalletRechargeView;

import java.util.List;

public class RechargeActivity extends BaseActivity implements IWalletRechargeView {

    private RechargeAdapter mRechargeAdapter;
    private RechargePresenter mRechargePresenter;

    public static final String INTENT_RECHARG_AMOUNT = "INTENT_RECHARG_AMOUNT";

    @Bind(R.id.pay_list)
    SimpleListView payList;
    @Bind(R.id.btn_recharge)
    Button btnRecharge;
    @Bind(R.id.recharge_money_et)
    ClearEditText rechargeMoneyEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        setToolbarTitle(R.string.recharge);
        mRechargePresenter = new RechargePresenter(this);
        mRechargePresenter.getListBankData();
        // The adapter starts with no data; rows arrive later through fillData, which replaces them
        // via refreshData.
        mRechargeAdapter = new RechargeAdapter(null);
        payList.setAdapter(mRechargeAdapter);
    }

    public int getLayout() {
        return R.layout.activity_recharge;
    }

    @OnItemClick(R.id.pay_list)
    public void OnItemClickListener(int i) {
        // Sends the tapped row's pay type along with its position. refreshAdapter takes such a
        // position and marks that row by its bank record id.
        mRechargePresenter.processListClick(mRechargeAdapter.getItem(i).getmPayType(), i);
    }

    @OnClick(R.id.btn_recharge)
    public void onBtnClick() {
        // The row the adapter currently marks as checked is the one that gets paid for.
        mRechargePresenter.processPay(mRechargeAdapter.getCheckData());
    }

    @Override
    public void fillData(List<WalletRechargeEntity> data) {
        mRechargeAdapter.refreshData(data);
    }

    @Override
    public void startNewActivity(Class tClass, Bundle bundle) {
        openActivity(tClass ,bundle);
    }

    @Override
    public void refreshAdapter(int i) {
        mRechargeAdapter.setmCheckId(mRechargeAdapter.getItem(i).getBankRecordId());
    }

    @Override
    public String getRechargeMoney() {
        return rechargeMoneyEt.getText().toString();
    }

    @Override
    public void showToast(String message) {
        T.showShort(activity, message);
    }

    @Override
    public void showToast(int message) {
        T.showShort(activity,message);
    }

    @Override
    public void pay(int mType, String orderStr) {
        // The listener is set before pay starts, so the presenter receives the outcome of this
        // payment.
        PayProxy mPayProxy = PayFactory.createOrGetProxy(mType);
        mPayProxy.setOnPayListener(mRechargePresenter);
        mPayProxy.pay(this, orderStr);
    }

    @Override
    public void showProgressDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(activity, message);
    }

    @Override
    public void showProgressDialog(int message) {
        // Resolves the string resource first, because this DialogUtil call takes text.
        DialogUtil.getInstance().showProgressDialog(activity, getString(message));
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRechargePresenter.unbindUIView();
    }
}
