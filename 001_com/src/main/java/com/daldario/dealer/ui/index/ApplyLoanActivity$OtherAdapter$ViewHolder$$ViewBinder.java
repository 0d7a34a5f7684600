/*
 * Binds the two text views of one row holder in the other-fees list, looking each up by id in the
 * row view and clearing both references on unbind; the holder's constructor triggers this through
 * ButterKnife.bind.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ApplyLoanActivity$OtherAdapter$ViewHolder$$ViewBinder<T extends ApplyLoanActivity.OtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.late_msg, "field 'lateMsg'");
    target.lateMsg = finder.castView(view, R.id.late_msg, "field 'lateMsg'");
    view = finder.findRequiredView(source, R.id.late_money, "field 'lateMoney'");
    target.lateMoney = finder.castView(view, R.id.late_money, "field 'lateMoney'");
  }

  @Override public void unbind(T target) {
    target.lateMsg = null;
    target.lateMoney = null;
  }
}
