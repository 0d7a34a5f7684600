/*
 * Shows two PledgeFragment pages in a ViewPager, with a two-button radio group acting as tabs. The
 * group listener moves the pager and the page listener checks the matching button, so each control
 * keeps the other in step. An intent extra can open the second page first.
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
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.PledgeFragment;

public class PledgeActivity extends BaseActivity {

    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.btn_can_pledge)
    RadioButton btnCanPledge;
    @Bind(R.id.btn_cannot_pledge)
    RadioButton btnCannotPledge;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pledge);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.pledge_garage);

        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Both listeners are attached before the optional page jump below, so moving to page 1
        // also checks the second button through onPageSelected.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // With addPledge true the screen opens on page 1; when the extra is absent it reads as
        // false and the pager stays on page 0.
        if (getIntent().getBooleanExtra("addPledge", false)) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Page index matches the argument given to newInstance: position 0 holds newInstance(0)
         * and position 1 holds newInstance(1).
         */
        private Fragment[] fragments = {PledgeFragment.newInstance(0),
                PledgeFragment.newInstance(1)};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    private class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An id matching neither button falls through and leaves the page unchanged.
            switch (checkedId) {

                case R.id.btn_can_pledge:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.btn_cannot_pledge:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions map back to buttons exactly as CheckChangeListener maps buttons to
            // positions, and only two pages exist.
            switch (position) {
                case 0:
                    radioGroup.check(R.id.btn_can_pledge);
                    break;
                case 1:
                    radioGroup.check(R.id.btn_cannot_pledge);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
