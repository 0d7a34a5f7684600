/*
 * Binds a UseDjbActivity's layout views into its annotated fields and wires its click handling,
 * then clears those fields again. bind looks up each id through the Finder, casts the view to the
 * field's type and assigns it. Clicks on the toolbar menu and the back button are both routed to
 * the activity's single onClickListener, which tells them apart by view id. unbind nulls each
 * field that bind assigned. bind must run after the content view is set, because every lookup is
 * required.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class UseDjbActivity$$ViewBinder<T extends UseDjbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method that needed it so the error says what broke.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'onClickListener'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_step_dv, "field 'firstStepDv'");
    target.firstStepDv = finder.castView(view, R.id.first_step_dv, "field 'firstStepDv'");
    view = finder.findRequiredView(source, R.id.first_step_rb, "field 'firstStepRb'");
    target.firstStepRb = finder.castView(view, R.id.first_step_rb, "field 'firstStepRb'");
    view = finder.findRequiredView(source, R.id.second_step_rb, "field 'secondStepRb'");
    target.secondStepRb = finder.castView(view, R.id.second_step_rb, "field 'secondStepRb'");
    view = finder.findRequiredView(source, R.id.second_step_dv, "field 'secondStepDv'");
    target.secondStepDv = finder.castView(view, R.id.second_step_dv, "field 'secondStepDv'");
    view = finder.findRequiredView(source, R.id.third_step_rb, "field 'thirdStepRb'");
    target.thirdStepRb = finder.castView(view, R.id.third_step_rb, "field 'thirdStepRb'");
    view = finder.findRequiredView(source, R.id.first_step_label, "field 'firstStepLabel'");
    target.firstStepLabel = finder.castView(view, R.id.first_step_label, "field 'firstStepLabel'");
    view = finder.findRequiredView(source, R.id.secondstep_label, "field 'secondstepLabel'");
    target.secondstepLabel = finder.castView(view, R.id.secondstep_label, "field 'secondstepLabel'");
    view = finder.findRequiredView(source, R.id.third_step_label, "field 'thirdStepLabel'");
    target.thirdStepLabel = finder.castView(view, R.id.third_step_label, "field 'thirdStepLabel'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.lineLayout = finder.castView(view, R.id.line_layout, "field 'lineLayout'");
    // The back button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbarMenu = null;
    target.firstStepDv = null;
    target.firstStepRb = null;
    target.secondStepRb = null;
    target.secondStepDv = null;
    target.thirdStepRb = null;
    target.firstStepLabel = null;
    target.secondstepLabel = null;
    target.thirdStepLabel = null;
    target.viewPager = null;
    target.lineLayout = null;
  }
}
