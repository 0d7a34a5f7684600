/*
 * Binds the two notice icons and the two clickable notice rows of a NoticeActivity, and unbind
 * nulls the four fields again. Clicks on both rows go to the same ClickListener, which tells them
 * apart by view id.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_action, "field 'imgAction'");
    target.imgAction = finder.castView(view, R.id.img_action, "field 'imgAction'");
    view = finder.findRequiredView(source, R.id.notice_action, "field 'noticeAction' and method 'ClickListener'");
    target.noticeAction = finder.castView(view, R.id.notice_action, "field 'noticeAction'");
    // Debounced, so a repeated tap before the main thread re-enables clicks is ignored rather than
    // opening the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_system, "field 'imgSystem'");
    target.imgSystem = finder.castView(view, R.id.img_system, "field 'imgSystem'");
    view = finder.findRequiredView(source, R.id.notice_system, "field 'noticeSystem' and method 'ClickListener'");
    target.noticeSystem = finder.castView(view, R.id.notice_system, "field 'noticeSystem'");
    // Uses the same shared handler as the action row; ClickListener receives this row as its view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgAction = null;
    target.noticeAction = null;
    target.imgSystem = null;
    target.noticeSystem = null;
  }
}
