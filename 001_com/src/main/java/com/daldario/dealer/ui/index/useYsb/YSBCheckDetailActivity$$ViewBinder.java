/*
 * Binds YSBCheckDetailActivity's loading container, submit button, button layout and four text
 * labels to their views. Submit clicks go to the activity's OnClick method through a debouncing
 * listener that drops rapid repeat clicks. Each lookup is required, so a layout missing any of
 * these ids fails at bind time, and unbind nulls all seven fields.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class YSBCheckDetailActivity$$ViewBinder<T extends YSBCheckDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
        target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'OnClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // The listener is attached before the view variable is reassigned to the next lookup,
        // while it still refers to the submit button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
        target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
        view = finder.findRequiredView(source, R.id.money_label, "field 'moneyLabel'");
        target.moneyLabel = finder.castView(view, R.id.money_label, "field 'moneyLabel'");
        view = finder.findRequiredView(source, R.id.check_status_label, "field 'checkStatusLabel'");
        target.checkStatusLabel = finder.castView(view, R.id.check_status_label, "field 'checkStatusLabel'");
        view = finder.findRequiredView(source, R.id.car_name_label, "field 'carNameLabel'");
        target.carNameLabel = finder.castView(view, R.id.car_name_label, "field 'carNameLabel'");
        view = finder.findRequiredView(source, R.id.seller_money_label, "field 'sellerMoneyLabel'");
        target.sellerMoneyLabel = finder.castView(view, R.id.seller_money_label, "field 'sellerMoneyLabel'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field leaves the activity holding no views after unbinding.
        target.llBaseLoading = null;
        target.btnSubmit = null;
        target.btnLayout = null;
        target.moneyLabel = null;
        target.checkStatusLabel = null;
        target.carNameLabel = null;
        target.sellerMoneyLabel = null;
    }
}
