/*
 * Connects the fields of a ForgotPwdActivity to views in its layout and sends their clicks to its
 * onClick. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it. For the four clickable ids it also installs a debouncing listener that calls
 * target.onClick with the clicked view. unbind later clears the same fields, so the activity may
 * use them only between the two calls.
 */
package com.daldario.dealer.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ForgotPwdActivity$$ViewBinder<T extends ForgotPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so every
   * id here must exist in the layout; the description text only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_icon, "field 'loginIcon'");
    target.loginIcon = finder.castView(view, R.id.login_icon, "field 'loginIcon'");
    view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.login_name, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.get_validcode, "field 'getValidcode' and method 'onClick'");
    target.getValidcode = finder.castView(view, R.id.get_validcode, "field 'getValidcode'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_icon, "field 'nickIcon'");
    target.nickIcon = finder.castView(view, R.id.nick_icon, "field 'nickIcon'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.item_nick, "field 'itemNick'");
    target.itemNick = finder.castView(view, R.id.item_nick, "field 'itemNick'");
    // line is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.check_agree, "field 'checkAgree'");
    target.checkAgree = finder.castView(view, R.id.check_agree, "field 'checkAgree'");
    view = finder.findRequiredView(source, R.id.item_agree, "field 'itemAgree'");
    target.itemAgree = finder.castView(view, R.id.item_agree, "field 'itemAgree'");
    // text_agreement gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.text_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.loginIcon = null;
    target.loginName = null;
    target.getValidcode = null;
    target.validcodeIcon = null;
    target.validcodeName = null;
    target.notRecivedValidcode = null;
    target.pwdIcon = null;
    target.pwdName = null;
    target.btnConfirm = null;
    target.nickIcon = null;
    target.nickName = null;
    target.itemNick = null;
    target.line = null;
    target.checkAgree = null;
    target.itemAgree = null;
  }
}
