/*
 * Connects the nine views of an order row to the fields of OrderAdapter.ViewHolder. For each id,
 * the bind method finds the required view in the source and casts it to the field's declared type.
 * These are TextViews, except for the logo, which is a SimpleDraweeView. The unbind method sets
 * the same nine fields back to null. The ids and field names must stay in step with the
 * annotations in OrderAdapter.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so every id has to exist in the order row layout. When one is
   * missing, the finder reports the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name_label, "field 'txtNameLabel'");
    target.txtNameLabel = finder.castView(view, R.id.txt_name_label, "field 'txtNameLabel'");
    view = finder.findRequiredView(source, R.id.txt_buyer_name, "field 'txtBuyerName'");
    target.txtBuyerName = finder.castView(view, R.id.txt_buyer_name, "field 'txtBuyerName'");
    view = finder.findRequiredView(source, R.id.txt_order_state, "field 'txtOrderState'");
    target.txtOrderState = finder.castView(view, R.id.txt_order_state, "field 'txtOrderState'");
    // The cast takes its type from the target field. The view with this id must therefore be a
    // SimpleDraweeView, or the cast fails.
    view = finder.findRequiredView(source, R.id.img_car_logo, "field 'imgCarLogo'");
    target.imgCarLogo = finder.castView(view, R.id.img_car_logo, "field 'imgCarLogo'");
    view = finder.findRequiredView(source, R.id.txt_car_name, "field 'txtCarName'");
    target.txtCarName = finder.castView(view, R.id.txt_car_name, "field 'txtCarName'");
    view = finder.findRequiredView(source, R.id.txt_model_style, "field 'txtModelStyle'");
    target.txtModelStyle = finder.castView(view, R.id.txt_model_style, "field 'txtModelStyle'");
    view = finder.findRequiredView(source, R.id.txt_repay_monry, "field 'txtRepayMonry'");
    target.txtRepayMonry = finder.castView(view, R.id.txt_repay_monry, "field 'txtRepayMonry'");
    view = finder.findRequiredView(source, R.id.txt_order_time, "field 'txtOrderTime'");
    target.txtOrderTime = finder.castView(view, R.id.txt_order_time, "field 'txtOrderTime'");
    view = finder.findRequiredView(source, R.id.txt_order_duration_time, "field 'txtOrderDurationTime'");
    target.txtOrderDurationTime = finder.castView(view, R.id.txt_order_duration_time, "field 'txtOrderDurationTime'");
  }

  /**
   * This clears exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.txtNameLabel = null;
    target.txtBuyerName = null;
    target.txtOrderState = null;
    target.imgCarLogo = null;
    target.txtCarName = null;
    target.txtModelStyle = null;
    target.txtRepayMonry = null;
    target.txtOrderTime = null;
    target.txtOrderDurationTime = null;
  }
}
