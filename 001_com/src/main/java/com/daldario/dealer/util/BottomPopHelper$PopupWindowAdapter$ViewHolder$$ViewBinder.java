/*
 * Binds the item_content view of a list row to the holder's itemContent field when
 * ButterKnife.bind runs, failing if the row lacks that view, and clears the field on unbind.
 */
package com.daldario.dealer.util;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BottomPopHelper$PopupWindowAdapter$ViewHolder$$ViewBinder<T extends BottomPopHelper.PopupWindowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
  }

  @Override public void unbind(T target) {
    target.itemContent = null;
  }
}
