/*
 * Shows the buyer's car orders on three swipeable pages (pickup, refund, all), each a
 * BuyerOrderFragment told its order type 1, 2 or 3 through the "EXTRA_ORDER_TYPE" argument. A
 * radio group and a ViewPager are kept in step in both directions: checking a button moves the
 * pager, and swiping the pager checks the matching button. Page index, button and order type line
 * up as 0/pickup/1, 1/refund/2, 2/all/3. onCreate must bind views and install the adapter before
 * initBundDate, which selects the starting page.
 */
package com.daldario.dealer.ui.mine.order;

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
import com.daldario.dealer.ui.fragment.BuyerOrderFragment;

public class BuyerOrderActivity extends BaseActivity {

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
     * Picks the starting tab in initBundDate: 1, 2 and 3 map to pages 0, 1 and 2; as set here it
     * is 1, so the screen opens on the pickup page.
     */
    private int RECORD_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_order);

        ButterKnife.bind(this);
        setToolbarTitle("买车订单");

        // Listeners are attached before initBundDate so its setCurrentItem and check calls pass
        // through the same sync path as user input.
        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        orderPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        orderPage.setOnPageChangeListener(new PageChangeListener());
        initBundDate();
    }

    /**
     * Sets both the page and the radio button so they agree from the start; a value other than 1,
     * 2 or 3 leaves the pager on its default page 0 and no button checked.
     */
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

    /**
     * Declared below onCreate but initialized when the activity is constructed, so the array
     * already exists when MyPagerAdapter fills it during onCreate.
     */
    private Fragment[] fragments = new Fragment[3];


    @Override
    public void doResponse(int Action, HttpObject httpObject) {


    }

    /**
     * Builds all three fragments up front in its constructor and hands them out by position, so
     * getItem never creates a fragment and getCount is the array length, 3.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {

            super(fm);
            BuyerOrderFragment buerOrderPickFrag = new BuyerOrderFragment();

            Bundle bundle = new Bundle();
            // Order type 1 goes to page 0; the fragment reads this argument to choose which orders
            // to list.
            bundle.putInt("EXTRA_ORDER_TYPE", 1);
            buerOrderPickFrag.setArguments(bundle);

            BuyerOrderFragment buyerOrderRefundFrag = new BuyerOrderFragment();

            Bundle bundleRefund = new Bundle();
            bundleRefund.putInt("EXTRA_ORDER_TYPE", 2);
            buyerOrderRefundFrag.setArguments(bundleRefund);

            BuyerOrderFragment buyerOrderAllFrag = new BuyerOrderFragment();

            Bundle bundleAll = new Bundle();
            bundleAll.putInt("EXTRA_ORDER_TYPE", 3);
            buyerOrderAllFrag.setArguments(bundleAll);

            fragments[0] = buerOrderPickFrag;
            fragments[1] = buyerOrderRefundFrag;
            fragments[2] = buyerOrderAllFrag;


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

    /**
     * Maps a checked button to its page; an id outside the three cases leaves the pager unchanged.
     */
    private class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        /**
         * Mirrors CheckChangeListener: a swipe to page 1 checks btn_order_refund, which fires
         * onCheckedChanged and asks for page 1 again, the page already shown.
         */
        @Override
        public void onPageSelected(int position) {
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
