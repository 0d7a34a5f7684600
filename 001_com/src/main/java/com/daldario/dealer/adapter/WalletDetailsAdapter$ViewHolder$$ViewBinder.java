/*
 * Binds the five views of a WalletDetailsAdapter row, one image view and four text views, to the
 * ViewHolder, and clears them on unbind.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class WalletDetailsAdapter$ViewHolder$$ViewBinder<T extends WalletDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted field name when the
   * row lacks that id. castView then casts the found view to the field's declared type:
   * SimpleDraweeView for detailsTypeImg and TextView for the other four.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_type_img, "field 'detailsTypeImg'");
    target.detailsTypeImg = finder.castView(view, R.id.details_type_img, "field 'detailsTypeImg'");
    view = finder.findRequiredView(source, R.id.item_wallet_type, "field 'itemWalletType'");
    target.itemWalletType = finder.castView(view, R.id.item_wallet_type, "field 'itemWalletType'");
    view = finder.findRequiredView(source, R.id.item_wallet_money, "field 'itemWalletMoney'");
    target.itemWalletMoney = finder.castView(view, R.id.item_wallet_money, "field 'itemWalletMoney'");
    view = finder.findRequiredView(source, R.id.item_wallet_time, "field 'itemWalletTime'");
    target.itemWalletTime = finder.castView(view, R.id.item_wallet_time, "field 'itemWalletTime'");
    view = finder.findRequiredView(source, R.id.item_wallet_state, "field 'itemWalletState'");
    target.itemWalletState = finder.castView(view, R.id.item_wallet_state, "field 'itemWalletState'");
  }

  /**
   * Nulling every field lets the holder stop referencing the row's views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.detailsTypeImg = null;
    target.itemWalletType = null;
    target.itemWalletMoney = null;
    target.itemWalletTime = null;
    target.itemWalletState = null;
  }
}
