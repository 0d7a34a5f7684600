/*
 * Binds the recharge screen's payment list, recharge button and amount field to the activity. The
 * list gets an item listener that passes only the clicked position to target.OnItemClickListener,
 * and the button gets a debounced listener that calls onBtnClick. unbind clears the three fields.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.view.View;

import com.daldario.dealer.R;

public class RechargeActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.wallet.RechargeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pay_list, "field 'payList' and method 'OnItemClickListener'");
        // The cast below is needed because findRequiredView returns a plain View. Item clicks go
        // through the plain AdapterView listener, so unlike the button they are not debounced.
        target.payList = finder.castView(view, R.id.pay_list, "field 'payList'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            android.widget.AdapterView<?> p0,
                            android.view.View p1,
                            int p2,
                            long p3
                    ) {
                        target.OnItemClickListener(p2);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onBtnClick'");
        target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onBtnClick();
                    }
                }
        );
        // The amount field has no listener; its text is read on demand through getRechargeMoney.
        view = finder.findRequiredView(source, R.id.recharge_money_et, "field 'rechargeMoneyEt'");
        target.rechargeMoneyEt = finder.castView(view, R.id.recharge_money_et, "field 'rechargeMoneyEt'");
    }

    @Override
    public void unbind(T target) {
        target.payList = null;
        target.btnRecharge = null;
        target.rechargeMoneyEt = null;
    }
}
