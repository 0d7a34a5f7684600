/*
 * Binds VoucherActivity's web container and toolbar menu text view from the layout. It wires menu
 * clicks to OnCLickListener through a debouncing listener that drops rapid repeat taps. unbind
 * clears both fields but leaves the click listener set on the view.
 */
package com.daldario.dealer.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class VoucherActivity$$ViewBinder<T extends VoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = (FrameLayout) finder.castView(view, R.id.web_container, "field 'webContainer'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnCLickListener'");
    target.toolbarMenu = (TextView) finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnCLickListener(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webContainer = null;
    target.toolbarMenu = null;
  }
}
