/*
 * Turns the toolbar's menu text into a red 使用说明 link to VouchersUseActivity, and hosts the local
 * voucher page in a WebFragment. The fragment is added only when none already sits in
 * R.id.web_container.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebConstants;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.WebProxyFactory;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

/**
 * 钱包里的“我的代金券”：代金券列表是本地 H5 页面（WebConstants.WALLET_VOUCHER），放在 WebFragment 里显示；
 * 右上角“使用说明”打开 VouchersUseActivity。
 */
public class VouchersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        setToolbarTitle("代金券");
        // toolbar_menu belongs to BaseActivity. It is made visible and styled here because this
        // screen uses it as a link.
        toolbar_menu.setVisibility(View.VISIBLE);
        toolbar_menu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        toolbar_menu.setText(R.string.use_directions);
        toolbar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the directions screen without any extras.
                openActivity(VouchersUseActivity.class);
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        // A fragment restored after recreation is kept, so two web views never stack.
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        if (fragment == null) {
            fragment = WebFragment.newInstance(WebProxyFactory.TYPPE_DEFAULT,
                    WebCommonUtil.getLocalWebFilePath(WebConstants.WALLET_VOUCHER));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }
}
