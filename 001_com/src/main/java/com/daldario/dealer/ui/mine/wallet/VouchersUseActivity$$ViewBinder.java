/*
 * Looks up the toolbar menu text and the web container frame in the activity's view tree and
 * assigns them to the target's fields, then clears both on unbind; each lookup is required, so a
 * missing id fails at bind time.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class VouchersUseActivity$$ViewBinder<T extends VouchersUseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
  }

  /**
   * Clearing both references keeps the target from holding views after it is torn down.
   */
  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.webContainer = null;
  }
}
