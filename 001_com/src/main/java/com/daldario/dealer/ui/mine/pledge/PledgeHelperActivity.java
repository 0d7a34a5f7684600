/*
 * Shows a local help page inside a web fragment placed in the web container, under a toolbar
 * titled with the help string. onCreate sets the layout and binds the views before it builds the
 * fragment, so the container exists before the fragment is added.
 */
package com.daldario.dealer.ui.mine.pledge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

public class PledgeHelperActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_container)
    FrameLayout webContainer;
    @Bind(R.id.parent_layout)
    LinearLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.help);
        initUI();
    }

    private void initUI() {
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container. A new fragment is added only when none is found, which keeps two web
        // fragments from stacking in the container.
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath("/check-help.html"));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }

    }
}
