/*
 * Fills a result row holder's name and address text views from the row view by id, failing if
 * either view is missing, and clears both references again in unbind.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class PoiSearchActivity$ViewHolder$$ViewBinder<T extends PoiSearchActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
  }
}
