/*
 * Shows the outcome of a recharge, chosen by RECHARGE_TYPE_SUCCESS: offline submission text for 1,
 * online success text otherwise. The 完成 button and back both run onBackPressed. It closes the
 * recharge screens by class through AppManager, sends local broadcasts so the wallet and home
 * screens refresh, then finishes.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.constant.IntentActions;
import com.daldario.dealer.ui.base.BaseActivity;

/**
 * 充值结果页：RECHARGE_TYPE_Success 为 0 表示在线支付已成功（RechargePresenter、NewBankPayPresenter），
 * 为 1 表示线下充值申请已提交、等待到账（OfflineRechargeActivity）。
 * 完成或返回时关掉充值流程的页面，并通知钱包首页和首页刷新。
 */
public class RechargeSuccessActivity extends BaseActivity {

    /**
     * 0: paid online; 1: offline recharge submitted.
     */
    public static final String RECHARGE_TYPE_SUCCESS = "RECHARGE_TYPE_Success";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        // The back button goes through onBackPressed, like 完成.
        setToolbarTitle(R.string.wallet_recharge_title);

        TextView title = (TextView) findViewById(R.id.tv_recharge_state_title);
        TextView message = (TextView) findViewById(R.id.tv_recharge_state_msg);
        // A missing extra reads as 0, so the online success text is the default.
        if (getIntent().getIntExtra(RECHARGE_TYPE_SUCCESS, 0) == 1) {
            title.setText(R.string.wallet_stage_recharge);
            // The message ends with the 12-character service number, shown in its own colour.
            SpannableString msg = new SpannableString(getString(R.string.wallet_recharge_msg));
            // The span counts back from the end: for a 30-character message it covers characters
            // 18 to 30. The resource must be at least 12 characters long, or the span's start
            // would be negative.
            msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.service_tel_color)),
                    msg.length() - 12, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setText(msg);
        } else {
            title.setText("充值成功");
            message.setText("支付已完成，可在钱包中查看余额");
        }

        findViewById(R.id.btn_recharge_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Back and 完成 both leave the recharge flow: its screens are closed so back lands on the
     * wallet, which reloads its balance.
     */
    @Override
    public void onBackPressed() {
        // All three flow screens are asked to close by class. Which of them are actually open
        // depends on whether the user paid online or offline.
        AppManager.getAppManager().finishActivity(NewBankPayActivity.class);
        AppManager.getAppManager().finishActivity(OfflineRechargeActivity.class);
        AppManager.getAppManager().finishActivity(RechargeActivity.class);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        // Local broadcasts go only to receivers in this app. Both refresh actions are sent before
        // this screen finishes.
        broadcastManager.sendBroadcast(new Intent(IntentActions.ACTION_WALLET_INDEX_REFRESH));
        broadcastManager.sendBroadcast(new Intent(IntentActions.ACTION_INDEX_REFRESH));
        finish();
    }
}
