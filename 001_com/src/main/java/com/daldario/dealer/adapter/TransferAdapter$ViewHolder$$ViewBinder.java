/*
 * Looks up the four text views of a TransferAdapter row, stores them in the ViewHolder, and clears
 * those fields on unbind.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class TransferAdapter$ViewHolder$$ViewBinder<T extends TransferAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when the row view has no view with that id.
   * castView then casts each found view to the field's type, TextView in all four cases.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'");
    target.itemStatus = finder.castView(view, R.id.item_status, "field 'itemStatus'");
    view = finder.findRequiredView(source, R.id.item_phone, "field 'itemPhone'");
    target.itemPhone = finder.castView(view, R.id.item_phone, "field 'itemPhone'");
    view = finder.findRequiredView(source, R.id.item_id_card, "field 'itemIdCard'");
    target.itemIdCard = finder.castView(view, R.id.item_id_card, "field 'itemIdCard'");
  }

  /**
   * Setting the fields to null ends the holder's hold on the row's views once the row is unbound.
   */
  @Override
  public void unbind(T target) {
    target.itemName = null;
    target.itemStatus = null;
    target.itemPhone = null;
    target.itemIdCard = null;
  }
}
