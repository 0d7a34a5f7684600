/*
 * Attaches BuyerRefundApplyActivity's @Bind fields to their views in the layout, and on unbind
 * releases them. The reason row and the commit button also get click listeners that forward to
 * target.onClickView, so a single method handles both, telling them apart by view id. These
 * listeners are ButterKnife's debouncing kind, which drops a second click that arrives before the
 * first has been handled, so a double tap on commit runs onClickView only once. A missing id or a
 * view of the wrong type fails with the field named in the description string.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class BuyerRefundApplyActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.order.BuyerRefundApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_scene, "field 'rbScene'");
    target.rbScene = finder.castView(view, R.id.rb_scene, "field 'rbScene'");
    view = finder.findRequiredView(source, R.id.rb_not_scene, "field 'rbNotScene'");
    target.rbNotScene = finder.castView(view, R.id.rb_not_scene, "field 'rbNotScene'");
    view = finder.findRequiredView(source, R.id.rg_scene, "field 'rgScene'");
    target.rgScene = finder.castView(view, R.id.rg_scene, "field 'rgScene'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // The description names both the field and the method because this view feeds both; the error
    // message for a missing id then mentions the two.
    view = finder.findRequiredView(source, R.id.ll_choose_reason, "field 'llChooseReason' and method 'onClickView'");
    target.llChooseReason = finder.castView(view, R.id.ll_choose_reason, "field 'llChooseReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'");
    target.tvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'tvRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_most_refund_money, "field 'tvMostRefundMoney'");
    target.tvMostRefundMoney = finder.castView(view, R.id.tv_most_refund_money, "field 'tvMostRefundMoney'");
    view = finder.findRequiredView(source, R.id.refund_money_edit, "field 'refundMoneyEdit'");
    target.refundMoneyEdit = finder.castView(view, R.id.refund_money_edit, "field 'refundMoneyEdit'");
    view = finder.findRequiredView(source, R.id.refund_instruction_edit, "field 'refundInstructionEdit'");
    target.refundInstructionEdit = finder.castView(view, R.id.refund_instruction_edit, "field 'refundInstructionEdit'");
    view = finder.findRequiredView(source, R.id.btn_commit_refund_apply, "field 'btnCommitRefundApply' and method 'onClickView'");
    target.btnCommitRefundApply = finder.castView(view, R.id.btn_commit_refund_apply, "field 'btnCommitRefundApply'");
    // Routes commit clicks to the same handler as the reason row; onClickView switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views and still point at target.
   */
  @Override public void unbind(T target) {
    target.rbScene = null;
    target.rbNotScene = null;
    target.rgScene = null;
    target.ivArrow = null;
    target.llChooseReason = null;
    target.tvRefundReason = null;
    target.tvMostRefundMoney = null;
    target.refundMoneyEdit = null;
    target.refundInstructionEdit = null;
    target.btnCommitRefundApply = null;
  }
}
