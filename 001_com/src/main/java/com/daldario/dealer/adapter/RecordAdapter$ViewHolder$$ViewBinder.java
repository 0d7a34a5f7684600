/*
 * Copies the eight views of a record row from an inflated layout into the matching
 * RecordAdapter.ViewHolder fields, and clears them on unbind. RecordAdapter's holder calls
 * ButterKnife.bind with a row inflated from item_use_record. getView then writes the type, stage,
 * car, amount, status and time text through these fields.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RecordAdapter$ViewHolder$$ViewBinder<T extends RecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if its id is absent, so the row layout
    // must contain all eight ids.
    view = finder.findRequiredView(source, R.id.car_img, "field 'carImg'");
    target.carImg = finder.castView(view, R.id.car_img, "field 'carImg'");
    view = finder.findRequiredView(source, R.id.txt_record_type, "field 'txtRecordType'");
    target.txtRecordType = finder.castView(view, R.id.txt_record_type, "field 'txtRecordType'");
    view = finder.findRequiredView(source, R.id.txt_record_stage, "field 'txtRecordStage'");
    target.txtRecordStage = finder.castView(view, R.id.txt_record_stage, "field 'txtRecordStage'");
    view = finder.findRequiredView(source, R.id.txt_record_car, "field 'txtRecordCar'");
    target.txtRecordCar = finder.castView(view, R.id.txt_record_car, "field 'txtRecordCar'");
    view = finder.findRequiredView(source, R.id.txt_record_money, "field 'txtRecordMoney'");
    target.txtRecordMoney = finder.castView(view, R.id.txt_record_money, "field 'txtRecordMoney'");
    view = finder.findRequiredView(source, R.id.txt_record_refund_stage, "field 'txtRecordRefundStage'");
    target.txtRecordRefundStage = finder.castView(view, R.id.txt_record_refund_stage, "field 'txtRecordRefundStage'");
    view = finder.findRequiredView(source, R.id.txt_use_time, "field 'txtUseTime'");
    target.txtUseTime = finder.castView(view, R.id.txt_use_time, "field 'txtUseTime'");
    // RecordAdapter casts this view's layout params to RelativeLayout.LayoutParams to set its left
    // margin, so the view must sit inside a RelativeLayout parent.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.carImg = null;
    target.txtRecordType = null;
    target.txtRecordStage = null;
    target.txtRecordCar = null;
    target.txtRecordMoney = null;
    target.txtRecordRefundStage = null;
    target.txtUseTime = null;
    target.itemLayout = null;
  }
}
