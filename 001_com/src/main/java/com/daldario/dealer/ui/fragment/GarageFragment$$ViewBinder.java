/*
 * Connects GarageFragment's view fields to the views of its inflated layout and sends taps on the
 * confirm button to GetCheckData. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target, and unbind sets the same fields back to null. The
 * description strings only name the field or method in the error raised when a required view is
 * missing or has the wrong type.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

// Generated code from Butter Knife. Do not modify!
public class GarageFragment$$ViewBinder<T extends GarageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout passed in as source must contain all five ids or
   * binding fails with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invent_car_listview, "field 'inventCarListview'");
    target.inventCarListview = finder.castView(view, R.id.invent_car_listview, "field 'inventCarListview'");
    view = finder.findRequiredView(source, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    target.carInventoryPtr = finder.castView(view, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    view = finder.findRequiredView(source, R.id.btn_select_ok, "field 'btnSelectOk' and method 'GetCheckData'");
    target.btnSelectOk = finder.castView(view, R.id.btn_select_ok, "field 'btnSelectOk'");
    // The listener is attached to the button view found just above; the debouncing base class
    // drops taps that follow the first in quick succession, so a double tap does not run
    // GetCheckData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.GetCheckData();
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.inventCarListview = null;
    target.carInventoryPtr = null;
    target.btnSelectOk = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
