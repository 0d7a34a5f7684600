/*
 * Binds the six views of one car-list row to a BusinessAdapter ViewHolder. bind looks up each view
 * by id inside the row and casts it into the matching field, and unbind nulls the same fields. The
 * ViewHolder constructor runs bind on each newly inflated row, so every field is set before
 * getView fills it in.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BusiOppFragment$BusinessAdapter$ViewHolder$$ViewBinder<T extends BusiOppFragment.BusinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The source here is a single row view, so each lookup searches only that row.
    View view;
    view = finder.findRequiredView(source, R.id.item_car_image, "field 'itemCarImage'");
    target.itemCarImage = finder.castView(view, R.id.item_car_image, "field 'itemCarImage'");
    view = finder.findRequiredView(source, R.id.item_car_name, "field 'itemCarName'");
    target.itemCarName = finder.castView(view, R.id.item_car_name, "field 'itemCarName'");
    view = finder.findRequiredView(source, R.id.item_time_interval, "field 'itemTimeInterval'");
    target.itemTimeInterval = finder.castView(view, R.id.item_time_interval, "field 'itemTimeInterval'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
    view = finder.findRequiredView(source, R.id.item_tips, "field 'itemTips'");
    target.itemTips = finder.castView(view, R.id.item_tips, "field 'itemTips'");
    // The fragment's own layout also uses car_price. Because the search is scoped to the row, this
    // field gets the row's price text and not the fragment's price filter label.
    view = finder.findRequiredView(source, R.id.car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.car_price, "field 'carPrice'");
  }

  @Override
  public void unbind(T target) {
    target.itemCarImage = null;
    target.itemCarName = null;
    target.itemTimeInterval = null;
    target.itemContent = null;
    target.itemTips = null;
    target.carPrice = null;
  }
}
