/*
 * Generated ButterKnife binder that connects YSBRedeemDetailActivity's annotated fields to views
 * in its inflated layout. bind looks up each view by id in the source, casts it to the field's
 * type and stores it in the target; for the submit button it also attaches a click listener that
 * calls the target's OnClick. unbind clears those same fields. bind must run after the layout is
 * set, because findRequiredView fails when an id is missing from the inflated hierarchy.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

/**
 * The type bound lets the same binder serve YSBRedeemDetailActivity and any subclass of it, with
 * field access checked at compile time.
 */
public class YSBRedeemDetailActivity$$ViewBinder<T extends YSBRedeemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so the listener on the submit button has to be
    // attached before the variable is reassigned for the money label.
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'OnClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops rapid repeat taps, so a double tap on submit does not reach
    // OnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.money_label, "field 'moneyLabel'");
    target.moneyLabel = finder.castView(view, R.id.money_label, "field 'moneyLabel'");
    view = finder.findRequiredView(source, R.id.pay_time_label, "field 'payTimeLabel'");
    target.payTimeLabel = finder.castView(view, R.id.pay_time_label, "field 'payTimeLabel'");
    view = finder.findRequiredView(source, R.id.interest_time_label, "field 'interestTimeLabel'");
    target.interestTimeLabel = finder.castView(view, R.id.interest_time_label, "field 'interestTimeLabel'");
    view = finder.findRequiredView(source, R.id.pay_money_label, "field 'payMoneyLabel'");
    target.payMoneyLabel = finder.castView(view, R.id.pay_money_label, "field 'payMoneyLabel'");
    view = finder.findRequiredView(source, R.id.month_interest_label, "field 'monthInterestLabel'");
    target.monthInterestLabel = finder.castView(view, R.id.month_interest_label, "field 'monthInterestLabel'");
    view = finder.findRequiredView(source, R.id.total_interest_label, "field 'totalInterestLabel'");
    target.totalInterestLabel = finder.castView(view, R.id.total_interest_label, "field 'totalInterestLabel'");
    view = finder.findRequiredView(source, R.id.earnest_poundage_label, "field 'earnestPoundageLabel'");
    target.earnestPoundageLabel = finder.castView(view, R.id.earnest_poundage_label, "field 'earnestPoundageLabel'");
    // otherList is cast to SimpleListView rather than TextView because the activity's field has
    // that type; a mismatch in the layout would fail here.
    view = finder.findRequiredView(source, R.id.other_list, "field 'otherList'");
    target.otherList = finder.castView(view, R.id.other_list, "field 'otherList'");
    view = finder.findRequiredView(source, R.id.ysb_money_label, "field 'ysbMoneyLabel'");
    target.ysbMoneyLabel = finder.castView(view, R.id.ysb_money_label, "field 'ysbMoneyLabel'");
    view = finder.findRequiredView(source, R.id.car_name_label, "field 'carNameLabel'");
    target.carNameLabel = finder.castView(view, R.id.car_name_label, "field 'carNameLabel'");
    view = finder.findRequiredView(source, R.id.seller_money_label, "field 'sellerMoneyLabel'");
    target.sellerMoneyLabel = finder.castView(view, R.id.seller_money_label, "field 'sellerMoneyLabel'");
    // This container is later handed to BaseLoadingHelper by the activity, so it must exist in
    // every layout this binder is used with.
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.currentTime_label, "field 'currentTimeLabel'");
    target.currentTimeLabel = finder.castView(view, R.id.currentTime_label, "field 'currentTimeLabel'");
  }

  /**
   * Each field that bind assigned is set back to null so the activity no longer holds view
   * references; the click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.btnSubmit = null;
    target.moneyLabel = null;
    target.payTimeLabel = null;
    target.interestTimeLabel = null;
    target.payMoneyLabel = null;
    target.monthInterestLabel = null;
    target.totalInterestLabel = null;
    target.earnestPoundageLabel = null;
    target.otherList = null;
    target.ysbMoneyLabel = null;
    target.carNameLabel = null;
    target.sellerMoneyLabel = null;
    target.llBaseLoading = null;
    target.currentTimeLabel = null;
  }
}
