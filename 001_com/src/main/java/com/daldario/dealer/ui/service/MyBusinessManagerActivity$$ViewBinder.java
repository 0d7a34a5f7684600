/*
 * Connects MyBusinessManagerActivity's view fields and click handler to the inflated layout. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * unbind clears those same fields again. The send-message and call rows share one handler, which
 * tells them apart by view id.
 */
package com.daldario.dealer.ui.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyBusinessManagerActivity$$ViewBinder<T extends MyBusinessManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source. The description string names the
   * field in that error, so a layout without one of these views fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_my_manager, "field 'imgMyManager'");
    target.imgMyManager = (SimpleDraweeView) finder.castView(view, R.id.img_my_manager, "field 'imgMyManager'");
    view = finder.findRequiredView(source, R.id.layout_select_manager, "field 'layoutSelectManager'");
    target.layoutSelectManager = (RelativeLayout) finder.castView(view, R.id.layout_select_manager, "field 'layoutSelectManager'");
    view = finder.findRequiredView(source, R.id.send_msg_layout, "field 'sendMsgLayout' and method 'onClickListener'");
    target.sendMsgLayout = (LinearLayout) finder.castView(view, R.id.send_msg_layout, "field 'sendMsgLayout'");
    // The debouncing listener forwards to onClickListener but drops taps that land in quick
    // succession, so a double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.call_phone_layout, "field 'callPhoneLayout' and method 'onClickListener'");
    target.callPhoneLayout = (LinearLayout) finder.castView(view, R.id.call_phone_layout, "field 'callPhoneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.emp_name, "field 'empName'");
    target.empName = (TextView) finder.castView(view, R.id.emp_name, "field 'empName'");
  }

  /**
   * Nulls every field that bind set, so the activity stops referencing the views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.imgMyManager = null;
    target.layoutSelectManager = null;
    target.sendMsgLayout = null;
    target.callPhoneLayout = null;
    target.empName = null;
  }
}
