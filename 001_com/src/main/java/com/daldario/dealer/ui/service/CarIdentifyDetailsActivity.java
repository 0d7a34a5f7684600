/*
 * Shows the car inspection detail screen as a local web page. onCreate inflates the shared web
 * layout, binds webContainer through the matching ViewBinder, sets the toolbar title, then initUI
 * puts a WebFragment into that container. The order matters: binding and the fragment lookup both
 * need the inflated layout, so setContentView must run first.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

/**
 * 检测详细信息页面界面
 */
public class CarIdentifyDetailsActivity extends BaseActivity {

    // ================================================== View ==================================================

    @Bind(R.id.web_container)
    FrameLayout webContainer;

    // ------------------------------------------------------------------------------------------------------------------

    public CarIdentifyDetailsActivity() {
        Class<Hack> c = Hack.class;  // 引用Hack类，供Nuwa热修复使用
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);

        // Must follow setContentView, because the binder looks up web_container in the already
        // inflated view tree.
        ButterKnife.bind(this);

        setToolbarTitle(R.string.car_breach_details_title);

        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        FragmentManager fm        = getSupportFragmentManager();
        Fragment        webFragment = fm.findFragmentById(R.id.web_container);

        // After the activity is recreated, the FragmentManager restores the earlier fragment into
        // web_container, so a new one is built only when none is found; adding it every time would
        // stack a second WebFragment over the restored one.
        if (webFragment == null) {
            // The path ends in a hash route; the history screen loads the same HTML file with a
            // different route after the #.
            webFragment = WebFragment.newInstance(
                    0,
                    WebCommonUtil.getLocalWebFilePath("/car-appraisal.html#/carAppraisal/detail/"));  // 检测详细信息
            fm.beginTransaction().add(R.id.web_container, webFragment).commit();
        }
    }
}
