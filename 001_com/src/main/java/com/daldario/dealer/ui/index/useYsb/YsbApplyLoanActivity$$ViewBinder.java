/*
 * Attaches the loan application screen's fields to the views in its inflated layout and sends
 * three clickable views to one click handler. bind looks up each id through the finder, casts the
 * view to the field's declared type and stores it on the target, adding a debouncing listener
 * wherever a click method is declared. unbind later clears the same fields. bind has to run after
 * the layout is set, because every lookup is required, and unbind releases the views so the
 * activity stops holding them.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.view.SimpleListView;

public class YsbApplyLoanActivity$$ViewBinder<T extends YsbApplyLoanActivity>implements ButterKnife.ViewBinder<T>{

    /**
     * Each description string only names the field or method for the error ButterKnife raises when
     * a required id is missing or has the wrong view type. A layout that lacks any of these ids
     * therefore fails here at bind time, not later as a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView call has to follow its own
        // findRequiredView before view is assigned again.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickListener'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // double tap reaches onClickListener once. The clicked view is passed on so the activity
        // can tell the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClickListener'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_seller_price, "field 'tvSellerPrice'");
        target.tvSellerPrice = finder.castView(view, R.id.tv_seller_price, "field 'tvSellerPrice'");
        view = (View) finder.findRequiredView(source, R.id.seller_money_type, "field 'sellerMoneyType'");
        target.sellerMoneyType = finder.castView(view, R.id.seller_money_type, "field 'sellerMoneyType'");
        view = (View) finder.findRequiredView(source, R.id.tv_loan_price, "field 'tvLoanPrice'");
        target.tvLoanPrice = finder.castView(view, R.id.tv_loan_price, "field 'tvLoanPrice'");
        view = (View) finder.findRequiredView(source, R.id.money_type, "field 'moneyType'");
        target.moneyType = finder.castView(view, R.id.money_type, "field 'moneyType'");
        view = (View) finder.findRequiredView(source, R.id.interest_method_label, "field 'interestMethodLabel'");
        target.interestMethodLabel = finder.castView(view, R.id.interest_method_label, "field 'interestMethodLabel'");
        view = (View) finder.findRequiredView(source, R.id.loan_term_label, "field 'loanTermLabel'");
        target.loanTermLabel = finder.castView(view, R.id.loan_term_label, "field 'loanTermLabel'");
        view = (View) finder.findRequiredView(source, R.id.month_rate_label, "field 'monthRateLabel'");
        target.monthRateLabel = finder.castView(view, R.id.month_rate_label, "field 'monthRateLabel'");
        view = (View) finder.findRequiredView(source, R.id.poundage_label, "field 'poundageLabel'");
        target.poundageLabel = finder.castView(view, R.id.poundage_label, "field 'poundageLabel'");
        view = (View) finder.findRequiredView(source, R.id.bail_amount_label, "field 'bailAmountLabel'");
        target.bailAmountLabel = finder.castView(view, R.id.bail_amount_label, "field 'bailAmountLabel'");
        view = (View) finder.findRequiredView(source, R.id.other_list, "field 'otherList'");
        target.otherList = finder.castView(view, R.id.other_list, "field 'otherList'");
        view = (View) finder.findRequiredView(source, R.id.expected_interest_label, "field 'expectedInterestLabel'");
        target.expectedInterestLabel = finder.castView(view, R.id.expected_interest_label, "field 'expectedInterestLabel'");
        view = (View) finder.findRequiredView(source, R.id.hide_layout, "field 'hideLayout'");
        target.hideLayout = finder.castView(view, R.id.hide_layout, "field 'hideLayout'");
        // The toolbar menu gets only a listener and no field, because the activity reaches it
        // through an inherited member. That is also why unbind does not clear it.
        view = (View) finder.findRequiredView(source, R.id.toolbar_menu, "method 'onClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    /**
     * Clears exactly the fourteen fields set in bind, to null. The click listeners are not removed
     * and stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.btnSubmit = null;
        target.tvType = null;
        target.tvSellerPrice = null;
        target.sellerMoneyType = null;
        target.tvLoanPrice = null;
        target.moneyType = null;
        target.interestMethodLabel = null;
        target.loanTermLabel = null;
        target.monthRateLabel = null;
        target.poundageLabel = null;
        target.bailAmountLabel = null;
        target.otherList = null;
        target.expectedInterestLabel = null;
        target.hideLayout = null;
    }


}
