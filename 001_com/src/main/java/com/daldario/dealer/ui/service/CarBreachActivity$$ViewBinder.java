/*
 * Connects the CarBreachActivity fields to the views in its layout and sends four of those views'
 * clicks to its OnClickListener method. bind must run after the layout is set, because each lookup
 * searches the source for a fixed id. unbind clears the same twelve fields again.
 */
package com.daldario.dealer.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarBreachActivity$$ViewBinder<T extends CarBreachActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's type. If a view is missing or has
   * the wrong type, the lookup or the cast throws, and the quoted description names the field in
   * the error. The click wiring reuses the same local view variable, so each listener goes onto
   * the view that was found just before it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // DebouncingOnClickListener drops rapid repeat clicks. The target itself is then called with
    // the clicked view, and it branches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.breach_city_txt, "field 'breachCityTxt'");
    target.breachCityTxt = finder.castView(view, R.id.breach_city_txt, "field 'breachCityTxt'");
    view = finder.findRequiredView(source, R.id.layout_breach_city, "field 'layoutBreachCity' and method 'OnClickListener'");
    target.layoutBreachCity = finder.castView(view, R.id.layout_breach_city, "field 'layoutBreachCity'");
    // The layoutBreachCity row shares the same handler, so the handler sees this row's id whenever
    // the row is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_plate, "field 'btnCarPlate' and method 'OnClickListener'");
    target.btnCarPlate = finder.castView(view, R.id.btn_car_plate, "field 'btnCarPlate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // From here on, the text fields and their container layouts are only assigned and get no
    // listener. The activity adds its own text watchers later.
    view = finder.findRequiredView(source, R.id.car_plate_txt, "field 'carPlateTxt'");
    target.carPlateTxt = finder.castView(view, R.id.car_plate_txt, "field 'carPlateTxt'");
    view = finder.findRequiredView(source, R.id.layout_car_plate, "field 'layoutCarPlate'");
    target.layoutCarPlate = finder.castView(view, R.id.layout_car_plate, "field 'layoutCarPlate'");
    view = finder.findRequiredView(source, R.id.car_frame_txt, "field 'carFrameTxt'");
    target.carFrameTxt = finder.castView(view, R.id.car_frame_txt, "field 'carFrameTxt'");
    view = finder.findRequiredView(source, R.id.layout_car_frame, "field 'layoutCarFrame'");
    target.layoutCarFrame = finder.castView(view, R.id.layout_car_frame, "field 'layoutCarFrame'");
    view = finder.findRequiredView(source, R.id.car_engine_txt, "field 'carEngineTxt'");
    target.carEngineTxt = finder.castView(view, R.id.car_engine_txt, "field 'carEngineTxt'");
    view = finder.findRequiredView(source, R.id.layout_car_engine, "field 'layoutCarEngine'");
    target.layoutCarEngine = finder.castView(view, R.id.layout_car_engine, "field 'layoutCarEngine'");
    // submitBtn is the last clickable view, so it makes the fourth route into OnClickListener.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'OnClickListener'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
  }

  /**
   * Nulls every field that bind set, so the activity drops its references to the views. Any access
   * to these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.breachCityTxt = null;
    target.layoutBreachCity = null;
    target.btnCarPlate = null;
    target.carPlateTxt = null;
    target.layoutCarPlate = null;
    target.carFrameTxt = null;
    target.layoutCarFrame = null;
    target.carEngineTxt = null;
    target.layoutCarEngine = null;
    target.submitBtn = null;
    target.parentLayout = null;
  }
}
