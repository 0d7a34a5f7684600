/*
 * Connects the views in ShopCarListActivity's layout to its fields and wires its click handlers.
 * bind looks up each required view by id, casts it into the matching field and attaches listeners
 * to the filter rows and the list. unbind clears the same eight fields so the activity no longer
 * holds the views.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

/**
 * Works for any subclass of ShopCarListActivity, so the fields it writes must keep their names and
 * types and stay visible within this package.
 */
public class ShopCarListActivity$$ViewBinder<T extends ShopCarListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so every view listed here must
   * exist in the layout. The quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.item_car_type, "field 'itemCarType' and method 'onClick'");
    target.itemCarType = finder.castView(view, R.id.item_car_type, "field 'itemCarType'");
    // Both filter rows call the same onClick, which tells them apart by view id. The debouncing
    // listener ignores clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_people, "field 'shopPeople'");
    target.shopPeople = finder.castView(view, R.id.shop_people, "field 'shopPeople'");
    view = finder.findRequiredView(source, R.id.item_shop_people, "field 'itemShopPeople' and method 'onClick'");
    target.itemShopPeople = finder.castView(view, R.id.item_shop_people, "field 'itemShopPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_list_view, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.load_more_list_view, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  /**
   * Nulls exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.carType = null;
    target.itemCarType = null;
    target.shopPeople = null;
    target.itemShopPeople = null;
    target.listView = null;
    target.loadMoreListView = null;
    target.classicPtrFrame = null;
    target.llBaseLoading = null;
  }
}
