/*
 * Connects a SelectCityFragment to its layout: bind finds the city list and back button by id in
 * the source, requiring each to exist, and casts them into the target's fields; unbind sets both
 * fields back to null.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class SelectCityFragment$$ViewBinder<T extends com.daldario.dealer.ui.fragment.SelectCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  @Override public void unbind(T target) {
    target.lvCity = null;
    target.btnBack = null;
  }
}
