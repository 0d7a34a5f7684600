/*
 * Fills the four views of one BrandSelActivity brand row, found by id under source, into a
 * ViewHolder. ButterKnife runs it when the ViewHolder constructor calls ButterKnife.bind(this,
 * view) on a freshly inflated row.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BrandSelActivity$ViewHolder$$ViewBinder<T extends com.daldario.dealer.ui.common.BrandSelActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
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

  /**
   * Nulls each field so the holder stops referencing the row's views; bind must run again before
   * the holder is used.
   */
  @Override public void unbind(T target) {
    target.alpha = null;
    target.sdvDataIcon = null;
    target.tvDataShow = null;
    target.flData = null;
  }
}
