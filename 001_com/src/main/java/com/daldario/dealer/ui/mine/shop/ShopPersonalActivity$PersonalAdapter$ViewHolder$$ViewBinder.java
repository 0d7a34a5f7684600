/*
 * Fills a list row's holder with its five views, found by id inside the row view passed as source;
 * the holder's constructor reaches this through ButterKnife.bind. No click handlers are attached
 * here, since the adapter sets them on every bind of a row, and unbind nulls the same five fields.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopPersonalActivity$PersonalAdapter$ViewHolder$$ViewBinder<T extends ShopPersonalActivity.PersonalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain all five ids or binding throws.
    view = finder.findRequiredView(source, R.id.cb_delete_check, "field 'cbDeleteCheck'");
    target.cbDeleteCheck = finder.castView(view, R.id.cb_delete_check, "field 'cbDeleteCheck'");
    view = finder.findRequiredView(source, R.id.ll_check, "field 'llCheck'");
    target.llCheck = finder.castView(view, R.id.ll_check, "field 'llCheck'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = finder.castView(view, R.id.personal_name, "field 'personalName'");
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'");
    target.personalPhone = finder.castView(view, R.id.personal_phone, "field 'personalPhone'");
    view = finder.findRequiredView(source, R.id.personal_status, "field 'personalStatus'");
    target.personalStatus = finder.castView(view, R.id.personal_status, "field 'personalStatus'");
  }

  @Override public void unbind(T target) {
    target.cbDeleteCheck = null;
    target.llCheck = null;
    target.personalName = null;
    target.personalPhone = null;
    target.personalStatus = null;
  }
}
