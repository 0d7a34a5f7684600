package com.daldario.dealer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.daldario.dealer.R;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.service.util.CommProUtil;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.BusiOppFragment;
import com.daldario.dealer.ui.fragment.IndexFragment;
import com.daldario.dealer.ui.fragment.MineFragment;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.UpdateUtil;

/**
 * 主界面: four tabs, home (/index), trade (/trade/index), service (/service/index) and mine
 * (/mine/index). A link with one of those paths, or GO_MINE_FRAGMENT, picks the tab; a link
 * that came in before this screen existed is opened once it does.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String[] TAGS = {"/index", "/trade/index", "/service/index", "/mine/index"};

    private static final int[] TAB_IDS = {R.id.tab_index, R.id.tab_trade, R.id.tab_service, R.id.tab_mine};

    private RadioGroup mTabs;

    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = (RadioGroup) findViewById(R.id.main_tabs);
        mTabs.setOnCheckedChangeListener(this);
        showTab(tabOf(getIntent()));

        CommProUtil.process(this);
        UpdateUtil.getInstance().checkUpdate();
        if (!NotificationHelper.getInstance().isDoneJump()) {
            NotificationHelper.getInstance().doHaveNotDeal();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tab = tabOf(intent);
        if (tab >= 0) {
            showTab(tab);
        }
    }

    /**
     * The tab an intent asks for: 0 when it names none on a fresh start, -1 on a new intent
     * that names none.
     */
    private int tabOf(Intent intent) {
        if (intent.getBooleanExtra("GO_MINE_FRAGMENT", false)) {
            return 3;
        }
        Uri data = intent.getData();
        if (data != null) {
            for (int i = 0; i < TAGS.length; i++) {
                if (TAGS[i].equals(data.getPath())) {
                    return i;
                }
            }
        }
        return mCurrentTab < 0 ? 0 : -1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int tab) {
        if (tab == mCurrentTab || tab < 0) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            Fragment current = getSupportFragmentManager().findFragmentByTag(TAGS[mCurrentTab]);
            if (current != null) {
                transaction.hide(current);
            }
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAGS[tab]);
        if (fragment == null) {
            transaction.add(R.id.main_container, newTab(tab), TAGS[tab]);
        } else {
            transaction.show(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        mCurrentTab = tab;
        mTabs.check(TAB_IDS[tab]);
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case 1:
                return new BusiOppFragment();
            case 2:
                return WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath("/service.html"));
            case 3:
                return new MineFragment();
            default:
                return new IndexFragment();
        }
    }

    /**
     * Reloads the home tab's user data.
     */
    public void refershIndex() {
        IndexFragment indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag(TAGS[0]);
        if (indexFragment != null) {
            indexFragment.loadData();
        }
    }

    /**
     * Reloads the mine tab.
     */
    public void refershMineFragment() {
        MineFragment mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAGS[3]);
        if (mineFragment != null) {
            mineFragment.loadData();
        }
    }

    /**
     * AccountManagerActivity answers a logout with this screen's intent carrying "logout"="yes"
     * and CLEAR_TASK: start it so the app begins again logged out. The city the trade tab asked
     * CityActivity for goes to its filterCity (a fragment's request code is in the low 16 bits).
     * The photo taken or picked for the mine tab's avatar goes to its setUserLogo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && "yes".equals(data.getStringExtra("logout"))) {
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } else if ((requestCode & 0xffff) == BusiOppFragment.INTENT_CITY && resultCode == RESULT_OK && data != null) {
            BusiOppFragment busiOppFragment = (BusiOppFragment) getSupportFragmentManager().findFragmentByTag(TAGS[1]);
            if (busiOppFragment != null) {
                busiOppFragment.filterCity((TRegion) data.getParcelableExtra("data"));
            }
        } else if ((requestCode == ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_CAMERA || requestCode == ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_SYSTEM_ALBUM) && resultCode == RESULT_OK) {
            MineFragment mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAGS[3]);
            String photoPath = requestCode == ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_CAMERA ? LocalImageHelper.getInstance().getCameraImgPath()
                    : CacheFileUtil.getRealPathFromUri(this, data.getData());
            if (mineFragment != null && !TextUtils.isEmpty(photoPath)) {
                mineFragment.setUserLogo(photoPath);
            }
        }
    }
}
