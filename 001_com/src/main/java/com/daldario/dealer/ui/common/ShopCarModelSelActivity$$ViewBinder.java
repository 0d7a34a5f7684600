/*
 * Binds the car-model screen's pinned-section list view from the inflated layout into the
 * activity's field when the activity is bound, and clears that field on unbind.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopCarModelSelActivity$$ViewBinder<T extends ShopCarModelSelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView fails and names the quoted field.
    view = finder.findRequiredView(source, R.id.plv_car_model, "field 'plvCarModel'");
    target.plvCarModel = finder.castView(view, R.id.plv_car_model, "field 'plvCarModel'");
  }

  @Override
  public void unbind(T target) {
    target.plvCarModel = null;
  }
}
