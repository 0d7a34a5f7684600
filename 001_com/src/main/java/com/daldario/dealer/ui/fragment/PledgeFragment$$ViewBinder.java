/*
 * Looks up the four views a PledgeFragment layout must contain, casts each into the matching
 * fragment field and forwards list row taps to the fragment's item-click method. unbind clears the
 * same four fields that bind set, so the fragment keeps no view references after teardown.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class PledgeFragment$$ViewBinder<T extends PledgeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field and method in the error raised when the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClick'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the parent, row view and row id are dropped.
          target.OnItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'carInventoryPtr'");
    target.carInventoryPtr = finder.castView(view, R.id.classic_ptr_frame, "field 'carInventoryPtr'");
    view = finder.findRequiredView(source, R.id.load_more_list_view, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.load_more_list_view, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  /**
   * Nulls exactly the fields bind assigned. A later bind repopulates them.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.carInventoryPtr = null;
    target.loadMoreListView = null;
    target.llBaseLoading = null;
  }
}
