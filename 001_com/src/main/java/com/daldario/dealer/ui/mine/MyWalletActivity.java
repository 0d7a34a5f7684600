/*
 * Shows the user's wallet totals and links to the cash, frozen, bank card, bill, recharge and
 * password screens. Data is loaded with action 39 both on create and on each pull to refresh.
 * Every reply comes back through doResponse, which ends the progress dialog and the refresh. On
 * success the WalletIndexModel is stored through UserInfoManager and rendered; on failure the
 * stored copy is deleted.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.model.WalletIndexModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.SetPayPWDActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;

import org.xutils.ex.DbException;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.wallet_money)
    TextView walletMoney;
    @Bind(R.id.wallet_item_cash)
    RelativeLayout walletItemCash;
    @Bind(R.id.wallet_item_frozen)
    RelativeLayout walletItemFrozen;
    @Bind(R.id.wallet_item_card)
    RelativeLayout walletItemCard;
    @Bind(R.id.wallet_item_details)
    RelativeLayout walletItemDetails;
    @Bind(R.id.wallet_item_recharge)
    RelativeLayout walletItemRecharge;
    @Bind(R.id.wallet_item_key)
    RelativeLayout walletItemKey;
    @Bind(R.id.wallet_ptr)
    PtrCustomFrameLayout walletPtr;
    @Bind(R.id.ava_money)
    TextView avaMoney;
    @Bind(R.id.fro_money)
    TextView froMoney;
    @Bind(R.id.wallet_fro_money)
    TextView walletFroMoney;

    /**
     * A new UserInfoManager instance, used both to read the user model and to store wallet
     * results.
     */
    private UserInfoManager userInfoManager;
    private WalletIndexModel walletIndexModel;
    private UserInfoModel userInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.my_wallet_title);
        // The pull handler is attached before the first load, so a pull during loading goes
        // through the same request path.
        initPtr();
        userInfoManager = new UserInfoManager();
        userInfoModel = userInfoManager.getUserInfoModel();
        getWalletData();
    }

    private void initPtr() {
        walletPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getWalletData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * 获取钱包数据
     */
    private void getWalletData() {
        // A pull to refresh also shows this dialog, which is why doResponse closes both the dialog
        // and the refresh indicator.
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(WalletIndexModel.class, false);
        requestObject.setAction(39);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @OnClick({R.id.wallet_item_cash, R.id.wallet_item_frozen, R.id.wallet_item_card, R.id.wallet_item_details, R.id.wallet_item_recharge, R.id.wallet_item_key})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.wallet_item_cash:
                //提现
                openActivity(WalletCashActivity.class);
                break;
            case R.id.wallet_item_frozen:
                //冻结的钱
                openActivity(WalletFrozenActivity.class);
                break;
            case R.id.wallet_item_card:
                //银行卡
                openActivity(WalletBankCardActivity.class);
                break;
            case R.id.wallet_item_details:
                //我的账单
                openActivity(WalletDetailsActivity.class);
                break;
            case R.id.wallet_item_recharge:
                //充值
                openActivity(WalletRechargeActivity.class);
                break;
            case R.id.wallet_item_key:
                //密码管理
                if (userInfoModel.getIsInitPayPwd() == 0) {
                    openActivity(SetPayPWDActivity.class);
                } else {
                    openActivity(UpdateWalletPwdActivity.class);
                }
                break;

        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Both indicators are stopped before the code is checked, so neither stays visible after a
        // failed request.
        DialogUtil.getInstance().dismiss();
        walletPtr.refreshComplete();
        if (httpObject.getCode() == 1) {
            walletIndexModel = (WalletIndexModel) httpObject.getObject();
            userInfoManager.saveWalletIndexModel(walletIndexModel);
            initWalletUIView();
        } else {
            // On failure the stored wallet record is deleted rather than kept; a database error is
            // only printed and the server message is still shown.
            try {
                MyApplication.getInstance().getMainDbUtil().delete(WalletIndexModel.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /**
     * 初始化钱包界面
     */
    private void initWalletUIView() {
        // Each missing amount is shown as 0.0 instead of failing the screen.
        Double balance = walletIndexModel.getBalance() == null ? 0.0 : walletIndexModel.getBalance().doubleValue();
        Double amount = walletIndexModel.getAvailableBalance() == null ? 0.0 : walletIndexModel.getAvailableBalance().doubleValue();
        Double fz = walletIndexModel.getFrozenBalance() == null ? 0.0 : walletIndexModel.getFrozenBalance().doubleValue();
        // This pattern always keeps two decimals and has no grouping, so 1234.5 becomes "1234.50"
        // and 0.0 becomes "0.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        walletMoney.setText(df.format(balance));
        walletFroMoney.setText(df.format(fz));
        // The summary rows use BigDecimalUtil's formatter with a ￥ prefix, while the headline
        // values use the plain pattern; the frozen amount appears in both styles.
        avaMoney.setText("￥" + BigDecimalUtil.formatCommaAnd2Point(amount));
        froMoney.setText("￥" + BigDecimalUtil.formatCommaAnd2Point(fz));
    }

}
