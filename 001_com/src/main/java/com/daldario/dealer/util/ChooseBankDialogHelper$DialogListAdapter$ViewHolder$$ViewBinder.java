/*
 * Fills the four view fields of a bank-list row holder from an inflated row, and clears them
 * again. bind looks up each view by id and casts it to the field's type; unbind nulls the same
 * four fields.
 */
package com.daldario.dealer.util;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChooseBankDialogHelper$DialogListAdapter$ViewHolder$$ViewBinder<T extends ChooseBankDialogHelper.DialogListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, and the quoted text names the field in the error raised when the id
    // is missing from the row.
    view = finder.findRequiredView(source, R.id.item_logo, "field 'itemLogo'");
    target.itemLogo = finder.castView(view, R.id.item_logo, "field 'itemLogo'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_title, "field 'itemSubTitle'");
    target.itemSubTitle = finder.castView(view, R.id.item_sub_title, "field 'itemSubTitle'");
    view = finder.findRequiredView(source, R.id.item_check, "field 'itemCheck'");
    target.itemCheck = finder.castView(view, R.id.item_check, "field 'itemCheck'");
  }

  /**
   * Only the holder's references are dropped; the row views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.itemLogo = null;
    target.itemTitle = null;
    target.itemSubTitle = null;
    target.itemCheck = null;
  }
}
