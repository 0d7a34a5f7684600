/*
 * Hosts a web page in a WebFragment placed inside the shared web layout's container. The page is a
 * local web file opened at its result route. The intent's URL_STRING extra is appended as that
 * route's params value, so the page receives whatever string the caller passed.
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

public class SpecialCarIdentifyActivity extends BaseActivity {

    @Bind(R.id.web_container)
    FrameLayout webContainer;
    private String url_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        url_string = getIntent().getStringExtra("URL_STRING");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container. A new one is added only when none is present, so two pages never stack.
        if (fragment == null) {
            fragment = WebFragment.newInstance(2,WebCommonUtil.getLocalWebFilePath("/peccancy.html#/peccancy/result?params=") + url_string);
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }
}
