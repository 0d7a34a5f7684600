/*
 * Binds the withdraw screen's six views from the layout onto the activity's fields and wires two
 * of them, the withdraw button and the bank row, to the activity's ClickListener. unbind clears
 * the same six fields again.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class WalletWithdrawActivity$$ViewBinder<T extends WalletWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.img_bank_logo, "field 'imgBankLogo'");
    target.imgBankLogo = finder.castView(view, R.id.img_bank_logo, "field 'imgBankLogo'");
    view = finder.findRequiredView(source, R.id.btn_wallet_withdraw, "field 'btnWalletWithdraw' and method 'ClickListener'");
    target.btnWalletWithdraw = finder.castView(view, R.id.btn_wallet_withdraw, "field 'btnWalletWithdraw'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps on the button reach ClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'txtBankName'");
    target.txtBankName = finder.castView(view, R.id.txt_bank_name, "field 'txtBankName'");
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'ClickListener'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    // The bank row shares the same handler, and ClickListener tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'etBankAccount'");
    target.etBankAccount = finder.castView(view, R.id.et_bank_account, "field 'etBankAccount'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
  }

  /**
   * Only the fields are nulled here, and the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.imgBankLogo = null;
    target.btnWalletWithdraw = null;
    target.txtBankName = null;
    target.layoutBank = null;
    target.etBankAccount = null;
    target.etMoney = null;
  }
}
