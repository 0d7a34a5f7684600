/*
 * Binds the seven TextView fields of an AuditCreditActivity to the views with matching resource
 * ids in the given source, and clears them again on unbind.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class AuditCreditActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.AuditCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first looks the view up by id, which ButterKnife fails with an exception
    // naming the quoted field if the view is missing, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contactPhone'");
    target.contactPhone = finder.castView(view, R.id.contact_phone, "field 'contactPhone'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
    target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
    view = finder.findRequiredView(source, R.id.bank_address, "field 'bankAddress'");
    target.bankAddress = finder.castView(view, R.id.bank_address, "field 'bankAddress'");
    view = finder.findRequiredView(source, R.id.credit_status, "field 'creditStatus'");
    target.creditStatus = finder.castView(view, R.id.credit_status, "field 'creditStatus'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references; the fields must not be
    // used again until bind runs.
    target.userName = null;
    target.idCard = null;
    target.contactPhone = null;
    target.location = null;
    target.bankNumber = null;
    target.bankAddress = null;
    target.creditStatus = null;
  }
}
