/*
 * Looks up the image, cover label and remove button of an ImageMngAdapter tile by resource ID,
 * assigns them to the ViewHolder, and clears them on unbind.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ImageMngAdapter$ViewHolder$$ViewBinder<T extends ImageMngAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every ID here must exist in the tile layout, or findRequiredView fails with the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.sdv_cap_img, "field 'sdvCapImg'");
    target.sdvCapImg = finder.castView(view, R.id.sdv_cap_img, "field 'sdvCapImg'");
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover'");
    target.tvCover = finder.castView(view, R.id.tv_cover, "field 'tvCover'");
    view = finder.findRequiredView(source, R.id.iv_remove, "field 'ivRemove'");
    target.ivRemove = finder.castView(view, R.id.iv_remove, "field 'ivRemove'");
  }

  @Override public void unbind(T target) {
    target.sdvCapImg = null;
    target.tvCover = null;
    target.ivRemove = null;
  }
}
