/*
 * Shows a checkout screen with two ways to pay, a wallet item and a deposit item, filled from the
 * cached user info. On creation it shows a progress dialog and requests the available finance
 * figures (action 58). doResponse copies the returned quota and balance into the cached user
 * model, saves it, and refreshes the labels. onResume refreshes the permission flag and the
 * location that gate the deposit item. A deposit click that passes those gates and the bank card
 * check sends action 546 with the intent's amount, and on success opens UseDespotActivity; a
 * wallet click opens the same screen at once.
 */
package com.daldario.dealer.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.AvailableFinanceModel;
import com.daldario.dealer.model.LocationModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.index.EarnestActivity;
import com.daldario.dealer.ui.mine.wallet.BankManagerActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.T;

public class SelectPayTyepActivity extends BaseActivity {
    @Bind(R.id.tv_wallet_content)
    TextView tvWalletContent;
    @Bind(R.id.tv_wallet_msg)
    TextView tvWalletMsg;
    @Bind(R.id.item_wallet)
    RelativeLayout itemWallet;
    @Bind(R.id.tv_despot_msg)
    TextView tvDespotMsg;
    @Bind(R.id.item_despot)
    RelativeLayout itemDespot;
    
    /**
     * Read once in onCreate and not reloaded in onResume; checkBankStatus reads the bank bind
     * status from this object.
     */
    private UserInfoModel userInfoModel;
    /**
     * Set on every onResume from the presenter; together with locationModel it decides whether a
     * deposit click goes on to the bank check or is sent to EarnestActivity.
     */
    boolean has_contact;
    private LocationPerPresenter locationPerPresenter;
    /**
     * Location snapshot taken on each onResume; null routes a deposit click to EarnestActivity.
     */
    private LocationModel locationModel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.checkout_counter);
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // The presenter is built with a null argument, and checkContentPermisson is the only call
        // made on it here.
        locationPerPresenter = new LocationPerPresenter(null);
        // The request starts at once, so the labels keep their layout defaults until the response
        // for action 58 arrives.
        getAvailableFinance();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so a permission granted while this screen was in the
        // background counts on the next click.
        has_contact = locationPerPresenter.checkContentPermisson(this);
        locationModel = LocationHelper.getInstance().getLocationModel();
    }
    
    /**
     * A null model leaves every label unchanged. A balance of exactly 0 sets a fixed string and
     * leaves tvWalletMsg untouched. Otherwise both wallet labels show the balance cast to int,
     * dropping any fraction, so 12.9 shows as 12.
     */
    private void setListData(UserInfoModel userInfoModel) {
        if (null != userInfoModel) {
            if (0 == userInfoModel.getBalance()) {//余额为0
                tvWalletContent.setText(R.string.wallet_msg1);
            } else {//有钱显示钱包可用余额
                tvWalletMsg.setText("可用余额:" + (int) userInfoModel.getBalance());
                tvWalletContent.setText("可用余额:" + (int) userInfoModel.getBalance());
            }
            
            // Set whatever the balance is; the deposit path later forwards this label's text, not
            // the number.
            tvDespotMsg.setText("可用额度:" + (int) userInfoModel.getAvailableQuota());
        }
    }
    
    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            case 58:
                DialogUtil.getInstance().dismiss();
                // A local that shadows the field; it is this copy that is updated and saved, and
                // the field is not reassigned here.
                UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
                if (httpObject.getCode() == 1) {
                    AvailableFinanceModel availableFinanceModel = (AvailableFinanceModel) httpObject.getObject();
                    // If either object is null, nothing is saved, and setListData still runs (with
                    // a null model it changes nothing).
                    if (null != availableFinanceModel && userInfoModel != null) {
                        userInfoModel.setAvailableQuota(availableFinanceModel.getAvailableQuota());
                        userInfoModel.setBalance(availableFinanceModel.getAvailableBalance());
                        UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                    }
                    setListData(userInfoModel);
                    
                }
                else {
                    // On failure the message is only logged, and the labels show the cached
                    // values.
                    L.e(httpObject.getMessage());
                    setListData(userInfoModel);
                }
                break;
            case 546:
                DialogUtil.getInstance().dismiss();
                if (httpObject.getCode() == 1) {
                    // The start intent's extras are reused, so the original keys travel on
                    // together with the quota text and isDespot true.
                    Bundle bundle = getIntent().getExtras();
                    bundle.putString("EXTRA_DATA", tvDespotMsg.getText().toString());
                    bundle.putBoolean("isDespot", true);
                    openActivity(UseDespotActivity.class, bundle);
                }
                else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }
    
    /**
     * The progress dialog opened here is dismissed in the action 58 branch of doResponse; the
     * response is parsed as AvailableFinanceModel.
     */
    private void getAvailableFinance() {
        DialogUtil.getInstance().showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(AvailableFinanceModel.class, false);
        requestObject.setAction(58);
        doBackground(ActionFactory.getActionByType(18), requestObject);
    }
    
    /**
     * Shared handler for both items, reached through the debounced listeners set up at bind time.
     */
    @OnClick({R.id.item_wallet, R.id.item_despot})
    public void setOnClickListener(View v) {
        Bundle bundle = getIntent().getExtras();
        switch (v.getId()) {
            case R.id.item_wallet:
                // The wallet path skips the permission, location and bank checks and the server
                // call.
                bundle.putBoolean("isDespot", false);
                openActivity(UseDespotActivity.class, bundle);
                break;
            case R.id.item_despot:
                // Needs both the permission flag and the location from the last onResume; if
                // either is missing, EarnestActivity opens instead.
                if (has_contact && locationModel != null) {
                    if (checkBankStatus()) {
                        checkDeposit();
                    }
                }
                else {
                    Intent intent = new Intent(this, EarnestActivity.class);
                    intent.putExtra("SelectPayTyepActivity", "SelectPayTyepActivity");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * No response type is given, so only the code and message are used. The amount defaults to 0
     * when absent and is sent as text, so 150.0 is sent as "150.0".
     */
    private void checkDeposit() {
        DialogUtil.getInstance().showProgressDialog(activity, "加载中");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(546);
        double amount = getIntent().getDoubleExtra("amount", 0);
        requestObject.addParam("amount", "" + amount);
        doBackground(ActionFactory.getActionByType(18), requestObject);
    }
    
    /**
     * 验证 银行卡
     */
    private boolean checkBankStatus() {
        boolean result = true;
        //验证是否绑定银行卡
        if (userInfoModel.getBankBindStatus() == 0) {
            result = false;
            DialogUtil.getInstance().showDialog(activity, null, "为保障业务的正常使用，请先绑定您的提现银行卡",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("BANK_TYPE", 1);
                            openActivity(BankManagerActivity.class, bundle);
                        }
                    }, null, "取消", "确定", true);
        }
        else if (userInfoModel.getBankBindStatus() == 1) {
            result = false;
            DialogUtil.getInstance().showDialog(activity, null, "为保障业务的正常使用，请先验证您的提现银行卡",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("BANK_TYPE", 1);
                            openActivity(BankManagerActivity.class, bundle);
                        }
                    }, null, "取消", "确定", true);
        }
        return result;
    }
}
