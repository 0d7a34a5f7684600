/*
 * Binds the five view fields PermissionActivity uses: a no-permission hint, an action button and a
 * container for a web page. unbind nulls them again.
 */
package com.daldario.dealer.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class PermissionActivity$$ViewBinder<T extends PermissionActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up by id and cast to the field's declared type. A missing id makes
   * findRequiredView fail with a message naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_no_permission, "field 'imgNoPermission'");
    target.imgNoPermission = finder.castView(view, R.id.img_no_permission, "field 'imgNoPermission'");
    view = finder.findRequiredView(source, R.id.text_no_permission, "field 'textNoPermission'");
    target.textNoPermission = finder.castView(view, R.id.text_no_permission, "field 'textNoPermission'");
    view = finder.findRequiredView(source, R.id.ll_no_permission_hint, "field 'llNoPermissionHint'");
    target.llNoPermissionHint = finder.castView(view, R.id.ll_no_permission_hint, "field 'llNoPermissionHint'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
  }

  /**
   * Clears every field set in bind, so no view references outlive the layout.
   */
  @Override public void unbind(T target) {
    target.imgNoPermission = null;
    target.textNoPermission = null;
    target.llNoPermissionHint = null;
    target.btnLogin = null;
    target.webContainer = null;
  }
}
