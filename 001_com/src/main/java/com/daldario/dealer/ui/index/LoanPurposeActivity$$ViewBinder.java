/*
 * Wires the loan-purpose screen's views into a LoanPurposeActivity once its layout is set. bind
 * looks up each view by resource id, casts it to the field's declared type and stores it on the
 * target, and unbind nulls the same nine fields. The user-details row also gets a click handler
 * that forwards to the activity's ClickListener.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LoanPurposeActivity$$ViewBinder<T extends LoanPurposeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from source, so
   * every id here must exist in the bound layout. Renaming a field or an id means changing both
   * the string here and the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.txt_loan_account, "field 'txtLoanAccount'");
    target.txtLoanAccount = finder.castView(view, R.id.txt_loan_account, "field 'txtLoanAccount'");
    view = finder.findRequiredView(source, R.id.txt_loan_car, "field 'txtLoanCar'");
    target.txtLoanCar = finder.castView(view, R.id.txt_loan_car, "field 'txtLoanCar'");
    view = finder.findRequiredView(source, R.id.txt_loan_details, "field 'txtLoanDetails'");
    target.txtLoanDetails = finder.castView(view, R.id.txt_loan_details, "field 'txtLoanDetails'");
    view = finder.findRequiredView(source, R.id.txt_loan_time, "field 'txtLoanTime'");
    target.txtLoanTime = finder.castView(view, R.id.txt_loan_time, "field 'txtLoanTime'");
    view = finder.findRequiredView(source, R.id.layout_user_details, "field 'layoutUserDetails' and method 'ClickListener'");
    target.layoutUserDetails = finder.castView(view, R.id.layout_user_details, "field 'layoutUserDetails'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap calls ClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txt_user_name, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'");
    target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.userImg = null;
    target.txtLoanAccount = null;
    target.txtLoanCar = null;
    target.txtLoanDetails = null;
    target.txtLoanTime = null;
    target.layoutUserDetails = null;
    target.txtUserName = null;
    target.llBaseLoading = null;
    target.arrowRight = null;
  }
}
