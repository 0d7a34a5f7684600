/*
 * Copies the activity's twenty views out of a layout into its package-visible fields, and clears
 * them again. bind runs a find-then-cast step for each field, and unbind sets the same fields back
 * to null. Both methods work on the same fixed list of ids and fields, so adding a view to the
 * activity means adding a matching line to each method.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class DjbRefundStateActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.DjbRefundStateActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind(this) in the activity's onCreate, after setContentView has
     * inflated the layout, so every id looked up here must exist in that layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final
    T target, Object source) {
        // One local is reused for every lookup: each findRequiredView result is held only until it
        // is cast and stored in its field.
        View view;
        // findRequiredView fails when the id is missing from source, and the quoted "field '...'"
        // text names the field in that error; castView then checks the view against the field's
        // declared type, such as TextView here.
        view = finder.findRequiredView(source, R.id.txt_refund_title_time, "field 'txtRefundTitleTime'");
        target.txtRefundTitleTime = finder.castView(view, R.id.txt_refund_title_time, "field 'txtRefundTitleTime'");
        view = finder.findRequiredView(source, R.id.txt_refund_money, "field 'txtRefundMoney'");
        target.txtRefundMoney = finder.castView(view, R.id.txt_refund_money, "field 'txtRefundMoney'");
        view = finder.findRequiredView(source, R.id.txt_refund, "field 'txtRefund'");
        target.txtRefund = finder.castView(view, R.id.txt_refund, "field 'txtRefund'");
        view = finder.findRequiredView(source, R.id.txt_refund_time, "field 'txtRefundTime'");
        target.txtRefundTime = finder.castView(view, R.id.txt_refund_time, "field 'txtRefundTime'");
        // viewStage1 and viewStage2 are declared as plain View, so the found view is stored
        // directly with no castView step.
        view = finder.findRequiredView(source, R.id.view_stage_1, "field 'viewStage1'");
        target.viewStage1 = view;
        view = finder.findRequiredView(source, R.id.view_stage_2, "field 'viewStage2'");
        target.viewStage2 = view;
        view = finder.findRequiredView(source, R.id.img_stage, "field 'imgStage'");
        target.imgStage = finder.castView(view, R.id.img_stage, "field 'imgStage'");
        view = finder.findRequiredView(source, R.id.txt_stage_msg, "field 'txtStageMsg'");
        target.txtStageMsg = finder.castView(view, R.id.txt_stage_msg, "field 'txtStageMsg'");
        view = finder.findRequiredView(source, R.id.txt_stage_time, "field 'txtStageTime'");
        target.txtStageTime = finder.castView(view, R.id.txt_stage_time, "field 'txtStageTime'");
        view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'txtBankName'");
        target.txtBankName = finder.castView(view, R.id.txt_bank_name, "field 'txtBankName'");
        view = finder.findRequiredView(source, R.id.txt_aika_name, "field 'txtAikaName'");
        target.txtAikaName = finder.castView(view, R.id.txt_aika_name, "field 'txtAikaName'");
        view = finder.findRequiredView(source, R.id.txt_aika_account, "field 'txtAikaAccount'");
        target.txtAikaAccount = finder.castView(view, R.id.txt_aika_account, "field 'txtAikaAccount'");
        view = finder.findRequiredView(source, R.id.img_refund_rece, "field 'imgRefundRece'");
        target.imgRefundRece = finder.castView(view, R.id.img_refund_rece, "field 'imgRefundRece'");
        view = finder.findRequiredView(source, R.id.btn_state, "field 'btnState'");
        target.btnState = finder.castView(view, R.id.btn_state, "field 'btnState'");
        view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
        target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
        // The id is scroll_view but the field is spelled scrollview; the quoted field name must
        // match the field, not the id.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scroll_view, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.img_refund_layout, "field 'imgRefundLayout'");
        target.imgRefundLayout = finder.castView(view, R.id.img_refund_layout, "field 'imgRefundLayout'");
        view = finder.findRequiredView(source, R.id.bank_account_label, "field 'bankAccountLabel'");
        target.bankAccountLabel = finder.castView(view, R.id.bank_account_label, "field 'bankAccountLabel'");
        view = finder.findRequiredView(source, R.id.bank_number_label, "field 'bankNumberLabel'");
        target.bankNumberLabel = finder.castView(view, R.id.bank_number_label, "field 'bankNumberLabel'");
        view = finder.findRequiredView(source, R.id.bank_account_layout, "field 'bankAccountLayout'");
        target.bankAccountLayout = finder.castView(view, R.id.bank_account_layout, "field 'bankAccountLayout'");
    }

    /**
     * Releases every field that bind set, in the same order, so the activity keeps no references
     * to views after the binding is dropped; any field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.txtRefundTitleTime = null;
        target.txtRefundMoney = null;
        target.txtRefund = null;
        target.txtRefundTime = null;
        target.viewStage1 = null;
        target.viewStage2 = null;
        target.imgStage = null;
        target.txtStageMsg = null;
        target.txtStageTime = null;
        target.txtBankName = null;
        target.txtAikaName = null;
        target.txtAikaAccount = null;
        target.imgRefundRece = null;
        target.btnState = null;
        target.llBaseLoading = null;
        target.scrollview = null;
        target.imgRefundLayout = null;
        target.bankAccountLabel = null;
        target.bankNumberLabel = null;
        target.bankAccountLayout = null;
    }
}
