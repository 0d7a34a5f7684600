/*
 * Binds CarAssessHistoryActivity's single web container. bind looks the FrameLayout up by id and
 * throws if it is missing. unbind sets the field back to null.
 */
package com.daldario.dealer.ui.service;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CarAssessHistoryActivity$$ViewBinder<T extends CarAssessHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
  }

  @Override public void unbind(T target) {
    target.webContainer = null;
  }
}
