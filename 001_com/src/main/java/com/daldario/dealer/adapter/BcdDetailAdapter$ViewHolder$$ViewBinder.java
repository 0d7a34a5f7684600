/*
 * Connects a BcdDetailAdapter.ViewHolder to the six views of one car row. bind looks up each view
 * by resource id on the source and assigns it to the matching holder field. unbind sets every one
 * of those fields back to null.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class BcdDetailAdapter$ViewHolder$$ViewBinder<T extends BcdDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Any id missing from the layout makes findRequiredView fail, with the quoted field
     * description in the error, instead of leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
    }

    /**
     * After this the holder no longer references the row's views.
     */
    @Override public void unbind(T target) {
        target.itemCarImage = null;
        target.itemCarName = null;
        target.itemTimeInterval = null;
        target.itemContent = null;
        target.itemTips = null;
        target.carPrice = null;
    }
}
