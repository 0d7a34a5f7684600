/*
 * Binds the bank list, load-more container, pull-to-refresh frame and loading layout of a
 * BankManagerFragment from its view tree, and sends bank list item clicks to the fragment's
 * OnItemClickListener with the clicked position. bind has to run before the fragment touches these
 * fields. unbind sets all four to null again, so the fragment holds no references to the old
 * views.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BankManagerFragment$$ViewBinder<T extends BankManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_list, "field 'bankList' and method 'OnItemClickListener'");
    target.bankList = finder.castView(view, R.id.bank_list, "field 'bankList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on. The adapter view, the row view and the row id are
          // dropped, so the fragment relies on the position alone.
          target.OnItemClickListener(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.load_more_list_view, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.load_more_list_view, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  @Override public void unbind(T target) {
    target.bankList = null;
    target.loadMoreListView = null;
    target.classicPtrFrame = null;
    target.llBaseLoading = null;
  }
}
