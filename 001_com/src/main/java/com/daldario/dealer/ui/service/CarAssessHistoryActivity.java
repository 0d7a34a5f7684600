/*
 * Shows the valuation history as a local web page. initUI places a WebFragment that loads the
 * fixed history route of car-price.html in the bound container.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

/**
 * 评估历史
 */
public class CarAssessHistoryActivity extends BaseActivity {

    @Bind(R.id.web_container) FrameLayout webContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.car_assess_history);
        initUI();
    }

    private void initUI() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // The fragment is added only when the container holds none, so a recreated activity keeps
        // its restored fragment instead of stacking another.
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath("/car-price.html#/carPrice/history"));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }

}
