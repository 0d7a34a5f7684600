/*
 * Fills a filter row holder's itemText from its row view and clears it on unbind; the holder's
 * constructor calls ButterKnife.bind, which uses this binder.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopUserFilterFragment$FilterAdapter$ViewHolder$$ViewBinder<T extends ShopUserFilterFragment.FilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
  }

  @Override
  public void unbind(T target) {
    target.itemText = null;
  }
}
