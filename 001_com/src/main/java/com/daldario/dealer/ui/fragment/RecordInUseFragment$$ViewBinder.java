/*
 * Binds the fragment's four views from the inflated layout into its fields and sends list item
 * clicks to ItemClickListener. unbind clears the same fields again.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daldario.dealer.R;

/**
 * The description string in each findRequiredView call names the field, and for the list also the
 * method, that ButterKnife reports when the id is absent from the layout.
 */
public class RecordInUseFragment$$ViewBinder<T extends RecordInUseFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invent_car_listview, "field 'recordListview' and method 'ItemClickListener'");
    target.recordListview = finder.castView(view, R.id.invent_car_listview, "field 'recordListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position p2 is passed on. The adapter view, the row view and the row id are
        // ignored.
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
   * Nulls every field that bind set, so the fragment keeps no view references after
   * ButterKnife.unbind runs in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recordListview = null;
    target.carInventoryPtr = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
