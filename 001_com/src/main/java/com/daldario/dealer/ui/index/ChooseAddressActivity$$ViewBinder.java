/*
 * Connects ChooseAddressActivity's eight toolbar and address fields to their views by id, and
 * routes clicks on toolbar_menu to submit through a debounced listener. unbind sets each of the
 * eight fields back to null.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ChooseAddressActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tool_user_logo, "field 'toolUserLogo'");
    target.toolUserLogo = finder.castView(view, R.id.tool_user_logo, "field 'toolUserLogo'");
    view = finder.findRequiredView(source, R.id.toolbar_head, "field 'toolbarHead'");
    target.toolbarHead = finder.castView(view, R.id.toolbar_head, "field 'toolbarHead'");
    view = finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
    // toolbar_menu is both a field and the click target for submit, so a single lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'submit'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // Debouncing drops rapid repeated taps, so a double tap on save does not run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_menu_im, "field 'toolbarMenuIm'");
    target.toolbarMenuIm = finder.castView(view, R.id.toolbar_menu_im, "field 'toolbarMenuIm'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_address_detail, "field 'editAddressDetail'");
    target.editAddressDetail = finder.castView(view, R.id.edit_address_detail, "field 'editAddressDetail'");
  }

  /**
   * Only the fields are cleared, and the click listener on toolbar_menu stays attached.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.toolUserLogo = null;
    target.toolbarHead = null;
    target.ivTitle = null;
    target.toolbarMenu = null;
    target.toolbarMenuIm = null;
    target.toolbar = null;
    target.editAddressDetail = null;
  }
}
