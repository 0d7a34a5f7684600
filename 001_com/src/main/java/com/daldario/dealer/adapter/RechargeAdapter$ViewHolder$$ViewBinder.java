/*
 * Copies the six views of a recharge row from an inflated layout into the matching
 * RechargeAdapter.ViewHolder fields, and clears them again on unbind. The holder's constructor
 * drives bind through ButterKnife.bind, passing the row view as the source.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RechargeAdapter$ViewHolder$$ViewBinder<T extends RechargeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the row inflated from item_pay_type.
    view = finder.findRequiredView(source, R.id.item_logo, "field 'itemLogo'");
    target.itemLogo = finder.castView(view, R.id.item_logo, "field 'itemLogo'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_check, "field 'itemCheck'");
    target.itemCheck = finder.castView(view, R.id.item_check, "field 'itemCheck'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
    view = finder.findRequiredView(source, R.id.item_arrow, "field 'itemArrow'");
    target.itemArrow = finder.castView(view, R.id.item_arrow, "field 'itemArrow'");
    view = finder.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
    // The divider field is declared as a plain View, so it is assigned without castView.
    target.itemDivider = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.itemLogo = null;
    target.itemTitle = null;
    target.itemCheck = null;
    target.itemContent = null;
    target.itemArrow = null;
    target.itemDivider = null;
  }
}
