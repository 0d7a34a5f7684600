/*
 * Binds ReleaseCarDescActivity's toolbar menu TextView and description EditText from the layout by
 * id and clears both on unbind. Binding fails if either id is missing, and the activity's onCreate
 * configures toolbarMenu right after binding.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ReleaseCarDescActivity$$ViewBinder<T extends com.daldario.dealer.ui.business.ReleaseCarDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar menu view is in the activity's layout; the activity turns it into a visible
    // confirm button.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    view = finder.findRequiredView(source, R.id.et_car_Desc, "field 'etCarDesc'");
    target.etCarDesc = finder.castView(view, R.id.et_car_Desc, "field 'etCarDesc'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarMenu = null;
    target.etCarDesc = null;
  }
}
