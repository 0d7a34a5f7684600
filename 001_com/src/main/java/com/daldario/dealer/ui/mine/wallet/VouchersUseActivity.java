/*
 * Shows the voucher usage directions by hosting a web fragment that loads a local HTML page inside
 * the shared web layout, under a toolbar title set from resources.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

public class VouchersUseActivity extends BaseActivity {

    @Bind(R.id.web_container)
    FrameLayout webContainer;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        // Binding has to come after setContentView so the ids exist in the view tree.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.use_directions);
        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragment up first avoids adding a second copy when the fragment manager has
        // already restored one into the container, as after a configuration change.
        Fragment webFragment = fm.findFragmentById(R.id.web_container);

        if (webFragment == null) {
            // The local file path targets the coupon page with the explain route after the hash;
            // the first argument is passed to WebFragment unchanged.
            webFragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath("/coupon.html#/coupon/explain"));
            fm.beginTransaction().add(R.id.web_container, webFragment).commit();
        }
    }
}
