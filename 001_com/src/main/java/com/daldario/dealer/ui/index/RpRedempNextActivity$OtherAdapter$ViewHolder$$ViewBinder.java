/*
 * Finds the charge label and amount views in one inflated list row and stores them on that row's
 * holder, or clears them on unbind; both ids are required, so a row layout lacking either one
 * fails binding with an error naming the field.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RpRedempNextActivity$OtherAdapter$ViewHolder$$ViewBinder<T extends RpRedempNextActivity.OtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
