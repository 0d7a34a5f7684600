/*
 * Wires the shop business screen's views into the activity. bind looks up each required view by id
 * in the source, casts it to the field's type and stores it on the target. unbind clears those
 * same five fields so the activity no longer holds the views. Clicks on the toolbar menu and on
 * the add button both go to the target's single OnClickListener method, which branches on the view
 * id.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopBusinessActivity$$ViewBinder<T extends ShopBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // The debouncing listener ignores a repeat click that arrives before the next frame, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.business_lv, "field 'businessLv'");
    target.businessLv = finder.castView(view, R.id.business_lv, "field 'businessLv'");
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.add_business_btn, "field 'addBusinessBtn' and method 'OnClickListener'");
    target.addBusinessBtn = finder.castView(view, R.id.add_business_btn, "field 'addBusinessBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.llBaseLoading = null;
    target.businessLv = null;
    target.classicPtrFrame = null;
    target.addBusinessBtn = null;
  }
}
