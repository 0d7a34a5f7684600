/*
 * Binds SellerRefundDetailActivity's view fields from a layout source and wires its click
 * handling. bind looks up each of twenty view IDs through the finder and casts the result into the
 * matching target field. For three of those views it also attaches a click listener that forwards
 * to target.onClickButton. unbind later sets the same twenty fields back to null. Every lookup is
 * required, so bind must run after the activity's content view is set, or binding stops with an
 * error at the first missing ID.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class SellerRefundDetailActivity$$ViewBinder<T extends SellerRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by ID and casts it to the field's declared type; the quoted
   * text names the field so that a missing view or a wrong type is reported against it. The single
   * local view is reused for every lookup, so a listener must be attached before the next lookup
   * overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.btn_modify_refund, "field 'btnModifyRefund'");
    target.btnModifyRefund = finder.castView(view, R.id.btn_modify_refund, "field 'btnModifyRefund'");
    view = finder.findRequiredView(source, R.id.ll_refund_detail, "field 'llRefundDetail'");
    target.llRefundDetail = finder.castView(view, R.id.ll_refund_detail, "field 'llRefundDetail'");
    view = finder.findRequiredView(source, R.id.tv_success_messge, "field 'tvSuccessMessge'");
    target.tvSuccessMessge = finder.castView(view, R.id.tv_success_messge, "field 'tvSuccessMessge'");
    view = finder.findRequiredView(source, R.id.ll_success_trading, "field 'llSuccessTrading'");
    target.llSuccessTrading = finder.castView(view, R.id.ll_success_trading, "field 'llSuccessTrading'");
    // This view both fills llNegotiation and gets a click listener, which is why the lookup
    // message names the method as well as the field.
    view = finder.findRequiredView(source, R.id.ll_negotiation, "field 'llNegotiation' and method 'onClickButton'");
    target.llNegotiation = finder.castView(view, R.id.ll_negotiation, "field 'llNegotiation'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a double tap reaches onClickButton once. All three clickable views
    // route into that one method, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // Same binding and forwarding as the negotiation row, here for the chat icon; onClickButton
    // opens a chat with the buyer for this ID.
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClickButton'");
    target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // Call icon, also forwarded to onClickButton, which shows a call dialog for the buyer's mobile
    // number.
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClickButton'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'");
    target.tvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'tvRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_cust_name, "field 'tvCustName'");
    target.tvCustName = finder.castView(view, R.id.tv_cust_name, "field 'tvCustName'");
    view = finder.findRequiredView(source, R.id.tv_refund_reject_reason, "field 'tvRefundRejectReason'");
    target.tvRefundRejectReason = finder.castView(view, R.id.tv_refund_reject_reason, "field 'tvRefundRejectReason'");
    view = finder.findRequiredView(source, R.id.tv_refund_type, "field 'tvRefundType'");
    target.tvRefundType = finder.castView(view, R.id.tv_refund_type, "field 'tvRefundType'");
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'tvRefundAmount'");
    target.tvRefundAmount = finder.castView(view, R.id.tv_refund_amount, "field 'tvRefundAmount'");
    view = finder.findRequiredView(source, R.id.tv_refund_explain, "field 'tvRefundExplain'");
    target.tvRefundExplain = finder.castView(view, R.id.tv_refund_explain, "field 'tvRefundExplain'");
    view = finder.findRequiredView(source, R.id.tv_refund_no, "field 'tvRefundNo'");
    target.tvRefundNo = finder.castView(view, R.id.tv_refund_no, "field 'tvRefundNo'");
    view = finder.findRequiredView(source, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'");
    target.tvRefundApplyTime = finder.castView(view, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'");
    view = finder.findRequiredView(source, R.id.tv_success_hint, "field 'tvSuccessHint'");
    target.tvSuccessHint = finder.castView(view, R.id.tv_success_hint, "field 'tvSuccessHint'");
    view = finder.findRequiredView(source, R.id.ll_reject_reason, "field 'llRejectReason'");
    target.llRejectReason = finder.castView(view, R.id.ll_reject_reason, "field 'llRejectReason'");
    view = finder.findRequiredView(source, R.id.tv_cust_type, "field 'tvCustType'");
    target.tvCustType = finder.castView(view, R.id.tv_cust_type, "field 'tvCustType'");
  }

  /**
   * Clears every field assigned in bind, in the same order, so the activity no longer holds the
   * views; this list must stay in step with bind whenever a binding is added or removed.
   */
  @Override public void unbind(T target) {
    target.llBaseLoading = null;
    target.tvStatus = null;
    target.btnModifyRefund = null;
    target.llRefundDetail = null;
    target.tvSuccessMessge = null;
    target.llSuccessTrading = null;
    target.llNegotiation = null;
    target.ivChat = null;
    target.ivCall = null;
    target.tvRefundReason = null;
    target.tvCustName = null;
    target.tvRefundRejectReason = null;
    target.tvRefundType = null;
    target.tvRefundAmount = null;
    target.tvRefundExplain = null;
    target.tvRefundNo = null;
    target.tvRefundApplyTime = null;
    target.tvSuccessHint = null;
    target.llRejectReason = null;
    target.tvCustType = null;
  }
}
