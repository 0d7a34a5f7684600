/*
 * Connects CollectionCarActivity's two radio buttons, their radio group and the pager to views by
 * id with no click listeners, and unbind sets all four fields back to null.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CollectionCarActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.CollectionCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_garage, "field 'radioGarage'");
    target.radioGarage = finder.castView(view, R.id.radio_garage, "field 'radioGarage'");
    view = finder.findRequiredView(source, R.id.radio_create, "field 'radioCreate'");
    target.radioCreate = finder.castView(view, R.id.radio_create, "field 'radioCreate'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.coll_car_page, "field 'collCarPage'");
    target.collCarPage = finder.castView(view, R.id.coll_car_page, "field 'collCarPage'");
  }

  /**
   * Only fields were bound, so nulling them is the whole cleanup.
   */
  @Override
  public void unbind(T target) {
    target.radioGarage = null;
    target.radioCreate = null;
    target.radioGroup = null;
    target.collCarPage = null;
  }
}
