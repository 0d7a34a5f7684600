/*
 * Looks up the four views a RecordAllFragment layout must contain, casts each into its fragment
 * field and routes list row taps to the fragment's click handler by position. unbind clears the
 * same four fields, so the fragment holds no views once they are released. bind must run before
 * any of these fields are read.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RecordAllFragment$$ViewBinder<T extends RecordAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method in the error raised if the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.invent_car_listview, "field 'recordListview' and method 'ItemClickListener'");
    target.recordListview = finder.castView(view, R.id.invent_car_listview, "field 'recordListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Forwards just the row position; the parent, the row view and the id are discarded.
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
   * Nulls the same four fields bind set.
   */
  @Override public void unbind(T target) {
    target.recordListview = null;
    target.carInventoryPtr = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
