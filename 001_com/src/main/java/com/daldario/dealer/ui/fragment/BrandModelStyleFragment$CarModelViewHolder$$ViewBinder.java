/*
 * Fills a CarModelViewHolder from a model row. Each of its three ids is looked up as a required
 * view in the source, cast and stored. unbind clears the same three fields, so the holder no
 * longer refers to the row's views.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BrandModelStyleFragment$CarModelViewHolder$$ViewBinder<T extends BrandModelStyleFragment.CarModelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
