/*
 * Fills the adapter ViewHolder's text view from an inflated row when the holder is built, and
 * clears that field on unbind.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BusiFilterFragment$FilterAdapter$ViewHolder$$ViewBinder<T extends BusiFilterFragment.FilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    // findRequiredView fails at bind time if the row layout has no item_text view.
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
  }

  @Override public void unbind(T target) {
    target.itemText = null;
  }
}
