/*
 * Binds eleven views of a CarDealerDetails screen by resource id into its fields, and wires clicks
 * on the send-message view to the target's sendMessage method; unbind nulls the same fields.
 * Lookups fail with an exception quoting the field description when a view is missing or has the
 * wrong type, so the layout must contain every id listed here.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarDealerDetails$$ViewBinder<T extends com.daldario.dealer.ui.index.CarDealerDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.txt_dealer_name, "field 'txtDealerName'");
    target.txtDealerName = finder.castView(view, R.id.txt_dealer_name, "field 'txtDealerName'");
    view = finder.findRequiredView(source, R.id.txt_dealer_phone, "field 'txtDealerPhone'");
    target.txtDealerPhone = finder.castView(view, R.id.txt_dealer_phone, "field 'txtDealerPhone'");
    view = finder.findRequiredView(source, R.id.txt_dealer_name_banknumber, "field 'txtDealerNameBanknumber'");
    target.txtDealerNameBanknumber = finder.castView(view, R.id.txt_dealer_name_banknumber, "field 'txtDealerNameBanknumber'");
    view = finder.findRequiredView(source, R.id.txt_dealer_address, "field 'txtDealerAddress'");
    target.txtDealerAddress = finder.castView(view, R.id.txt_dealer_address, "field 'txtDealerAddress'");
    view = finder.findRequiredView(source, R.id.txt_dealer_loan, "field 'txtDealerLoan'");
    target.txtDealerLoan = finder.castView(view, R.id.txt_dealer_loan, "field 'txtDealerLoan'");
    view = finder.findRequiredView(source, R.id.txt_dealer_live, "field 'txtDealerLive'");
    target.txtDealerLive = finder.castView(view, R.id.txt_dealer_live, "field 'txtDealerLive'");
    // This view serves both as the btnSendMessage field and as the click source for sendMessage,
    // which is why its description names both.
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'sendMessage'");
    target.btnSendMessage = finder.castView(view, R.id.btn_send_message, "field 'btnSendMessage'");
    // DebouncingOnClickListener from ButterKnife ignores repeated clicks delivered in quick
    // succession, so a fast double tap does not start sendMessage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sendMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg'");
    target.imgMsg = finder.castView(view, R.id.img_msg, "field 'imgMsg'");
    // layoutLoanNumber is bound so the activity can hide it once data has been shown.
    view = finder.findRequiredView(source, R.id.layout_loan_number, "field 'layoutLoanNumber'");
    target.layoutLoanNumber = finder.castView(view, R.id.layout_loan_number, "field 'layoutLoanNumber'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays attached to the
    // view itself.
    target.userImg = null;
    target.txtDealerName = null;
    target.txtDealerPhone = null;
    target.txtDealerNameBanknumber = null;
    target.txtDealerAddress = null;
    target.txtDealerLoan = null;
    target.txtDealerLive = null;
    target.btnSendMessage = null;
    target.llBaseLoading = null;
    target.imgMsg = null;
    target.layoutLoanNumber = null;
  }
}
