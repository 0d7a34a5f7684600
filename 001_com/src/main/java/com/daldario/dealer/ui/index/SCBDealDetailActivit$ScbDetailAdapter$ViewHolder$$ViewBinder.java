/*
 * Fills a list row holder's seven view fields from the row layout passed as source and clears them
 * again in unbind. Each lookup is cast to the field's declared type. The holder's constructor
 * triggers bind once for each inflated row. A recycled row then reuses these fields instead of
 * searching its layout again.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class SCBDealDetailActivit$ScbDetailAdapter$ViewHolder$$ViewBinder<T extends SCBDealDetailActivit.ScbDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the row layout must contain all seven ids. That includes the
        // two views the adapter always hides.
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
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
        target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    }

    /**
     * Nulling the fields releases the row views. After this, the holder can no longer update its
     * row.
     */
    @Override public void unbind(T target) {
        target.itemCarImage = null;
        target.itemCarName = null;
        target.itemTimeInterval = null;
        target.itemContent = null;
        target.itemTips = null;
        target.carPrice = null;
        target.btnComplete = null;
    }
}
