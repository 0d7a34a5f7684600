/*
 * Wires the shop member screen's views once its layout is set. bind looks up five required views
 * by id and casts each into the activity's matching field. It gives the toolbar menu and the add
 * button debounced click listeners that both call the activity's single OnClickListener method.
 * unbind clears the same five fields, so the activity stops holding the views.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopPersonalActivity$$ViewBinder<T extends ShopPersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, so every id bound here must exist
    // in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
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

  /**
   * Must clear each field that bind sets; the two methods list the same five fields.
   */
  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.llBaseLoading = null;
    target.businessLv = null;
    target.classicPtrFrame = null;
    target.addBusinessBtn = null;
  }
}
