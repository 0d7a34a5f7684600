/*
 * Binds the one TextView field of a search-row holder from its row view, and nulls it on unbind.
 * The holder's constructor calls ButterKnife.bind, which runs this binding.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class SearchCarActivity$SearchAdapter$ViewHolder$$ViewBinder<T extends SearchCarActivity.SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
  }

  @Override public void unbind(T target) {
    target.itemText = null;
  }
}
