/*
 * Connects each view field of YSBRepayDetailActivity to the view with the matching id under
 * source, and makes the state button call the activity's OnClick. bind has to run after the
 * activity's layout is in place, because findRequiredView fails when an id is not found and uses
 * the quoted field description in the failure message. castView then turns the found View into the
 * field's declared type. unbind sets the same 22 fields back to null so the activity stops holding
 * references to the views.
 */
package com.daldario.dealer.ui.index.useYsb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class YSBRepayDetailActivity$$ViewBinder<T extends YSBRepayDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous click listener below can call back into it. Lookups run in
     * declaration order, so a missing id ends binding there and leaves every field after it unset.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is copied into its field before the
        // next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.title_time_label, "field 'titleTimeLabel'");
        target.titleTimeLabel = finder.castView(view, R.id.title_time_label, "field 'titleTimeLabel'");
        view = finder.findRequiredView(source, R.id.money_label, "field 'moneyLabel'");
        target.moneyLabel = finder.castView(view, R.id.money_label, "field 'moneyLabel'");
        view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.refund_label, "field 'refundLabel'");
        target.refundLabel = finder.castView(view, R.id.refund_label, "field 'refundLabel'");
        view = finder.findRequiredView(source, R.id.refund_time_label, "field 'refundTimeLabel'");
        target.refundTimeLabel = finder.castView(view, R.id.refund_time_label, "field 'refundTimeLabel'");
        view = finder.findRequiredView(source, R.id.view_stage_1, "field 'viewStage1'");
        // viewStage1 and viewStage2 are declared as plain View, so the found view is assigned
        // directly with no castView step.
        target.viewStage1 = view;
        view = finder.findRequiredView(source, R.id.view_stage_2, "field 'viewStage2'");
        target.viewStage2 = view;
        view = finder.findRequiredView(source, R.id.img_stage, "field 'imgStage'");
        target.imgStage = finder.castView(view, R.id.img_stage, "field 'imgStage'");
        view = finder.findRequiredView(source, R.id.stage_msg_label, "field 'stageMsgLabel'");
        target.stageMsgLabel = finder.castView(view, R.id.stage_msg_label, "field 'stageMsgLabel'");
        view = finder.findRequiredView(source, R.id.stage_time_label, "field 'stageTimeLabel'");
        target.stageTimeLabel = finder.castView(view, R.id.stage_time_label, "field 'stageTimeLabel'");
        view = finder.findRequiredView(source, R.id.bank_name_label, "field 'bankNameLabel'");
        target.bankNameLabel = finder.castView(view, R.id.bank_name_label, "field 'bankNameLabel'");
        view = finder.findRequiredView(source, R.id.aika_name_label, "field 'aikaNameLabel'");
        target.aikaNameLabel = finder.castView(view, R.id.aika_name_label, "field 'aikaNameLabel'");
        view = finder.findRequiredView(source, R.id.aika_account_label, "field 'aikaAccountLabel'");
        target.aikaAccountLabel = finder.castView(view, R.id.aika_account_label, "field 'aikaAccountLabel'");
        view = finder.findRequiredView(source, R.id.img_refund_rece, "field 'imgRefundRece'");
        target.imgRefundRece = finder.castView(view, R.id.img_refund_rece, "field 'imgRefundRece'");
        view = finder.findRequiredView(source, R.id.img_refund_layout, "field 'imgRefundLayout'");
        target.imgRefundLayout = finder.castView(view, R.id.img_refund_layout, "field 'imgRefundLayout'");
        view = finder.findRequiredView(source, R.id.bank_account_label, "field 'bankAccountLabel'");
        target.bankAccountLabel = finder.castView(view, R.id.bank_account_label, "field 'bankAccountLabel'");
        view = finder.findRequiredView(source, R.id.bank_number_label, "field 'bankNumberLabel'");
        target.bankNumberLabel = finder.castView(view, R.id.bank_number_label, "field 'bankNumberLabel'");
        view = finder.findRequiredView(source, R.id.bank_account_layout, "field 'bankAccountLayout'");
        target.bankAccountLayout = finder.castView(view, R.id.bank_account_layout, "field 'bankAccountLayout'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        // The description names both the field and the method because this single view supplies
        // the btnState field and the click handler.
        view = finder.findRequiredView(source, R.id.btn_state, "field 'btnState' and method 'OnClick'");
        target.btnState = finder.castView(view, R.id.btn_state, "field 'btnState'");
        // DebouncingOnClickListener drops a second click that arrives right after the first, so
        // rapid taps open only one contact dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Calls the handler the activity marks with @OnClick(R.id.btn_state); the
                // activity's method takes no argument, so p0 is ignored.
                target.OnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
        target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
        // The description string and the field name keep the activity's spelling
        // redeemBankTItleLabel, so the name must match the activity field exactly.
        view = finder.findRequiredView(source, R.id.redeem_bank_title_label, "field 'redeemBankTItleLabel'");
        target.redeemBankTItleLabel = finder.castView(view, R.id.redeem_bank_title_label, "field 'redeemBankTItleLabel'");
    }

    /**
     * Only the fields are cleared here, and the click listener set in bind stays attached to the
     * button view.
     */
    @Override public void unbind(T target) {
        target.titleTimeLabel = null;
        target.moneyLabel = null;
        target.img1 = null;
        target.refundLabel = null;
        target.refundTimeLabel = null;
        target.viewStage1 = null;
        target.viewStage2 = null;
        target.imgStage = null;
        target.stageMsgLabel = null;
        target.stageTimeLabel = null;
        target.bankNameLabel = null;
        target.aikaNameLabel = null;
        target.aikaAccountLabel = null;
        target.imgRefundRece = null;
        target.imgRefundLayout = null;
        target.bankAccountLabel = null;
        target.bankNumberLabel = null;
        target.bankAccountLayout = null;
        target.scrollView = null;
        target.btnState = null;
        target.llBaseLoading = null;
        target.redeemBankTItleLabel = null;
    }
}
