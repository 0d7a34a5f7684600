/*
 * Binds the image view and the remove button of one gallery item to a CapGalleryAdapter.ViewHolder
 * by resource id, failing if either id is missing from the layout. unbind clears both fields.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CapGalleryAdapter$ViewHolder$$ViewBinder<T extends CapGalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sdv_cap_img, "field 'sdvCapImg'");
        target.sdvCapImg = finder.castView(view, R.id.sdv_cap_img, "field 'sdvCapImg'");
        view = finder.findRequiredView(source, R.id.iv_remove, "field 'ivRemove'");
        target.ivRemove = finder.castView(view, R.id.iv_remove, "field 'ivRemove'");
    }

    @Override public void unbind(T target) {
        target.sdvCapImg = null;
        target.ivRemove = null;
    }
}
