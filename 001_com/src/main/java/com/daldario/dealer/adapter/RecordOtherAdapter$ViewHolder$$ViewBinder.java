/*
 * Copies the description and amount views of a row into RecordOtherAdapter.ViewHolder and clears
 * them on unbind. The holder calls ButterKnife.bind with a row inflated from item_record_other.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RecordOtherAdapter$ViewHolder$$ViewBinder<T extends RecordOtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if its id is missing from the row.
    view = finder.findRequiredView(source, R.id.txt_other_desc, "field 'txtOtherDesc'");
    target.txtOtherDesc = finder.castView(view, R.id.txt_other_desc, "field 'txtOtherDesc'");
    view = finder.findRequiredView(source, R.id.txt_other_money, "field 'txtOtherMoney'");
    target.txtOtherMoney = finder.castView(view, R.id.txt_other_money, "field 'txtOtherMoney'");
  }

  @Override
  public void unbind(T target) {
    target.txtOtherDesc = null;
    target.txtOtherMoney = null;
  }
}
