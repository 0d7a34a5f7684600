/*
 * Looks up the three child views of one car-model list row and stores them in the row holder: the
 * section header text, the model name text and the frame around the model data. Unbind sets all
 * three fields back to null.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopCarModelSelActivity$ViewHolder$$ViewBinder<T extends ShopCarModelSelActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the field's declared type, so a layout whose id points
    // at a different widget class fails when the row is bound.
    view = finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = finder.castView(view, R.id.alpha, "field 'alpha'");
    view = finder.findRequiredView(source, R.id.tv_data_show, "field 'tvDataShow'");
    target.tvDataShow = finder.castView(view, R.id.tv_data_show, "field 'tvDataShow'");
    view = finder.findRequiredView(source, R.id.fl_data, "field 'flData'");
    target.flData = finder.castView(view, R.id.fl_data, "field 'flData'");
  }

  @Override
  public void unbind(T target) {
    target.alpha = null;
    target.tvDataShow = null;
    target.flData = null;
  }
}
