/*
 * Fills TransferFragment's four view fields: bind finds each id in the source, casts the view to
 * the field's type and stores it, and unbind sets the same four fields back to null. The fragment
 * calls these through ButterKnife.bind and ButterKnife.unbind, so the fields hold views only
 * between those two calls.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class TransferFragment$$ViewBinder<T extends TransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain every one of these four ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.load_more_list_view, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.loadMoreListView = null;
    target.classicPtrFrame = null;
    target.llBaseLoading = null;
  }
}
