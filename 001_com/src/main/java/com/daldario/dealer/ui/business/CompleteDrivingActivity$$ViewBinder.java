/*
 * Connects the layout of CompleteDrivingActivity to its fields and its click handler. bind looks
 * up ten views by id, casts each into the matching field of the target, and gives six views a
 * click listener that forwards to the target's single OnClick method, which tells them apart by
 * id. unbind clears the same ten fields so the activity no longer holds those views, but it leaves
 * the listeners attached. Every lookup is required, so bind must run after a layout holding all
 * these ids has been set.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CompleteDrivingActivity$$ViewBinder<T extends CompleteDrivingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each listener is attached before the next findRequiredView
        // overwrites it, so it always lands on the view just found.
        View view;
        // findRequiredView fails when the id is not found in source, and the quoted text names the
        // field or method in that failure's message; castView then casts to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
        target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
        view = finder.findRequiredView(source, R.id.img_car_driving, "field 'imgCarDriving' and method 'OnClick'");
        target.imgCarDriving = finder.castView(view, R.id.img_car_driving, "field 'imgCarDriving'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so one tap gives one OnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'OnClick'");
        target.llUpload = finder.castView(view, R.id.ll_upload, "field 'llUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'OnClick'");
        target.imgUpload = finder.castView(view, R.id.img_upload, "field 'imgUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_car_eng, "field 'etCarEng'");
        target.etCarEng = finder.castView(view, R.id.et_car_eng, "field 'etCarEng'");
        view = finder.findRequiredView(source, R.id.et_car_frame, "field 'etCarFrame'");
        target.etCarFrame = finder.castView(view, R.id.et_car_frame, "field 'etCarFrame'");
        view = finder.findRequiredView(source, R.id.et_car_owner, "field 'etCarOwner'");
        target.etCarOwner = finder.castView(view, R.id.et_car_owner, "field 'etCarOwner'");
        view = finder.findRequiredView(source, R.id.btn_discern, "field 'btnDiscern' and method 'OnClick'");
        target.btnDiscern = finder.castView(view, R.id.btn_discern, "field 'btnDiscern'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'OnClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
        target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
        // btn_back is bound only for its click and gets no field here; the activity uses an
        // inherited btn_back reference instead.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the ten fields that bind assigned; btn_back is not touched because bind
        // gave it no field.
        target.llBaseLoading = null;
        target.imgCarDriving = null;
        target.llUpload = null;
        target.imgUpload = null;
        target.etCarEng = null;
        target.etCarFrame = null;
        target.etCarOwner = null;
        target.btnDiscern = null;
        target.btnSubmit = null;
        target.llBtn = null;
    }
}
