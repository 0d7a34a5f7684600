/*
 * Binds PaySucessActivity's countdown TextView tvTime from the layout by id and clears it on
 * unbind; a missing id makes binding fail.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class PaySucessActivity$$ViewBinder<T extends com.daldario.dealer.ui.business.PaySucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
  }
}
