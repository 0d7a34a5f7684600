/*
 * Fills the five view fields of NegotiateDetailActivity and clears them again: bind finds each
 * view by resource id in the source through the Finder and casts it into the target field, with
 * findRequiredView failing on a missing view and using the quoted field name in its message, and
 * unbind sets the same fields back to null.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class NegotiateDetailActivity$$ViewBinder<T extends NegotiateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'lvNegotiates'");
    target.lvNegotiates = finder.castView(view, R.id.listView, "field 'lvNegotiates'");
    view = finder.findRequiredView(source, R.id.load_more_list_view, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.load_more_list_view, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_no_data_hint, "field 'llNoDataHint'");
    target.llNoDataHint = finder.castView(view, R.id.ll_no_data_hint, "field 'llNoDataHint'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer holds references to
   * these views after this call.
   */
  @Override public void unbind(T target) {
    target.lvNegotiates = null;
    target.loadMoreListView = null;
    target.classicPtrFrame = null;
    target.llNoDataHint = null;
    target.llBaseLoading = null;
  }
}
