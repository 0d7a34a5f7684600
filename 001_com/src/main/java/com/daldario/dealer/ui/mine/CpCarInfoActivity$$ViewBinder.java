/*
 * Connects the views declared in the CpCarInfoActivity layout to the activity's fields and routes
 * their clicks to its ClickListener method. bind looks up each view by id, casts it to the type of
 * its field, and assigns it. Six of the views (the car model label, both edit buttons, the licence
 * image, the remove button and the OK button) also get a click listener that calls ClickListener
 * with the clicked view. unbind clears every field again so the activity stops holding its views.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

/**
 * The type parameter lets the same binder serve CpCarInfoActivity or a subclass, since it writes
 * the target's package-visible fields directly.
 */
public class CpCarInfoActivity$$ViewBinder<T extends CpCarInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description names the field in that error, so a missing layout id fails at bind time.
    view = finder.findRequiredView(source, R.id.txt_model, "field 'txtModel'");
    target.txtModel = finder.castView(view, R.id.txt_model, "field 'txtModel'");
    // The description mentions both the field and the method because this view is bound to a field
    // and also gets a click handler.
    view = finder.findRequiredView(source, R.id.car_model, "field 'carModel' and method 'ClickListener'");
    target.carModel = finder.castView(view, R.id.car_model, "field 'carModel'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled. Every wired view shares one handler, so ClickListener has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_frame, "field 'txtFrame'");
    target.txtFrame = finder.castView(view, R.id.txt_frame, "field 'txtFrame'");
    view = finder.findRequiredView(source, R.id.et_car_frame, "field 'etCarFrame'");
    target.etCarFrame = finder.castView(view, R.id.et_car_frame, "field 'etCarFrame'");
    view = finder.findRequiredView(source, R.id.btn_edit_frame, "field 'btnEditFrame' and method 'ClickListener'");
    target.btnEditFrame = finder.castView(view, R.id.btn_edit_frame, "field 'btnEditFrame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_motor, "field 'txtMotor'");
    target.txtMotor = finder.castView(view, R.id.txt_motor, "field 'txtMotor'");
    view = finder.findRequiredView(source, R.id.et_car_motor, "field 'etCarMotor'");
    target.etCarMotor = finder.castView(view, R.id.et_car_motor, "field 'etCarMotor'");
    view = finder.findRequiredView(source, R.id.btn_edit_motor, "field 'btnEditMotor' and method 'ClickListener'");
    target.btnEditMotor = finder.castView(view, R.id.btn_edit_motor, "field 'btnEditMotor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_driving, "field 'imgDriving'");
    target.imgDriving = finder.castView(view, R.id.img_driving, "field 'imgDriving'");
    view = finder.findRequiredView(source, R.id.txt_driving, "field 'txtDriving'");
    target.txtDriving = finder.castView(view, R.id.txt_driving, "field 'txtDriving'");
    view = finder.findRequiredView(source, R.id.img_driving_detail, "field 'imgDrivingDetail' and method 'ClickListener'");
    target.imgDrivingDetail = finder.castView(view, R.id.img_driving_detail, "field 'imgDrivingDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    // The remove button gets its listener here even though the activity only makes it visible
    // after an image has been loaded.
    view = finder.findRequiredView(source, R.id.btn_remove_driving, "field 'btnRemoveDriving' and method 'ClickListener'");
    target.btnRemoveDriving = finder.castView(view, R.id.btn_remove_driving, "field 'btnRemoveDriving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    // The OK button is the last view wired. Its click runs validation and upload inside
    // ClickListener.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'ClickListener'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtModel = null;
    target.carModel = null;
    target.txtFrame = null;
    target.etCarFrame = null;
    target.btnEditFrame = null;
    target.txtMotor = null;
    target.etCarMotor = null;
    target.btnEditMotor = null;
    target.imgDriving = null;
    target.txtDriving = null;
    target.imgDrivingDetail = null;
    target.btnRemoveDriving = null;
    target.btnOk = null;
  }
}
