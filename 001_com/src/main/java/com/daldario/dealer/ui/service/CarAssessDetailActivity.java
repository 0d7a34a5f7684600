/*
 * Shows one valuation result as a local web page. initUI reads the id that CarAssessActivity put
 * under URL_STRING and appends it to the detail route. It then places a WebFragment that loads
 * that address in the container.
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
 * 评估车辆详情
 */
public class CarAssessDetailActivity extends BaseActivity {

    private int jsonStr;
    @Bind(R.id.web_container) FrameLayout webContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.car_assess_details_title);
        initUI();
    }

    private void initUI() {
        // A missing extra yields 0, giving the route ending /carPrice/detail/0; an id of 57 gives
        // /carPrice/detail/57.
        jsonStr = getIntent().getIntExtra(CarAssessActivity.URL_STRING, 0);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // A fragment is added only when the container is empty, so after recreation the restored
        // fragment is reused instead of a second one being stacked.
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath("/car-price.html#/carPrice/detail/") + jsonStr);
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }

    }

}
