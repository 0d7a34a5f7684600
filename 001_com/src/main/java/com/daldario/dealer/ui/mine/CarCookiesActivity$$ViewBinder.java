/*
 * Wires CarCookiesActivity's layout views to its fields and handlers. bind looks up each required
 * view in the source and casts it into the matching target field. For the list, the toolbar menu
 * and the delete button it also installs a listener that forwards to the activity. unbind only
 * clears the six field references; the listeners stay attached to the views.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarCookiesActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.CarCookiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // layout missing any of these views fails at binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'ItemClick'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; ItemClick uses it as an index into the activity's
          // loaded list.
          target.ItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'ClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // Menu and delete clicks both go to the same ClickListener, which tells them apart by view id.
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'ClickListener'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.ptrFrameLayout = null;
    target.toolbarMenu = null;
    target.btnDelete = null;
    target.loadMoreListViewContainer = null;
    target.llBaseLoading = null;
  }
}
