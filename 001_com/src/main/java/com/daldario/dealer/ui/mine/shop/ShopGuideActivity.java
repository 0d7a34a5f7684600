/*
 * Guide screen for the shop section. After binding its views it shows the toolbar menu with the
 * later text. OnClick then takes one of two paths: it records the later choice and opens the shop
 * index, or it opens the shop data screen.
 */
package com.daldario.dealer.ui.mine.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.PreferenceUtil;

public class ShopGuideActivity extends BaseActivity {
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_guide);
        // This must follow setContentView so the binder can find toolbar_menu and
        // shop_default_btn; calling it earlier throws.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.shop_str);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.later);
    }
    @OnClick({R.id.toolbar_menu,R.id.shop_default_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_menu:
                PreferenceUtil.getInstance().setBooleanPreference("PREF_SHOP_LATER_INDEX", true);
                openActivity(ShopIndexActivity.class);
                // Finishing on both paths takes the guide off the back stack, so pressing back on
                // the next screen skips it.
                finish();
                break;
            case R.id.shop_default_btn:
                openActivity(ShopDataActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }
}
