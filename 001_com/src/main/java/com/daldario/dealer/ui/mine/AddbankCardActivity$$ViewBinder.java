/*
 * ButterKnife view binder for AddbankCardActivity. bind fills eight view fields, each through
 * findRequiredView then castView, and attaches debouncing listeners to the submit button and the
 * bank row that forward to the target's ClickListener. unbind nulls all eight fields afterwards so
 * the activity drops its view references.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddbankCardActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.AddbankCardActivity> implements ButterKnife.ViewBinder<T> {
  public AddbankCardActivity$$ViewBinder() {
    // Reference to the Nuwa hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view does not match the field's type, with the description naming the field.
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_logo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.bank_logo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
    target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
    // The same view serves both the btnSubmit field and the listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'ClickListener'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener ignores clicks until a posted callback re-enables it, which keeps
    // a fast double tap on submit from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }

      @Override
      public void doClick(android.view.View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'txtBankName'");
    target.txtBankName = finder.castView(view, R.id.txt_bank_name, "field 'txtBankName'");
    // The bank row is looked up once, stored, then given the same forwarding listener as the
    // submit button.
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'ClickListener'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }

      @Override
      public void doClick(android.view.View p0) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'etBankAccount'");
    target.etBankAccount = finder.castView(view, R.id.et_bank_account, "field 'etBankAccount'");
    view = finder.findRequiredView(source, R.id.et_bank_branch, "field 'etBankBranch'");
    target.etBankBranch = finder.castView(view, R.id.et_bank_branch, "field 'etBankBranch'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; a new binding needs a matching line.
    target.bankName = null;
    target.bankLogo = null;
    target.bankNumber = null;
    target.btnSubmit = null;
    target.txtBankName = null;
    target.layoutBank = null;
    target.etBankAccount = null;
    target.etBankBranch = null;
  }
}
