/*
 * ButterKnife view binder for RpRedempActivity. bind looks up each required view in the source by
 * resource id, casts it, and stores it in the matching activity field. The show_record and
 * btn_submit views also get debounced click listeners that forward to the activity's
 * OnClickListener method. unbind clears every field, so the activity must not touch those views
 * after unbinding until bind runs again.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.SimpleListView;

public class RpRedempActivity$$ViewBinder<T extends RpRedempActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from the inflated layout, and castView throws
   * when the view is not of the field's type. The quoted description is used only in those error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
    target.limitTime = finder.castView(view, R.id.limit_time, "field 'limitTime'");
    view = finder.findRequiredView(source, R.id.loan_money, "field 'loanMoney'");
    target.loanMoney = finder.castView(view, R.id.loan_money, "field 'loanMoney'");
    view = finder.findRequiredView(source, R.id.interest_msg, "field 'interestMsg'");
    target.interestMsg = finder.castView(view, R.id.interest_msg, "field 'interestMsg'");
    view = finder.findRequiredView(source, R.id.img_arraw_top, "field 'imgArrawTop'");
    target.imgArrawTop = finder.castView(view, R.id.img_arraw_top, "field 'imgArrawTop'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.buy_car, "field 'buyCar'");
    target.buyCar = finder.castView(view, R.id.buy_car, "field 'buyCar'");
    view = finder.findRequiredView(source, R.id.rede_car_count, "field 'redeCarCount'");
    target.redeCarCount = finder.castView(view, R.id.rede_car_count, "field 'redeCarCount'");
    // The description names both the field and the click method, so a failure message shows that
    // both depend on this view.
    view = finder.findRequiredView(source, R.id.show_record, "field 'showRecord' and method 'OnClickListener'");
    target.showRecord = finder.castView(view, R.id.show_record, "field 'showRecord'");
    // A DebouncingOnClickListener drops repeat clicks that arrive before the previous click has
    // been handled. A fast double tap therefore opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'OnClickListener'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
  }

  /**
   * Nulls each bound field so the views are no longer held through the target. The click listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.limitTime = null;
    target.loanMoney = null;
    target.interestMsg = null;
    target.imgArrawTop = null;
    target.listView = null;
    target.buyCar = null;
    target.redeCarCount = null;
    target.showRecord = null;
    target.btnSubmit = null;
    target.btnLayout = null;
  }
}
