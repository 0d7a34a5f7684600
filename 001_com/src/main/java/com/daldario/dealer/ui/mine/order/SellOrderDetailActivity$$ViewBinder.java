package com.daldario.dealer.ui.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Connects every view field and click handler of SellOrderDetailActivity to its layout id.
 * findRequiredView fails if an id is missing from the layout, naming the field in the message.
 */
public class SellOrderDetailActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.order.SellOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_order_status, "field 'ivOrderStatus'");
    target.ivOrderStatus = (ImageView) finder.castView(view, R.id.iv_order_status, "field 'ivOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.ll_order_status, "field 'llOrderStatus'");
    target.llOrderStatus = (LinearLayout) finder.castView(view, R.id.ll_order_status, "field 'llOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_latest_car_time, "field 'tvLatestCarTime'");
    target.tvLatestCarTime = (TextView) finder.castView(view, R.id.tv_latest_car_time, "field 'tvLatestCarTime'");
    view = finder.findRequiredView(source, R.id.tv_car_book_location, "field 'tvCarBookLocation'");
    target.tvCarBookLocation = (TextView) finder.castView(view, R.id.tv_car_book_location, "field 'tvCarBookLocation'");
    view = finder.findRequiredView(source, R.id.ll_check_detail, "field 'llCheckDetail'");
    target.llCheckDetail = (LinearLayout) finder.castView(view, R.id.ll_check_detail, "field 'llCheckDetail'");
    view = finder.findRequiredView(source, R.id.ll_success_trading, "field 'llSuccessTrading'");
    target.llSuccessTrading = (LinearLayout) finder.castView(view, R.id.ll_success_trading, "field 'llSuccessTrading'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = (TextView) finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.sdv_car_img, "field 'sdvCarImg'");
    target.sdvCarImg = (SimpleDraweeView) finder.castView(view, R.id.sdv_car_img, "field 'sdvCarImg'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = (TextView) finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_car_cost, "field 'tvCarCost'");
    target.tvCarCost = (TextView) finder.castView(view, R.id.tv_car_cost, "field 'tvCarCost'");
    view = finder.findRequiredView(source, R.id.tv_car_style, "field 'tvCarStyle'");
    target.tvCarStyle = (TextView) finder.castView(view, R.id.tv_car_style, "field 'tvCarStyle'");
    view = finder.findRequiredView(source, R.id.tv_car_emission, "field 'tvCarEmission'");
    target.tvCarEmission = (TextView) finder.castView(view, R.id.tv_car_emission, "field 'tvCarEmission'");
    view = finder.findRequiredView(source, R.id.tv_pay_deposit, "field 'tvPayDeposit'");
    target.tvPayDeposit = (TextView) finder.castView(view, R.id.tv_pay_deposit, "field 'tvPayDeposit'");
    // The message names both the field and the click method because this view provides both.
    view = finder.findRequiredView(source, R.id.fl_send_message, "field 'flSendMessage' and method 'onClickButton'");
    target.flSendMessage = (FrameLayout) finder.castView(view, R.id.fl_send_message, "field 'flSendMessage'");
    // DebouncingOnClickListener drops clicks that arrive within the same frame, which stops a
    // double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_dial, "field 'flDial' and method 'onClickButton'");
    target.flDial = (FrameLayout) finder.castView(view, R.id.fl_dial, "field 'flDial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = (TextView) finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = (TextView) finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.tv_success_messge, "field 'tvSuccessMessge'");
    target.tvSuccessMessge = (TextView) finder.castView(view, R.id.tv_success_messge, "field 'tvSuccessMessge'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = (LinearLayout) finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.tv_identitiy_label, "field 'tvIdentitiyLabel'");
    target.tvIdentitiyLabel = (TextView) finder.castView(view, R.id.tv_identitiy_label, "field 'tvIdentitiyLabel'");
    view = finder.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onOperateClick'");
    target.btnOne = (Button) finder.castView(view, R.id.btn_one, "field 'btnOne'");
    // Both operation buttons share onOperateClick. Their tags, not their ids, decide which action
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onOperateClick'");
    target.btnTwo = (Button) finder.castView(view, R.id.btn_two, "field 'btnTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_operates, "field 'llOperates'");
    target.llOperates = (LinearLayout) finder.castView(view, R.id.ll_operates, "field 'llOperates'");
    // This view is bound only for its click, so no field is assigned and nothing is cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.ll_dealer_detail, "method 'onClickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
