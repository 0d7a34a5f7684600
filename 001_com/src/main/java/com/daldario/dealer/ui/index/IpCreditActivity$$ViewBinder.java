/*
 * Binds the credit activity's tab strip, pager, clickable image and fragment container to their
 * fields, each through a required lookup that fails on a missing id, and routes debounced clicks
 * on btn_back to onBackClick. The back button is looked up only for its listener and is stored in
 * no field, so unbind clears just the four fields.
 */
package com.daldario.dealer.ui.index;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.SimpleViewPager;

public class IpCreditActivity$$ViewBinder<T extends IpCreditActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
        target.slidingTabs = (TabLayout) finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (SimpleViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.click_image, "field 'clickImage'");
        target.clickImage = (ImageView) finder.castView(view, R.id.click_image, "field 'clickImage'");
        view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
        // The description names only the method, since no field receives this view.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.slidingTabs = null;
        target.viewpager = null;
        target.clickImage = null;
        target.fragmentContainer = null;
    }
}
