/*
 * Connects CarBreachHistoryActivity to its layout. bind looks up six views by resource id and
 * stores each in the matching activity field. Clicks on the toolbar menu and on the delete button
 * go to the activity's single OnClickListener method, which switches on the view id. unbind clears
 * the same six fields, so the activity holds no view references afterward. bind must run after the
 * content view is set: every lookup is required, and a missing id fails with the quoted field
 * description.
 */
package com.daldario.dealer.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarBreachHistoryActivity$$ViewBinder<T extends com.daldario.dealer.ui.service.CarBreachHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // The debouncing wrapper drops clicks that arrive in quick succession, so a fast double tap on
    // the menu does not toggle edit mode twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    // The delete button gets the same wrapper, so one quick double tap sends a single delete
    // request instead of two.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'OnClickListener'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.llBaseLoading = null;
    target.listView = null;
    target.loadMoreListViewContainer = null;
    target.ptrFrameLayout = null;
    target.btnDelete = null;
  }
}
