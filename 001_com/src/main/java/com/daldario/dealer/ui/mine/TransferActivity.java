/*
 * Shows two TransferFragment pages in a ViewPager, with a two-button RadioGroup acting as tabs,
 * and a menu text that opens AddTransferActivity. The radio listener moves the pager and the page
 * listener checks the matching button, so either control keeps the other in step. When
 * AddTransferActivity returns RESULT_OK for ADD_TRANSFER, the pager jumps to page 1 and that
 * page's fragment is refreshed. onCreate must bind views and fill the fragments array before the
 * adapter reads it.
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
import com.daldario.dealer.ui.fragment.TransferFragment;

public class TransferActivity extends BaseActivity {

    @Bind(R.id.btn_can_pledge)
    RadioButton btnCanPledge;
    @Bind(R.id.btn_cannot_pledge)
    RadioButton btnCannotPledge;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Pages in pager order, with transferFragment at index 0 and underTransfer at index 1. getItem
     * and getCount both read it, so its order must match the ids handled in the two listeners.
     */
    private Fragment[] fragments;
    private TransferFragment transferFragment;
    private TransferFragment underTransfer;
    private TextView menuText;

    /**
     * Request code passed to openActivityForResult and matched in onActivityResult to pick out the
     * add-transfer result.
     */
    private final int ADD_TRANSFER = 18;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pledge);
        // Views must be bound before the text and listener calls below, which dereference the
        // bound fields.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.transfer_people);

        // Same fragment class in two modes, argument 0 for the first page and 1 for the second,
        // whose instance refersh refreshes.
        transferFragment = TransferFragment.newInstance(0);
        underTransfer = TransferFragment.newInstance(1);
        fragments = new Fragment[]{transferFragment, underTransfer};

        btnCanPledge.setText(R.string.transfer_people);
        btnCannotPledge.setText(R.string.under_review);

        radioGroup.setOnCheckedChangeListener(new CheckChangeListener());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mine_detail, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        // The item shows a custom text view, so the click listener is set on that text view rather
        // than on the menu item.
        menuItem.setActionView(R.layout.menu_text);
        menuText = (TextView) menuItem.getActionView().findViewById(R.id.menu_text);
        menuText.setText(R.string.add_new);
        menuText.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityForResult(AddTransferActivity.class, ADD_TRANSFER);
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
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_TRANSFER) {
                refersh();

            }
        }
    }

    private void refersh() {
        // Moving to page 1 fires onPageSelected when the page changes, which checks the second
        // radio button.
        viewPager.setCurrentItem(1);
        if (underTransfer != null) {
            underTransfer.refresh();
        }
    }


    private class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An unmatched id leaves the pager where it is. radioGroup.check in onPageSelected
            // calls back here, but asking for the page already shown causes no further page
            // change, so the two listeners do not loop.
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
            switch (position) {
                case 0:
                    radioGroup.check(R.id.btn_can_pledge);
                    break;
                case 1:
                    radioGroup.check(R.id.btn_cannot_pledge);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
