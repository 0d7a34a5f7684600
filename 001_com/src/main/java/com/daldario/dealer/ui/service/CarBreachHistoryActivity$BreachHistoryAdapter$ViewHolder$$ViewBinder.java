/*
 * Fills one history row holder. bind finds seven required views inside the row by id and casts
 * each to the type of its holder field. It fails with the quoted description if the item layout
 * lacks one of them. unbind sets the same seven fields back to null. The adapter binds a holder
 * once, through the holder constructor, when a row is first inflated. Recycled rows reuse that
 * holder, so the lookups are not repeated while scrolling.
 */
package com.daldario.dealer.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CarBreachHistoryActivity$BreachHistoryAdapter$ViewHolder$$ViewBinder<T extends com.daldario.dealer.ui.service.CarBreachHistoryActivity.BreachHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view itself, so each id is resolved only within that row and never against
   * another row of the list.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_query_time_txt, "field 'carQueryTimeTxt'");
    target.carQueryTimeTxt = finder.castView(view, R.id.car_query_time_txt, "field 'carQueryTimeTxt'");
    view = finder.findRequiredView(source, R.id.cb_delete_check, "field 'cbDeleteCheck'");
    target.cbDeleteCheck = finder.castView(view, R.id.cb_delete_check, "field 'cbDeleteCheck'");
    view = finder.findRequiredView(source, R.id.ll_check, "field 'llCheck'");
    target.llCheck = finder.castView(view, R.id.ll_check, "field 'llCheck'");
    view = finder.findRequiredView(source, R.id.car_plate_txt, "field 'carPlateTxt'");
    target.carPlateTxt = finder.castView(view, R.id.car_plate_txt, "field 'carPlateTxt'");
    view = finder.findRequiredView(source, R.id.car_violation_txt, "field 'carViolationTxt'");
    target.carViolationTxt = finder.castView(view, R.id.car_violation_txt, "field 'carViolationTxt'");
    view = finder.findRequiredView(source, R.id.car_points_txt, "field 'carPointsTxt'");
    target.carPointsTxt = finder.castView(view, R.id.car_points_txt, "field 'carPointsTxt'");
    view = finder.findRequiredView(source, R.id.car_fine_txt, "field 'carFineTxt'");
    target.carFineTxt = finder.castView(view, R.id.car_fine_txt, "field 'carFineTxt'");
  }

  @Override public void unbind(T target) {
    target.carQueryTimeTxt = null;
    target.cbDeleteCheck = null;
    target.llCheck = null;
    target.carPlateTxt = null;
    target.carViolationTxt = null;
    target.carPointsTxt = null;
    target.carFineTxt = null;
  }
}
