/*
 * Hosts a three-step credit application whose steps are fragments in a view pager with swiping
 * turned off, under a tab strip of numbered badges. The activity is the IIpCreditView for
 * IpCreditPresenter. The presenter gets the start intent's CustApplyModel, region choices from the
 * address popup, back clicks and successful activity results. It drives the screen back through
 * setFragmentDatas, setPagerCurrent, toasts, dialogs and finishActivity.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.model.CustApplyModel;
import com.daldario.dealer.presenter.IpCreditPresenter;
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.SimpleViewPager;
import com.daldario.dealer.vinterface.IIpCreditView;

import java.util.List;

public class IpCreditActivity extends BaseActivity implements IIpCreditView {


    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    SimpleViewPager viewpager;
    private FragmentPagerAdapter mAdapter;
    private AddressPopHelper addressPopHelper;
    private IpCreditPresenter mPresenter;
    @Bind(R.id.click_image)
    ImageView clickImage;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    private LocationPerPresenter mLocationPerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_credit);
        ButterKnife.bind(this);
        // Adapter and pager are ready before the presenter receives the intent data, so a
        // setFragmentDatas call arriving from it has a view to fill.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // A limit of 3 keeps all three step fragments attached, so moving between steps does not
        // drop a page.
        viewpager.setOffscreenPageLimit(3);
        mPresenter = new IpCreditPresenter(this);
        addressPopHelper = AddressPopHelper.newInstance();
        addressPopHelper.setOnFinishSelRegion(mPresenter);
        btn_back.setVisibility(View.VISIBLE);
        mPresenter.getIntentData((CustApplyModel) getIntent().getParcelableExtra("EXTRA_CREDIT_DETAIL"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created only once, but the permission check and prompt in fragmentContainer run again on
        // every resume.
        if (mLocationPerPresenter == null) {
            mLocationPerPresenter = new LocationPerPresenter(null);
        }
        mLocationPerPresenter.showPermisson(null, fragmentContainer, getSupportFragmentManager(), mLocationPerPresenter.checkContentPermisson(this), null, null);
    }

    public IpCreditPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void setTitleText(int titleText) {
        getIvTitle().setText(titleText);
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        // Back goes through the presenter with the button id rather than closing the screen
        // directly.
        mPresenter.onClick(R.id.btn_back);
    }

    class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private List<Fragment> mFragments;
        /**
         * One title per step; getTabView indexes this array, so positions past 2 are out of range.
         */
        private int[] tabTitles = new int[]{
                R.string.basic_information,
                R.string.perfect_information,
                R.string.binding_bank_card
        };

        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragmentDatas(List<Fragment> fragmentDatas) {
            mFragments = fragmentDatas;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Zero until setFragmentDatas runs, so the pager never calls getItem on a null list.
            return mFragments == null ? 0 : mFragments.size();
        }

        public View getTabView(int position) {
            // Gives the badge its 1-based step number, e.g. position 0 shows 1, in the default
            // look that setPagerCurrent overrides for steps already reached.
            View v = LayoutInflater.from(activity).inflate(R.layout.fragment_item_title, null);
            TextView imageView = (TextView) v.findViewById(R.id.image_text);
            TextView title = (TextView) v.findViewById(R.id.textView);
            imageView.setText(String.valueOf(position + 1));
            title.setText(tabTitles[position]);
            return v;
        }
    }

    /**
     * Marks steps up to and including currentItem as done with the red badge and dark title; later
     * steps get the plain tab view. Tabs are rebuilt from the adapter first, so the custom views
     * are set again each time (the design library's setTabsFromPagerAdapter may be called only
     * once, so they are rebuilt through setupWithViewPager).
     */
    @Override
    public void setPagerCurrent(int currentItem) {
        viewpager.setCurrentItem(currentItem);
        slidingTabs.setupWithViewPager(viewpager);


        for (int i = 0; i < slidingTabs.getTabCount(); i++) {
            TabLayout.Tab tab = slidingTabs.getTabAt(i);
            // With currentItem 1 and three tabs, tabs 0 and 1 get the red badge and dark title and
            // tab 2 stays plain.
            if (i <= currentItem) {
                View view = mAdapter.getTabView(i);
                TextView imageTv = (TextView) view.findViewById(R.id.image_text);
                TextView title = (TextView) view.findViewById(R.id.textView);
                imageTv.setBackgroundResource(R.drawable.red_oval);
                title.setTextColor(getResources().getColor(R.color.cube_mints_333333));
                if (tab != null)
                    tab.setCustomView(view);

            } else {
                if (tab != null)
                    tab.setCustomView(mAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void setFragmentDatas(List<Fragment> fragmentDatas) {
        mAdapter.setFragmentDatas(fragmentDatas);
        // Order matters: the data comes first so the tabs are built from a filled adapter, then
        // the first step is marked. After that, tab selection, clickImage clicks and swiping are
        // switched off, leaving step changes to setPagerCurrent.
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        setPagerCurrent(0);
        slidingTabs.setOnTabSelectedListener(null);
        clickImage.setOnClickListener(null);
        viewpager.setPagingEnabled(false);
    }

    @Override
    public void showToast(int strRes) {
        T.showShort(activity, strRes);
    }

    @Override
    public void showToast(String message) {
        T.showShort(activity, message);
    }

    @Override
    public void finishActivity() {
        // Closing goes through onBackPressed, so any back handling in the activity chain runs too.
        onBackPressed();
    }

    @Override
    public void showAddressSelect() {
        addressPopHelper.show(IpCreditActivity.this, getIvTitle(), true);
    }

    @Override
    public void startActivityForResult(Class tClass, Bundle bundle, int requestCode) {
        openActivityForResult(tClass, bundle, requestCode);
    }

    @Override
    public void showProgressDialog(String message) {
        DialogUtil.getInstance().showProgressDialog(this, message);
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtil.getInstance().dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here; the presenter sees only RESULT_OK results,
        // with their request code and data.
        if (resultCode == RESULT_OK) {
            mPresenter.OnActivityResult(requestCode, data);
        }
    }
}
