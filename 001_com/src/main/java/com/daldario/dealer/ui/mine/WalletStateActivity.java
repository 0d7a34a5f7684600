/*
 * Shows the outcome of a wallet recharge or withdrawal, chosen by the "wallet_withdraw_recharge"
 * extra. The value 1, which is also the default, selects the recharge texts, and any other value
 * selects the withdrawal texts. The back button is hidden and the toolbar menu text is the way
 * out: setToolBarMenu uses AppManager to close the screens of the flow that led here, then
 * finishes this one.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;

public class WalletStateActivity extends BaseActivity {
    @Bind(R.id.txt_stage_title)
    TextView txtStageTitle;
    @Bind(R.id.txt_stage_msg)
    TextView txtStageMsg;
    @Bind(R.id.ivTitle)
    TextView barTitle;
    @Bind(R.id.toolbar_menu)
    TextView toolBarMenu;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The mode, read from the intent in initBundCode and read again in setToolBarMenu to choose
     * which screens to close.
     */
    private int bundCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallwt_stage);
        ButterKnife.bind(this);
        btnBack.setVisibility(View.GONE);
        initBundCode();
    }

    private void initBundCode() {
        toolBarMenu.setVisibility(View.VISIBLE);
        toolBarMenu.setText(R.string.btn_ok_mgs);
        toolBarMenu.setTextColor(getResources().getColor(R.color.global_red));
        bundCode = getIntent().getIntExtra("wallet_withdraw_recharge", 1);
        if (bundCode == 1) {
            barTitle.setText(R.string.wallet_recharge_title);
            txtStageTitle.setText(R.string.wallet_stage_recharge);
            SpannableString spanTitle = new SpannableString(getResources().getString(R.string.wallet_recharge_msg));
            // The last 12 characters of the message are drawn in service_tel_color; in a
            // 40-character message that means characters 28 to 39.
            spanTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.service_tel_color)), spanTitle.length() - 12, spanTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtStageMsg.setText(spanTitle);
        } else {
            barTitle.setText(R.string.wallet_withdraw_title);
            txtStageTitle.setText(R.string.wallet_stage_withdraw);
            SpannableString spanTitle = new SpannableString(getResources().getString(R.string.wallet_withdraw_msg));
            spanTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.service_tel_color)), spanTitle.length() - 12, spanTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtStageMsg.setText(spanTitle);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items are added.
        return true;
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {

    }

    @OnClick(R.id.toolbar_menu)
    public void setToolBarMenu() {
        if (bundCode == 1) {
            // The form screens of the flow are closed through AppManager before this screen
            // finishes itself.
            AppManager.getAppManager().finishActivity(WalletRechargeActivity.class);
        } else {
            AppManager.getAppManager().finishActivity(WalletWithdrawActivity.class);
            AppManager.getAppManager().finishActivity(WalletCashActivity.class);
        }
        finish();
    }
}
