/*
 * Fills a car-model row holder's three views (section letter, name text and data frame) from the
 * row passed as source, failing if any ID is absent, and unbind nulls them. The holder's
 * constructor runs this, so each inflated model row has its fields set before getView reads them.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BrandModelFragment$CarModelViewHolder$$ViewBinder<T extends com.daldario.dealer.ui.fragment.BrandModelFragment.CarModelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = finder.castView(view, R.id.alpha, "field 'alpha'");
    view = finder.findRequiredView(source, R.id.tv_data_show, "field 'tvDataShow'");
    target.tvDataShow = finder.castView(view, R.id.tv_data_show, "field 'tvDataShow'");
    view = finder.findRequiredView(source, R.id.fl_data, "field 'flData'");
    target.flData = finder.castView(view, R.id.fl_data, "field 'flData'");
  }

  @Override public void unbind(T target) {
    target.alpha = null;
    target.tvDataShow = null;
    target.flData = null;
  }
}
