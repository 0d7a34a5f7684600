/*
 * Wires the ID photo screen's layout to its activity. Each of the four photo views and the submit
 * button is looked up by id, cast to its declared type and stored in the matching activity field.
 * Every one of those five views gets a debounced click listener that calls the activity's single
 * setOnClickListener(View) handler, and unbind clears the five fields again.
 */
package com.daldario.dealer.ui.index;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IdInformationActivity$$ViewBinder<T extends IdInformationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks this id, and its text names the
        // field and method that needed it, so a renamed layout id shows up here rather than as a
        // null field later.
        view = (View) finder.findRequiredView(source, R.id.handle_id_positive, "field 'handleIdPositive' and method 'setOnClickListener'");
        target.handleIdPositive = (SimpleDraweeView) finder.castView(view, R.id.handle_id_positive, "field 'handleIdPositive'");
        // All five listeners pass the clicked view on unchanged, and the activity tells them apart
        // by view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.handle_id_negative, "field 'handleIdNegative' and method 'setOnClickListener'");
        target.handleIdNegative = (SimpleDraweeView) finder.castView(view, R.id.handle_id_negative, "field 'handleIdNegative'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_positive, "field 'idPositive' and method 'setOnClickListener'");
        target.idPositive = (SimpleDraweeView) finder.castView(view, R.id.id_positive, "field 'idPositive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_negative, "field 'idNegative' and method 'setOnClickListener'");
        target.idNegative = (SimpleDraweeView) finder.castView(view, R.id.id_negative, "field 'idNegative'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'setOnClickListener'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClickListener(p0);
            }
        });
    }

    /**
     * Only the field references are dropped; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.handleIdPositive = null;
        target.handleIdNegative = null;
        target.idPositive = null;
        target.idNegative = null;
        target.btnSubmit = null;
    }
}
