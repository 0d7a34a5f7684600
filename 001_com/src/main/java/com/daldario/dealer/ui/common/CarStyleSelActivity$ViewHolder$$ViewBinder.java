/*
 * Binds the three views of one car-style list row into a ViewHolder. bind finds each required view
 * by id in the source, casts it to the field's type and assigns it, and unbind clears all three
 * fields so the holder no longer refers to the row.
 */
package com.daldario.dealer.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CarStyleSelActivity$ViewHolder$$ViewBinder<T extends CarStyleSelActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public CarStyleSelActivity$ViewHolder$$ViewBinder() {
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only describes the view in the error ButterKnife raises when the view
    // is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = (TextView) finder.castView(view, R.id.alpha, "field 'alpha'");
    view = (View) finder.findRequiredView(source, R.id.tv_data_show, "field 'tvDataShow'");
    target.tvDataShow = (TextView) finder.castView(view, R.id.tv_data_show, "field 'tvDataShow'");
    view = (View) finder.findRequiredView(source, R.id.fl_data, "field 'flData'");
    target.flData = (FrameLayout) finder.castView(view, R.id.fl_data, "field 'flData'");
  }

  @Override public void unbind(T target) {
    target.alpha = null;
    target.tvDataShow = null;
    target.flData = null;
  }
}
