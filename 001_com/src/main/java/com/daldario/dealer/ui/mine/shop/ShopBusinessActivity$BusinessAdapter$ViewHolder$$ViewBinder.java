/*
 * Binds a list row's views to its view holder. Each of the four ids must exist in the inflated
 * row, otherwise findRequiredView fails with the description string in its message. unbind nulls
 * the four fields again.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopBusinessActivity$BusinessAdapter$ViewHolder$$ViewBinder<T extends ShopBusinessActivity.BusinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_delete_check, "field 'cbDeleteCheck'");
    target.cbDeleteCheck = finder.castView(view, R.id.cb_delete_check, "field 'cbDeleteCheck'");
    view = finder.findRequiredView(source, R.id.ll_check, "field 'llCheck'");
    target.llCheck = finder.castView(view, R.id.ll_check, "field 'llCheck'");
    view = finder.findRequiredView(source, R.id.sdv_data_icon, "field 'sdvDataIcon'");
    target.sdvDataIcon = finder.castView(view, R.id.sdv_data_icon, "field 'sdvDataIcon'");
    view = finder.findRequiredView(source, R.id.business_car_type, "field 'businessCarType'");
    target.businessCarType = finder.castView(view, R.id.business_car_type, "field 'businessCarType'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views. No click listeners are
   * bound for these rows, so there is nothing else to undo.
   */
  @Override public void unbind(T target) {
    target.cbDeleteCheck = null;
    target.llCheck = null;
    target.sdvDataIcon = null;
    target.businessCarType = null;
  }
}
