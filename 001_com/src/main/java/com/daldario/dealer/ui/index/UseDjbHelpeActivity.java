/*
 * Shows a local help page inside a WebFragment, under the toolbar title "帮助".
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

public class UseDjbHelpeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);
        setToolbarTitle("帮助");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // A fragment is added only when none is in the container yet, so after recreation the one
        // restored by the FragmentManager is reused instead of a second one being stacked on it.
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath("/djb-help.html"));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }
}
