/*
 * Binds the brand row holder's four views, including the brand icon, from an inflated brand row.
 * Each is required, so a row layout lacking any of these IDs fails at bind time. ViewHolder's
 * constructor runs this, getView then switches each row between the letter header and the data
 * frame, and unbind releases all four references.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BrandModelFragment$ViewHolder$$ViewBinder<T extends com.daldario.dealer.ui.fragment.BrandModelFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = finder.castView(view, R.id.alpha, "field 'alpha'");
    view = finder.findRequiredView(source, R.id.sdv_data_icon, "field 'sdvDataIcon'");
    target.sdvDataIcon = finder.castView(view, R.id.sdv_data_icon, "field 'sdvDataIcon'");
    view = finder.findRequiredView(source, R.id.tv_data_show, "field 'tvDataShow'");
    target.tvDataShow = finder.castView(view, R.id.tv_data_show, "field 'tvDataShow'");
    view = finder.findRequiredView(source, R.id.fl_data, "field 'flData'");
    target.flData = finder.castView(view, R.id.fl_data, "field 'flData'");
  }

  @Override public void unbind(T target) {
    target.alpha = null;
    target.sdvDataIcon = null;
    target.tvDataShow = null;
    target.flData = null;
  }
}
