/*
 * Wires the wallet screen's views to the activity: six display views, covering the amounts, the
 * pull-to-refresh frame, the voucher count and the red packet badge, are cast and stored in the
 * target's fields. Eight clickable views get listeners that all forward to the target's single
 * OnClickListener method. Every lookup is required, so a layout lacking any of these ids fails
 * when bind runs rather than later. Unbind clears the six fields but leaves the listeners in place
 * on their views.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class WalletIndexActivity$$ViewBinder<T extends WalletIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_assets, "field 'totalAssets'");
    target.totalAssets = finder.castView(view, R.id.total_assets, "field 'totalAssets'");
    view = finder.findRequiredView(source, R.id.wallet_balance, "field 'walletBalance'");
    target.walletBalance = finder.castView(view, R.id.wallet_balance, "field 'walletBalance'");
    view = finder.findRequiredView(source, R.id.wallet_frozen, "field 'walletFrozen'");
    target.walletFrozen = finder.castView(view, R.id.wallet_frozen, "field 'walletFrozen'");
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.wallet_vouchers_count, "field 'walletVouchersCount'");
    target.walletVouchersCount = finder.castView(view, R.id.wallet_vouchers_count, "field 'walletVouchersCount'");
    view = finder.findRequiredView(source, R.id.img_red_packet_state, "field 'imgRedPacketState'");
    target.imgRedPacketState = finder.castView(view, R.id.img_red_packet_state, "field 'imgRedPacketState'");
    // This view is only needed for its listener, so it is neither cast nor stored; the description
    // string names the method for the error message if the id is missing.
    view = finder.findRequiredView(source, R.id.item_wallet_recharge, "method 'OnClickListener'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can tell the eight sources apart by
        // id.
        target.OnClickListener(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.item_wallet_withdraw, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.item_wallet_vouchers, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.item_wallet_bank, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.item_wallet_record, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.item_wallet_frozen, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The toolbar back button shares the same handler, so its click goes to the presenter rather
    // than through onBackPressed.
    view =  finder.findRequiredView(source, R.id.btn_back, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view =  finder.findRequiredView(source, R.id.item_wallet_red_packet, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  /**
   * Only the six stored fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.totalAssets = null;
    target.walletBalance = null;
    target.walletFrozen = null;
    target.classicPtrFrame = null;
    target.walletVouchersCount = null;
    target.imgRedPacketState = null;
  }
}
