/*
 * Links ADWebViewActivity's webContainer field to the R.id.web_container view. bind looks the view
 * up in source, fails with the quoted field name if it is absent, and casts it into the field;
 * unbind clears the field.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ADWebViewActivity$$ViewBinder<T extends com.daldario.dealer.ui.common.ADWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
  }

  @Override public void unbind(T target) {
    target.webContainer = null;
  }
}
