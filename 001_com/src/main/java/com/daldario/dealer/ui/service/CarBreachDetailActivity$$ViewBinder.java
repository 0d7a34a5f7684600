/*
 * Binds CarBreachDetailActivity's web container and toolbar refresh icon by id, and routes the
 * icon's clicks through a debouncing listener to the activity's OnClickListener. unbind nulls both
 * fields again. A missing view or a wrong view type makes bind throw, naming the field.
 */
package com.daldario.dealer.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarBreachDetailActivity$$ViewBinder<T extends CarBreachDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
    view = finder.findRequiredView(source, R.id.toolbar_menu_im, "field 'toolBarImg' and method 'OnClickListener'");
    target.toolBarImg = finder.castView(view, R.id.toolbar_menu_im, "field 'toolBarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webContainer = null;
    target.toolBarImg = null;
  }
}
