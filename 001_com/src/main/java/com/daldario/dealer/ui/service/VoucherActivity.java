/*
 * Shows a voucher page from a local web file inside a WebFragment. It also turns the shared
 * toolbar's menu item into a visible text link that opens VouchersUseActivity. onCreate inflates
 * the shared web layout, binds the views and then runs initUI, which sets up the toolbar before
 * adding the fragment.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.mine.wallet.VouchersUseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

public class VoucherActivity extends BaseActivity {

    @Bind(R.id.web_container)
    FrameLayout webContainer;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        setToolbarTitle("代金券");
        // The menu view belongs to the shared layout and is made visible only on this screen. It
        // takes its color from the btn_red_able_normal resource.
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        toolbarMenu.setText("使用说明");

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // The fragment is added only when the container is empty, so an instance restored after
        // recreation is not stacked under a second one.
        if (fragment == null) {
            fragment = WebFragment.newInstance(1, WebCommonUtil.getLocalWebFilePath("/car-appraisal.html#/carAppraisal/coupon"));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }

    @OnClick(R.id.toolbar_menu)
    public void OnCLickListener(View view) {
        // Only the menu id is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.toolbar_menu:
                openActivity(VouchersUseActivity.class);
                break;
        }
    }
}
