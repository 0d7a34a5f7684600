/*
 * Binds the pledge-car details screen's sixteen view fields to their layout views and clears them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it on
 * the target. Six clickable views also get a debouncing listener that forwards to the target's
 * OnClickListener. unbind nulls every field so the target stops holding those views.
 */
package com.daldario.dealer.ui.mine.pledge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

/**
 * The type parameter lets the same binder serve the activity and any subclass of it.
 */
public class PledgeCarDetailsActivity$$ViewBinder<T extends PledgeCarDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes ButterKnife throw here
   * instead of leaving a null field. The description strings only label that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // btn_back binds a field and a click method. The id then gets both a typed cast and a
    // listener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnClickListener'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled. A double tap therefore reaches the target's OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_audit_content, "field 'txtAuditContent'");
    target.txtAuditContent = finder.castView(view, R.id.txt_audit_content, "field 'txtAuditContent'");
    view = finder.findRequiredView(source, R.id.ll_audit_state, "field 'llAuditState'");
    target.llAuditState = finder.castView(view, R.id.ll_audit_state, "field 'llAuditState'");
    view = finder.findRequiredView(source, R.id.img_car_driving, "field 'imgCarDriving' and method 'OnClickListener'");
    target.imgCarDriving = finder.castView(view, R.id.img_car_driving, "field 'imgCarDriving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'OnClickListener'");
    target.llUpload = finder.castView(view, R.id.ll_upload, "field 'llUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // img_upload and ll_upload share the same handler. The target tells them apart only by the id
    // of the clicked view.
    view = finder.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'OnClickListener'");
    target.imgUpload = finder.castView(view, R.id.img_upload, "field 'imgUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_eng, "field 'etCarEng'");
    target.etCarEng = finder.castView(view, R.id.et_car_eng, "field 'etCarEng'");
    view = finder.findRequiredView(source, R.id.et_car_frame, "field 'etCarFrame'");
    target.etCarFrame = finder.castView(view, R.id.et_car_frame, "field 'etCarFrame'");
    view = finder.findRequiredView(source, R.id.et_car_owner, "field 'etCarOwner'");
    target.etCarOwner = finder.castView(view, R.id.et_car_owner, "field 'etCarOwner'");
    view = finder.findRequiredView(source, R.id.btn_discern, "field 'btnDiscern' and method 'OnClickListener'");
    target.btnDiscern = finder.castView(view, R.id.btn_discern, "field 'btnDiscern'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'OnClickListener'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    // noPassView and toolBarLine are plain View fields, so the found view is assigned directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.no_pass_view, "field 'noPassView'");
    target.noPassView = view;
    view = finder.findRequiredView(source, R.id.toolbar_line, "field 'toolBarLine'");
    target.toolBarLine = view;
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnBack = null;
    target.txtAuditContent = null;
    target.llAuditState = null;
    target.imgCarDriving = null;
    target.llUpload = null;
    target.imgUpload = null;
    target.etCarEng = null;
    target.etCarFrame = null;
    target.etCarOwner = null;
    target.btnDiscern = null;
    target.btnSubmit = null;
    target.llBtn = null;
    target.llBaseLoading = null;
    target.noPassView = null;
    target.toolBarLine = null;
  }
}
