/*
 * Looks up the message and amount text views of one nested row from the given source and stores
 * them on that row's holder. findRequiredView fails if either id is missing from the inflated row,
 * and unbind nulls both fields.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RedempRecordActivity$OtherAdaptre$ViewHolder$$ViewBinder<T extends RedempRecordActivity.OtherAdaptre.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.late_msg, "field 'lateMsg'");
    target.lateMsg = finder.castView(view, R.id.late_msg, "field 'lateMsg'");
    view = finder.findRequiredView(source, R.id.late_money, "field 'lateMoney'");
    target.lateMoney = finder.castView(view, R.id.late_money, "field 'lateMoney'");
  }

  @Override
  public void unbind(T target) {
    target.lateMsg = null;
    target.lateMoney = null;
  }
}
