/*
 * Shows wallet transaction records on three pages, income, spending and all, with each page a
 * fragment served by a pager adapter. Two listeners keep the radio group and the view pager in
 * step: checking a button moves the pager to its page, and selecting a page checks the matching
 * button. The page order 0, 1, 2 must agree across both listeners and the adapter's array.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.WalletAllFragment;
import com.daldario.dealer.ui.fragment.WalletIncomeFragment;
import com.daldario.dealer.ui.fragment.WalletSpendFragment;

/**
 * 钱包交易记录
 * */
public class WalletDetailsActivity extends BaseActivity {
    @Bind(R.id.btn_wallet_in)
    RadioButton btnWalletIn;
    @Bind(R.id.btn_wallet_out)
    RadioButton btnWalletOut;
    @Bind(R.id.btn_wallet_all)
    RadioButton btnWalletAll;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.record_page)
    ViewPager recordPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.wallet_transaction_record);
        // The listeners are attached after ButterKnife.bind because the fields are null until
        // then.
        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        recordPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        recordPage.setOnPageChangeListener(new PageChangeListener());
        // Page 0 is already current, so this call does not trigger onPageSelected; which button
        // starts checked depends on the layout.
        recordPage.setCurrentItem(0);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {


        /**
         * The three fragments are created once with the adapter, and getItem returns these same
         * instances; the array order fixes which page is income, spending and all.
         */
        private Fragment[] fragments = new Fragment[]{
                new WalletIncomeFragment(),
                new WalletSpendFragment(),
                new WalletAllFragment()
        };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager passes positions from 0 to getCount() - 1, so the index stays within the
            // array.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Checking a button here fires CheckChangeListener, which asks for the page already
            // shown; that does not call onPageSelected again, so the two listeners do not loop.
            switch (position){
                case 0:
                    radioGroup.check(R.id.btn_wallet_in);
                    break;

                case 1:
                    radioGroup.check(R.id.btn_wallet_out);
                    break;

                case 2:
                    radioGroup.check(R.id.btn_wallet_all);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    private class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids other than these three leave the page unchanged; for example, checking
            // btn_wallet_out moves to page 1, the spending fragment.
            switch (checkedId){
                case R.id.btn_wallet_in:
                    recordPage.setCurrentItem(0);
                    break;

                case R.id.btn_wallet_out:
                    recordPage.setCurrentItem(1);

                    break;

                case R.id.btn_wallet_all:
                    recordPage.setCurrentItem(2);

                    break;
            }
        }
    }
}
