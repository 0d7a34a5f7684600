/*
 * ButterKnife view binder for the car-style selection screen: bind finds the required list view by
 * its id in the source, casts it and stores it in the activity's plvCarStyle field, and unbind
 * sets that field back to null.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.view.PinnedSectionListView;

public class CarStyleSelActivity$$ViewBinder<T extends CarStyleSelActivity> implements ButterKnife.ViewBinder<T> {
  public CarStyleSelActivity$$ViewBinder() {
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.plv_car_style, "field 'plvCarStyle'");
    target.plvCarStyle = (PinnedSectionListView) finder.castView(view, R.id.plv_car_style, "field 'plvCarStyle'");
  }

  @Override public void unbind(T target) {
    target.plvCarStyle = null;
  }
}
