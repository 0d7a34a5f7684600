/*
 * Connects the pledge screen's five view fields to views found by resource id. It also sends
 * list-item taps to the screen's OnItemClick and submit-button clicks to its setOnClickListener.
 * bind must run after the layout is set, because every lookup is required and fails if its id is
 * absent. unbind clears the same five fields.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class AddPledgeActivity$$ViewBinder<T extends AddPledgeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.need_total_money, "field 'needTotalMoney'");
        target.needTotalMoney = finder.castView(view, R.id.need_total_money, "field 'needTotalMoney'");
        view = finder.findRequiredView(source, R.id.select_total_money, "field 'selectTotalMoney'");
        target.selectTotalMoney = finder.castView(view, R.id.select_total_money, "field 'selectTotalMoney'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClick'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.OnItemClick(p0, p1, p2, p3);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'setOnClickListener'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.setOnClickListener(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
        target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    }

    @Override public void unbind(T target) {
        target.needTotalMoney = null;
        target.selectTotalMoney = null;
        target.listView = null;
        target.btnSubmit = null;
        target.btnLayout = null;
    }
}
