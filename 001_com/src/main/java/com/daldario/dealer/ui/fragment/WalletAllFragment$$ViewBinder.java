/*
 * Fills the four view fields of WalletAllFragment from its inflated layout, and clears them again.
 * bind looks up each id as a required view and casts it to the field's type, so the layout must
 * contain all four ids. unbind sets the same fields to null so the fragment no longer refers to
 * views after its view is gone.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class WalletAllFragment$$ViewBinder<T extends WalletAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports if this id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.wallet_details_list, "field 'walletDetailsList'");
    target.walletDetailsList = finder.castView(view, R.id.wallet_details_list, "field 'walletDetailsList'");
    view = finder.findRequiredView(source, R.id.walletPtr, "field 'wallerPtr'");
    target.wallerPtr = finder.castView(view, R.id.walletPtr, "field 'wallerPtr'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  @Override public void unbind(T target) {
    target.walletDetailsList = null;
    target.wallerPtr = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
