/*
 * Binds the activity's view fields to the views in its layout by resource id. It also wires the
 * confirm and recharge buttons to the activity's single click handler. bind looks up each required
 * view, casts it into the matching field, and gives each of the two buttons a listener that
 * forwards the tap. unbind clears the fields again, so bind must run after the layout is set and
 * before any field is read.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class UseDespotActivity$$ViewBinder<T extends UseDespotActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_wallet, "field 'ivWallet'");
    target.ivWallet = finder.castView(view, R.id.iv_wallet, "field 'ivWallet'");
    view = finder.findRequiredView(source, R.id.tv_wallet_title, "field 'tvWalletTitle'");
    target.tvWalletTitle = finder.castView(view, R.id.tv_wallet_title, "field 'tvWalletTitle'");
    view = finder.findRequiredView(source, R.id.tv_wallet_content, "field 'tvWalletContent'");
    target.tvWalletContent = finder.castView(view, R.id.tv_wallet_content, "field 'tvWalletContent'");
    view = finder.findRequiredView(source, R.id.tv_wallet_msg, "field 'tvWalletMsg'");
    target.tvWalletMsg = finder.castView(view, R.id.tv_wallet_msg, "field 'tvWalletMsg'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.msg_layout, "field 'msgLayout'");
    target.msgLayout = finder.castView(view, R.id.msg_layout, "field 'msgLayout'");
    // The description names both the field and the method, because this one view serves both of
    // them.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'setOnClickListener'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The debouncing listener merges quick repeated taps into one, which keeps a double tap from
    // opening the payment dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Both buttons call the same method, which tells them apart by view id.
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'setOnClickListener'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setOnClickListener(p0);
        }
      });
  }

  /**
   * Nulls all nine bound fields so that the activity no longer holds its views. Listeners already
   * attached to the views are left in place.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.ivWallet = null;
    target.tvWalletTitle = null;
    target.tvWalletContent = null;
    target.tvWalletMsg = null;
    target.ivRight = null;
    target.msgLayout = null;
    target.btnConfirm = null;
    target.btnRecharge = null;
  }
}
