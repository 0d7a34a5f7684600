/*
 * Fills the four @Bind fields of ShopActivity from the inflated layout and clears them again on
 * unbind. The ids are the ones PledgeActivity binds, because ShopActivity inflates the pledge
 * layout; each lookup is required, so bind fails naming the quoted field if an id is absent.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import com.daldario.dealer.R;

public class ShopActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.ShopActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_can_pledge, "field 'btnCanPledge'");
    target.btnCanPledge = finder.castView(view, R.id.btn_can_pledge, "field 'btnCanPledge'");
    view = finder.findRequiredView(source, R.id.btn_cannot_pledge, "field 'btnCannotPledge'");
    target.btnCannotPledge = finder.castView(view, R.id.btn_cannot_pledge, "field 'btnCannotPledge'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Dropping the references lets the views be released once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.btnCanPledge = null;
    target.btnCannotPledge = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
