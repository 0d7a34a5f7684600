/*
 * Binds the refund fragment's four views from the layout into its fields and routes list item
 * clicks to ItemClickListener. unbind clears those fields.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daldario.dealer.R;

/**
 * Each description string names the field, and for the list also the click method, that
 * ButterKnife reports when the id is missing from the inflated layout.
 */
public class RecordRefundFragment$$ViewBinder<T extends RecordRefundFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invent_car_listview, "field 'recordListview' and method 'ItemClickListener'");
    target.recordListview = finder.castView(view, R.id.invent_car_listview, "field 'recordListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the clicked position p2 is forwarded. The parent, row view and row id arguments go
        // unused.
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          target.ItemClickListener(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    target.carInventoryPtr = finder.castView(view, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  /**
   * Clears every field bound above, so no view stays referenced after ButterKnife.unbind in
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recordListview = null;
    target.carInventoryPtr = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
