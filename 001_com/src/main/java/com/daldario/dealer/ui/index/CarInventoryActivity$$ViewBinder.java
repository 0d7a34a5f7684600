/*
 * Connects the inventory screen's views to the activity's fields and forwards their events. An
 * item click on the car list passes the tapped position to OnItemClickListener. A tap on the
 * confirm button reaches GetCheckData through a debouncing listener. The layout must already be
 * set on the source, since each required lookup fails when its id is absent. unbind clears the
 * same five fields so the activity no longer references its views.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarInventoryActivity$$ViewBinder<T extends CarInventoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error raised when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.invent_car_listview, "field 'inventCarListview' and method 'OnItemClickListener'");
    target.inventCarListview = finder.castView(view, R.id.invent_car_listview, "field 'inventCarListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded; the clicked view and row id are dropped.
          target.OnItemClickListener(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_select_ok, "field 'btnSelectOk' and method 'GetCheckData'");
    target.btnSelectOk = finder.castView(view, R.id.btn_select_ok, "field 'btnSelectOk'");
    // Rapid repeat taps are dropped by the debouncing listener, so a quick double tap doesn't run
    // GetCheckData twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.GetCheckData();
        }
      });
    view = finder.findRequiredView(source, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    target.carInventoryPtr = finder.castView(view, R.id.car_inventory_ptr, "field 'carInventoryPtr'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  @Override public void unbind(T target) {
    target.inventCarListview = null;
    target.btnSelectOk = null;
    target.carInventoryPtr = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
