/*
 * Binds the refund-details screen's views to the activity's fields by resource id, in a fixed
 * order, and wires two of them to the activity's click handler. bind looks up each required view
 * under source, casts it to the field's type and stores it on target. The layout_check_details and
 * btn_refund views each get a debouncing listener that forwards the clicked view to
 * target.ClickListener. unbind clears every field that bind set, so the activity stops holding its
 * views after teardown.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

/**
 * T is bounded to DjbRefundDetailsActivity so the fields and ClickListener written below can be
 * reached directly on target without a cast.
 */
public class DjbRefundDetailsActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.DjbRefundDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so a layout missing
    // any of these ids stops binding at that view. The quoted description is only used to name the
    // field in that error.
    view = finder.findRequiredView(source, R.id.txt_earnest_time, "field 'txtEarnestTime'");
    // castView converts the found view to the declared field type, here TextView, and reports the
    // field name if the view is of another type.
    target.txtEarnestTime = finder.castView(view, R.id.txt_earnest_time, "field 'txtEarnestTime'");
    view = finder.findRequiredView(source, R.id.txt_earnest_money, "field 'txtEarnestMoney'");
    target.txtEarnestMoney = finder.castView(view, R.id.txt_earnest_money, "field 'txtEarnestMoney'");
    view = finder.findRequiredView(source, R.id.img_arraw_top, "field 'imgArrawTop'");
    target.imgArrawTop = finder.castView(view, R.id.img_arraw_top, "field 'imgArrawTop'");
    view = finder.findRequiredView(source, R.id.txt_earnest_pay_time, "field 'txtEarnestPayTime'");
    target.txtEarnestPayTime = finder.castView(view, R.id.txt_earnest_pay_time, "field 'txtEarnestPayTime'");
    view = finder.findRequiredView(source, R.id.txt_earnest_interest_time, "field 'txtEarnestInterestTime'");
    target.txtEarnestInterestTime = finder.castView(view, R.id.txt_earnest_interest_time, "field 'txtEarnestInterestTime'");
    view = finder.findRequiredView(source, R.id.txt_earnest_pay_money, "field 'txtEarnestPayMoney'");
    target.txtEarnestPayMoney = finder.castView(view, R.id.txt_earnest_pay_money, "field 'txtEarnestPayMoney'");
    view = finder.findRequiredView(source, R.id.txt_earnest_day_interest, "field 'txtEarnestDayInterest'");
    target.txtEarnestDayInterest = finder.castView(view, R.id.txt_earnest_day_interest, "field 'txtEarnestDayInterest'");
    view = finder.findRequiredView(source, R.id.txt_earnest_interest_all, "field 'txtEarnestInterestAll'");
    target.txtEarnestInterestAll = finder.castView(view, R.id.txt_earnest_interest_all, "field 'txtEarnestInterestAll'");
    view = finder.findRequiredView(source, R.id.txt_earnest_poundage, "field 'txtEarnestPoundage'");
    target.txtEarnestPoundage = finder.castView(view, R.id.txt_earnest_poundage, "field 'txtEarnestPoundage'");
    view = finder.findRequiredView(source, R.id.txt_earnest_pay_other_item, "field 'txtEarnestPayOtherItem'");
    target.txtEarnestPayOtherItem = finder.castView(view, R.id.txt_earnest_pay_other_item, "field 'txtEarnestPayOtherItem'");
    // The description names both the field and the method because this view serves as a bound
    // field and also as a click source.
    view = finder.findRequiredView(source, R.id.layout_check_details, "field 'layoutCheckDetails' and method 'ClickListener'");
    target.layoutCheckDetails = finder.castView(view, R.id.layout_check_details, "field 'layoutCheckDetails'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap yields one
    // ClickListener call, which tells the two views apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.ClickListener(p0);
        }
      });
    // Same pattern as the details layout: field plus a debounced click into the shared handler.
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'ClickListener'");
    target.btnRefund = finder.castView(view, R.id.btn_refund, "field 'btnRefund'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.other_list, "field 'otherList'");
    target.otherList = finder.castView(view, R.id.other_list, "field 'otherList'");
    view = finder.findRequiredView(source, R.id.djb_scrollview, "field 'djbScrollView'");
    target.djbScrollView = finder.castView(view, R.id.djb_scrollview, "field 'djbScrollView'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.txtEarnestTime = null;
    target.txtEarnestMoney = null;
    target.imgArrawTop = null;
    target.txtEarnestPayTime = null;
    target.txtEarnestInterestTime = null;
    target.txtEarnestPayMoney = null;
    target.txtEarnestDayInterest = null;
    target.txtEarnestInterestAll = null;
    target.txtEarnestPoundage = null;
    target.txtEarnestPayOtherItem = null;
    target.layoutCheckDetails = null;
    target.btnRefund = null;
    target.llBaseLoading = null;
    target.otherList = null;
    target.djbScrollView = null;
  }
}
