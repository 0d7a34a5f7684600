/*
 * Shows cars on sale in two ShopFragment pages, one for cars currently selling and one for all
 * records, switched by a two-button radio group kept in step with a ViewPager. It reuses the
 * pledge screen's layout and relabels its buttons. A toolbar text action opens ReleaseCarActivity,
 * and a successful result for request code 1 refreshes the all-records page.
 */
package com.daldario.dealer.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.ui.fragment.ShopFragment;

public class ShopActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.btn_can_pledge)
    RadioButton btnCanPledge;
    @Bind(R.id.btn_cannot_pledge)
    RadioButton btnCannotPledge;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private TextView menuText;

    /**
     * Both fragments are built when the activity object is constructed and kept in fields so
     * onActivityResult can reach the all-records page directly; the array below fixes the order as
     * selling first, all second.
     */
    ShopFragment inSellFragment = ShopFragment.newInstance(0);
    ShopFragment ALLFragment = ShopFragment.newInstance(1);

    private Fragment[] fragments = {inSellFragment, ALLFragment};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pledge);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.in_selling_car);
        // The button ids keep their pledge names and only the labels change, so the listeners
        // below still map btn_can_pledge to page 0 and btn_cannot_pledge to page 1.
        btnCanPledge.setText(R.string.in_selling);
        btnCannotPledge.setText(R.string.record_all);
        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // A missing EXTRA_TYPE reads as 0 and shows the selling page; any other value, for example
        // 2, shows the all-records page.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (type == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mine_detail, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        // With a custom action view on the item, taps are handled by the listener set on menuText
        // below.
        menuItem.setActionView(R.layout.menu_text);
        menuText = (TextView) menuItem.getActionView().findViewById(R.id.menu_text);
        menuText.setText(R.string.add_new);
        menuText.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ReleaseCarActivity.class);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request code 1 triggers a refresh; other results and codes
        // get nothing beyond the super call.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ALLFragment.autoRefresh();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is 0 or 1 because getCount returns the length of the two-element array.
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
            // A checked id matching neither button leaves the page unchanged.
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
            // Each page index checks its matching button, so swiping updates the tabs just as
            // tapping a tab moves the pager.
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
