/*
 * Binds the sell-order screen's three tab radio buttons, their radio group and the view pager:
 * bind finds each view by id in the source and casts it into the matching target field, failing if
 * a required view is missing, and unbind sets all five fields back to null.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class SellOrderActivity$$ViewBinder<T extends SellOrderActivity> implements ButterKnife.ViewBinder<T> {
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
   * Only the field references are cleared; listeners that the activity set on these views stay in
   * place.
   */
  @Override public void unbind(T target) {
    target.btnOrderPickup = null;
    target.btnOrderRefund = null;
    target.btnOrderAll = null;
    target.radioGroup = null;
    target.orderPage = null;
  }
}
