/*
 * Binds the web_container view of a DemoWebActivity into its webContainer field, failing through
 * the finder when that id is absent. unbind nulls the field so the activity keeps no reference to
 * a destroyed view.
 */
package com.daldario.dealer.ui.web;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class DemoWebActivity$$ViewBinder<T extends DemoWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
  }

  @Override public void unbind(T target) {
    target.webContainer = null;
  }
}
