/*
 * Binds the three radio buttons, the radio group and the view pager of WalletDetailsActivity by
 * resource id, and clears those fields on unbind. No click listeners are set here; the activity
 * attaches its own listeners to the group and the pager after binding.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class WalletDetailsActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.WalletDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails the binding when the layout lacks an id, so all five views must exist
    // in the activity's layout.
    view = finder.findRequiredView(source, R.id.btn_wallet_in, "field 'btnWalletIn'");
    target.btnWalletIn = finder.castView(view, R.id.btn_wallet_in, "field 'btnWalletIn'");
    view = finder.findRequiredView(source, R.id.btn_wallet_out, "field 'btnWalletOut'");
    target.btnWalletOut = finder.castView(view, R.id.btn_wallet_out, "field 'btnWalletOut'");
    view = finder.findRequiredView(source, R.id.btn_wallet_all, "field 'btnWalletAll'");
    target.btnWalletAll = finder.castView(view, R.id.btn_wallet_all, "field 'btnWalletAll'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.record_page, "field 'recordPage'");
    target.recordPage = finder.castView(view, R.id.record_page, "field 'recordPage'");
  }

  @Override public void unbind(T target) {
    target.btnWalletIn = null;
    target.btnWalletOut = null;
    target.btnWalletAll = null;
    target.radioGroup = null;
    target.recordPage = null;
  }
}
