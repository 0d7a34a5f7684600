/*
 * Shows a page in a WebFragment hosted inside a frame, with the toolbar titled from EXTRA_TITLE
 * when that extra is non-empty. The fragment is built from the EXTRA_LINK value after
 * WebCommonUtil maps it to a local file path. The toolbar back button and the system back key both
 * call doBackPressed, which closes the activity only when the fragment's onBackPressed returns
 * true.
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

/**
 * 内容页显示
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.web_container)
    FrameLayout webContainer;

    private String mLink;
    private String mTitle;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_web_layout);
        ButterKnife.bind(this);
        setToolbarTitle(0);


        // getExtras returns null when the intent carries no extras, so the caller must supply at
        // least one.
        mLink = getIntent().getExtras().getString("EXTRA_LINK");
        mTitle = getIntent().getExtras().getString("EXTRA_TITLE");

        if (!TextUtils.isEmpty(mTitle))
        {
            setToolbarTitle(mTitle);
        }

        initUI();
    }

    private void initUI()
    {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is added only when the container is empty. This prevents stacking a second page.
        if (fragment == null)
        {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath(mLink));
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

    /**
     * When the fragment's onBackPressed returns false, the activity stays open and the fragment is
     * left to handle the back step.
     */
    public void doBackPressed() {

        WebFragment webFragment = getWebFragment();
        if(webFragment.onBackPressed()){
            finish();
        }
    }

    /**
     * The container holds the WebFragment added in initUI, so this cast matches that fragment.
     */
    private WebFragment getWebFragment() {
        WebFragment webFragment = (WebFragment)getSupportFragmentManager().findFragmentById(R.id.web_container);
        return webFragment;
    }
}
