/*
 * ButterKnife view binder for AccountSaveActivity: bind finds the update_login_passwd view in the
 * source and attaches a debouncing click listener that forwards each click to the target's
 * setOnClickListener method. Since no view is stored in a field, unbind has nothing to clear.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;

public class AccountSaveActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.AccountSaveActivity> implements ButterKnife.ViewBinder<T> {
  public AccountSaveActivity$$ViewBinder() {
    // Reference to the Nuwa hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.update_login_passwd, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }

      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
