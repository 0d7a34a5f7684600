/*
 * Binds the car-info screen's six views to the fields of CreditCarInfoActivity and sends clicks on
 * four of them to its single OnClickListener method. bind looks up each view by id in the source
 * and casts it to the field's declared type. Views whose description names a method also get a
 * DebouncingOnClickListener, which filters out rapid repeated clicks before forwarding the tapped
 * view. unbind clears the same six fields, so the activity stops holding its views once it is
 * unbound.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CreditCarInfoActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.CreditCarInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only to build the error message when the view is missing from
    // the layout; findRequiredView does not return null.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_type, "field 'etCarType' and method 'OnClickListener'");
    target.etCarType = finder.castView(view, R.id.et_car_type, "field 'etCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_reg_date, "field 'txtRegDate' and method 'OnClickListener'");
    target.txtRegDate = finder.castView(view, R.id.txt_reg_date, "field 'txtRegDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClickListener(p0);
      }
    });
    // Mileage and price are bound without a listener because they are not in the activity's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.et_car_mileage, "field 'etCarMileage'");
    target.etCarMileage = finder.castView(view, R.id.et_car_mileage, "field 'etCarMileage'");
    view = finder.findRequiredView(source, R.id.et_car_transaction, "field 'etCarTransaction'");
    target.etCarTransaction = finder.castView(view, R.id.et_car_transaction, "field 'etCarTransaction'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnClickListener'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClickListener(p0);
      }
    });
  }

  /**
   * Nulls the same six fields that bind set, with no listener removal, because the views
   * themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.etCarType = null;
    target.txtRegDate = null;
    target.etCarMileage = null;
    target.etCarTransaction = null;
    target.btnSave = null;
  }
}
