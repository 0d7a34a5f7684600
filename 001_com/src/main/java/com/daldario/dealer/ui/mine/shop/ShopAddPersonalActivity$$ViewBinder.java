/*
 * Wires ShopAddPersonalActivity's views to its fields once the layout is set: bind looks up each
 * required view by id, casts it into the matching field and attaches click handlers, and unbind
 * drops those references again.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopAddPersonalActivity$$ViewBinder<T extends ShopAddPersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_et, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, R.id.user_name_et, "field 'userNameEt'");
    view = finder.findRequiredView(source, R.id.user_phone_et, "field 'userPhoneEt'");
    target.userPhoneEt = finder.castView(view, R.id.user_phone_et, "field 'userPhoneEt'");
    // The identity text and the invite button share one handler, OnCLickListener, which tells them
    // apart by view id; each is wrapped in a debouncing listener so a quick second tap is ignored.
    view = finder.findRequiredView(source, R.id.user_identity_txt, "field 'userIdentityTxt' and method 'OnCLickListener'");
    target.userIdentityTxt = finder.castView(view, R.id.user_identity_txt, "field 'userIdentityTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_btn, "field 'inviteBtn' and method 'OnCLickListener'");
    target.inviteBtn = finder.castView(view, R.id.invite_btn, "field 'inviteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
  }

  /**
   * Nulls every field that bind set so the activity no longer holds the views; the fields must not
   * be used after this runs.
   */
  @Override public void unbind(T target) {
    target.userNameEt = null;
    target.userPhoneEt = null;
    target.userIdentityTxt = null;
    target.inviteBtn = null;
    target.toolbar = null;
    target.parentLayout = null;
  }
}
