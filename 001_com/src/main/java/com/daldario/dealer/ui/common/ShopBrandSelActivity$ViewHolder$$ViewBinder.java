/*
 * Binds one brand row holder's four views by id: the letter text, the brand icon, the brand name
 * and the frame that ShopBrandSelActivity shows for brand rows and hides for letter headers. Each
 * view is required, and unbind sets all four fields back to null.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopBrandSelActivity$ViewHolder$$ViewBinder<T extends ShopBrandSelActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
