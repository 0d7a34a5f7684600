/*
 * Finds the loading layout and the WebView of a WebFragment in the given source view and stores
 * them in its fields; a missing id makes the finder throw. unbind nulls both fields so the
 * fragment keeps no reference to the released views.
 */
package com.daldario.dealer.ui.web;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.llBaseLoading = null;
    target.webview = null;
  }
}
