/*
 * Connects the business-opportunity fragment's layout views to its fields and its click handlers.
 * bind looks up each required view by id through the finder and casts it into the matching field.
 * It attaches debouncing click listeners that forward the clicked view to setOnClickListener or
 * setOnSelClick, and an item-click listener that forwards only the row position to
 * onItemClickListener. unbind nulls the same fourteen fields so the fragment no longer holds
 * views. BusiOppFragment calls ButterKnife.bind in onCreateView and unbind in onDestroyView, so
 * the fields are usable only between those two calls.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class BusiOppFragment$$ViewBinder<T extends BusiOppFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup assigns it before it is cast or given a
    // listener.
    View view;
    // findRequiredView fails at bind time when the id is missing from the layout. The description
    // string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.car_title, "field 'carTitle' and method 'setOnClickListener'");
    target.carTitle = finder.castView(view, R.id.car_title, "field 'carTitle'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap reaches the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The title, search box and menu all share one handler, which tells them apart by view id.
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'setOnClickListener'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'setOnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.car_price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.car_mileage, "field 'carMileage'");
    target.carMileage = finder.castView(view, R.id.car_mileage, "field 'carMileage'");
    view = finder.findRequiredView(source, R.id.car_years, "field 'carYears'");
    target.carYears = finder.castView(view, R.id.car_years, "field 'carYears'");
    // The years row is both stored in a field and wired to setOnSelClick. The other three filter
    // rows further down are only wired for clicks.
    view = finder.findRequiredView(source, R.id.item_car_years, "field 'itemCarYears' and method 'setOnSelClick'");
    target.itemCarYears = finder.castView(view, R.id.item_car_years, "field 'itemCarYears'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnSelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClickListener'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The parent, row view and row id are dropped. Only the position p2 reaches the fragment,
        // which uses it to index its car list.
        target.onItemClickListener(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_list_view, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.load_more_list_view, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.fl_sel_container, "field 'flSelContainer'");
    target.flSelContainer = finder.castView(view, R.id.fl_sel_container, "field 'flSelContainer'");
    // No field is set for these rows, so the fragment can reach them only through the view passed
    // to setOnSelClick.
    view = finder.findRequiredView(source, R.id.item_car_type, "method 'setOnSelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnSelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_car_price, "method 'setOnSelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnSelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_car_mileage, "method 'setOnSelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnSelClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.carTitle = null;
    target.layoutSearch = null;
    target.toolbarMenu = null;
    target.toolbar = null;
    target.carType = null;
    target.carPrice = null;
    target.carMileage = null;
    target.carYears = null;
    target.itemCarYears = null;
    target.listView = null;
    target.loadMoreListView = null;
    target.classicPtrFrame = null;
    target.llBaseLoading = null;
    target.flSelContainer = null;
  }
}
