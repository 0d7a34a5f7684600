/*
 * Connects the four views of a notice row to the fields of NoticeAdapter.ViewHolder. The bind
 * method finds each required id in the source view and casts it to the field's type. The unbind
 * method sets those fields back to null. The field names and ids here match the annotations in
 * NoticeAdapter, including their spelling.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. If any id is missing from the layout, the finder reports the
   * quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_time, "field 'noticeTime'");
    target.noticeTime = finder.castView(view, R.id.notice_time, "field 'noticeTime'");
    view = finder.findRequiredView(source, R.id.nitoce_title, "field 'nitoceTitle'");
    target.nitoceTitle = finder.castView(view, R.id.nitoce_title, "field 'nitoceTitle'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'noticeContent'");
    target.noticeContent = finder.castView(view, R.id.notice_content, "field 'noticeContent'");
    view = finder.findRequiredView(source, R.id.notice_more, "field 'noticeMore'");
    target.noticeMore = finder.castView(view, R.id.notice_more, "field 'noticeMore'");
  }

  @Override public void unbind(T target) {
    target.noticeTime = null;
    target.nitoceTitle = null;
    target.noticeContent = null;
    target.noticeMore = null;
  }
}
