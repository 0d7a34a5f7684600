/*
 * Copies the row's tv_value TextView into RefundDialogUtil.ViewHolder.tvValue when a holder is
 * bound, failing through findRequiredView if the layout lacks that id, and sets the field back to
 * null on unbind.
 */
package com.daldario.dealer.util;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RefundDialogUtil$ViewHolder$$ViewBinder<T extends RefundDialogUtil.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
  }

  @Override public void unbind(T target) {
    target.tvValue = null;
  }
}
