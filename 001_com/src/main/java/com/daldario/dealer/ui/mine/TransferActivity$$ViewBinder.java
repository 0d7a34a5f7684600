/*
 * Connects TransferActivity's two radio buttons, radio group and view pager to the views in an
 * inflated layout, and clears them again. bind looks each id up in source through the finder,
 * which fails with a message naming the field if the view is absent, then casts it to the field's
 * type. unbind nulls the same four fields so the activity no longer holds the views.
 */
package com.daldario.dealer.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class TransferActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.TransferActivity> implements ButterKnife.ViewBinder<T> {

    public TransferActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup and cast are separate steps, so a missing id and a view of the wrong type each
        // report the field named in the description string.
        view = (View) finder.findRequiredView(source, R.id.btn_can_pledge, "field \'btnCanPledge\'");
        target.btnCanPledge = (RadioButton) finder.castView(view, R.id.btn_can_pledge, "field \'btnCanPledge\'");
        view = (View) finder.findRequiredView(source, R.id.btn_cannot_pledge, "field \'btnCannotPledge\'");
        target.btnCannotPledge = (RadioButton) finder.castView(view, R.id.btn_cannot_pledge, "field \'btnCannotPledge\'");
        view = (View) finder.findRequiredView(source, R.id.radio_group, "field \'radioGroup\'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.radio_group, "field \'radioGroup\'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field \'viewPager\'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field \'viewPager\'");
    }

    public void unbind(T target) {
        target.btnCanPledge = null;
        target.btnCannotPledge = null;
        target.radioGroup = null;
        target.viewPager = null;
    }
}
