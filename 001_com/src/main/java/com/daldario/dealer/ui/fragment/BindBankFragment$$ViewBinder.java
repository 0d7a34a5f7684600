/*
 * Binds the card number field, bank label and branch field of a BindBankFragment, and sends clicks
 * on the bank label and the next button to the fragment's OnClick with the clicked view. The next
 * button only gets a listener and is not stored in a field, so unbind clears just the three
 * fields.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class BindBankFragment$$ViewBinder<T extends BindBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_bank_card, "field 'editBankCard'");
    target.editBankCard = finder.castView(view, R.id.edit_bank_card, "field 'editBankCard'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'OnClick'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap calls OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_bank_branch, "field 'editBankBranch'");
    target.editBankBranch = finder.castView(view, R.id.edit_bank_branch, "field 'editBankBranch'");
    view = finder.findRequiredView(source, R.id.btn_bind_bank_next, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.editBankCard = null;
    target.tvBank = null;
    target.editBankBranch = null;
  }
}
