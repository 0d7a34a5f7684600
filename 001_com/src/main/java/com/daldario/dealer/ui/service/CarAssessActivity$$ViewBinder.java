/*
 * Connects CarAssessActivity's annotated fields to its layout. bind finds each view by id in the
 * source, casts it to the field's type and stores it on the target. For the five tappable views it
 * also installs a click listener that forwards to the target's single OnClickListener method.
 * unbind clears the same eleven fields again. bind must run after the activity's content view is
 * set, because every lookup is required.
 */
package com.daldario.dealer.ui.service;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;

public class CarAssessActivity$$ViewBinder<T extends CarAssessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field when the id is absent
   * from the layout, so a renamed or removed id shows up at bind time rather than as a null field
   * later. The quoted text is used only for that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous one, so a quick double tap reaches OnClickListener once. The same
    // pattern repeats for each clickable view below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_info_txt, "field 'carInfoTxt'");
    target.carInfoTxt = finder.castView(view, R.id.car_info_txt, "field 'carInfoTxt'");
    view = finder.findRequiredView(source, R.id.layout_car_style, "field 'layoutCarStyle' and method 'OnClickListener'");
    target.layoutCarStyle = finder.castView(view, R.id.layout_car_style, "field 'layoutCarStyle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_regdate_txt, "field 'carRegdateTxt'");
    target.carRegdateTxt = finder.castView(view, R.id.car_regdate_txt, "field 'carRegdateTxt'");
    view = finder.findRequiredView(source, R.id.layout_car_regdate, "field 'layoutCarRegdate' and method 'OnClickListener'");
    target.layoutCarRegdate = finder.castView(view, R.id.layout_car_regdate, "field 'layoutCarRegdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_km_edit, "field 'carKmEdit'");
    target.carKmEdit = finder.castView(view, R.id.car_km_edit, "field 'carKmEdit'");
    // layoutCarKm only gets a field and no listener, since the mileage is typed into carKmEdit.
    view = finder.findRequiredView(source, R.id.layout_car_km, "field 'layoutCarKm'");
    target.layoutCarKm = finder.castView(view, R.id.layout_car_km, "field 'layoutCarKm'");
    view = finder.findRequiredView(source, R.id.car_address_txt, "field 'carAddressTxt'");
    target.carAddressTxt = finder.castView(view, R.id.car_address_txt, "field 'carAddressTxt'");
    view = finder.findRequiredView(source, R.id.layout_car_address, "field 'layoutCarAddress' and method 'OnClickListener'");
    target.layoutCarAddress = finder.castView(view, R.id.layout_car_address, "field 'layoutCarAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'OnClickListener'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
  }

  /**
   * Only the fields are reset to null; the listeners installed in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarMenu = null;
    target.carInfoTxt = null;
    target.layoutCarStyle = null;
    target.carRegdateTxt = null;
    target.layoutCarRegdate = null;
    target.carKmEdit = null;
    target.layoutCarKm = null;
    target.carAddressTxt = null;
    target.layoutCarAddress = null;
    target.submitBtn = null;
  }
}
