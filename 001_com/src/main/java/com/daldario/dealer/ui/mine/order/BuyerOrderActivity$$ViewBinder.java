/*
 * Finds each view that BuyerOrderActivity binds with @Bind in the inflated layout and stores it in
 * the matching field; unbind clears those fields again. bind has to run after the layout is set so
 * the ids resolve. findRequiredView fails with an error naming the field from the description
 * string when an id is missing, and castView fails the same way when the view is not the field's
 * type.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BuyerOrderActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.order.BuyerOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_order_pickup, "field 'btnOrderPickup'");
    target.btnOrderPickup = finder.castView(view, R.id.btn_order_pickup, "field 'btnOrderPickup'");
    view = finder.findRequiredView(source, R.id.btn_order_refund, "field 'btnOrderRefund'");
    target.btnOrderRefund = finder.castView(view, R.id.btn_order_refund, "field 'btnOrderRefund'");
    view = finder.findRequiredView(source, R.id.btn_order_all, "field 'btnOrderAll'");
    target.btnOrderAll = finder.castView(view, R.id.btn_order_all, "field 'btnOrderAll'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.order_page, "field 'orderPage'");
    target.orderPage = finder.castView(view, R.id.order_page, "field 'orderPage'");
  }

  /**
   * Drops every view reference taken in bind so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.btnOrderPickup = null;
    target.btnOrderRefund = null;
    target.btnOrderAll = null;
    target.radioGroup = null;
    target.orderPage = null;
  }
}
