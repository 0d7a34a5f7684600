/*
 * Connects a YSBIndexActivity instance to its layout: bind looks up each required view by id,
 * casts it to the type of the matching field and stores it, and unbind sets those same fields back
 * to null. Five of the views (the refund and trade rows, the use button, the agreement remarks
 * text and the toolbar menu) also get a click listener that forwards to the activity's single
 * OnClickListener method, which tells them apart by view id. bind must run after the activity's
 * content view is set, because each lookup fails on an id that is not in the layout.
 */
package com.daldario.dealer.ui.index.useYsb;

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
 * Typed on T so the same binder serves YSBIndexActivity and any subclass; it writes the activity's
 * package-private fields directly, which only works from the same package.
 */
public class YSBIndexActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.useYsb.YSBIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (here the activity itself) and finder decides how to
   * search it. Fields are filled in the order shown, so the first missing or wrongly typed view
   * stops binding with the quoted description in the error, and every field after it stays
   * unassigned.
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
    view = finder.findRequiredView(source, R.id.btn_up_loan, "field 'btnUpLoan'");
    target.btnUpLoan = finder.castView(view, R.id.btn_up_loan, "field 'btnUpLoan'");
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
    // The description names both the field and the click method, so a missing view also reports
    // that the listener could not be attached.
    view = finder.findRequiredView(source, R.id.layout_refund, "field 'layoutRefund' and method 'OnClickListener'");
    target.layoutRefund = finder.castView(view, R.id.layout_refund, "field 'layoutRefund'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // dispatched, so quick repeated taps on this row do not each reach OnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_trade_title, "field 'txtTradeTitle'");
    target.txtTradeTitle = finder.castView(view, R.id.txt_trade_title, "field 'txtTradeTitle'");
    view = finder.findRequiredView(source, R.id.txt_trade_number, "field 'txtTradeNumber'");
    target.txtTradeNumber = finder.castView(view, R.id.txt_trade_number, "field 'txtTradeNumber'");
    view = finder.findRequiredView(source, R.id.layout_trade, "field 'layoutTrade' and method 'OnClickListener'");
    target.layoutTrade = finder.castView(view, R.id.layout_trade, "field 'layoutTrade'");
    // Same forwarding as the refund row; the activity passes the view on and the presenter
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_use_eranest, "field 'btnUseEranest' and method 'OnClickListener'");
    target.btnUseEranest = finder.castView(view, R.id.btn_use_eranest, "field 'btnUseEranest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_agree, "field 'checkAgree'");
    target.checkAgree = finder.castView(view, R.id.check_agree, "field 'checkAgree'");
    view = finder.findRequiredView(source, R.id.txt_earnest_remarks, "field 'txtEarnestRemarks' and method 'OnClickListener'");
    target.txtEarnestRemarks = finder.castView(view, R.id.txt_earnest_remarks, "field 'txtEarnestRemarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The pull-to-refresh container; its refresh handler is set later in the activity's initViews,
    // not here.
    view = finder.findRequiredView(source, R.id.earnest_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.earnest_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The id is web_container but the field is frameLayout; the activity hands this view to its
    // permission check on every start.
    view = finder.findRequiredView(source, R.id.web_container, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.web_container, "field 'frameLayout'");
  }

  /**
   * Only clears the field references so the views can be released; the click listeners set in bind
   * stay on the views, and any setter on target that touches a cleared field throws
   * NullPointerException after this.
   */
  @Override public void unbind(T target) {
    target.imgLive = null;
    target.txtUserLive = null;
    target.txtLoanNumber = null;
    target.txtSingLoanNumber = null;
    target.progressBar = null;
    target.btnUpLoan = null;
    target.txtCanUserMoney = null;
    target.txtMoneyNumber = null;
    target.headTitle = null;
    target.txtRefundTitle = null;
    target.txtRefundNumber = null;
    target.layoutRefund = null;
    target.txtTradeTitle = null;
    target.txtTradeNumber = null;
    target.layoutTrade = null;
    target.btnUseEranest = null;
    target.checkAgree = null;
    target.txtEarnestRemarks = null;
    target.mPtrFrameLayout = null;
    target.toolbarMenu = null;
    target.frameLayout = null;
  }
}
