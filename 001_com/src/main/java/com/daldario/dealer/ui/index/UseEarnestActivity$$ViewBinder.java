/*
 * Connects UseEarnestActivity's layout to its fields through ButterKnife. bind looks up each view
 * by id in the given source and casts it into the matching field of the target. On the address
 * row, the bank row and the next button it also installs a click listener that forwards to
 * target.ClickListener. unbind clears the same eight fields so the activity stops holding its
 * views.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class UseEarnestActivity$$ViewBinder<T extends UseEarnestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from source, so every id
    // listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'ClickListener'");
    target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_bankcard, "field 'etUserBankcard'");
    target.etUserBankcard = finder.castView(view, R.id.et_user_bankcard, "field 'etUserBankcard'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'etBank'");
    target.etBank = finder.castView(view, R.id.et_bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'ClickListener'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'ClickListener'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_bank_branch, "field 'etbankBranch'");
    target.etbankBranch = finder.castView(view, R.id.et_bank_branch, "field 'etbankBranch'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views themselves.
    target.etUserName = null;
    target.layoutAddress = null;
    target.etUserPhone = null;
    target.etUserBankcard = null;
    target.etBank = null;
    target.layoutBank = null;
    target.btnNext = null;
    target.etbankBranch = null;
  }
}
