/*
 * ButterKnife binder for the adapter's row ViewHolder. bind finds the checkbox, status label, car
 * name and the two amount views inside one inflated row and stores them in the holder, throwing if
 * any id is missing. unbind nulls the same five fields.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RpRedempActivity$RedempAdapter$ViewHolder$$ViewBinder<T extends RpRedempActivity.RedempAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_check, "field 'itemCheck'");
    target.itemCheck = finder.castView(view, R.id.item_check, "field 'itemCheck'");
    view = finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'");
    target.itemStatus = finder.castView(view, R.id.item_status, "field 'itemStatus'");
    view = finder.findRequiredView(source, R.id.item_car_name, "field 'itemCarName'");
    target.itemCarName = finder.castView(view, R.id.item_car_name, "field 'itemCarName'");
    view = finder.findRequiredView(source, R.id.pledge_price, "field 'pledgePrice'");
    target.pledgePrice = finder.castView(view, R.id.pledge_price, "field 'pledgePrice'");
    view = finder.findRequiredView(source, R.id.interest_price, "field 'interestPrice'");
    target.interestPrice = finder.castView(view, R.id.interest_price, "field 'interestPrice'");
  }

  /**
   * Only the holder's references are cleared; the row view and its listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.itemCheck = null;
    target.itemStatus = null;
    target.itemCarName = null;
    target.pledgePrice = null;
    target.interestPrice = null;
  }
}
