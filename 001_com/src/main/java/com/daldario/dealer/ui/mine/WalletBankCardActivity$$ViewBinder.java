/*
 * Binds the views of WalletBankCardActivity's layout to its annotated fields and wires its clicks,
 * then clears those fields again on unbind. bind looks up each view by resource id through the
 * finder, casts it to the field's type and stores it on the target. The toolbar menu and the
 * remove-card row both send clicks to the same target.ClickListener, which tells them apart by
 * view id.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class WalletBankCardActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.WalletBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole binding if the layout lacks this id; the description string
    // names the field and the method so that error can point at them.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'ClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // A DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap reaches ClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_logo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.bank_logo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'txtBankName'");
    target.txtBankName = finder.castView(view, R.id.txt_bank_name, "field 'txtBankName'");
    view = finder.findRequiredView(source, R.id.txt_card_type, "field 'txtCardType'");
    target.txtCardType = finder.castView(view, R.id.txt_card_type, "field 'txtCardType'");
    view = finder.findRequiredView(source, R.id.txt_bank_number, "field 'txtBankNumber'");
    target.txtBankNumber = finder.castView(view, R.id.txt_bank_number, "field 'txtBankNumber'");
    view = finder.findRequiredView(source, R.id.btn_remove_card, "field 'btnRemoveCard' and method 'ClickListener'");
    target.btnRemoveCard = finder.castView(view, R.id.btn_remove_card, "field 'btnRemoveCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_date, "field 'layoutDate'");
    target.layoutDate = finder.castView(view, R.id.layout_date, "field 'layoutDate'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  /**
   * Every field set in bind goes back to null so the activity stops holding its views; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.bankLogo = null;
    target.txtBankName = null;
    target.txtCardType = null;
    target.txtBankNumber = null;
    target.btnRemoveCard = null;
    target.layoutDate = null;
    target.llBaseLoading = null;
  }
}
