/*
 * Connects the recharge screen to its layout. bind finds each of the seven views by id, stores it
 * on the activity, and hooks the send and upload buttons to the activity's ClickListener. unbind
 * clears all seven fields.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class WalletRechargeActivity$$ViewBinder<T extends WalletRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_recharge_money, "field 'etRechargeMoney'");
    target.etRechargeMoney = finder.castView(view, R.id.et_recharge_money, "field 'etRechargeMoney'");
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'ClickListener'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap on send does not post twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_bank_back, "field 'imgBankBack'");
    target.imgBankBack = finder.castView(view, R.id.img_bank_back, "field 'imgBankBack'");
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'ClickListener'");
    target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
    // Upload shares the same ClickListener, which tells the two buttons apart by the clicked
    // view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'txtBankName'");
    target.txtBankName = finder.castView(view, R.id.txt_bank_name, "field 'txtBankName'");
    view = finder.findRequiredView(source, R.id.txt_aika_name, "field 'txtAikaName'");
    target.txtAikaName = finder.castView(view, R.id.txt_aika_name, "field 'txtAikaName'");
    view = finder.findRequiredView(source, R.id.txt_aika_account, "field 'txtAikaAccount'");
    target.txtAikaAccount = finder.castView(view, R.id.txt_aika_account, "field 'txtAikaAccount'");
  }

  @Override public void unbind(T target) {
    target.etRechargeMoney = null;
    target.btnSend = null;
    target.imgBankBack = null;
    target.btnUpload = null;
    target.txtBankName = null;
    target.txtAikaName = null;
    target.txtAikaAccount = null;
  }
}
