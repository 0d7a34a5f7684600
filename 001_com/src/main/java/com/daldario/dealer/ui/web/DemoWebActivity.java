/*
 * Hosts one WebFragment in the web_container frame; it shows the local demo page through the
 * default proxy. onCreate binds views before initUI, which looks up the fragment already attached
 * to that container and only adds a new one when none exists.
 */
package com.daldario.dealer.ui.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

/**
 * to show the web
 * <p/>
 */
public class DemoWebActivity extends BaseActivity {


    @Bind(R.id.web_container)
    FrameLayout webContainer;
    private String realateUrl;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);

        initUI();


    }


    @Override
    public void doResponse(int action, HttpObject httpObject) {

    }


    private void initUI() {


        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // After a configuration change the system restores the old fragment into the container, so
        // this check keeps a second fragment from being stacked over it.
        if (fragment == null) {
            fragment=WebFragment.newInstance(WebProxyFactory.TYPPE_DEFAULT, WebCommonUtil.getLocalWebFilePath(WebConstants.DEMO_URL));




            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }


    }

}
