/*
 * Wires ShopGuideActivity to its layout: it stores the toolbar menu view in toolbarMenu and sends
 * clicks on that view and on the default shop button to the activity's one OnClick handler through
 * debouncing listeners.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopGuideActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.shop.ShopGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This throws with the quoted description if the id is absent, so binding must run after
    // setContentView.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClick'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_default_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field reference is cleared; the listeners set in bind stay on the views.
    target.toolbarMenu = null;
  }
}
