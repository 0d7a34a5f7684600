/*
 * Fills UseDjbBankInfoFragment's four view fields by id and routes clicks on the bank-account
 * label and the next button to the fragment's onClickListener. unbind clears the four fields, but
 * it leaves the click listeners on the views. Both clicks reach the same method, so the fragment
 * must tell them apart by view id.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class UseDjbBankInfoFragment$$ViewBinder<T extends UseDjbBankInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_number_et, "field 'bankNumberEt'");
    target.bankNumberEt = finder.castView(view, R.id.bank_number_et, "field 'bankNumberEt'");
    view = finder.findRequiredView(source, R.id.bank_account_label, "field 'bankAccountLabel' and method 'onClickListener'");
    target.bankAccountLabel = finder.castView(view, R.id.bank_account_label, "field 'bankAccountLabel'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
    // onClickListener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bank_address_et, "field 'bankAddressEt'");
    target.bankAddressEt = finder.castView(view, R.id.bank_address_et, "field 'bankAddressEt'");
    // The button id is btn_bank_next, while the field is named btnNext. The description strings
    // name the field, not the id.
    view = finder.findRequiredView(source, R.id.btn_bank_next, "field 'btnNext' and method 'onClickListener'");
    target.btnNext = finder.castView(view, R.id.btn_bank_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickListener(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.bankNumberEt = null;
    target.bankAccountLabel = null;
    target.bankAddressEt = null;
    target.btnNext = null;
  }
}
