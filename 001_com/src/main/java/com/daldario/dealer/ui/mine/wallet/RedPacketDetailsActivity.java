/*
 * Reads the red-packet id from the intent and builds a local web file path by appending that id to
 * REDPACKET_DETAILS. It hosts that page in a WebFragment inside R.id.web_container, and adds the
 * fragment only when none was restored.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.WebConstants;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.WebProxyFactory;
import com.daldario.dealer.ui.web.util.WebCommonUtil;

/**
 * 红包详情：ACTION_REDPACKET_ID 那个红包的详情 H5 页面（WebConstants.REDPACKET_DETAILS + id），
 * 放在 WebFragment 里显示。从红包列表和红包弹窗打开。
 */
public class RedPacketDetailsActivity extends BaseActivity {

    public static final String ACTION_REDPACKET_ID = "ACTION_REDPACKET_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_details);
        setToolbarTitle("红包详情");
        // A missing extra yields 0, and the page is then opened with 0 appended.
        int id = getIntent().getIntExtra(ACTION_REDPACKET_ID, 0);

        FragmentManager fm = getSupportFragmentManager();
        // A fragment restored after recreation is kept, so two web views never stack.
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        if (fragment == null) {
            fragment = WebFragment.newInstance(WebProxyFactory.TYPPE_DEFAULT,
                    WebCommonUtil.getLocalWebFilePath(WebConstants.REDPACKET_DETAILS + id));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }
}
