/*
 * Connects the six views of a negotiation row to the fields of NegotiateAdapter.ViewHolder, and
 * disconnects them again. The bind method looks up each id in the source view through the
 * ButterKnife finder. It casts the result to the field's declared type. The unbind method sets the
 * same six fields back to null.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class NegotiateAdapter$ViewHolder$$ViewBinder<T extends NegotiateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so each id has to exist in the row layout. The quoted field name
   * goes into the finder's error message when a lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_event, "field 'tvEvent'");
    target.tvEvent = finder.castView(view, R.id.tv_event, "field 'tvEvent'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.ll_reason, "field 'llReason'");
    target.llReason = finder.castView(view, R.id.ll_reason, "field 'llReason'");
    view = finder.findRequiredView(source, R.id.iv_negotiate, "field 'ivNegotiate'");
    target.ivNegotiate = finder.castView(view, R.id.iv_negotiate, "field 'ivNegotiate'");
  }

  /**
   * This clears exactly the fields that bind sets, so the holder stops referring to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvEvent = null;
    target.tvReason = null;
    target.llReason = null;
    target.ivNegotiate = null;
  }
}
