/*
 * Binds the offline recharge screen's views to the activity's fields and sends four clickable
 * views to a single handler. bind looks up each view by resource id in the given source, casts it
 * to the field's declared type and assigns it. For the toolbar menu, confirm button, upload button
 * and back button it also installs a debounced listener that passes the clicked view to
 * target.OnClickListener, which tells them apart by id. unbind then clears the same fields so the
 * activity stops holding the views; the upload and back buttons have no field, so nothing is
 * cleared for them.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.view.View;

import com.daldario.dealer.R;

public class OfflineRechargeActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.wallet.OfflineRechargeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The target is final because the anonymous listeners below capture it. Every lookup is
     * required: if an id is missing from the inflated layout, findRequiredView throws and uses the
     * description string to name the field or method. The layout must therefore contain every id
     * listed here.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener call must stay directly
        // after the findRequiredView it belongs to; moved below the next lookup, it would attach
        // the listener to the wrong view.
        View view;
        view = finder.findRequiredView(source, R.id.recharge_money_label, "field 'rechargeMoneyLabel'");
        target.rechargeMoneyLabel = finder.castView(view, R.id.recharge_money_label, "field 'rechargeMoneyLabel'");
        view = finder.findRequiredView(source, R.id.bank_full_name_label, "field 'bankFullNameLabel'");
        target.bankFullNameLabel = finder.castView(view, R.id.bank_full_name_label, "field 'bankFullNameLabel'");
        view = finder.findRequiredView(source, R.id.account_name_label, "field 'accountNameLabel'");
        target.accountNameLabel = finder.castView(view, R.id.account_name_label, "field 'accountNameLabel'");
        view = finder.findRequiredView(source, R.id.bank_number_label, "field 'bankNumberLabel'");
        target.bankNumberLabel = finder.castView(view, R.id.bank_number_label, "field 'bankNumberLabel'");
        view = finder.findRequiredView(source, R.id.account_name_et, "field 'accountNameEt'");
        target.accountNameEt = finder.castView(view, R.id.account_name_et, "field 'accountNameEt'");
        view = finder.findRequiredView(source, R.id.bank_account_last_six_et, "field 'bankAccountLastSixEt'");
        target.bankAccountLastSixEt = finder.castView(view, R.id.bank_account_last_six_et, "field 'bankAccountLastSixEt'");
        view = finder.findRequiredView(source, R.id.img_bank_statement, "field 'imgBankStatement'");
        target.imgBankStatement = finder.castView(view, R.id.img_bank_statement, "field 'imgBankStatement'");
        view = finder.findRequiredView(source, R.id.bank_account_radio, "field 'bankAccountRadio'");
        target.bankAccountRadio = finder.castView(view, R.id.bank_account_radio, "field 'bankAccountRadio'");
        view = finder.findRequiredView(source, R.id.bank_statement_radio, "field 'bankStatementRadio'");
        target.bankStatementRadio = finder.castView(view, R.id.bank_statement_radio, "field 'bankStatementRadio'");
        view = finder.findRequiredView(source, R.id.bank_type_radio_group, "field 'bankTypeRadioGroup'");
        target.bankTypeRadioGroup = finder.castView(view, R.id.bank_type_radio_group, "field 'bankTypeRadioGroup'");
        view = finder.findRequiredView(source, R.id.bank_account_layout, "field 'bankAccountLayout'");
        target.bankAccountLayout = finder.castView(view, R.id.bank_account_layout, "field 'bankAccountLayout'");
        view = finder.findRequiredView(source, R.id.bank_statement_layout, "field 'bankStatementLayout'");
        target.bankStatementLayout = finder.castView(view, R.id.bank_statement_layout, "field 'bankStatementLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'OnClickListener'");
        target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap runs the handler only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The listener passes on the view that was clicked, so the target sees the
                        // real id of whichever view fired.
                        target.OnClickListener(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.recharge_money_title, "field 'rechargeMoneyTitle'");
        target.rechargeMoneyTitle = finder.castView(view, R.id.recharge_money_title, "field 'rechargeMoneyTitle'");
        // The confirm button is both a field and a click target, so the same view is cast and
        // assigned first and then given the shared handler.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClickListener'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClickListener(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.bank_title_label, "field 'bankTitleLabel'");
        target.bankTitleLabel = finder.castView(view, R.id.bank_title_label, "field 'bankTitleLabel'");
        view = finder.findRequiredView(source, R.id.img_bank_statement_back, "field 'imgBankStatementBack'");
        target.imgBankStatementBack = finder.castView(view, R.id.img_bank_statement_back, "field 'imgBankStatementBack'");
        // The upload and back buttons are looked up only to attach the listener; no field keeps
        // them.
        view = finder.findRequiredView(source, R.id.btn_uploan_img, "method 'OnClickListener'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClickListener(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClickListener'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClickListener(p0);
                    }
                }
        );
    }

    /**
     * Sets every field that bind assigned back to null. A view added to bind needs its own line
     * here too.
     */
    @Override
    public void unbind(T target) {
        target.rechargeMoneyLabel = null;
        target.bankFullNameLabel = null;
        target.accountNameLabel = null;
        target.bankNumberLabel = null;
        target.accountNameEt = null;
        target.bankAccountLastSixEt = null;
        target.imgBankStatement = null;
        target.bankAccountRadio = null;
        target.bankStatementRadio = null;
        target.bankTypeRadioGroup = null;
        target.bankAccountLayout = null;
        target.bankStatementLayout = null;
        target.toolbarMenu = null;
        target.rechargeMoneyTitle = null;
        target.btnOk = null;
        target.bankTitleLabel = null;
        target.imgBankStatementBack = null;
    }
}
