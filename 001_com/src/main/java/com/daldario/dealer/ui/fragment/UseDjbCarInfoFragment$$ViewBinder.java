/*
 * Fills UseDjbCarInfoFragment's four view fields and routes clicks from the province label,
 * detail-address label, last-look-time label and next button to the fragment's OnClickListener.
 * The next button gets a listener but no field. unbind therefore clears only the four fields and
 * leaves all listeners on their views.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class UseDjbCarInfoFragment$$ViewBinder<T extends UseDjbCarInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prep_money_edit, "field 'prepMoneyEdit'");
    target.prepMoneyEdit = finder.castView(view, R.id.prep_money_edit, "field 'prepMoneyEdit'");
    view = finder.findRequiredView(source, R.id.province_label, "field 'provinceLabel' and method 'OnClickListener'");
    target.provinceLabel = finder.castView(view, R.id.province_label, "field 'provinceLabel'");
    // Debouncing drops rapid repeat taps. Each of the four listeners calls the same
    // OnClickListener with the tapped view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_address_label, "field 'detailAddressLabel' and method 'OnClickListener'");
    target.detailAddressLabel = finder.castView(view, R.id.detail_address_label, "field 'detailAddressLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.look_car_last_time_label, "field 'lookCarLastTimeLabel' and method 'OnClickListener'");
    target.lookCarLastTimeLabel = finder.castView(view, R.id.look_car_last_time_label, "field 'lookCarLastTimeLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
    // The description mentions only the method, because the fragment has no field for this button,
    // so nothing is cast or stored.
    view = finder.findRequiredView(source, R.id.btn_car_info_next, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClickListener(p0);
        }
      });
  }

  /**
   * btn_car_info_next is absent here, because it was never stored in a field.
   */
  @Override public void unbind(T target) {
    target.prepMoneyEdit = null;
    target.provinceLabel = null;
    target.detailAddressLabel = null;
    target.lookCarLastTimeLabel = null;
  }
}
