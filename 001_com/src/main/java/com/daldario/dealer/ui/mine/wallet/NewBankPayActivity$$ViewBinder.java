/*
 * Looks up each view the activity needs by id in the given source and casts it to its field type
 * before assigning it to the target. It attaches debounced click listeners to the bank name label,
 * the OK button and the back button, and all three forward to the activity's single OnClick
 * method. unbind later clears the view fields.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;

public class NewBankPayActivity$$ViewBinder<T extends NewBankPayActivity> implements ButterKnife.ViewBinder<T> {
  public NewBankPayActivity$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recharge_money_label, "field 'rechargeMoneyLabel'");
    target.rechargeMoneyLabel = (TextView) finder.castView(view, R.id.recharge_money_label, "field 'rechargeMoneyLabel'");
    // The bank name label is both a bound field and a click target, so the same View instance gets
    // the field assignment and the listener.
    view = (View) finder.findRequiredView(source, R.id.bank_name_label, "field 'bankNameLabel' and method 'OnClick'");
    target.bankNameLabel = (TextView) finder.castView(view, R.id.bank_name_label, "field 'bankNameLabel'");
    // The debouncing base class filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }
      
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bank_car_number_et, "field 'bankCarNumberEt'");
    target.bankCarNumberEt = (ClearEditText) finder.castView(view, R.id.bank_car_number_et, "field 'bankCarNumberEt'");
    view = (View) finder.findRequiredView(source, R.id.account_name_et, "field 'accountNameEt'");
    target.accountNameEt = (ClearEditText) finder.castView(view, R.id.account_name_et, "field 'accountNameEt'");
    view = (View) finder.findRequiredView(source, R.id.user_id_card_et, "field 'userIdCardEt'");
    target.userIdCardEt = (ClearEditText) finder.castView(view, R.id.user_id_card_et, "field 'userIdCardEt'");
    view = (View) finder.findRequiredView(source, R.id.bank_car_limit, "field 'bankCarLimit'");
    target.bankCarLimit = (TextView) finder.castView(view, R.id.bank_car_limit, "field 'bankCarLimit'");
    // The OK and back buttons are looked up only to receive listeners, so no target field is set
    // for them and unbind has nothing to clear.
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }
      
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }
      
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rechargeMoneyLabel = null;
    target.bankNameLabel = null;
    target.bankCarNumberEt = null;
    target.accountNameEt = null;
    target.userIdCardEt = null;
    target.bankCarLimit = null;
  }
}
