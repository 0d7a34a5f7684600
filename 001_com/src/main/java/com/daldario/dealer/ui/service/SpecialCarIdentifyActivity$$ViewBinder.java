/*
 * Binds SpecialCarIdentifyActivity's web container field to the layout view with that id. unbind
 * clears the field so the activity stops referencing the view.
 */
package com.daldario.dealer.ui.service;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class SpecialCarIdentifyActivity$$ViewBinder<T extends SpecialCarIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = (FrameLayout) finder.castView(view, R.id.web_container, "field 'webContainer'");
  }

  @Override public void unbind(T target) {
    target.webContainer = null;
  }
}
