/*
 * Builds a two-page ViewPager with matching tabs, then picks the starting page from the intent's
 * BANK_TYPE. The adapter creates each page's BankManagerFragment through newInstance with the card
 * type for that position. Any BANK_TYPE other than WITHDRAW_BANK, including a missing one, opens
 * on the recharge page.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.daldario.dealer.R;
import com.daldario.dealer.constant.BundleConstants;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.BankManagerFragment;

/**
 * 银行卡管理：充值卡和提现卡两页，每页是一个 BankManagerFragment。
 * 调用方用 BANK_TYPE 选定打开的页（0 充值卡，默认；1 提现卡，绑卡和验卡都走这一页）。
 */
public class BankManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_manager);
        setToolbarTitle("银行卡管理");
        TabLayout tabs = (TabLayout) findViewById(R.id.bank_manager_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.bank_manager_pager);
        pager.setAdapter(new BankPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle, so the adapter
        // must be set before this call.
        tabs.setupWithViewPager(pager);
        int type = getIntent().getIntExtra(BundleConstants.BANK_TYPE, BankManagerFragment.RECHARGE_BANK);
        // For example, WITHDRAW_BANK selects page 1. A missing extra or any other value selects
        // page 0.
        pager.setCurrentItem(type == BankManagerFragment.WITHDRAW_BANK ? 1 : 0);
    }

    /**
     * Page 0 lists the recharge cards, page 1 the withdrawal cards.
     */
    private static class BankPagerAdapter extends FragmentPagerAdapter {

        BankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so pages restored by the fragment manager are reused.
            return BankManagerFragment.newInstance(position == 0
                    ? BankManagerFragment.RECHARGE_BANK : BankManagerFragment.WITHDRAW_BANK);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "充值卡" : "提现卡";
        }
    }
}
