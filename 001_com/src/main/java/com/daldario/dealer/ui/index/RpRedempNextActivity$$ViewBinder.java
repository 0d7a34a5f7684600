/*
 * Looks up each annotated view of a RpRedempNextActivity in a given source, casts it to the
 * field's declared type and stores it on the activity, then clears those fields again on unbind.
 * bind must run before the activity touches any of these fields. Every lookup is required, so a
 * layout lacking one of the ids stops binding with an error that names the field from the quoted
 * description. The submit button is the only view that also gets a click listener, which forwards
 * taps to the activity's setOnClickListener method.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class RpRedempNextActivity$$ViewBinder<T extends RpRedempNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each found view between its lookup and its cast or listener wiring.
    View view;
    view = finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
    target.limitTime = finder.castView(view, R.id.limit_time, "field 'limitTime'");
    view = finder.findRequiredView(source, R.id.loan_money, "field 'loanMoney'");
    target.loanMoney = finder.castView(view, R.id.loan_money, "field 'loanMoney'");
    // view1 and view2 are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.img_arraw_top, "field 'imgArrawTop'");
    target.imgArrawTop = finder.castView(view, R.id.img_arraw_top, "field 'imgArrawTop'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.pledge_price, "field 'pledgePrice'");
    target.pledgePrice = finder.castView(view, R.id.pledge_price, "field 'pledgePrice'");
    view = finder.findRequiredView(source, R.id.count_interest_time, "field 'countInterestTime'");
    target.countInterestTime = finder.castView(view, R.id.count_interest_time, "field 'countInterestTime'");
    view = finder.findRequiredView(source, R.id.repayment_time, "field 'repaymentTime'");
    target.repaymentTime = finder.castView(view, R.id.repayment_time, "field 'repaymentTime'");
    view = finder.findRequiredView(source, R.id.rates_by_day, "field 'ratesByDay'");
    target.ratesByDay = finder.castView(view, R.id.rates_by_day, "field 'ratesByDay'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.other_list, "field 'otherList'");
    target.otherList = finder.castView(view, R.id.other_list, "field 'otherList'");
    view = finder.findRequiredView(source, R.id.total_money_msg, "field 'totalMoneyMsg'");
    target.totalMoneyMsg = finder.castView(view, R.id.total_money_msg, "field 'totalMoneyMsg'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.buy_car, "field 'buyCar'");
    target.buyCar = finder.castView(view, R.id.buy_car, "field 'buyCar'");
    // The description names both the field and the method because this one view serves both; it is
    // found once and reused for the cast and the listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'setOnClickListener'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener ignores taps that arrive while an earlier tap is still inside its
    // debounce window, so quick repeated taps reach the activity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds those views; the
   * listener stays attached to the button itself.
   */
  @Override public void unbind(T target) {
    target.limitTime = null;
    target.loanMoney = null;
    target.view1 = null;
    target.imgArrawTop = null;
    target.view2 = null;
    target.pledgePrice = null;
    target.countInterestTime = null;
    target.repaymentTime = null;
    target.ratesByDay = null;
    target.fee = null;
    target.otherList = null;
    target.totalMoneyMsg = null;
    target.totalMoney = null;
    target.buyCar = null;
    target.btnSubmit = null;
    target.btnLayout = null;
  }
}
