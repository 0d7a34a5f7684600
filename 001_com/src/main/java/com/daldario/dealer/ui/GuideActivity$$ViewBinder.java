/*
 * Binds GuideActivity's four view fields from their layout ids and wires the skip view's click to
 * onClick. findRequiredView fails with a message naming the field if an id is missing from the
 * layout.
 */
package com.daldario.dealer.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.cricle, "field 'cricle'");
    target.cricle = finder.castView(view, R.id.cricle, "field 'cricle'");
    view = finder.findRequiredView(source, R.id.colorAnimationView, "field 'colorAnimationView'");
    target.colorAnimationView = finder.castView(view, R.id.colorAnimationView, "field 'colorAnimationView'");
    view = finder.findRequiredView(source, R.id.tiaoguo, "field 'tiaoguo' and method 'onClick'");
    target.tiaoguo = finder.castView(view, R.id.tiaoguo, "field 'tiaoguo'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewpage = null;
    target.cricle = null;
    target.colorAnimationView = null;
    target.tiaoguo = null;
  }
}
