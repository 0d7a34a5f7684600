/*
 * Binds the activity's brand list, letter popup text view and side letter bar from its view by id,
 * each of them required, and sets all three fields to null in unbind so the activity no longer
 * references them.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopBrandSelActivity$$ViewBinder<T extends ShopBrandSelActivity> implements ButterKnife.ViewBinder<T> {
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
