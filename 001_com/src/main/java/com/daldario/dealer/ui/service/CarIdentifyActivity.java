/*
 * Opens a screen that hosts a local web page inside a WebFragment, with a toolbar link to the
 * history screen. onCreate sets the shared web layout, binds the views and calls initUI. initUI
 * styles the toolbar and adds the fragment to web_container. Clicks on the toolbar menu and on the
 * cashier button arrive in ClickListener.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

public class CarIdentifyActivity extends BaseActivity {

    @Bind(R.id.btn_cashier)
    Button btnCashier;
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
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.car_identify_history);
        setToolbarTitle(R.string.car_identify_title);
        toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));

        FragmentManager fm = getSupportFragmentManager();
        // The FragmentManager restores an added fragment when the activity is recreated. Checking
        // the container first keeps a second WebFragment from being stacked on the restored one.
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath(
                    "/car-appraisal.html#/carAppraisal/query"));
            fm.beginTransaction()
                    .add(R.id.web_container,
                            fragment)
                    .commit();
        }
    }

    @OnClick({R.id.toolbar_menu, R.id.btn_cashier})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu:
                // The menu shows the history label set in initUI, and a tap opens
                // CarIdentifyHistoryActivity without extras.
                openActivity(CarIdentifyHistoryActivity.class);
                break;
            case R.id.btn_cashier:

                break;
            default:
                break;
        }
    }
}
