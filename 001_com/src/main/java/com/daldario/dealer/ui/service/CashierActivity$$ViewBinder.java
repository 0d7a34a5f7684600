/*
 * Connects CashierActivity's annotated fields to the views in its layout and sends view events to
 * its handler methods. bind looks up each required view by id, casts it into the matching field
 * and attaches listeners: the voucher row and the recharge button both call the target's
 * OnClickListener with the clicked view, and the payment list passes its item clicks to
 * OnItemClickListener. unbind clears the fields again.
 */
package com.daldario.dealer.ui.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.SimpleListView;

public class CashierActivity$$ViewBinder<T extends com.daldario.dealer.ui.service.CashierActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description in its message if the layout has no
        // view with this id, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.totla_price_txt, "field 'totlaPriceTxt'");
        target.totlaPriceTxt = finder.castView(view, R.id.totla_price_txt, "field 'totlaPriceTxt'");
        view = finder.findRequiredView(source, R.id.voucher_txt, "field 'voucherTxt'");
        target.voucherTxt = finder.castView(view, R.id.voucher_txt, "field 'voucherTxt'");
        // The voucher row is both stored in a field and given a click listener, so the description
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.layout_voucher, "field 'layoutVoucher' and method 'OnClickListener'");
        target.layoutVoucher = finder.castView(view, R.id.layout_voucher, "field 'layoutVoucher'");
        // ButterKnife's debouncing listener drops a click that comes right after another one, so a
        // double tap does not open the voucher screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.need_pay_txt, "field 'needPayTxt'");
        target.needPayTxt = finder.castView(view, R.id.need_pay_txt, "field 'needPayTxt'");
        // The list is cast to AdapterView only to attach the item listener; the field keeps its
        // SimpleListView type.
        view = finder.findRequiredView(source, R.id.pay_list, "field 'payList' and method 'OnItemClickListener'");
        target.payList = finder.castView(view, R.id.pay_list, "field 'payList'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
            new android.widget.AdapterView.OnItemClickListener() {
              @Override public void onItemClick(
                  AdapterView<?> p0,
                  View p1,
                  int p2,
                  long p3
                  ) {
                target.OnItemClickListener(
                  p0,
                  p1,
                  p2,
                  p3
                );
              }
            });
        view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'OnClickListener'");
        target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
        // The recharge button shares the same handler as the voucher row, and the handler tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields are cleared; the listeners set in bind stay on the views.
        target.totlaPriceTxt = null;
        target.voucherTxt = null;
        target.layoutVoucher = null;
        target.needPayTxt = null;
        target.payList = null;
        target.btnRecharge = null;
    }
}
