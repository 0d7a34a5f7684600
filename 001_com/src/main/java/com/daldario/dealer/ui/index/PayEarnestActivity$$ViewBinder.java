/*
 * Connects every view field of PayEarnestActivity to its layout view by id and sends clicks on
 * five row containers and the pay button to the activity's one ClickListener method. bind has to
 * run after the activity has set its layout, because every lookup is required. unbind later sets
 * the same sixteen fields back to null, so the activity stops holding the views. Field names and
 * click wiring here must stay in step with the @Bind and @OnClick annotations in the activity.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class PayEarnestActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.PayEarnestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the views in layout order. Each view is fetched, cast to the declared field type and
   * stored on target, and for clickable rows the listener is attached right after the field is
   * set. The shared local view is reused for each id in turn.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so a
    // renamed or removed view fails at bind time with the field and method names in the message.
    view = finder.findRequiredView(source, R.id.txt_car_style, "field 'txtCarStyle'");
    target.txtCarStyle = finder.castView(view, R.id.txt_car_style, "field 'txtCarStyle'");
    view = finder.findRequiredView(source, R.id.item_car_style, "field 'itemCarStyle' and method 'ClickListener'");
    target.itemCarStyle = finder.castView(view, R.id.item_car_style, "field 'itemCarStyle'");
    // The debouncing listener drops clicks that arrive too soon after a previous one, so quick
    // double taps do not open a picker or the pay dialog twice. Every row passes the clicked view
    // on, and the activity tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_car_addtime, "field 'txtCarAddtime'");
    target.txtCarAddtime = finder.castView(view, R.id.txt_car_addtime, "field 'txtCarAddtime'");
    view = finder.findRequiredView(source, R.id.item_car_addtime, "field 'itemCarAddtime' and method 'ClickListener'");
    target.itemCarAddtime = finder.castView(view, R.id.item_car_addtime, "field 'itemCarAddtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_car_price, "field 'txtCarPrice'");
    target.txtCarPrice = finder.castView(view, R.id.txt_car_price, "field 'txtCarPrice'");
    view = finder.findRequiredView(source, R.id.txt_money_units, "field 'txtMoneyUnits'");
    target.txtMoneyUnits = finder.castView(view, R.id.txt_money_units, "field 'txtMoneyUnits'");
    view = finder.findRequiredView(source, R.id.et_pay_earnest, "field 'etPayEarnest'");
    target.etPayEarnest = finder.castView(view, R.id.et_pay_earnest, "field 'etPayEarnest'");
    view = finder.findRequiredView(source, R.id.txt_money_earnest, "field 'txtMoneyEarnest'");
    target.txtMoneyEarnest = finder.castView(view, R.id.txt_money_earnest, "field 'txtMoneyEarnest'");
    view = finder.findRequiredView(source, R.id.txt_car_address, "field 'txtCarAddress'");
    target.txtCarAddress = finder.castView(view, R.id.txt_car_address, "field 'txtCarAddress'");
    view = finder.findRequiredView(source, R.id.item_car_address, "field 'itemCarAddress' and method 'ClickListener'");
    target.itemCarAddress = finder.castView(view, R.id.item_car_address, "field 'itemCarAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_car_address_details, "field 'txtCarAddressDetails'");
    target.txtCarAddressDetails = finder.castView(view, R.id.txt_car_address_details, "field 'txtCarAddressDetails'");
    view = finder.findRequiredView(source, R.id.txt_location_img, "field 'txtLocationImg'");
    target.txtLocationImg = finder.castView(view, R.id.txt_location_img, "field 'txtLocationImg'");
    view = finder.findRequiredView(source, R.id.item_car_address_details, "field 'itemCarAddressDetails' and method 'ClickListener'");
    target.itemCarAddressDetails = finder.castView(view, R.id.item_car_address_details, "field 'itemCarAddressDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_car_gettime, "field 'txtCarGettime'");
    target.txtCarGettime = finder.castView(view, R.id.txt_car_gettime, "field 'txtCarGettime'");
    view = finder.findRequiredView(source, R.id.item_car_gettime, "field 'itemCarGettime' and method 'ClickListener'");
    target.itemCarGettime = finder.castView(view, R.id.item_car_gettime, "field 'itemCarGettime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    // The pay button is wired like the rows. It is the last binding, so it can only fire once all
    // the other fields are set.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'ClickListener'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
  }

  /**
   * Clears exactly the sixteen fields that bind assigns. Listeners stay on the views, but the
   * views are no longer reachable through target.
   */
  @Override
  public void unbind(T target) {
    target.txtCarStyle = null;
    target.itemCarStyle = null;
    target.txtCarAddtime = null;
    target.itemCarAddtime = null;
    target.txtCarPrice = null;
    target.txtMoneyUnits = null;
    target.etPayEarnest = null;
    target.txtMoneyEarnest = null;
    target.txtCarAddress = null;
    target.itemCarAddress = null;
    target.txtCarAddressDetails = null;
    target.txtLocationImg = null;
    target.itemCarAddressDetails = null;
    target.txtCarGettime = null;
    target.itemCarGettime = null;
    target.btnPay = null;
  }
}
