/*
 * Connects WithDrawAddBankActivity to its layout views. bind looks up each required view in the
 * source, casts it and stores it in the activity's package-private fields. It also routes clicks
 * from seven views to the activity's single onClickListener, each through its own debouncing
 * listener. unbind nulls the eleven stored fields so the activity stops holding references to its
 * views.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class WithDrawAddBankActivity$$ViewBinder<T extends WithDrawAddBankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached to whichever view it
        // holds at that moment, so a lookup and its setOnClickListener must stay adjacent.
        View view;
        // findRequiredView fails at bind time if the id is missing from the layout; the
        // description string names the field or method in that error message.
        view = finder.findRequiredView(source, R.id.account_name_label, "field 'accountNameLabel'");
        target.accountNameLabel = finder.castView(view, R.id.account_name_label, "field 'accountNameLabel'");
        view = finder.findRequiredView(source, R.id.user_id_card_et, "field 'userIdCardEt'");
        target.userIdCardEt = finder.castView(view, R.id.user_id_card_et, "field 'userIdCardEt'");
        view = finder.findRequiredView(source, R.id.edit_idcard, "field 'editIdcard' and method 'onClickListener'");
        target.editIdcard = finder.castView(view, R.id.edit_idcard, "field 'editIdcard'");
        // The debouncing listener ignores a click that arrives while another debounced click is
        // still being handled, so a double tap reaches onClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The bank name label is both a stored field and clickable, since tapping it is how a bank
        // is picked.
        view = finder.findRequiredView(source, R.id.bank_name_label, "field 'bankNameLabel' and method 'onClickListener'");
        target.bankNameLabel = finder.castView(view, R.id.bank_name_label, "field 'bankNameLabel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_branch_et, "field 'bankBranchEt'");
        target.bankBranchEt = finder.castView(view, R.id.bank_branch_et, "field 'bankBranchEt'");
        view = finder.findRequiredView(source, R.id.edit_bank_branch, "field 'editBankBranch' and method 'onClickListener'");
        target.editBankBranch = finder.castView(view, R.id.edit_bank_branch, "field 'editBankBranch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_number_et, "field 'bankNumberEt'");
        target.bankNumberEt = finder.castView(view, R.id.bank_number_et, "field 'bankNumberEt'");
        view = finder.findRequiredView(source, R.id.edit_bank_card, "field 'editBankCard' and method 'onClickListener'");
        target.editBankCard = finder.castView(view, R.id.edit_bank_card, "field 'editBankCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The confirm button shares the same onClickListener as the other views; the activity
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickListener'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_name_question, "field 'bankNameQuestion' and method 'onClickListener'");
        target.bankNameQuestion = finder.castView(view, R.id.bank_name_question, "field 'bankNameQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The button container is only stored and gets no listener; the activity uses it to show
        // or hide the confirm area.
        view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
        target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
        // The back button gets a click listener but no field on the activity, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled here; the listeners set in bind stay on the views themselves.
        target.accountNameLabel = null;
        target.userIdCardEt = null;
        target.editIdcard = null;
        target.bankNameLabel = null;
        target.bankBranchEt = null;
        target.editBankBranch = null;
        target.bankNumberEt = null;
        target.editBankCard = null;
        target.btnOk = null;
        target.bankNameQuestion = null;
        target.btnLayout = null;
    }
}
