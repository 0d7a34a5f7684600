/*
 * Binds WalletCashActivity's balance text and withdraw button by resource id, sends withdraw
 * clicks through a debouncing listener to the activity's ClickListener, and nulls both fields on
 * unbind.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class WalletCashActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.WalletCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails the binding when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.txt_cash_number, "field 'txtCashNumber'");
    target.txtCashNumber = finder.castView(view, R.id.txt_cash_number, "field 'txtCashNumber'");
    view = finder.findRequiredView(source, R.id.btn_wallet_withdraw, "field 'btnWalletWithdraw' and method 'ClickListener'");
    target.btnWalletWithdraw = finder.castView(view, R.id.btn_wallet_withdraw, "field 'btnWalletWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtCashNumber = null;
    target.btnWalletWithdraw = null;
  }
}
