/*
 * Connects each view field of a UseDjbPayFragment to its view in the inflated layout, and routes
 * pay-button taps to the fragment. bind looks up every id with findRequiredView, casts the found
 * view to the field's declared type and stores it on the target. unbind clears the same fields
 * when the layout goes away. bind must run before any setter on the fragment touches these fields,
 * because until then they are null.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class UseDjbPayFragment$$ViewBinder<T extends com.daldario.dealer.ui.fragment.UseDjbPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each result is kept only long enough to cast
   * it or, for the pay button, to attach the click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only text for the error raised when the id is missing from source. A
    // renamed layout id therefore fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.seller_name_label, "field 'sellerNameLabel'");
    target.sellerNameLabel = finder.castView(view, R.id.seller_name_label, "field 'sellerNameLabel'");
    view = finder.findRequiredView(source, R.id.phone_label, "field 'phoneLabel'");
    target.phoneLabel = finder.castView(view, R.id.phone_label, "field 'phoneLabel'");
    view = finder.findRequiredView(source, R.id.car_brand_label, "field 'carBrandLabel'");
    target.carBrandLabel = finder.castView(view, R.id.car_brand_label, "field 'carBrandLabel'");
    view = finder.findRequiredView(source, R.id.first_reg_label, "field 'firstRegLabel'");
    target.firstRegLabel = finder.castView(view, R.id.first_reg_label, "field 'firstRegLabel'");
    view = finder.findRequiredView(source, R.id.system_price_label, "field 'systemPriceLabel'");
    target.systemPriceLabel = finder.castView(view, R.id.system_price_label, "field 'systemPriceLabel'");
    view = finder.findRequiredView(source, R.id.prep_money_label, "field 'prepMoneyLabel'");
    target.prepMoneyLabel = finder.castView(view, R.id.prep_money_label, "field 'prepMoneyLabel'");
    view = finder.findRequiredView(source, R.id.province_label, "field 'provinceLabel'");
    target.provinceLabel = finder.castView(view, R.id.province_label, "field 'provinceLabel'");
    view = finder.findRequiredView(source, R.id.detail_address_label, "field 'detailAddressLabel'");
    target.detailAddressLabel = finder.castView(view, R.id.detail_address_label, "field 'detailAddressLabel'");
    view = finder.findRequiredView(source, R.id.look_car_last_time_label, "field 'lookCarLastTimeLabel'");
    target.lookCarLastTimeLabel = finder.castView(view, R.id.look_car_last_time_label, "field 'lookCarLastTimeLabel'");
    view = finder.findRequiredView(source, R.id.tip_label, "field 'tipLabel'");
    target.tipLabel = finder.castView(view, R.id.tip_label, "field 'tipLabel'");
    // The description names both the field and the handler because this one view serves both. The
    // listener is attached to the same view object that was just cast into btnPay.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnClickListener'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is still
    // being handled, so a quick double tap reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_number_label, "field 'bankNumberLabel'");
    target.bankNumberLabel = finder.castView(view, R.id.bank_number_label, "field 'bankNumberLabel'");
    view = finder.findRequiredView(source, R.id.bank_account_label, "field 'bankAccountLabel'");
    target.bankAccountLabel = finder.castView(view, R.id.bank_account_label, "field 'bankAccountLabel'");
    view = finder.findRequiredView(source, R.id.bank_branch_label, "field 'bankBranchLabel'");
    target.bankBranchLabel = finder.castView(view, R.id.bank_branch_label, "field 'bankBranchLabel'");
    // banInfoLayout is cast to the LinearLayout type declared on the field, so castView fails if
    // the layout uses another view class for this id.
    view = finder.findRequiredView(source, R.id.ban_info_layout, "field 'banInfoLayout'");
    target.banInfoLayout = finder.castView(view, R.id.ban_info_layout, "field 'banInfoLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. This method does not remove the click
   * listener set on the pay button view.
   */
  @Override public void unbind(T target) {
    target.sellerNameLabel = null;
    target.phoneLabel = null;
    target.carBrandLabel = null;
    target.firstRegLabel = null;
    target.systemPriceLabel = null;
    target.prepMoneyLabel = null;
    target.provinceLabel = null;
    target.detailAddressLabel = null;
    target.lookCarLastTimeLabel = null;
    target.tipLabel = null;
    target.btnPay = null;
    target.bankNumberLabel = null;
    target.bankAccountLabel = null;
    target.bankBranchLabel = null;
    target.banInfoLayout = null;
  }
}
