/*
 * Binds the four bank and support text fields of a LoanStatusActivity by resource id and nulls
 * them again on unbind. No click handlers are attached.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class LoanStatusActivity$$ViewBinder<T extends LoanStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field name if the layout lacks that id, so the
   * layout must define all four.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_address, "field 'bankAddress'");
    target.bankAddress = finder.castView(view, R.id.bank_address, "field 'bankAddress'");
    view = finder.findRequiredView(source, R.id.bank_user_name, "field 'bankUserName'");
    target.bankUserName = finder.castView(view, R.id.bank_user_name, "field 'bankUserName'");
    view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
    target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
    view = finder.findRequiredView(source, R.id.customer_service_phone, "field 'customerServicePhone'");
    target.customerServicePhone = finder.castView(view, R.id.customer_service_phone, "field 'customerServicePhone'");
  }

  /**
   * Drops the references set in bind so the views can be released with the activity.
   */
  @Override public void unbind(T target) {
    target.bankAddress = null;
    target.bankUserName = null;
    target.bankNumber = null;
    target.customerServicePhone = null;
  }
}
