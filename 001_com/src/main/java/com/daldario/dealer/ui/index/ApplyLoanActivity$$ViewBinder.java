/*
 * Binds ApplyLoanActivity's view fields and click handlers to the inflated layout, and clears them
 * again. bind looks up each id through the finder, casts the view to the field's type and stores
 * it on the target. Four of the views also get a debouncing click listener that forwards to the
 * target's single setOnClickListener dispatcher. unbind only nulls the stored fields, so it pairs
 * with an earlier bind.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ApplyLoanActivity$$ViewBinder<T extends ApplyLoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that includes the description string when the id is
    // absent from the source, so every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'setOnClickListener'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, so a fast double tap reaches the dispatcher once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'setOnClickListener'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_loan_price, "field 'tvLoanPrice'");
    target.tvLoanPrice = finder.castView(view, R.id.tv_loan_price, "field 'tvLoanPrice'");
    view = finder.findRequiredView(source, R.id.rates_by_day, "field 'ratesByDay'");
    target.ratesByDay = finder.castView(view, R.id.rates_by_day, "field 'ratesByDay'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view = finder.findRequiredView(source, R.id.project_interest, "field 'projectInterest'");
    target.projectInterest = finder.castView(view, R.id.project_interest, "field 'projectInterest'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'setOnClickListener'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.hide_layout, "field 'hideLayout'");
    target.hideLayout = finder.castView(view, R.id.hide_layout, "field 'hideLayout'");
    view = finder.findRequiredView(source, R.id.other_list, "field 'otherList'");
    target.otherList = finder.castView(view, R.id.other_list, "field 'otherList'");
    // The toolbar menu has no field on the target. It is looked up only to attach the click
    // listener, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "method 'setOnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setOnClickListener(p0);
        }
      });
  }

  /**
   * Nulls all twelve view fields set in bind. The click listeners attached to the views stay in
   * place.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvLoanPrice = null;
    target.ratesByDay = null;
    target.fee = null;
    target.deposit = null;
    target.projectInterest = null;
    target.btnSubmit = null;
    target.btnLayout = null;
    target.hideLayout = null;
    target.otherList = null;
  }
}
