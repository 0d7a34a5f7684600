/*
 * Wires four views in the SettingActivity layout so that a click on any of them calls the
 * activity's setOnClickListener with the clicked view. Each listener is a
 * DebouncingOnClickListener, which ButterKnife uses to drop a click arriving right after another,
 * so a fast double tap does not open a screen twice.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import com.daldario.dealer.R;

public class SettingActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids makes bind fail with the
    // quoted description in the message.
    view = finder.findRequiredView(source, R.id.account_save, "method 'setOnClickListener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_to_friend, "method 'setOnClickListener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feed_back, "method 'setOnClickListener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.exit, "method 'setOnClickListener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
  }

  /**
   * bind assigns no fields, so there are no references to clear here.
   */
  @Override public void unbind(T target) {
  }
}
