/*
 * Shows one web page inside a WebFragment. onCreate reads the link and an optional title from the
 * launching intent, then initUI places the fragment in web_container and wires the toolbar back
 * button. Hardware back and that button both go through doBackPressed, which asks the fragment
 * first and closes the activity only when the fragment returns true.
 */
package com.daldario.dealer.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

public class ADWebViewActivity extends BaseActivity {

    @Bind(R.id.web_container) FrameLayout webContainer;

    private String mLink;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);

        setToolbarTitle(0);
        // A missing EXTRA_TITLE gives null, which TextUtils.isEmpty treats like an empty title, so
        // the earlier setToolbarTitle(0) call is left in place.
        mLink = getIntent().getExtras().getString("EXTRA_LINK");
        mTitle = getIntent().getExtras().getString("EXTRA_TITLE");
        if (!TextUtils.isEmpty(mTitle)) {
            setToolbarTitle(mTitle);
        }
        initUI();
    }

    private void initUI() {
        final FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // After recreation the fragment manager restores the earlier WebFragment into
        // web_container, so a new one is added only when none is found there; otherwise two would
        // stack.
        if (fragment == null) {
            fragment = WebFragment.newInstance(0,
                                               WebCommonUtil.getLocalWebFilePath(mLink));
            fm.beginTransaction()
                    .add(R.id.web_container, fragment)
                    .commit();
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        doBackPressed();
    }

    public void doBackPressed() {
        WebFragment webFragment = getWebFragment();
        if (webFragment.onBackPressed()) {
            finish();
        }
    }

    private WebFragment getWebFragment() {
        WebFragment webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_container);

        return webFragment;
    }
}
