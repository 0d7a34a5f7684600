/*
 * Binds the three views of a StaticDataAdapter row to the ViewHolder's fields, and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor reaches this binder.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class StaticDataAdapter$ViewHolder$$ViewBinder<T extends StaticDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which throws if the row view lacks it. castView
   * then casts the view to the field's declared type. The quoted field name only feeds the error
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_data_icon, "field 'sdvDataIcon'");
    target.sdvDataIcon = finder.castView(view, R.id.sdv_data_icon, "field 'sdvDataIcon'");
    view = finder.findRequiredView(source, R.id.tv_data_show, "field 'tvDataShow'");
    target.tvDataShow = finder.castView(view, R.id.tv_data_show, "field 'tvDataShow'");
    view = finder.findRequiredView(source, R.id.iv_gou, "field 'ivGou'");
    target.ivGou = finder.castView(view, R.id.iv_gou, "field 'ivGou'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.sdvDataIcon = null;
    target.tvDataShow = null;
    target.ivGou = null;
  }
}
