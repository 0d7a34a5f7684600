/*
 * Hosts three order lists as pages of a ViewPager, each a SellOrderFragment given order type 1, 2
 * or 3 through its arguments. A RadioGroup acts as the tabs. Checking a tab moves the pager, and
 * selecting a page checks the matching tab, so the two listeners keep each other in step.
 * RECORD_STATE picks the starting tab, and activity results are passed on to all three fragments.
 */
package com.daldario.dealer.ui.mine.order;

import android.content.Intent;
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
import com.daldario.dealer.ui.fragment.SellOrderFragment;

public class SellOrderActivity extends BaseActivity {
    @Bind(R.id.btn_order_pickup)
    RadioButton btnOrderPickup;
    @Bind(R.id.btn_order_refund)
    RadioButton btnOrderRefund;
    @Bind(R.id.btn_order_all)
    RadioButton btnOrderAll;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.order_page)
    ViewPager orderPage;

    /**
     * Filled by MyPagerAdapter's constructor, which runs in onCreate; onActivityResult depends on
     * that having happened.
     */
    private Fragment[] fragments = new Fragment[3];
    /**
     * Picks the starting tab in initBundDate: 1 is pickup, 2 is refund, 3 is all; any other value
     * leaves the pager on its default page.
     */
    private int RECORD_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_order);
        ButterKnife.bind(this);
        setToolbarTitle("卖车订单");

        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        orderPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        orderPage.setOnPageChangeListener(new PageChangeListener());
        // A limit of three pages on each side covers all three pages, so no fragment's view is
        // torn down when switching tabs.
        orderPage.setOffscreenPageLimit(3);
        // Runs after the listeners and adapter are set, so its setCurrentItem and check calls fire
        // them; each listener then re-selects the same page or tab.
        initBundDate();
    }


    private void initBundDate() {
        switch (RECORD_STATE) {
            case 1:
                orderPage.setCurrentItem(0);
                radioGroup.check(R.id.btn_order_pickup);
                break;
            case 2:
                orderPage.setCurrentItem(1);
                radioGroup.check(R.id.btn_order_refund);
                break;
            case 3:
                orderPage.setCurrentItem(2);
                radioGroup.check(R.id.btn_order_all);
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, whichever tab started the request.
        fragments[0].onActivityResult(requestCode, resultCode, data);
        fragments[1].onActivityResult(requestCode, resultCode, data);
        fragments[2].onActivityResult(requestCode, resultCode, data);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Each fragment is built once here, with EXTRA_ORDER_TYPE equal to its page index plus
            // one; for example, page 1 gets type 2.
            SellOrderFragment psorderpickfrag = new SellOrderFragment();
            Bundle pickup = new Bundle();
            pickup.putInt("EXTRA_ORDER_TYPE", 1);
            psorderpickfrag.setArguments(pickup);
            SellOrderFragment spRefund = new SellOrderFragment();
            Bundle poRefund = new Bundle();
            poRefund.putInt("EXTRA_ORDER_TYPE", 2);
            spRefund.setArguments(poRefund);
            SellOrderFragment psorderAll = new SellOrderFragment();
            Bundle poAll = new Bundle();
            poAll.putInt("EXTRA_ORDER_TYPE", 3);
            psorderAll.setArguments(poAll);
            fragments[0] = psorderpickfrag;
            fragments[1] = spRefund;
            fragments[2] = psorderAll;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than a new one; position runs from 0 to 2
            // because getCount is the array length.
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
            // Maps each tab id to its page; an id not listed leaves the pager where it is.
            switch (checkedId) {
                case R.id.btn_order_pickup:
                    orderPage.setCurrentItem(0);
                    break;
                case R.id.btn_order_refund:
                    orderPage.setCurrentItem(1);
                    break;
                case R.id.btn_order_all:
                    orderPage.setCurrentItem(2);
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
            // Maps each page back to its tab; a position outside 0 to 2 checks nothing.
            switch (position) {
                case 0:
                    radioGroup.check(R.id.btn_order_pickup);
                    break;
                case 1:
                    radioGroup.check(R.id.btn_order_refund);
                    break;
                case 2:
                    radioGroup.check(R.id.btn_order_all);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
