/*
 * Wires the views of the EarnestActivity layout into its fields and sends clicks from five views
 * to its ClickListener method. bind looks up each id in `source` and casts the view to the field's
 * type. ButterKnife's findRequiredView fails with the given description if a view is missing, so
 * the layout must contain every id listed. unbind clears the eleven view fields but leaves the
 * click listeners on the views.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.RoundProgressBar;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

/**
 * Generic over T so that a subclass of EarnestActivity is bound through the same code; the fields
 * it writes must stay non-private for this class to reach them.
 */
public class EarnestActivity$$ViewBinder<T extends EarnestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One `view` local is reused for every lookup, and each lookup is immediately followed by its
   * cast or listener, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_live, "field 'imgLive'");
    target.imgLive = finder.castView(view, R.id.img_live, "field 'imgLive'");
    view = finder.findRequiredView(source, R.id.txt_user_live, "field 'txtUserLive'");
    target.txtUserLive = finder.castView(view, R.id.txt_user_live, "field 'txtUserLive'");
    view = finder.findRequiredView(source, R.id.txt_loan_number, "field 'txtLoanNumber'");
    target.txtLoanNumber = finder.castView(view, R.id.txt_loan_number, "field 'txtLoanNumber'");
    view = finder.findRequiredView(source, R.id.txt_sing_loan_number, "field 'txtSingLoanNumber'");
    target.txtSingLoanNumber = finder.castView(view, R.id.txt_sing_loan_number, "field 'txtSingLoanNumber'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.txt_money_number, "field 'txtMoneyNumber'");
    target.txtMoneyNumber = finder.castView(view, R.id.txt_money_number, "field 'txtMoneyNumber'");
    view = finder.findRequiredView(source, R.id.txt_refund_number, "field 'txtRefundNumber'");
    target.txtRefundNumber = finder.castView(view, R.id.txt_refund_number, "field 'txtRefundNumber'");
    view = finder.findRequiredView(source, R.id.txt_trade_number, "field 'txtTradeNumber'");
    target.txtTradeNumber = finder.castView(view, R.id.txt_trade_number, "field 'txtTradeNumber'");
    view = finder.findRequiredView(source, R.id.check_agree, "field 'checkAgree'");
    target.checkAgree = finder.castView(view, R.id.check_agree, "field 'checkAgree'");
    view = finder.findRequiredView(source, R.id.earnest_ptr, "field 'earnestPtr'");
    target.earnestPtr = finder.castView(view, R.id.earnest_ptr, "field 'earnestPtr'");
    // The field name and the id differ here: frameLayout is filled from web_container, and the
    // description string follows the field name.
    view = finder.findRequiredView(source, R.id.web_container, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.web_container, "field 'frameLayout'");
    // From here on the views are not stored; each one only gets a listener that forwards the
    // clicked view, so ClickListener can tell them apart by id.
    view = finder.findRequiredView(source, R.id.btn_up_loan, "method 'ClickListener'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // ClickListener twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_refund, "method 'ClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_trade, "method 'ClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_use_eranest, "method 'ClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_earnest_remarks, "method 'ClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ClickListener(p0);
      }
    });
  }

  /**
   * Only fields are reset; listeners set in bind still point at the target until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.imgLive = null;
    target.txtUserLive = null;
    target.txtLoanNumber = null;
    target.txtSingLoanNumber = null;
    target.progressBar = null;
    target.txtMoneyNumber = null;
    target.txtRefundNumber = null;
    target.txtTradeNumber = null;
    target.checkAgree = null;
    target.earnestPtr = null;
    target.frameLayout = null;
  }
}
