/*
 * Connects CarLoanActivity's view fields and click handlers to the views of a source, and clears
 * those fields again on unbind. bind looks up each view by resource id with the finder, casts it
 * to the field's declared type, and stores it on the target. Every clickable id gets a
 * DebouncingOnClickListener that forwards to the single target.onClickListener, which then tells
 * the views apart by id. Some ids get only a listener and no field, and unbind clears fields only.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CarLoanActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.CarLoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description text when the id is missing, and
    // castView does the same when the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.user_level_name, "field 'userLevelName'");
    target.userLevelName = finder.castView(view, R.id.user_level_name, "field 'userLevelName'");
    view = finder.findRequiredView(source, R.id.loan_text, "field 'loanText'");
    target.loanText = finder.castView(view, R.id.loan_text, "field 'loanText'");
    view = finder.findRequiredView(source, R.id.max_loan_tv, "field 'maxLoanTv'");
    target.maxLoanTv = finder.castView(view, R.id.max_loan_tv, "field 'maxLoanTv'");
    // This view is both stored in a field and given a listener, so one lookup serves both and the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.online_apply, "field 'onlineApply' and method 'onClickListener'");
    target.onlineApply = finder.castView(view, R.id.online_apply, "field 'onlineApply'");
    // The debouncing listener ignores rapid repeated clicks, so a double tap on a view does not
    // run onClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_earnest, "field 'itemEarnest' and method 'onClickListener'");
    target.itemEarnest = finder.castView(view, R.id.item_earnest, "field 'itemEarnest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    // The web_container id is stored in the field named fragmentContainer, so the id name and
    // field name differ here.
    view = finder.findRequiredView(source, R.id.web_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.web_container, "field 'fragmentContainer'");
    // From here on the ids have no field, only a listener. The local view variable is reused for
    // each one.
    view = finder.findRequiredView(source, R.id.item_recyclcar, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_request, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_car_credit_request, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_ysb, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ysb_request, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
  }

  /**
   * Nulls the eight fields bound above. The listeners stay attached to their views, and ids with
   * no field need no cleanup here.
   */
  @Override
  public void unbind(T target) {
    target.progressBar = null;
    target.userLevel = null;
    target.userLevelName = null;
    target.loanText = null;
    target.maxLoanTv = null;
    target.onlineApply = null;
    target.itemEarnest = null;
    target.fragmentContainer = null;
  }
}
