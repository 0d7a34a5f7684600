/*
 * Wires the refund-review screen's layout views into SellerApplyCheckActivity's fields and removes
 * those references when the screen is torn down. bind looks up each view by id with
 * findRequiredView, casts it to the field's type and stores it. Both decision buttons get a
 * debouncing listener that forwards to the activity's single onClickView handler. unbind reverses
 * bind by nulling every field it set.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class SellerApplyCheckActivity$$ViewBinder<T extends SellerApplyCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with an error naming the field if the layout lacks the id, so a
        // renamed id shows up at bind time and not later as a null field.
        view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
        target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
        view = finder.findRequiredView(source, R.id.seller_apply_check_time_tv, "field 'sellerApplyCheckTimeTv'");
        target.sellerApplyCheckTimeTv = finder.castView(view, R.id.seller_apply_check_time_tv, "field 'sellerApplyCheckTimeTv'");
        view = finder.findRequiredView(source, R.id.btn_left_ag, "field 'btnLeftAg' and method 'onClickView'");
        target.btnLeftAg = finder.castView(view, R.id.btn_left_ag, "field 'btnLeftAg'");
        // DebouncingOnClickListener drops a second click that arrives too soon after the first, so
        // a double tap cannot start two agree or reject flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right_unag, "field 'btnRightUnag' and method 'onClickView'");
        target.btnRightUnag = finder.castView(view, R.id.btn_right_unag, "field 'btnRightUnag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_money_num, "field 'tvMoneyNum'");
        target.tvMoneyNum = finder.castView(view, R.id.tv_money_num, "field 'tvMoneyNum'");
        view = finder.findRequiredView(source, R.id.seller_apply_reason_tv, "field 'sellerApplyReasonTv'");
        target.sellerApplyReasonTv = finder.castView(view, R.id.seller_apply_reason_tv, "field 'sellerApplyReasonTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be collected once the activity is gone; the button
        // listeners set in bind are not removed here.
        target.llBaseLoading = null;
        target.sellerApplyCheckTimeTv = null;
        target.btnLeftAg = null;
        target.btnRightUnag = null;
        target.tvMoneyNum = null;
        target.sellerApplyReasonTv = null;
    }
}
