/*
 * Attaches the loan success screen's bank detail labels, red package image and web container to
 * the activity's fields. It also sends clicks on the red package and the toolbar menu to the
 * activity's OnClick method. Every lookup is required, so a missing id or a wrong view type fails
 * in bind, and unbind clears the six fields that bind set.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class YsbLoanSucessActivity$$ViewBinder<T extends YsbLoanSucessActivity>implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bank_address, "field 'bankAddress'");
        target.bankAddress = finder.castView(view, R.id.bank_address, "field 'bankAddress'");
        view = (View) finder.findRequiredView(source, R.id.bank_user_name, "field 'bankUserName'");
        target.bankUserName = finder.castView(view, R.id.bank_user_name, "field 'bankUserName'");
        view = (View) finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
        target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
        view = (View) finder.findRequiredView(source, R.id.customer_service_phone, "field 'customerServicePhone'");
        target.customerServicePhone = finder.castView(view, R.id.customer_service_phone, "field 'customerServicePhone'");
        // The red package image is both stored in a field and clickable. Its debouncing listener
        // passes the view on so OnClick can tell it apart from the toolbar menu by id.
        view = (View) finder.findRequiredView(source, R.id.iv_red_package, "field 'ivRedPackage' and method 'OnClick'");
        target.ivRedPackage = finder.castView(view, R.id.iv_red_package, "field 'ivRedPackage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
        target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
        // The toolbar menu gets only a listener, so unbind has no field of it to clear.
        view = (View) finder.findRequiredView(source, R.id.toolbar_menu, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.bankAddress = null;
        target.bankUserName = null;
        target.bankNumber = null;
        target.customerServicePhone = null;
        target.ivRedPackage = null;
        target.webContainer = null;
    }


}
