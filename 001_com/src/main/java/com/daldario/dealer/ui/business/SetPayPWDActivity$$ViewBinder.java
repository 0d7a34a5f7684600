package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class SetPayPWDActivity$$ViewBinder<T extends com.daldario.dealer.ui.business.SetPayPWDActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * This code is generated. Please do not edit!
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_icon, "field 'loginIcon'");
    target.loginIcon = finder.castView(view, R.id.login_icon, "field 'loginIcon'");
    view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.login_name, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.get_validcode, "field 'getValidcode' and method 'onClick'");
    target.getValidcode = finder.castView(view, R.id.get_validcode, "field 'getValidcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.validcode_icon, "field 'validcodeIcon'");
    target.validcodeIcon = finder.castView(view, R.id.validcode_icon, "field 'validcodeIcon'");
    view = finder.findRequiredView(source, R.id.validcode_name, "field 'validcodeName'");
    target.validcodeName = finder.castView(view, R.id.validcode_name, "field 'validcodeName'");
    view = finder.findRequiredView(source, R.id.not_recived_validcode, "field 'notRecivedValidcode' and method 'onClick'");
    target.notRecivedValidcode = finder.castView(view, R.id.not_recived_validcode, "field 'notRecivedValidcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_icon, "field 'pwdIcon'");
    target.pwdIcon = finder.castView(view, R.id.pwd_icon, "field 'pwdIcon'");
    view = finder.findRequiredView(source, R.id.pwd_name, "field 'pwdName'");
    target.pwdName = finder.castView(view, R.id.pwd_name, "field 'pwdName'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loginIcon = null;
    target.loginName = null;
    target.getValidcode = null;
    target.validcodeIcon = null;
    target.validcodeName = null;
    target.notRecivedValidcode = null;
    target.pwdIcon = null;
    target.pwdName = null;
    target.btnConfirm = null;
  }
}
