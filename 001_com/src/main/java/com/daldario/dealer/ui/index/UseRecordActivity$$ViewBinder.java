/*
 * Binds UseRecordActivity's three radio buttons, its radio group and its view pager by id through
 * ButterKnife, and unbind clears those five fields; no click listeners are attached here.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class UseRecordActivity$$ViewBinder<T extends UseRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is missing from source, so all
    // five ids must be in the activity's layout.
    view = finder.findRequiredView(source, R.id.btn_record_ing, "field 'btnRecordIng'");
    target.btnRecordIng = finder.castView(view, R.id.btn_record_ing, "field 'btnRecordIng'");
    view = finder.findRequiredView(source, R.id.btn_record_refund, "field 'btnRecordRefund'");
    target.btnRecordRefund = finder.castView(view, R.id.btn_record_refund, "field 'btnRecordRefund'");
    view = finder.findRequiredView(source, R.id.btn_record_all, "field 'btnRecordAll'");
    target.btnRecordAll = finder.castView(view, R.id.btn_record_all, "field 'btnRecordAll'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.record_page, "field 'recordPage'");
    target.recordPage = finder.castView(view, R.id.record_page, "field 'recordPage'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the activity is done with them.
    target.btnRecordIng = null;
    target.btnRecordRefund = null;
    target.btnRecordAll = null;
    target.radioGroup = null;
    target.recordPage = null;
  }
}
