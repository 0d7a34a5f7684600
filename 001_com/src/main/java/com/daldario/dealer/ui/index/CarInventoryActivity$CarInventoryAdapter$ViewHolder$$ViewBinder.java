/*
 * Fills the six child views of one inventory list row into a ViewHolder, looking each up by id
 * inside the row passed as source, and unbind nulls them again. Every lookup is required, so a row
 * layout lacking any of these ids fails at bind time instead of leaving a null field.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CarInventoryActivity$CarInventoryAdapter$ViewHolder$$ViewBinder<T extends CarInventoryActivity.CarInventoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup searches only the row view given as source, not the whole screen, so rows
    // sharing this layout bind independently.
    view = finder.findRequiredView(source, R.id.checkbox_select_car, "field 'checkboxSelectCar'");
    target.checkboxSelectCar = finder.castView(view, R.id.checkbox_select_car, "field 'checkboxSelectCar'");
    view = finder.findRequiredView(source, R.id.car_img, "field 'carImg'");
    target.carImg = finder.castView(view, R.id.car_img, "field 'carImg'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_style, "field 'carStyle'");
    target.carStyle = finder.castView(view, R.id.car_style, "field 'carStyle'");
    view = finder.findRequiredView(source, R.id.car_mileage_and_addtime, "field 'carMileageAndAddtime'");
    target.carMileageAndAddtime = finder.castView(view, R.id.car_mileage_and_addtime, "field 'carMileageAndAddtime'");
    view = finder.findRequiredView(source, R.id.car_sell_price, "field 'carSellPrice'");
    target.carSellPrice = finder.castView(view, R.id.car_sell_price, "field 'carSellPrice'");
  }

  @Override public void unbind(T target) {
    target.checkboxSelectCar = null;
    target.carImg = null;
    target.carName = null;
    target.carStyle = null;
    target.carMileageAndAddtime = null;
    target.carSellPrice = null;
  }
}
