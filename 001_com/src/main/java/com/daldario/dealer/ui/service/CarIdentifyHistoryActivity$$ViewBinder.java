/*
 * Binds the history activity's web_container view into its webContainer field and sets that field
 * to null again on unbind, so the view is not held past unbinding.
 */
package com.daldario.dealer.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;

public class CarIdentifyHistoryActivity$$ViewBinder<T extends com.daldario.dealer.ui.service.CarIdentifyHistoryActivity>
        implements ButterKnife.ViewBinder<T> {

    public CarIdentifyHistoryActivity$$ViewBinder() {
        Class<Hack> c = Hack.class;  // 引用Hack类，供Nuwa热修复使用
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when web_container is missing, so a
        // layout without that id fails as soon as bind runs.
        view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
        target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
    }

    @Override
    public void unbind(T target) {
        target.webContainer = null;
    }
}
