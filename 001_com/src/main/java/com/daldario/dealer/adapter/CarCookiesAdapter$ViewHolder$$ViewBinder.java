/*
 * Connects each view field of CarCookiesAdapter.ViewHolder to the view with the matching id inside
 * a row, and sets each field back to null on unbind. bind does one lookup and one cast per field,
 * and unbind clears the same eight fields, so a field added to the holder needs a line in both
 * methods.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CarCookiesAdapter$ViewHolder$$ViewBinder<T extends CarCookiesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field, taken from the text argument, when
    // the row layout has no view with that id. castView then converts the found view to the
    // field's declared type, such as SimpleDraweeView, CheckBox or RelativeLayout.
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
    view = finder.findRequiredView(source, R.id.car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.car_price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.check_del, "field 'checkDel'");
    target.checkDel = finder.castView(view, R.id.check_del, "field 'checkDel'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views, so they are not kept alive
   * through the holder.
   */
  @Override
  public void unbind(T target) {
    target.itemCarImage = null;
    target.itemCarName = null;
    target.itemTimeInterval = null;
    target.itemContent = null;
    target.itemTips = null;
    target.carPrice = null;
    target.checkDel = null;
    target.itemLayout = null;
  }
}
