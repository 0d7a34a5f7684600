/*
 * Binds the five row widgets of the pledged-car list's view holder by resource id in bind, and
 * clears them all in unbind. bind fails if any of the ids is missing from the source view or has
 * the wrong view type.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class PledgeCarListAdapter$ViewHolder$$ViewBinder<T extends PledgeCarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget is looked up as a required view and cast to the field's declared type before it is
   * assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_car_image, "field 'itemCarImage'");
    target.itemCarImage = finder.castView(view, R.id.item_car_image, "field 'itemCarImage'");
    view = finder.findRequiredView(source, R.id.item_car_name, "field 'itemCarName'");
    target.itemCarName = finder.castView(view, R.id.item_car_name, "field 'itemCarName'");
    view = finder.findRequiredView(source, R.id.item_car_date_km, "field 'itemCarDateKm'");
    target.itemCarDateKm = finder.castView(view, R.id.item_car_date_km, "field 'itemCarDateKm'");
    view = finder.findRequiredView(source, R.id.item_car_pledge_money, "field 'itemCarPledgeMoney'");
    target.itemCarPledgeMoney = finder.castView(view, R.id.item_car_pledge_money, "field 'itemCarPledgeMoney'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
  }

  /**
   * Clears the same five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.itemCarImage = null;
    target.itemCarName = null;
    target.itemCarDateKm = null;
    target.itemCarPledgeMoney = null;
    target.btnComplete = null;
  }
}
