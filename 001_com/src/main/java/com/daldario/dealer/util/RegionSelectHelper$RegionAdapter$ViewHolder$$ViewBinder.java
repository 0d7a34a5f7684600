/*
 * Copies the row's item_text TextView into the region adapter's ViewHolder.itemText when bound,
 * failing through findRequiredView if the id is missing, and sets the field back to null on
 * unbind.
 */
package com.daldario.dealer.util;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RegionSelectHelper$RegionAdapter$ViewHolder$$ViewBinder<T extends RegionSelectHelper.RegionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
  }

  @Override public void unbind(T target) {
    target.itemText = null;
  }
}
