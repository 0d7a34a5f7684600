/*
 * Looks up each child view of a FrozenDetailsAdapter row by its resource ID, stores it in the
 * matching ViewHolder field, and clears those fields on unbind.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class FrozenDetailsAdapter$ViewHolder$$ViewBinder<T extends FrozenDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with the quoted field name, so the row layout must
    // contain all five IDs.
    view = finder.findRequiredView(source, R.id.car_img, "field 'carImg'");
    target.carImg = finder.castView(view, R.id.car_img, "field 'carImg'");
    view = finder.findRequiredView(source, R.id.txt_frozen_type, "field 'txtFrozenType'");
    target.txtFrozenType = finder.castView(view, R.id.txt_frozen_type, "field 'txtFrozenType'");
    view = finder.findRequiredView(source, R.id.txt_frozen_car, "field 'txtFrozenCar'");
    target.txtFrozenCar = finder.castView(view, R.id.txt_frozen_car, "field 'txtFrozenCar'");
    view = finder.findRequiredView(source, R.id.txt_frozen_money, "field 'txtFrozenMoney'");
    target.txtFrozenMoney = finder.castView(view, R.id.txt_frozen_money, "field 'txtFrozenMoney'");
    view = finder.findRequiredView(source, R.id.txt_frozen_time, "field 'txtFrozenTime'");
    target.txtFrozenTime = finder.castView(view, R.id.txt_frozen_time, "field 'txtFrozenTime'");
  }

  /**
   * Drops the references to the row's views so the holder no longer points at them.
   */
  @Override public void unbind(T target) {
    target.carImg = null;
    target.txtFrozenType = null;
    target.txtFrozenCar = null;
    target.txtFrozenMoney = null;
    target.txtFrozenTime = null;
  }
}
