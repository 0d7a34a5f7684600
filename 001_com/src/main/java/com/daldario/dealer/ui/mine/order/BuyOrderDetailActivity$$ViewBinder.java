/*
 * Wires BuyOrderDetailActivity's view fields to the views of its inflated layout and sends clicks
 * back to it. bind looks up each id through the supplied finder, casts the view to the field's
 * type and assigns it directly on the target. Five views also get click listeners: the
 * send-message, dial and dealer-detail views call onClickButton, and the two operate buttons call
 * onOperateClick. unbind clears the same fields afterwards so the activity no longer holds
 * references to the views.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

/**
 * T may be the activity or any subclass of it; because fields are assigned directly from this
 * class, they must not be private in the activity.
 */
public class BuyOrderDetailActivity$$ViewBinder<T extends BuyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; each description string only serves the
   * finder's error message when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a view and then casts it; the local view is overwritten at every
    // lookup, so any listener must be attached before the next find.
    view = finder.findRequiredView(source, R.id.iv_order_status, "field 'ivOrderStatus'");
    target.ivOrderStatus = finder.castView(view, R.id.iv_order_status, "field 'ivOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.ll_order_status, "field 'llOrderStatus'");
    target.llOrderStatus = finder.castView(view, R.id.ll_order_status, "field 'llOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_latest_car_time, "field 'tvLatestCarTime'");
    target.tvLatestCarTime = finder.castView(view, R.id.tv_latest_car_time, "field 'tvLatestCarTime'");
    view = finder.findRequiredView(source, R.id.tv_car_book_location, "field 'tvCarBookLocation'");
    target.tvCarBookLocation = finder.castView(view, R.id.tv_car_book_location, "field 'tvCarBookLocation'");
    view = finder.findRequiredView(source, R.id.ll_check_detail, "field 'llCheckDetail'");
    target.llCheckDetail = finder.castView(view, R.id.ll_check_detail, "field 'llCheckDetail'");
    view = finder.findRequiredView(source, R.id.ll_success_trading, "field 'llSuccessTrading'");
    target.llSuccessTrading = finder.castView(view, R.id.ll_success_trading, "field 'llSuccessTrading'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.sdv_car_img, "field 'sdvCarImg'");
    target.sdvCarImg = finder.castView(view, R.id.sdv_car_img, "field 'sdvCarImg'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_car_cost, "field 'tvCarCost'");
    target.tvCarCost = finder.castView(view, R.id.tv_car_cost, "field 'tvCarCost'");
    view = finder.findRequiredView(source, R.id.tv_car_style, "field 'tvCarStyle'");
    target.tvCarStyle = finder.castView(view, R.id.tv_car_style, "field 'tvCarStyle'");
    view = finder.findRequiredView(source, R.id.tv_car_emission, "field 'tvCarEmission'");
    target.tvCarEmission = finder.castView(view, R.id.tv_car_emission, "field 'tvCarEmission'");
    view = finder.findRequiredView(source, R.id.tv_pay_deposit, "field 'tvPayDeposit'");
    target.tvPayDeposit = finder.castView(view, R.id.tv_pay_deposit, "field 'tvPayDeposit'");
    // This id carries both a field and a click handler, so the description names both and the
    // listener goes on the same view right after the cast.
    view = finder.findRequiredView(source, R.id.fl_send_message, "field 'flSendMessage' and method 'onClickButton'");
    target.flSendMessage = finder.castView(view, R.id.fl_send_message, "field 'flSendMessage'");
    // The debouncing listener drops quick repeat clicks before calling doClick, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickButton(p0);
        }
      });
    // The dial view shares onClickButton with send-message; the handler tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.fl_dial, "field 'flDial' and method 'onClickButton'");
    target.flDial = finder.castView(view, R.id.fl_dial, "field 'flDial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.tv_success_messge, "field 'tvSuccessMessge'");
    target.tvSuccessMessge = finder.castView(view, R.id.tv_success_messge, "field 'tvSuccessMessge'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.tv_identitiy_label, "field 'tvIdentitiyLabel'");
    target.tvIdentitiyLabel = finder.castView(view, R.id.tv_identitiy_label, "field 'tvIdentitiyLabel'");
    // Both operate buttons go to onOperateClick, which selects its action from the Integer tag the
    // activity sets, not from the view id.
    view = finder.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onOperateClick'");
    target.btnOne = finder.castView(view, R.id.btn_one, "field 'btnOne'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOperateClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onOperateClick'");
    target.btnTwo = finder.castView(view, R.id.btn_two, "field 'btnTwo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOperateClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_operates, "field 'llOperates'");
    target.llOperates = finder.castView(view, R.id.ll_operates, "field 'llOperates'");
    // Only a listener is attached here: the activity has no field for this row, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_dealer_detail, "method 'onClickButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickButton(p0);
        }
      });
  }

  /**
   * Nulls each field that bind assigned; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.llOrderStatus = null;
    target.tvLatestCarTime = null;
    target.tvCarBookLocation = null;
    target.llCheckDetail = null;
    target.llSuccessTrading = null;
    target.tvBuyer = null;
    target.sdvCarImg = null;
    target.tvCarName = null;
    target.tvCarCost = null;
    target.tvCarStyle = null;
    target.tvCarEmission = null;
    target.tvPayDeposit = null;
    target.flSendMessage = null;
    target.flDial = null;
    target.tvOrderNum = null;
    target.tvPayNum = null;
    target.tvSuccessMessge = null;
    target.llBaseLoading = null;
    target.tvIdentitiyLabel = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.llOperates = null;
  }
}
