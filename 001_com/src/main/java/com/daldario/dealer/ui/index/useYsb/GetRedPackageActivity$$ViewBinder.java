/*
 * Connects GetRedPackageActivity's amount, message and send-button fields to their views in the
 * given source, and routes send-button clicks to the activity's onClickListener through a
 * debouncing listener that drops rapid repeat clicks; unbind clears the same three fields.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class GetRedPackageActivity$$ViewBinder<T extends GetRedPackageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
        target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
        // The click listener is attached right after this lookup because the view variable is
        // reused, and it must still refer to the send button at that point.
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClickListener'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etMoney = null;
        target.etMsg = null;
        target.btnSend = null;
    }
}
