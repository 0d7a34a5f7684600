/*
 * Binds the eight view fields of a car-list row holder by finding each id in the row view and
 * casting it to the field's type, and clears the same fields again in unbind. Each lookup pairs
 * the id with a label naming the holder field, so a failed lookup or cast reports which field it
 * was for.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CollectCarAdapter$ViewHolder$$ViewBinder<T extends CollectCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is not present in the row view; the label names the
		// field so that failure points at it.
		view = finder.findRequiredView(source, R.id.item_car_image, "field 'itemCarImage'");
		// castView converts the found view to the type of the target field, here the image view
		// that receives the car photo.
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
		view = finder.findRequiredView(source, R.id.check_del, "field 'checkDel'");
		target.checkDel = finder.castView(view, R.id.check_del, "field 'checkDel'");
		view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
		target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
	}

	@Override
	public void unbind(T target) {
		// unbind clears every field set in bind, in the same order, so the holder keeps no
		// reference to the row's views.
		target.itemCarImage = null;
		target.itemCarName = null;
		target.itemTimeInterval = null;
		target.itemContent = null;
		target.itemTips = null;
		target.carPrice = null;
		target.checkDel = null;
		target.itemLayout = null;
	}
}
