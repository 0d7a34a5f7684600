/*
 * Binds the five view fields of a customer-list row holder by finding each id in the row view and
 * casting it to the field's type, and clears the same fields in unbind. Each lookup's label names
 * the field it fills.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class CollectCardealerAdapter$ViewHolder$$ViewBinder<T extends CollectCardealerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is missing from the row view; the label identifies the
		// field in that failure.
		view = finder.findRequiredView(source, R.id.img_user_logo, "field 'imgUserLogo'");
		target.imgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'imgUserLogo'");
		view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
		target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
		view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
		target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
		view = finder.findRequiredView(source, R.id.check_del, "field 'checkDel'");
		target.checkDel = finder.castView(view, R.id.check_del, "field 'checkDel'");
		view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
		target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is cleared here, so the holder drops its view references.
		target.imgUserLogo = null;
		target.userName = null;
		target.userPhone = null;
		target.checkDel = null;
		target.itemLayout = null;
	}
}
