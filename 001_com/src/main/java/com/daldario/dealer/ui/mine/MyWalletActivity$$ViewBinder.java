/*
 * Connects MyWalletActivity's fields to its layout views. Six wallet rows also get a click
 * listener that forwards to the activity's ClickListener, which tells them apart by view id. The
 * pull-to-refresh frame and the three money labels are bound without listeners. unbind clears
 * every field that bind sets.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class MyWalletActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are required, so a layout missing any of these ids fails during binding, with the
    // quoted description naming the field.
    view = finder.findRequiredView(source, R.id.wallet_money, "field 'walletMoney'");
    target.walletMoney = finder.castView(view, R.id.wallet_money, "field 'walletMoney'");
    // This row and the five after it share one target method, so adding a row here also needs a
    // matching case in ClickListener's switch.
    view = finder.findRequiredView(source, R.id.wallet_item_cash, "field 'walletItemCash' and method 'ClickListener'");
    target.walletItemCash = finder.castView(view, R.id.wallet_item_cash, "field 'walletItemCash'");
    // Debouncing ignores a click that comes too close after the previous one, so a quick double
    // tap does not open the same wallet screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_item_frozen, "field 'walletItemFrozen' and method 'ClickListener'");
    target.walletItemFrozen = finder.castView(view, R.id.wallet_item_frozen, "field 'walletItemFrozen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_item_card, "field 'walletItemCard' and method 'ClickListener'");
    target.walletItemCard = finder.castView(view, R.id.wallet_item_card, "field 'walletItemCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_item_details, "field 'walletItemDetails' and method 'ClickListener'");
    target.walletItemDetails = finder.castView(view, R.id.wallet_item_details, "field 'walletItemDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_item_recharge, "field 'walletItemRecharge' and method 'ClickListener'");
    target.walletItemRecharge = finder.castView(view, R.id.wallet_item_recharge, "field 'walletItemRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_item_key, "field 'walletItemKey' and method 'ClickListener'");
    target.walletItemKey = finder.castView(view, R.id.wallet_item_key, "field 'walletItemKey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickListener(p0);
      }
    });
    // The refresh frame is only bound here; its pull handler is attached later by the activity's
    // initPtr.
    view = finder.findRequiredView(source, R.id.wallet_ptr, "field 'walletPtr'");
    target.walletPtr = finder.castView(view, R.id.wallet_ptr, "field 'walletPtr'");
    view = finder.findRequiredView(source, R.id.ava_money, "field 'avaMoney'");
    target.avaMoney = finder.castView(view, R.id.ava_money, "field 'avaMoney'");
    view = finder.findRequiredView(source, R.id.fro_money, "field 'froMoney'");
    target.froMoney = finder.castView(view, R.id.fro_money, "field 'froMoney'");
    view = finder.findRequiredView(source, R.id.wallet_fro_money, "field 'walletFroMoney'");
    target.walletFroMoney = finder.castView(view, R.id.wallet_fro_money, "field 'walletFroMoney'");
  }

  /**
   * Every bound field is nulled so the activity no longer references its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.walletMoney = null;
    target.walletItemCash = null;
    target.walletItemFrozen = null;
    target.walletItemCard = null;
    target.walletItemDetails = null;
    target.walletItemRecharge = null;
    target.walletItemKey = null;
    target.walletPtr = null;
    target.avaMoney = null;
    target.froMoney = null;
    target.walletFroMoney = null;
  }
}
