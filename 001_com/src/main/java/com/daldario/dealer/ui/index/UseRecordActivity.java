/*
 * Shows three record lists (in use, refunded and all) as pages of a ViewPager, with a matching
 * RadioGroup above them. A radio change moves the pager and a page swipe checks the matching
 * radio, so the two stay in step whichever one the user touches. The starting page comes from the
 * launching intent's record_state extra.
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
import com.daldario.dealer.ui.fragment.RecordAllFragment;
import com.daldario.dealer.ui.fragment.RecordInUseFragment;
import com.daldario.dealer.ui.fragment.RecordRefundFragment;

public class UseRecordActivity extends BaseActivity {
    @Bind(R.id.btn_record_ing)
    RadioButton btnRecordIng;
    @Bind(R.id.btn_record_refund)
    RadioButton btnRecordRefund;
    @Bind(R.id.btn_record_all)
    RadioButton btnRecordAll;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.record_page)
    ViewPager recordPage;

    /**
     * The initial 1 is replaced in initBundDate, whose default is RECORD_DEAL (0).
     */
    private int RECORD_STATE = 1;

    public static String RECORD_STATE_STR = "record_state";

    /**
     * Values for the record_state extra: 0, 1 and 2, which are also the pager indices of the
     * in-use, refund and all fragments.
     */
    public static int RECORD_DEAL = 0;
    public static int RECORD_REFUND = RECORD_DEAL + 1;
    public static int RECORD_ALL = RECORD_REFUND + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_record);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.earnest_use_record);
        // Listeners and adapter are set before initBundDate, since setCurrentItem needs the
        // adapter and the initial check should run with the listeners in place.
        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        recordPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        recordPage.setOnPageChangeListener(new PageChangeListener());
        initBundDate();
    }

    private void initBundDate() {
        RECORD_STATE = getIntent().getIntExtra(RECORD_STATE_STR, RECORD_DEAL);
        // Any value other than 0, 1 or 2 matches no case and leaves the page and radio selection
        // as they were.
        switch (RECORD_STATE) {
            case 0:
                recordPage.setCurrentItem(0);
                radioGroup.check(R.id.btn_record_ing);
                break;
            case 1:
                recordPage.setCurrentItem(1);
                radioGroup.check(R.id.btn_record_refund);
                break;
            case 2:
                recordPage.setCurrentItem(2);
                radioGroup.check(R.id.btn_record_all);
                break;
        }
    }

    /**
     * 设置标题的监听器
     */
    private class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checking a radio from onPageSelected also lands here and asks for the page that is
            // already shown.
            switch (checkedId) {
                case R.id.btn_record_ing:
                    recordPage.setCurrentItem(0);
                    break;
                case R.id.btn_record_refund:
                    recordPage.setCurrentItem(1);
                    break;
                case R.id.btn_record_all:
                    recordPage.setCurrentItem(2);
                    break;
            }
        }
    }

    /**
     * viewpager的监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    radioGroup.check(R.id.btn_record_ing);
                    break;
                case 1:
                    radioGroup.check(R.id.btn_record_refund);
                    break;
                case 2:
                    radioGroup.check(R.id.btn_record_all);
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        //三个tabhost的自己自定义的fragmnet
        private Fragment[] fragments = {new RecordInUseFragment(), new RecordRefundFragment(), new RecordAllFragment()};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is in 0 to 2 because getCount reports the array length, 3.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * Responses are ignored on this screen.
     */
    @Override
    public void doResponse(int Action, HttpObject httpObject) {
    }
}
