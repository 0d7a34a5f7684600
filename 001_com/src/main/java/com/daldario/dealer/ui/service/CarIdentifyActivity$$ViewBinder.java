/*
 * Attaches three views of CarIdentifyActivity by id: the web container frame, the toolbar menu and
 * the cashier button. The two clickable views forward debounced clicks to the activity's single
 * ClickListener method, which switches on the view id. unbind nulls all three fields. Every lookup
 * is required, so a layout lacking any of these ids fails binding with the quoted field
 * description.
 */
package com.daldario.dealer.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarIdentifyActivity$$ViewBinder<T extends com.daldario.dealer.ui.service.CarIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    // The container is only bound as a field here; the activity adds the fragment that fills it.
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'ClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cashier, "field 'btnCashier' and method 'ClickListener'");
    target.btnCashier = finder.castView(view, R.id.btn_cashier, "field 'btnCashier'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.webContainer = null;
    target.toolbarMenu = null;
    target.btnCashier = null;
  }
}
