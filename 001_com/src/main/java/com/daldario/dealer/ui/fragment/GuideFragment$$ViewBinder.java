/*
 * Connects GuideFragment's image and content container fields to views found by id in its layout,
 * casting each to the field's type; unbind clears both fields when the fragment's view is
 * destroyed.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

// Generated code from Butter Knife. Do not modify!
public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so fragment_guide must contain both ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_image, "field 'guideImage'");
    target.guideImage = finder.castView(view, R.id.guide_image, "field 'guideImage'");
    view = finder.findRequiredView(source, R.id.guide_content, "field 'guideContent'");
    target.guideContent = finder.castView(view, R.id.guide_content, "field 'guideContent'");
  }

  @Override public void unbind(T target) {
    target.guideImage = null;
    target.guideContent = null;
  }
}
