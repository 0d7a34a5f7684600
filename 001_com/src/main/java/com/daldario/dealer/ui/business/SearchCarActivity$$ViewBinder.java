/*
 * Wires the search activity's view fields to the views with matching ids in the source, and clears
 * them again on unbind. The bind method looks up each view through the Finder, casts it to its
 * field's type and assigns it. The toolbar menu view also gets a click listener that calls the
 * activity's OnClick. The unbind method nulls the same seven fields, so the activity keeps no view
 * references after unbinding.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class SearchCarActivity$$ViewBinder<T extends SearchCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: the description string names the field, and the Finder reports it
    // in its error when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.title_search, "field 'titleSearch'");
    target.titleSearch = finder.castView(view, R.id.title_search, "field 'titleSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClick'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // The listener goes on the same view object that was cast into toolbarMenu. Debouncing drops
    // clicks that come in quick succession, so a rapid double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.hot_grid, "field 'hotGrid'");
    target.hotGrid = finder.castView(view, R.id.hot_grid, "field 'hotGrid'");
    view = finder.findRequiredView(source, R.id.hot_search, "field 'hotSearch'");
    target.hotSearch = finder.castView(view, R.id.hot_search, "field 'hotSearch'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.histroy_list, "field 'histroyList'");
    target.histroyList = finder.castView(view, R.id.histroy_list, "field 'histroyList'");
  }

  @Override public void unbind(T target) {
    target.titleSearch = null;
    target.layoutSearch = null;
    target.toolbarMenu = null;
    target.hotGrid = null;
    target.hotSearch = null;
    target.searchList = null;
    target.histroyList = null;
  }
}
