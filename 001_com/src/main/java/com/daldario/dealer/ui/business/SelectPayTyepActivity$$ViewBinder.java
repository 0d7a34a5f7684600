package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class SelectPayTyepActivity$$ViewBinder<T extends com.daldario.dealer.ui.business.SelectPayTyepActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * This code is generated. Please do not edit!
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wallet_content, "field 'tvWalletContent'");
    target.tvWalletContent = finder.castView(view, R.id.tv_wallet_content, "field 'tvWalletContent'");
    view = finder.findRequiredView(source, R.id.tv_wallet_msg, "field 'tvWalletMsg'");
    target.tvWalletMsg = finder.castView(view, R.id.tv_wallet_msg, "field 'tvWalletMsg'");
    view = finder.findRequiredView(source, R.id.item_wallet, "field 'itemWallet' and method 'setOnClickListener'");
    target.itemWallet = finder.castView(view, R.id.item_wallet, "field 'itemWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_despot_msg, "field 'tvDespotMsg'");
    target.tvDespotMsg = finder.castView(view, R.id.tv_despot_msg, "field 'tvDespotMsg'");
    view = finder.findRequiredView(source, R.id.item_despot, "field 'itemDespot' and method 'setOnClickListener'");
    target.itemDespot = finder.castView(view, R.id.item_despot, "field 'itemDespot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvWalletContent = null;
    target.tvWalletMsg = null;
    target.itemWallet = null;
    target.tvDespotMsg = null;
    target.itemDespot = null;
  }
}
