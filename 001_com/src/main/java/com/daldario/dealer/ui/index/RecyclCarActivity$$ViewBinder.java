/*
 * Wires the views of a RecyclCarActivity to its fields and sends clicks on five of them to its
 * ClickListener method. bind looks up each id in source through the Finder, casts the view to the
 * field's type and writes it straight into the target's field, so those fields must stay visible
 * from this package. Each clickable view gets a DebouncingOnClickListener whose doClick passes the
 * clicked view on. unbind undoes only the field writes, setting all twenty fields back to null.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.RoundProgressBar;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

/**
 * T is bounded by RecyclCarActivity, so target exposes the bound fields and ClickListener;
 * ButterKnife finds this class by the activity's class name plus the $$ViewBinder suffix when the
 * activity calls ButterKnife.bind(this).
 */
public class RecyclCarActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.RecyclCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in declaration order; if an id is not in source, findRequiredView throws
   * with the description string in its message, and every field after that one stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, so each setOnClickListener call attaches to the
    // view that was cast just before it.
    View view;
    view = finder.findRequiredView(source, R.id.img_live, "field 'imgLive'");
    // castView throws, naming the field, when the view found under the id is not of the field's
    // declared type.
    target.imgLive = finder.castView(view, R.id.img_live, "field 'imgLive'");
    view = finder.findRequiredView(source, R.id.txt_user_live, "field 'txtUserLive'");
    target.txtUserLive = finder.castView(view, R.id.txt_user_live, "field 'txtUserLive'");
    view = finder.findRequiredView(source, R.id.txt_loan_number, "field 'txtLoanNumber'");
    target.txtLoanNumber = finder.castView(view, R.id.txt_loan_number, "field 'txtLoanNumber'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The description names both the field and the method, so a missing id reports that the click
    // binding is lost as well.
    view = finder.findRequiredView(source, R.id.btn_up_loan, "field 'btnUpLoan' and method 'ClickListener'");
    target.btnUpLoan = finder.castView(view, R.id.btn_up_loan, "field 'btnUpLoan'");
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // quick double tap reaches ClickListener once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, and ClickListener picks its action by that view's id.
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_can_user_money, "field 'txtCanUserMoney'");
    target.txtCanUserMoney = finder.castView(view, R.id.txt_can_user_money, "field 'txtCanUserMoney'");
    view = finder.findRequiredView(source, R.id.txt_money_number, "field 'txtMoneyNumber'");
    target.txtMoneyNumber = finder.castView(view, R.id.txt_money_number, "field 'txtMoneyNumber'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.txt_refund_title, "field 'txtRefundTitle'");
    target.txtRefundTitle = finder.castView(view, R.id.txt_refund_title, "field 'txtRefundTitle'");
    view = finder.findRequiredView(source, R.id.txt_refund_number, "field 'txtRefundNumber'");
    target.txtRefundNumber = finder.castView(view, R.id.txt_refund_number, "field 'txtRefundNumber'");
    view = finder.findRequiredView(source, R.id.txt_trade_title, "field 'txtTradeTitle'");
    target.txtTradeTitle = finder.castView(view, R.id.txt_trade_title, "field 'txtTradeTitle'");
    view = finder.findRequiredView(source, R.id.txt_trade_number, "field 'txtTradeNumber'");
    target.txtTradeNumber = finder.castView(view, R.id.txt_trade_number, "field 'txtTradeNumber'");
    view = finder.findRequiredView(source, R.id.check_agree, "field 'checkAgree'");
    target.checkAgree = finder.castView(view, R.id.check_agree, "field 'checkAgree'");
    view = finder.findRequiredView(source, R.id.txt_earnest_remarks, "field 'txtEarnestRemarks' and method 'ClickListener'");
    target.txtEarnestRemarks = finder.castView(view, R.id.txt_earnest_remarks, "field 'txtEarnestRemarks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.earnest_ptr, "field 'earnestPtr'");
    target.earnestPtr = finder.castView(view, R.id.earnest_ptr, "field 'earnestPtr'");
    // The id and the field are spelled differently; the id has to match the layout and the field
    // name has to match the activity.
    view = finder.findRequiredView(source, R.id.btn_use_eranest, "field 'btnUsrEranest' and method 'ClickListener'");
    target.btnUsrEranest = finder.castView(view, R.id.btn_use_eranest, "field 'btnUsrEranest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_sing_loan_number, "field 'txtSingLoanNumber'");
    target.txtSingLoanNumber = finder.castView(view, R.id.txt_sing_loan_number, "field 'txtSingLoanNumber'");
    view = finder.findRequiredView(source, R.id.layout_refund, "field 'layoutRefund' and method 'ClickListener'");
    target.layoutRefund = finder.castView(view, R.id.layout_refund, "field 'layoutRefund'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_trade, "field 'layoutTrade' and method 'ClickListener'");
    target.layoutTrade = finder.castView(view, R.id.layout_trade, "field 'layoutTrade'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    // The web_container view is stored in frameLayout, which the activity passes to its permission
    // check in onStart.
    view = finder.findRequiredView(source, R.id.web_container, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.web_container, "field 'frameLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views, and
   * any activity code that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.imgLive = null;
    target.txtUserLive = null;
    target.txtLoanNumber = null;
    target.progressBar = null;
    target.btnUpLoan = null;
    target.txtCanUserMoney = null;
    target.txtMoneyNumber = null;
    target.headTitle = null;
    target.txtRefundTitle = null;
    target.txtRefundNumber = null;
    target.txtTradeTitle = null;
    target.txtTradeNumber = null;
    target.checkAgree = null;
    target.txtEarnestRemarks = null;
    target.earnestPtr = null;
    target.btnUsrEranest = null;
    target.txtSingLoanNumber = null;
    target.layoutRefund = null;
    target.layoutTrade = null;
    target.frameLayout = null;
  }
}
