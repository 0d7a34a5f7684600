/*
 * Binds the frame that hosts the web content fragment into the web activity's field, and sets that
 * field to null on unbind.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the field reference is dropped here; the frame itself is not touched.
    target.webContainer = null;
  }
}
