/*
 * Links BrandSelActivity's plvBrand list, dialog TextView and rightLetter index view to their
 * layout ids. bind looks up each required view in source, fails with the quoted field name when
 * one is absent, and casts it into the field; unbind nulls all three fields.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BrandSelActivity$$ViewBinder<T extends com.daldario.dealer.ui.common.BrandSelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_brand, "field 'plvBrand'");
    target.plvBrand = finder.castView(view, R.id.plv_brand, "field 'plvBrand'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.right_letter, "field 'rightLetter'");
    target.rightLetter = finder.castView(view, R.id.right_letter, "field 'rightLetter'");
  }

  @Override public void unbind(T target) {
    target.plvBrand = null;
    target.dialog = null;
    target.rightLetter = null;
  }
}
