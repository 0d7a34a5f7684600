/*
 * Connects a BankManagerAdapter.ViewHolder to the views of one bank row. bind looks up six views
 * by resource id on the given source and stores each one in the matching holder field. unbind
 * clears those fields again. The holder's constructor calls ButterKnife.bind, which reaches this
 * class, so bind runs once per inflated row.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BankManagerAdapter$ViewHolder$$ViewBinder<T extends BankManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required, so a layout that lacks any of these ids makes binding
     * fail with an error naming the quoted field, instead of leaving that field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bank_logo, "field 'bankLogo'");
        target.bankLogo = finder.castView(view, R.id.bank_logo, "field 'bankLogo'");
        view = finder.findRequiredView(source, R.id.bank_name_label, "field 'bankNameLabel'");
        target.bankNameLabel = finder.castView(view, R.id.bank_name_label, "field 'bankNameLabel'");
        view = finder.findRequiredView(source, R.id.bank_type_label, "field 'bankTypeLabel'");
        target.bankTypeLabel = finder.castView(view, R.id.bank_type_label, "field 'bankTypeLabel'");
        view = finder.findRequiredView(source, R.id.bank_number_label, "field 'bankNumberLabel'");
        target.bankNumberLabel = finder.castView(view, R.id.bank_number_label, "field 'bankNumberLabel'");
        view = finder.findRequiredView(source, R.id.bank_arrow_right, "field 'bankArrowRight'");
        target.bankArrowRight = finder.castView(view, R.id.bank_arrow_right, "field 'bankArrowRight'");
        view = finder.findRequiredView(source, R.id.bank_status_label, "field 'bankStatusLabel'");
        target.bankStatusLabel = finder.castView(view, R.id.bank_status_label, "field 'bankStatusLabel'");
    }

    /**
     * After this the holder no longer keeps the row's views alive, and its fields stay null until
     * bind runs again.
     */
    @Override public void unbind(T target) {
        target.bankLogo = null;
        target.bankNameLabel = null;
        target.bankTypeLabel = null;
        target.bankNumberLabel = null;
        target.bankArrowRight = null;
        target.bankStatusLabel = null;
    }
}
