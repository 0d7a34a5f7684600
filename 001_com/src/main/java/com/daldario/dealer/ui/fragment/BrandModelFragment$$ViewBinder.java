/*
 * Looks up the fragment's six required views by ID, casts them into its fields, and sends
 * back-button clicks to the fragment's onClickView; unbind clears the same fields so the fragment
 * no longer holds the views. findRequiredView fails when a listed ID is missing from the source
 * layout, and the text argument names the field in that failure.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class BrandModelFragment$$ViewBinder<T extends com.daldario.dealer.ui.fragment.BrandModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_brand, "field 'plvBrand'");
    target.plvBrand = finder.castView(view, R.id.plv_brand, "field 'plvBrand'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.right_letter, "field 'rightLetter'");
    target.rightLetter = finder.castView(view, R.id.right_letter, "field 'rightLetter'");
    view = finder.findRequiredView(source, R.id.plv_car_model, "field 'plvCarModel'");
    target.plvCarModel = finder.castView(view, R.id.plv_car_model, "field 'plvCarModel'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickView'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener forwards a tap to onClickView, which closes the model list, while a
    // burst of rapid repeat taps yields a single call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
  }

  @Override public void unbind(T target) {
    target.plvBrand = null;
    target.dialog = null;
    target.rightLetter = null;
    target.plvCarModel = null;
    target.btnBack = null;
    target.llBack = null;
  }
}
