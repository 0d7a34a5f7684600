/*
 * Connects MineFragment's view fields and click handling to its inflated layout. bind looks up
 * each required id in the source and casts it to the field's type where needed. Tappable views get
 * a debouncing listener that forwards to the fragment's single setOnClickListener method, and
 * unbind clears the fields again. MineFragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields are non-null only between those two calls.
 * The quoted description passed with each id is used in the error reported when a required view is
 * missing.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

/**
 * The type bound T lets the same binder fill fields of MineFragment or a subclass, because every
 * assignment goes through the fragment's package-visible fields.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. A missing id stops binding at that point, so the fields assigned
   * before it stay set and those after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the source plus a description naming the field. castView then converts
    // the found View to the declared field type, here Toolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_wallet_message, "field 'tvWalletMessage'");
    target.tvWalletMessage = finder.castView(view, R.id.tv_wallet_message, "field 'tvWalletMessage'");
    view = finder.findRequiredView(source, R.id.tv_buy_message, "field 'tvBuyMessage'");
    target.tvBuyMessage = finder.castView(view, R.id.tv_buy_message, "field 'tvBuyMessage'");
    // user_logo is both stored in a field and made clickable, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.user_logo, "field 'userLogo' and method 'setOnClickListener'");
    target.userLogo = finder.castView(view, R.id.user_logo, "field 'userLogo'");
    // The debouncing base class ignores further clicks until its re-enable, posted to the main
    // thread, has run. A quick double tap therefore opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable id forwards to the same fragment method, which tells the views apart by
        // getId().
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.use_nick, "field 'useNick'");
    target.useNick = finder.castView(view, R.id.use_nick, "field 'useNick'");
    view = finder.findRequiredView(source, R.id.collect_car, "field 'collectCar'");
    target.collectCar = finder.castView(view, R.id.collect_car, "field 'collectCar'");
    view = finder.findRequiredView(source, R.id.collect_dealer, "field 'collectDealer'");
    target.collectDealer = finder.castView(view, R.id.collect_dealer, "field 'collectDealer'");
    view = finder.findRequiredView(source, R.id.browse_history, "field 'browseHistory'");
    target.browseHistory = finder.castView(view, R.id.browse_history, "field 'browseHistory'");
    view = finder.findRequiredView(source, R.id.tv_buy_sell, "field 'tvBuySell'");
    target.tvBuySell = finder.castView(view, R.id.tv_buy_sell, "field 'tvBuySell'");
    view = finder.findRequiredView(source, R.id.ll_item_credit, "field 'llItemCredit'");
    target.llItemCredit = finder.castView(view, R.id.ll_item_credit, "field 'llItemCredit'");
    view = finder.findRequiredView(source, R.id.tv_credit_message, "field 'tvCreditMessage'");
    target.tvCreditMessage = finder.castView(view, R.id.tv_credit_message, "field 'tvCreditMessage'");
    // line1 to line3 are declared as plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    // The credit, transfer and repayment entries keep a field because loadData shows or hides them
    // by role, and they are also clickable.
    view = finder.findRequiredView(source, R.id.item_credit, "field 'itemCredit' and method 'setOnClickListener'");
    target.itemCredit = finder.castView(view, R.id.item_credit, "field 'itemCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_transfer, "field 'itemTransfer' and method 'setOnClickListener'");
    target.itemTransfer = finder.castView(view, R.id.item_transfer, "field 'itemTransfer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_repayment, "field 'itemRepayment' and method 'setOnClickListener'");
    target.itemRepayment = finder.castView(view, R.id.item_repayment, "field 'itemRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    // From item_wallet onward the ids bind no field, only the click forward. They must still exist
    // in the layout, or bind fails here.
    view = finder.findRequiredView(source, R.id.item_wallet, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_pledge, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cookies, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_collect_cardealer, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_collect_car, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    // toolbar_menu only needs a click forward; the fragment opens the account screen for a result
    // from it.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_buy, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_sell, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_store, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
  }

  /**
   * Sets each of the 17 bound fields back to null. The click listeners stay on the views
   * themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvWalletMessage = null;
    target.tvBuyMessage = null;
    target.userLogo = null;
    target.useNick = null;
    target.collectCar = null;
    target.collectDealer = null;
    target.browseHistory = null;
    target.tvBuySell = null;
    target.llItemCredit = null;
    target.tvCreditMessage = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.itemCredit = null;
    target.itemTransfer = null;
    target.itemRepayment = null;
  }
}
