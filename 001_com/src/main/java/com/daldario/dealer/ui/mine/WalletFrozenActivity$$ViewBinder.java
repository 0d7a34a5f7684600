/*
 * Connects the frozen-funds screen to its layout. bind looks up the list, the load-more container
 * and the pull-to-refresh frame by id, and stores each one on the activity, cast to the field's
 * type. unbind clears the same three fields.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class WalletFrozenActivity$$ViewBinder<T extends WalletFrozenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so a missing view fails at
    // bind time instead of later as a null field.
    view = finder.findRequiredView(source, R.id.list_frozen, "field 'listFrozen'");
    target.listFrozen = finder.castView(view, R.id.list_frozen, "field 'listFrozen'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.listFrozen = null;
    target.loadMoreListViewContainer = null;
    target.ptrFrameLayout = null;
  }
}
