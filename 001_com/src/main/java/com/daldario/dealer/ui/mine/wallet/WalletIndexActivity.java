/*
 * Displays the wallet summary and serves as the view half of a presenter pair. The presenter
 * fetches data and calls back through the IWalletIndexView setters, while clicks and local
 * broadcasts are forwarded to it. A pull-to-refresh frame drives loading: onCreate triggers one
 * refresh, each refresh calls the presenter's getData, and getDataFinish stops the indicator. The
 * presenter is created before the refresh handler and the receiver can call it, and onDestroy
 * detaches it and unregisters the receiver.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.WalletIndexPresenter;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.IWalletIndexView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class WalletIndexActivity extends BaseActivity implements IWalletIndexView {

    @Bind(R.id.total_assets)
    TextView totalAssets;                           //总资产
    @Bind(R.id.wallet_balance)
    TextView walletBalance;                       //余额
    @Bind(R.id.wallet_frozen)
    TextView walletFrozen;                       //冻结
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;       //下拉刷新
    @Bind(R.id.wallet_vouchers_count)
    TextView walletVouchersCount;                   //优惠券数量

    @Bind(R.id.img_red_packet_state)
    ImageView imgRedPacketState;   //红包新标识

    private WalletIndexPresenter mWalletIndexPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        ButterKnife.bind(this);
        getIvTitle().setText(R.string.new_wallet_title);
        // The back button is made visible here; its click reaches OnClickListener through the
        // binder.
        btn_back.setVisibility(View.VISIBLE);

        // Creating the presenter before the handler, the automatic refresh and the receiver
        // registration means none of them can run against a null presenter.
        mWalletIndexPresenter = new WalletIndexPresenter(this);
        classicPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mWalletIndexPresenter.getData();
            }
        });
        autoRefresh();

        // A local broadcast with this action reaches mRefreshReceiver, which hands the intent to
        // the presenter.
        IntentFilter intentFilter = new IntentFilter("com.daldario.dealer.wallet_ACTION_WALLET_INDEX_REFRESH");
        //注册监听器
        LocalBroadcastManager.getInstance(activity).registerReceiver(mRefreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view keeps the presenter from calling setters on a destroyed activity; the
        // receiver registered in onCreate is removed here to match.
        mWalletIndexPresenter.unbindUIView();

        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mRefreshReceiver);
    }

    @Override
    public void autoRefresh() {
        // Posting with a 100 ms delay runs the refresh after onCreate has returned; autoRefresh on
        // the frame then fires onRefreshBegin, which starts the data load.
        classicPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                classicPtrFrame.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void showBankBandDialog() {
        // Both bank dialogs share one confirm action: dismiss the dialog, then let the presenter
        // open bank management for withdrawal.
        DialogUtil.getInstance().showDialog(activity, null, "您还未绑定提现银行卡,请先绑定！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
                mWalletIndexPresenter.jumpToBankManagerWithDraw();
            }
        }, null, "取消", "绑定", true);
    }

    @Override
    public void showBankCheckDialog() {
        DialogUtil.getInstance().showDialog(activity, null, "您绑定的提现银行卡未验证,请先验证！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
                mWalletIndexPresenter.jumpToBankManagerWithDraw();
            }
        }, null, "取消", "验证", true);
    }

    /**
     * 返回首页
     */
    @Override
    public void backToIndex() {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes the activities
        // above it, including this one, instead of stacking a new copy; the boolean extra is sent
        // under the key GO_MINE_FRAGMENT.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("GO_MINE_FRAGMENT", true);
        startActivity(intent);
        slideInFromRight();
    }

    /**
     * 是否显示新标识
     */
    @Override
    public void goneOrvisible(int visibility) {
        // The value is applied as given, so callers pass one of the View visibility constants.
        imgRedPacketState.setVisibility(visibility);
    }

    public int getLayout() {
        return R.layout.activity_wallet_index;
    }

    @OnClick({R.id.item_wallet_recharge, R.id.item_wallet_withdraw,
            R.id.item_wallet_vouchers, R.id.item_wallet_bank,
            R.id.item_wallet_record, R.id.item_wallet_frozen, R.id.btn_back,
            R.id.item_wallet_red_packet})
    public void OnClickListener(View v) {
        // All eight bound views end up here, and the presenter picks the action from the view id.
        mWalletIndexPresenter.processJumpActivity(v.getId());
    }

    @Override
    public void onBackPressed() {
        // System back goes to the main screen through backToIndex instead of simply finishing this
        // activity.
        backToIndex();
    }

    @Override
    public void setTotalAssets(String count) {
        totalAssets.setText(count);
    }

    @Override
    public void setBalance(String count) {
        walletBalance.setText(count);
    }

    @Override
    public void setFrozen(String count) {
        walletFrozen.setText(count);
    }

    @Override
    public void setVouchersCount(String count) {
        walletVouchersCount.setText(count);
    }

    @Override
    public void getDataFinish() {
        // Stops the pull-to-refresh indicator started by the refresh.
        classicPtrFrame.refreshComplete();
    }

    @Override
    public void refreshError(String errorMsg) {
        T.showShort(this, errorMsg);
    }

    @Override
    public void startNextActivity(Class target, Bundle bundle) {
        // The presenter chooses the target class and extras; this activity only performs the
        // launch through the base class.
        openActivity(target, bundle);
    }

    /**
     * The field initializer runs before onCreate, so the receiver already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mWalletIndexPresenter.processReceiverBroadCast(intent);
        }
    };
}
