/*
 * Wires ShopAddressActivity's views to its fields: bind finds each required view by id and casts
 * it into its field, and unbind nulls them again.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopAddressActivity$$ViewBinder<T extends ShopAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The address text and the toolbar menu share the onClick handler, and each is wrapped in a
    // debouncing listener so a quick second tap is ignored; the detail edit field gets no
    // listener.
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress' and method 'onClick'");
    target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_address_detail_edit, "field 'shopAddressDetailEdit'");
    target.shopAddressDetailEdit = finder.castView(view, R.id.shop_address_detail_edit, "field 'shopAddressDetailEdit'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'onClick'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all three fields so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.shopAddress = null;
    target.shopAddressDetailEdit = null;
    target.toolbarMenu = null;
  }
}
