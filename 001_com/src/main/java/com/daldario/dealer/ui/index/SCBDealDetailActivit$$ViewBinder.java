/*
 * Connects the deal-detail activity's annotated fields to views in its inflated layout and wires
 * its order button. bind looks up each id in source, casts the view to the field's type and
 * assigns it. unbind clears the same six fields. Every lookup is required, so bind must run after
 * the activity has set its content layout.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class SCBDealDetailActivit$$ViewBinder<T extends SCBDealDetailActivit> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scb_credit_msg, "field 'scbCreditMsg'");
        target.scbCreditMsg = finder.castView(view, R.id.scb_credit_msg, "field 'scbCreditMsg'");
        view = finder.findRequiredView(source, R.id.scb_credit, "field 'scbCredit'");
        target.scbCredit = finder.castView(view, R.id.scb_credit, "field 'scbCredit'");
        view = finder.findRequiredView(source, R.id.apply_stage, "field 'applyStage'");
        target.applyStage = finder.castView(view, R.id.apply_stage, "field 'applyStage'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The description names both the field and the click method, so an error for a missing
        // view reports both of its uses.
        view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'setOnClickListener'");
        target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
        // Clicks are forwarded to the activity's setOnClickListener method. ButterKnife's
        // debouncing wrapper drops a repeat click that arrives before the first one has finished
        // its turn on the main thread, so a quick double tap makes one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setOnClickListener();
            }
        });
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scroll_view, "field 'scrollview'");
    }

    /**
     * Nulling the fields releases the activity's hold on its views, so none of them may be used
     * after this.
     */
    @Override public void unbind(T target) {
        target.scbCreditMsg = null;
        target.scbCredit = null;
        target.applyStage = null;
        target.listView = null;
        target.btnOrder = null;
        target.scrollview = null;
    }
}
