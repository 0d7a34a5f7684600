/*
 * Connects a SelectProvinceFragment to its layout: bind finds the province list, the letter popup
 * text view and the letter sidebar by id in the source, requiring each to exist, and casts them
 * into the target's fields; unbind nulls all three so the fragment holds no views.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class SelectProvinceFragment$$ViewBinder<T extends com.daldario.dealer.ui.fragment.SelectProvinceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  @Override public void unbind(T target) {
    target.lvCity = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
