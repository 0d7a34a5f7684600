/*
 * Finds the required list view and search box in the activity's view by resource id and casts them
 * into the activity's lvPoi and titleSearch fields; unbind sets both fields back to null.
 */
package com.daldario.dealer.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class PoiSearchActivity$$ViewBinder<T extends PoiSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_poi, "field 'lvPoi'");
    target.lvPoi = finder.castView(view, R.id.lv_poi, "field 'lvPoi'");
    view = finder.findRequiredView(source, R.id.title_search, "field 'titleSearch'");
    target.titleSearch = finder.castView(view, R.id.title_search, "field 'titleSearch'");
  }

  @Override public void unbind(T target) {
    target.lvPoi = null;
    target.titleSearch = null;
  }
}
