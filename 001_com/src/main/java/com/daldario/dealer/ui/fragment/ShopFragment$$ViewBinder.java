/*
 * Wires ShopFragment's four view fields to views found by resource id in the given source, and
 * clears them again. bind looks up each view with findRequiredView, which takes the field
 * description for its error message, then casts the view to the field's type. unbind nulls the
 * same four fields, so the fragment stops holding its views.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.load_more_list_view, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.load_more_list_view, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in ShopFragment.onDestroyView, so later callbacks must
    // check these fields for null, as onUIRefreshComplete does for loadMoreListView.
    target.classicPtrFrame = null;
    target.loadMoreListView = null;
    target.listView = null;
    target.llBaseLoading = null;
  }
}
