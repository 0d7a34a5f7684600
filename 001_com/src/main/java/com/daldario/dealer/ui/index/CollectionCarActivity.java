/*
 * Pairs a two-page ViewPager with a radio group and keeps the two in step. Page 0 is a garage
 * fragment for the customer id passed in, and page 1 is a brand, model and style fragment.
 * Checking a radio button moves the pager, and selecting a page checks the matching button. Each
 * side only reselects what the other already shows, so the updates settle after one round. The
 * first page is chosen by whether a customer id was supplied.
 */
package com.daldario.dealer.ui.index;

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
import com.daldario.dealer.ui.fragment.BrandModelStyleFragment;
import com.daldario.dealer.ui.fragment.GarageFragment;

/**
 * Description :藏车库Activity
 */
public class CollectionCarActivity extends BaseActivity {
    @Bind(R.id.radio_garage)
    RadioButton radioGarage;
    @Bind(R.id.radio_create)
    RadioButton radioCreate;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.coll_car_page)
    ViewPager collCarPage;
    /**
     * -1 means no customer. It is also the default when the extra is absent.
     */
    private int cust_id=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_collection_car);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.collection_car_title);
        // This must come before the adapter is created, because the adapter's constructor copies
        // cust_id into the garage fragment's arguments.
        cust_id = getIntent().getIntExtra("GARAGE_CUST_ID", -1);
        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        collCarPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The page listener is registered before setCurrentItem, so moving to page 1 at startup
        // also checks the matching radio button.
        collCarPage.setOnPageChangeListener(new PageChangeListener());
        // With no customer id, the brand page opens. With an id, the garage page opens.
        if(cust_id==-1){
            collCarPage.setCurrentItem(1);
        }else {
            collCarPage.setCurrentItem(0);
        }
    }
    @Override
    public void doResponse(int action, HttpObject httpObject) {
    }
    /**
     * Maps each radio id to its page index. Any other id is ignored.
     */
    private class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_garage:
                    collCarPage.setCurrentItem(0);
                    break;
                case R.id.radio_create:
                    collCarPage.setCurrentItem(1);
                    break;
            }
        }
    }
    /**
     * Both fragments are built once in the constructor, and getItem returns those same instances.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments = new Fragment[2];

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            GarageFragment garageFragment = new GarageFragment();
            Bundle bundle = new Bundle();
            // Passes the customer id on unchanged, including -1 when none was given.
            bundle.putInt("GARAGE_CUST_ID",cust_id);
            garageFragment.setArguments(bundle);
            BrandModelStyleFragment brandModelFragment = new BrandModelStyleFragment();
            fragments[0] = garageFragment;
            fragments[1] = brandModelFragment;
        }

        @Override
        public Fragment getItem(int arg0) {
            // arg0 is always 0 or 1 because getCount returns the array length of 2.
            return fragments[arg0];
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
            // This is the reverse of CheckChangeListener: page 0 checks the garage button and page
            // 1 the create button.
            switch (position) {
                case 0:
                    radioGroup.check(R.id.radio_garage);
                    break;
                case 1:
                    radioGroup.check(R.id.radio_create);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    }
}
