/*
 * Connects the activity's view fields and click handlers to its layout, and clears those fields
 * again on unbind. bind looks up each view by id in source, casts it into the matching field of
 * target, and for the list, menu and delete views also attaches a listener that calls back into
 * the activity.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CollectCardealerActivity$$ViewBinder<T extends CollectCardealerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'ItemClick'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          // Only the clicked row position reaches the activity; the row view and row id are
          // dropped.
          target.ItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'ClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // DebouncingOnClickListener swallows a click that arrives right after another, so a fast
    // double tap on the menu or delete button runs ClickListener only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'ClickListener'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references; the listeners attached in
    // bind are not removed here.
    target.listView = null;
    target.ptrFrameLayout = null;
    target.toolbarMenu = null;
    target.btnDelete = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
