/*
 * Binds OrderCarActivity's view fields from its inflated layout by resource id and routes taps on
 * four of those views to the activity's single setOnClickListener(View) handler. bind must run
 * before the activity touches any bound field, and unbind clears the fields again. Every lookup
 * uses findRequiredView, so a missing id makes binding fail, and the quoted description names the
 * field or method in that error.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class OrderCarActivity$$ViewBinder<T extends com.daldario.dealer.ui.business.OrderCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the required view and then casts it to the declared field type, passing
    // the same id and description so a failure says which field could not be bound.
    view = finder.findRequiredView(source, R.id.item_car_image, "field 'itemCarImage'");
    target.itemCarImage = finder.castView(view, R.id.item_car_image, "field 'itemCarImage'");
    view = finder.findRequiredView(source, R.id.item_car_name, "field 'itemCarName'");
    target.itemCarName = finder.castView(view, R.id.item_car_name, "field 'itemCarName'");
    view = finder.findRequiredView(source, R.id.item_time_interval, "field 'itemTimeInterval'");
    target.itemTimeInterval = finder.castView(view, R.id.item_time_interval, "field 'itemTimeInterval'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
    view = finder.findRequiredView(source, R.id.item_tips, "field 'itemTips'");
    target.itemTips = finder.castView(view, R.id.item_tips, "field 'itemTips'");
    view = finder.findRequiredView(source, R.id.car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.car_price, "field 'carPrice'");
    // The description names both the field and the handler method, because this view is stored and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'setOnClickListener'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    // The debouncing listener keeps a burst of repeated taps from reaching the handler more than
    // once, then forwards the view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'setOnClickListener'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'setOnClickListener'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loan_price, "field 'tvLoanPrice'");
    target.tvLoanPrice = finder.castView(view, R.id.tv_loan_price, "field 'tvLoanPrice'");
    // The submit button goes to the same handler as the three picker views; the activity tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'setOnClickListener'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    // rootView gets no listener; the activity uses it only as the anchor for the date picker
    // popup.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners attached in bind stay on the
    // views.
    target.itemCarImage = null;
    target.itemCarName = null;
    target.itemTimeInterval = null;
    target.itemContent = null;
    target.itemTips = null;
    target.carPrice = null;
    target.tvProvince = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvLoanPrice = null;
    target.btnSubmit = null;
    target.rootView = null;
  }
}
