/*
 * Binds the description EditText and the done Button of a ShopDescActivity to views in the source.
 * It routes taps on done to the activity's onClick through a ButterKnife
 * DebouncingOnClickListener, and unbind clears both fields.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopDescActivity$$ViewBinder<T extends ShopDescActivity> implements ButterKnife.ViewBinder<T> {

    public ShopDescActivity$$ViewBinder() {
    }


    /**
     * findRequiredView fails if an id is missing from the source, so the layout must contain both
     * ids. The view found for done is both cast into the field and given the click listener.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.shop_desc_edit, "field \'shopDescEdit\'");
        target.shopDescEdit = (EditText)finder.castView(view, R.id.shop_desc_edit, "field \'shopDescEdit\'");
        view = (View)finder.findRequiredView(source, R.id.done, "field \'done\' and method \'onClick\'");
        target.done = (Button)finder.castView(view, R.id.done, "field \'done\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    public void unbind(T target) {
        target.shopDescEdit = null;
        target.done = null;
    }
}
