/*
 * Binds the reject-reason screen: bind looks up the reason field, the refuse button and the button
 * layout by id and assigns them to the target, and routes refuse-button clicks to
 * target.onClickView; unbind clears the three fields.
 */
package com.daldario.dealer.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class RejectReasonActivity$$ViewBinder<T extends RejectReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reason_edit, "field 'reasonEdit'");
    target.reasonEdit = finder.castView(view, R.id.reason_edit, "field 'reasonEdit'");
    view = finder.findRequiredView(source, R.id.btn_refuse_refund, "field 'btnRefuseRefund' and method 'onClickView'");
    target.btnRefuseRefund = finder.castView(view, R.id.btn_refuse_refund, "field 'btnRefuseRefund'");
    // The debouncing listener drops clicks that come in close succession, so one tap does not open
    // the confirm dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
  }

  @Override public void unbind(T target) {
    target.reasonEdit = null;
    target.btnRefuseRefund = null;
    target.btnLayout = null;
  }
}
