/*
 * Binds the activity's annotated view fields and click handling to views found in its layout. bind
 * runs once per bind call, in field order: each view is looked up by id from the source and cast
 * to the field's declared type. Every button and the photo view gets a debounced listener that
 * forwards the clicked view to target.ClickListener, which dispatches on the view id. unbind
 * clears the same seven fields.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class DrivingLicenseActivity$$ViewBinder<T extends DrivingLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each setOnClickListener call attaches to the view
    // found just above it.
    View view;
    // The two edit texts get no listener; only their fields are assigned.
    view = finder.findRequiredView(source, R.id.et_car_frame, "field 'etCarFrame'");
    target.etCarFrame = finder.castView(view, R.id.et_car_frame, "field 'etCarFrame'");
    // The description string names both the field and the method so a failed lookup reports what
    // depended on this id.
    view = finder.findRequiredView(source, R.id.btn_edit_frame, "field 'btnEditFrame' and method 'ClickListener'");
    target.btnEditFrame = finder.castView(view, R.id.btn_edit_frame, "field 'btnEditFrame'");
    // All five listeners call the same ClickListener, so adding a clickable view means adding its
    // id to the switch there as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_motor, "field 'etCarMotor'");
    target.etCarMotor = finder.castView(view, R.id.et_car_motor, "field 'etCarMotor'");
    view = finder.findRequiredView(source, R.id.btn_edit_motor, "field 'btnEditMotor' and method 'ClickListener'");
    target.btnEditMotor = finder.castView(view, R.id.btn_edit_motor, "field 'btnEditMotor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_driving_detail, "field 'imgDrivingDetail' and method 'ClickListener'");
    target.imgDrivingDetail = finder.castView(view, R.id.img_driving_detail, "field 'imgDrivingDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remove_driving, "field 'btnRemoveDriving' and method 'ClickListener'");
    target.btnRemoveDriving = finder.castView(view, R.id.btn_remove_driving, "field 'btnRemoveDriving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'ClickListener'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references after unbinding; any
    // field added to bind must also be cleared here.
    target.etCarFrame = null;
    target.btnEditFrame = null;
    target.etCarMotor = null;
    target.btnEditMotor = null;
    target.imgDrivingDetail = null;
    target.btnRemoveDriving = null;
    target.btnOk = null;
  }
}
