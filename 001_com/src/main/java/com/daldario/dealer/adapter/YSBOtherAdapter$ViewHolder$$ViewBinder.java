/*
 * Binds the two text views of a YSBOtherAdapter row to its ViewHolder and clears them on unbind.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class YSBOtherAdapter$ViewHolder$$ViewBinder<T extends YSBOtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both row layouts the adapter inflates need these two ids: findRequiredView throws, naming the
   * field, if either is missing. castView then makes each found view a TextView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
