/*
 * Binds the help screen's toolbar, web container and parent layout to its activity fields, and
 * unbind clears the same three fields. Each lookup is required, so the layout must contain all
 * three ids.
 */
package com.daldario.dealer.ui.mine.pledge;

import android.view.View;

import com.daldario.dealer.R;

public class PledgeHelperActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.pledge.PledgeHelperActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
  }

  /**
   * Clearing the fields here does not remove any fragment added to the web container.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webContainer = null;
    target.parentLayout = null;
  }
}
