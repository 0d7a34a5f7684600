/*
 * Connects the bank-pay screen's layout to its fields. bind finds each required view by id in the
 * source, casts it to the field's type and assigns it to the target. It also hooks the bank-name
 * label and the OK button to the target's OnClick. unbind sets the same nine fields back to null,
 * so the activity no longer holds those views.
 */
package com.daldario.dealer.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CashierNewBankPayActivity$$ViewBinder<T extends CashierNewBankPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the failure message when no view with this id
    // exists, so a layout missing any of these ids fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.recharge_money_label, "field 'rechargeMoneyLabel'");
    target.rechargeMoneyLabel = finder.castView(view, R.id.recharge_money_label, "field 'rechargeMoneyLabel'");
    view = finder.findRequiredView(source, R.id.bank_name_label, "field 'bankNameLabel' and method 'OnClick'");
    target.bankNameLabel = finder.castView(view, R.id.bank_name_label, "field 'bankNameLabel'");
    // The listener must be attached while view still holds the label, before the variable is
    // reused for the next id; both clickable views share OnClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_car_number_et, "field 'bankCarNumberEt'");
    target.bankCarNumberEt = finder.castView(view, R.id.bank_car_number_et, "field 'bankCarNumberEt'");
    view = finder.findRequiredView(source, R.id.account_name_et, "field 'accountNameEt'");
    target.accountNameEt = finder.castView(view, R.id.account_name_et, "field 'accountNameEt'");
    view = finder.findRequiredView(source, R.id.user_id_card_et, "field 'userIdCardEt'");
    target.userIdCardEt = finder.castView(view, R.id.user_id_card_et, "field 'userIdCardEt'");
    view = finder.findRequiredView(source, R.id.bank_car_limit, "field 'bankCarLimit'");
    target.bankCarLimit = finder.castView(view, R.id.bank_car_limit, "field 'bankCarLimit'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.recharge_money_title, "field 'rechargeMoneyTitle'");
    target.rechargeMoneyTitle = finder.castView(view, R.id.recharge_money_title, "field 'rechargeMoneyTitle'");
  }

  @Override public void unbind(T target) {
    target.rechargeMoneyLabel = null;
    target.bankNameLabel = null;
    target.bankCarNumberEt = null;
    target.accountNameEt = null;
    target.userIdCardEt = null;
    target.bankCarLimit = null;
    target.btnOk = null;
    target.btnLayout = null;
    target.rechargeMoneyTitle = null;
  }
}
