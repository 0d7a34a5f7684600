/*
 * Connects the inflated ShopDetailActivity layout to the activity's fields. bind looks up each
 * view by resource id, casts it to the field's type and stores it; unbind clears the same eight
 * fields. The toolbar menu view also gets a click listener that forwards to the activity's
 * OnClick, so bind must run before any of these fields are read or the menu can react.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.scroll_view_page, "field 'scrollViewPage'");
    target.scrollViewPage = finder.castView(view, R.id.scroll_view_page, "field 'scrollViewPage'");
    view = finder.findRequiredView(source, R.id.scroll_position, "field 'scrollPosition'");
    target.scrollPosition = finder.castView(view, R.id.scroll_position, "field 'scrollPosition'");
    view = finder.findRequiredView(source, R.id.shop_name_first_label, "field 'shopNameFirstLabel'");
    target.shopNameFirstLabel = finder.castView(view, R.id.shop_name_first_label, "field 'shopNameFirstLabel'");
    view = finder.findRequiredView(source, R.id.shop_owner_label, "field 'shopOwnerLabel'");
    target.shopOwnerLabel = finder.castView(view, R.id.shop_owner_label, "field 'shopOwnerLabel'");
    view = finder.findRequiredView(source, R.id.shop_desc_label, "field 'shopDescLabel'");
    target.shopDescLabel = finder.castView(view, R.id.shop_desc_label, "field 'shopDescLabel'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClick'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Clearing the fields stops the activity from holding the views, but the click listener set in
   * bind stays attached to the menu view.
   */
  @Override public void unbind(T target) {
    target.scrollViewPage = null;
    target.scrollPosition = null;
    target.shopNameFirstLabel = null;
    target.shopOwnerLabel = null;
    target.shopDescLabel = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbarMenu = null;
  }
}
