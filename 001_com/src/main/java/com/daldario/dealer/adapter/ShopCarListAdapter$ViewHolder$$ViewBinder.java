/*
 * Fills a ShopCarListAdapter.ViewHolder from one row view and clears it again. bind resolves six
 * views by resource id through the finder: the car image and the price, brand, style, description
 * and customer name texts. The finder fails with the quoted field description when one is missing,
 * and each view is cast to its field's type. unbind nulls the same six fields so the holder stops
 * referencing the row's views.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopCarListAdapter$ViewHolder$$ViewBinder<T extends ShopCarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_car_img, "field 'shopCarImg'");
    target.shopCarImg = finder.castView(view, R.id.shop_car_img, "field 'shopCarImg'");
    view = finder.findRequiredView(source, R.id.shop_car_price, "field 'shopCarPrice'");
    target.shopCarPrice = finder.castView(view, R.id.shop_car_price, "field 'shopCarPrice'");
    view = finder.findRequiredView(source, R.id.shop_car_brand, "field 'shopCarBrand'");
    target.shopCarBrand = finder.castView(view, R.id.shop_car_brand, "field 'shopCarBrand'");
    view = finder.findRequiredView(source, R.id.shop_car_style, "field 'shopCarStyle'");
    target.shopCarStyle = finder.castView(view, R.id.shop_car_style, "field 'shopCarStyle'");
    view = finder.findRequiredView(source, R.id.shop_car_desc, "field 'shopCarDesc'");
    target.shopCarDesc = finder.castView(view, R.id.shop_car_desc, "field 'shopCarDesc'");
    view = finder.findRequiredView(source, R.id.shop_cust_name, "field 'shopCustName'");
    target.shopCustName = finder.castView(view, R.id.shop_cust_name, "field 'shopCustName'");
  }

  /**
   * Keep this in step with bind: each field bound there must be cleared here.
   */
  @Override public void unbind(T target) {
    target.shopCarImg = null;
    target.shopCarPrice = null;
    target.shopCarBrand = null;
    target.shopCarStyle = null;
    target.shopCarDesc = null;
    target.shopCustName = null;
  }
}
