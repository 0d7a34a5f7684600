/*
 * Shows a three-page introductory pager in full screen, with a page indicator image and a colour
 * view driven by the pager. The three fragments are created once and returned by index from the
 * adapter. Their count also tells the colour view how many colours to blend. Selecting a page
 * swaps the indicator image, and the skip text opens MainActivity and closes this screen.
 */
package com.daldario.dealer.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.GuideFragment;
import com.daldario.dealer.view.ColorAnimationView;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.cricle)
    ImageView cricle;
    @Bind(R.id.colorAnimationView)
    ColorAnimationView colorAnimationView;
    @Bind(R.id.tiaoguo)
    TextView tiaoguo;

    /**
     * Created once with the activity. The adapter returns these instances by position and reports
     * their length as the page count, which lines up with the three colours passed to
     * colorAnimationView.
     */
    private Fragment[] fragments = new Fragment[]{GuideFragment.newInstance(0), GuideFragment.newInstance(1),
            GuideFragment.newInstance(2)};

    private final Handler mHideHandler = new Handler();
    /**
     * Sets immersive-sticky flags on the pager, so the status and navigation bars stay hidden and
     * reappear only briefly after an edge swipe.
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // Removal of status and navigation bar
            // Note that some of these constants are new as of API 16 (Jelly
            // Bean)
            // and API 19 (KitKat). It is safe to use them, as they are inlined
            // at compile-time and do nothing on earlier devices.
            viewpage.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Posted rather than run directly, so the flags are applied from the message queue after
        // onCreate returns.
        mHideHandler.post(mHidePart2Runnable);
        viewpage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewpage.setOnPageChangeListener(this);
        // Passes the page count and one colour per page, in page order.
        colorAnimationView.setmViewPager(viewpage, fragments.length, getResources().getColor(R.color.guide_1), getResources().getColor(R.color.guide_2), getResources().getColor(R.color.guide_3));
        // This activity also gets page-change callbacks from the colour view, alongside the pager
        // listener set above.
        colorAnimationView.setOnPageChangeListener(this);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 leave the indicator image unchanged.
        switch (position) {
            case 0:
                cricle.setImageResource(R.mipmap.circle_1);
                break;
            case 1:
                cricle.setImageResource(R.mipmap.circle_2);
                break;
            case 2:
                cricle.setImageResource(R.mipmap.circle_3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tiaoguo)
    public void onClick() {
        // finish removes the guide from the back stack, so Back from MainActivity does not return
        // here.
        openActivity(MainActivity.class);
        finish();
    }
}
