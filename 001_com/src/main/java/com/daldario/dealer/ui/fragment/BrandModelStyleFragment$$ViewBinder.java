/*
 * Connects BrandModelStyleFragment's view fields to the views of its layout, and later detaches
 * them. bind looks up each view by id in the source through the finder, casts it to the field's
 * type and stores it on the target. Each description string names the field, and that text appears
 * in the error raised when a required view is missing. unbind clears every field that bind set.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class BrandModelStyleFragment$$ViewBinder<T extends BrandModelStyleFragment> implements ButterKnife.ViewBinder<T> {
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
    // The back button is stored and also given a click listener. The debouncing listener passes a
    // tap on to onClickView and ignores further taps that follow too quickly.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickView'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.plv_car_style, "field 'plvCArStyle'");
    target.plvCArStyle = finder.castView(view, R.id.plv_car_style, "field 'plvCArStyle'");
  }

  /**
   * Nulling the fields lets the fragment outlive its view hierarchy without keeping those views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.plvBrand = null;
    target.dialog = null;
    target.rightLetter = null;
    target.plvCarModel = null;
    target.btnBack = null;
    target.llBack = null;
    target.plvCArStyle = null;
  }
}
