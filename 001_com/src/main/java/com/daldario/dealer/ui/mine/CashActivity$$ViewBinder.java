/*
 * Binds the six entry views of CashActivity's layout to its single click handler. bind looks up
 * each required view by id and gives it a debouncing listener that passes the clicked view to
 * target.setOnClickListener, which branches on the view's id. No view is stored in a field, so
 * unbind has nothing to clear.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CashActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.CashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names only the method because this view has no field; if the id is missing
    // from the layout, findRequiredView throws with this text.
    view = finder.findRequiredView(source, R.id.item_earnest, "method 'setOnClickListener'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // delivered, so a quick double tap makes one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_recyclcar, "method 'setOnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_pledge, "method 'setOnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_transfer, "method 'setOnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.credit_request, "method 'setOnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_car_credit_request, "method 'setOnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
