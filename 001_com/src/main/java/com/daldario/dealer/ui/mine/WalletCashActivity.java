/*
 * Shows the wallet's available balance and decides what the withdraw button does. The balance
 * comes from the wallet model that UserInfoManager returns once in onCreate. The bank-card state
 * is requested again in every onResume, so it is fresh after the user returns from the add-card
 * screen. doResponse stores in addBankCard whether a card account is present. ClickListener checks
 * the balance first and that flag second, then opens the withdraw screen or offers the add-card
 * screen in a dialog.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.BankModel;
import com.daldario.dealer.model.WalletIndexModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

/**
 * 提现页
 */
public class WalletCashActivity extends BaseActivity {
    @Bind(R.id.txt_cash_number)
    TextView txtCashNumber;
    @Bind(R.id.btn_wallet_withdraw)
    Button btnWalletWithdraw;
    private UserInfoManager userInfoManager;
    private WalletIndexModel walletIndexModel;
    /**
     * Stays null when no wallet model is cached; ClickListener treats that the same as a zero
     * balance.
     */
    private Double avaBalnce;
    private BankModel bankModel;
    /**
     * True means no card account is known, so the add-card dialog appears. It starts false, so
     * before the first response a tap with a positive balance goes straight to withdrawal.
     */
    private Boolean addBankCard = false;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_wallet_cash);
            ButterKnife.bind(this);
            setToolbarTitle(R.string.wallet_cash);
            userInfoManager = new UserInfoManager();
            walletIndexModel = userInfoManager.getWalletIndexModel();
            //初始化控件状态
            initView();
        }

        /**
         * 初始化显示
         * */
        private void initView() {
            if (walletIndexModel != null){
                btnWalletWithdraw.setEnabled(true);
                // A null available balance counts as 0.0 before it is formatted for display.
                avaBalnce = walletIndexModel.getAvailableBalance()==null?0.0:walletIndexModel.getAvailableBalance().doubleValue();
                txtCashNumber.setText("￥" + BigDecimalUtil.formatCommaAnd2Point(avaBalnce));
            }else {
                btnWalletWithdraw.setEnabled(false);
            }
        }

        @OnClick({R.id.btn_wallet_withdraw})
        public void ClickListener(View v){
            switch (v.getId()){
                case R.id.btn_wallet_withdraw:
                    // The balance is checked first: with avaBalnce null or not above zero, the
                    // card flag is never read.
                    if (avaBalnce==null||avaBalnce<=0){
                        T.showShort(activity,"没有余额，不能提现");
                    }else if (addBankCard){
                        // The first listener opens the add-card screen and closes the dialog; the
                        // second only closes it.
                        DialogUtil.getInstance().showDialog(activity,"提示"," 您还未绑定银行卡，请先绑定银行卡后再操作。", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openActivity(AddbankCardActivity.class);
                                DialogUtil.getInstance().dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance().dismiss();
                            }
                        });
                    }else {
                        //提现
                        openActivity(WalletWithdrawActivity.class);
                    }
                    break;
            }
        }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate fetches the card state each time the screen
        // comes back to the foreground, for example after AddbankCardActivity finishes.
        getBankData();
    }

    /** 网络请求*/
    private void getBankData() {
        // doResponse closes this progress dialog as its first step, whatever the action.
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(BankModel.class, false);
        requestObject.setAction(49);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
       DialogUtil.getInstance().dismiss();
        switch (action) {
            case 49:
                // A card counts as bound only when the model exists and its account string is
                // non-empty; on failure addBankCard keeps its previous value.
                if (httpObject.getCode() == 1) {
                    // Success enables the button even when initView disabled it for a missing
                    // wallet model; ClickListener then still refuses withdrawal because avaBalnce
                    // is null.
                    btnWalletWithdraw.setEnabled(true);
                    bankModel = (BankModel) httpObject.getObject();
                    if (bankModel != null && !TextUtils.isEmpty(bankModel.getBankAccount())){
                        addBankCard = false;
                    }else {
                        addBankCard = true;
                    }

                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }
}
