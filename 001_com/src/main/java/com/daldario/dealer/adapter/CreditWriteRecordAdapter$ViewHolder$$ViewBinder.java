/*
 * Looks up each child view of a CreditWriteRecordAdapter row by its resource ID, stores it in the
 * matching ViewHolder field, and clears those fields again on unbind.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CreditWriteRecordAdapter$ViewHolder$$ViewBinder<T extends CreditWriteRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView and castView pair fails with the quoted field name in its message if
    // the ID is missing, so every ID here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'");
    target.itemStatus = finder.castView(view, R.id.item_status, "field 'itemStatus'");
    view = finder.findRequiredView(source, R.id.img_idcard_front, "field 'imgIdcardFront'");
    target.imgIdcardFront = finder.castView(view, R.id.img_idcard_front, "field 'imgIdcardFront'");
    view = finder.findRequiredView(source, R.id.img_idcard_back, "field 'imgIdcardBack'");
    target.imgIdcardBack = finder.castView(view, R.id.img_idcard_back, "field 'imgIdcardBack'");
    view = finder.findRequiredView(source, R.id.item_result, "field 'itemResult'");
    target.itemResult = finder.castView(view, R.id.item_result, "field 'itemResult'");
  }

  /**
   * Nulls the same five fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.itemTime = null;
    target.itemStatus = null;
    target.imgIdcardFront = null;
    target.imgIdcardBack = null;
    target.itemResult = null;
  }
}
