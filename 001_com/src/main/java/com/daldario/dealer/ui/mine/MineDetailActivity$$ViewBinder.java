/*
 * Connects MineDetailActivity's fields to the views in its layout and sends avatar taps to the
 * activity's click handler. bind fills the toolbar menu text, avatar and nickname fields, and
 * unbind clears the same three fields.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class MineDetailActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.MineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails here; the quoted description is
    // the text used in that error.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view = finder.findRequiredView(source, R.id.user_logo, "field 'userLogo' and method 'setOnClickListener'");
    target.userLogo = finder.castView(view, R.id.user_logo, "field 'userLogo'");
    // The debouncing wrapper drops a click that arrives too soon after the previous one, so a fast
    // double tap cannot open the chooser or preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_nick, "field 'userNick'");
    target.userNick = finder.castView(view, R.id.user_nick, "field 'userNick'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so they are not held after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.userLogo = null;
    target.userNick = null;
  }
}
