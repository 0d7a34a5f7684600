/*
 * Attaches the views of UseDjbSellerInfoFragment's layout to its nine fields. It also wires four
 * of them (the contact label, car info label, registration time label and next button) to the
 * fragment's single onClickListener. bind finds each id as required, casts it to the field type
 * and assigns it; unbind nulls the same nine fields.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class UseDjbSellerInfoFragment$$ViewBinder<T extends com.daldario.dealer.ui.fragment.UseDjbSellerInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.contact_label, "field 'contactLabel' and method 'onClickListener'");
    target.contactLabel = finder.castView(view, R.id.contact_label, "field 'contactLabel'");
    // Each clickable view gets its own DebouncingOnClickListener, but all four call the same
    // handler, which tells them apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.car_info_label, "field 'carInfoLabel' and method 'onClickListener'");
    target.carInfoLabel = finder.castView(view, R.id.car_info_label, "field 'carInfoLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_reg, "field 'timeReg' and method 'onClickListener'");
    target.timeReg = finder.castView(view, R.id.time_reg, "field 'timeReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_price, "field 'systemPrice'");
    target.systemPrice = finder.castView(view, R.id.system_price, "field 'systemPrice'");
    view = finder.findRequiredView(source, R.id.system_price_layout, "field 'systemPriceLayout'");
    target.systemPriceLayout = finder.castView(view, R.id.system_price_layout, "field 'systemPriceLayout'");
    // btnNext is bound from R.id.btn_djb_seller_next, so the field name and the id differ.
    // Renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.btn_djb_seller_next, "field 'btnNext' and method 'onClickListener'");
    target.btnNext = finder.castView(view, R.id.btn_djb_seller_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_price_line, "field 'systemPriceLine'");
    // systemPriceLine is declared as a plain View, so the found view is assigned without castView.
    target.systemPriceLine = view;
  }

  /**
   * Clearing the fields does not remove the click listeners that bind set on the four views.
   */
  @Override public void unbind(T target) {
    target.nameEdit = null;
    target.contactLabel = null;
    target.phoneEdit = null;
    target.carInfoLabel = null;
    target.timeReg = null;
    target.systemPrice = null;
    target.systemPriceLayout = null;
    target.btnNext = null;
    target.systemPriceLine = null;
  }
}
