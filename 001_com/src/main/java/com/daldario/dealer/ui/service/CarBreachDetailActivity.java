/*
 * Shows a violation query result inside a WebFragment that loads a local web page. The URL is
 * built in initUI from the URL_TYPE and URL_STRING extras. The toolbar icon asks the same fragment
 * to refresh its result.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

/**
 * @name 车辆违章查询详情
 */
public class CarBreachDetailActivity extends BaseActivity {

    @Bind(R.id.web_container)
    FrameLayout webContainer;
    @Bind(R.id.toolbar_menu_im)
    ImageView toolBarImg;

    private int urlType;
    private String url_string;
    private String detailUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        setToolbarTitle(R.string.car_breach_details_title);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_refresh_data));

        // Type 0 appends the string as the params query, as gotoRequestH5 sends it. Type 1 parses
        // the string as an integer id path segment, and a non-numeric string makes Integer.valueOf
        // throw. A missing type (-1) or any other value leaves detailUrl null.
        url_string = getIntent().getStringExtra("URL_STRING");

        if ((getIntent().getIntExtra("URL_TYPE", -1)) == 0) {
            detailUrl = WebCommonUtil.getLocalWebFilePath("/peccancy.html#/peccancy/result?params=") + url_string;
        } else if ((getIntent().getIntExtra("URL_TYPE", -1)) == 1) {
            detailUrl = WebCommonUtil.getLocalWebFilePath("/peccancy.html#/peccancy/result/") + Integer.valueOf(url_string);
        }

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the restored fragment is found here, so a second one is not added on
        // top of it.
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, detailUrl);
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }

    @OnClick({R.id.toolbar_menu_im})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu_im:
                // getWebFragment casts whatever fragment sits in web_container. This assumes the
                // fragment initUI added is still there.
                getWebFragment().refresh("refreshResult", "");
                break;
        }
    }

    private WebFragment getWebFragment() {
        WebFragment webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_container);
        return webFragment;
    }
}
