/*
 * Looks up the four views BuyerOrderFragment uses by resource id and casts each into its field:
 * the order list, the load-more container, the pull-to-refresh frame and the loading panel. If the
 * inflated layout lacks any of these ids, findRequiredView fails at bind time instead of leaving a
 * null field.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BuyerOrderFragment$$ViewBinder<T extends BuyerOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invent_car_listview, "field 'inventCarListview'");
    target.inventCarListview = finder.castView(view, R.id.invent_car_listview, "field 'inventCarListview'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    target.carInventoryPtr = finder.castView(view, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  /**
   * After this, all four fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.inventCarListview = null;
    target.loadMoreListViewContainer = null;
    target.carInventoryPtr = null;
    target.llBaseLoading = null;
  }
}
