/*
 * Connects WithDrawActivity's three annotated fields to its layout and routes clicks on btn_ok to
 * the activity's OnClickListener method. bind has to run after setContentView. unbind clears only
 * the three fields and leaves the click listener on the button.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.amount_of_cash_label, "field 'amountOfCashLabel'");
        target.amountOfCashLabel = finder.castView(view, R.id.amount_of_cash_label, "field 'amountOfCashLabel'");
        view = finder.findRequiredView(source, R.id.amount_of_cash_et, "field 'amountOfCashEt'");
        target.amountOfCashEt = finder.castView(view, R.id.amount_of_cash_et, "field 'amountOfCashEt'");
        view = finder.findRequiredView(source, R.id.bank_car_message, "field 'bankCarMessage'");
        target.bankCarMessage = finder.castView(view, R.id.bank_car_message, "field 'bankCarMessage'");
        // btn_ok has no field, so its view is used only to attach the click handler. The
        // debouncing listener drops repeat clicks that arrive before its reset runs, so a quick
        // double tap calls OnClickListener once.
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'OnClickListener'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.OnClickListener();
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.amountOfCashLabel = null;
        target.amountOfCashEt = null;
        target.bankCarMessage = null;
    }
}
