/*
 * Connects a CreditWriteActivity to its layout by looking up 25 views by id and storing them in
 * the activity's fields. It also sends clicks on 16 views to the activity's single onClickListener
 * method. bind must run after the layout is set on source, because every lookup is a required one.
 * unbind clears the same 25 fields again, so the activity must not touch those views after unbind.
 * Both methods are reached through ButterKnife.bind and ButterKnife.unbind, which look this class
 * up by the activity's class name.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class CreditWriteActivity$$ViewBinder<T extends CreditWriteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view by id in source, casts it to the field's declared type and, where the
   * view is clickable, attaches a listener. findRequiredView throws if the id is absent, and its
   * description string names the field or method that needed the view, so a layout edit that drops
   * an id fails here at once rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every id. Each listener is attached right after its own
    // lookup, so the order of the find and setOnClickListener pairs must stay as it is.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolBarMenu' and method 'onClickListener'");
    target.toolBarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolBarMenu'");
    // DebouncingOnClickListener ignores any further click on a debounced view until the main
    // thread has run a pass of its message loop. A fast double tap on, say, the submit button
    // therefore reaches onClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All clickable views go to the same method. The activity tells them apart by p0.getId(),
        // so the handler must switch on the id and never on the view object.
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_idcard_front, "field 'imgIdcardFront' and method 'onClickListener'");
    target.imgIdcardFront = finder.castView(view, R.id.img_idcard_front, "field 'imgIdcardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_idcard_back, "field 'imgIdcardBack' and method 'onClickListener'");
    target.imgIdcardBack = finder.castView(view, R.id.img_idcard_back, "field 'imgIdcardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_auth_book, "field 'imgAuthBook' and method 'onClickListener'");
    target.imgAuthBook = finder.castView(view, R.id.img_auth_book, "field 'imgAuthBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_signature, "field 'imgSignature' and method 'onClickListener'");
    target.imgSignature = finder.castView(view, R.id.img_signature, "field 'imgSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // These ids are only stored in fields and get no click handler. Clicks on them reach
    // onClickListener only if a clickable parent handles them.
    view = finder.findRequiredView(source, R.id.auth_layout, "field 'authLayout'");
    target.authLayout = finder.castView(view, R.id.auth_layout, "field 'authLayout'");
    view = finder.findRequiredView(source, R.id.auth_head_layout, "field 'authHeadLayout'");
    target.authHeadLayout = finder.castView(view, R.id.auth_head_layout, "field 'authHeadLayout'");
    view = finder.findRequiredView(source, R.id.et_car_loan, "field 'etCarLoan'");
    target.etCarLoan = finder.castView(view, R.id.et_car_loan, "field 'etCarLoan'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.txt_car_status, "field 'txtCarStatus'");
    target.txtCarStatus = finder.castView(view, R.id.txt_car_status, "field 'txtCarStatus'");
    view = finder.findRequiredView(source, R.id.arrow_image, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.arrow_image, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.et_car_type, "field 'etCarType' and method 'onClickListener'");
    target.etCarType = finder.castView(view, R.id.et_car_type, "field 'etCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_progress, "field 'voiceProgress' and method 'onClickListener'");
    target.voiceProgress = finder.castView(view, R.id.voice_progress, "field 'voiceProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_vioce_stage, "field 'btnVioceStage'");
    target.btnVioceStage = finder.castView(view, R.id.btn_vioce_stage, "field 'btnVioceStage'");
    view = finder.findRequiredView(source, R.id.txt_voice_time, "field 'txtVoiceTime'");
    target.txtVoiceTime = finder.castView(view, R.id.txt_voice_time, "field 'txtVoiceTime'");
    view = finder.findRequiredView(source, R.id.layout_voice_own, "field 'layoutVoiceOwn'");
    target.layoutVoiceOwn = finder.castView(view, R.id.layout_voice_own, "field 'layoutVoiceOwn'");
    view = finder.findRequiredView(source, R.id.layout_voice_none, "field 'layoutVoiceNone'");
    target.layoutVoiceNone = finder.castView(view, R.id.layout_voice_none, "field 'layoutVoiceNone'");
    view = finder.findRequiredView(source, R.id.other_layout, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.other_layout, "field 'otherLayout'");
    view = finder.findRequiredView(source, R.id.auth_book_layout, "field 'authBookLayout'");
    target.authBookLayout = finder.castView(view, R.id.auth_book_layout, "field 'authBookLayout'");
    view = finder.findRequiredView(source, R.id.signature_layout, "field 'signatureLayout'");
    target.signatureLayout = finder.castView(view, R.id.signature_layout, "field 'signatureLayout'");
    view = finder.findRequiredView(source, R.id.auth_head_text, "field 'authHeadText'");
    target.authHeadText = finder.castView(view, R.id.auth_head_text, "field 'authHeadText'");
    view = finder.findRequiredView(source, R.id.txt_idcard_front, "field 'txtIdcardFront' and method 'onClickListener'");
    target.txtIdcardFront = finder.castView(view, R.id.txt_idcard_front, "field 'txtIdcardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_idcard_back, "field 'txtIdcardBack' and method 'onClickListener'");
    target.txtIdcardBack = finder.castView(view, R.id.txt_idcard_back, "field 'txtIdcardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_book_label, "field 'authBookLabel' and method 'onClickListener'");
    target.authBookLabel = finder.castView(view, R.id.auth_book_label, "field 'authBookLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signature_label, "field 'signatureLabel' and method 'onClickListener'");
    target.signatureLabel = finder.castView(view, R.id.signature_label, "field 'signatureLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The ids from here down get only a click listener and no field. That is why unbind has
    // nothing to clear for layout_sign, release_layout_voice, btn_submit, arrow_layout or
    // btn_back.
    view = finder.findRequiredView(source, R.id.layout_sign, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_layout_voice, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // arrow_layout takes the click for the expandable section, while arrowImage, bound earlier as
    // a plain field, only shows the rotation.
    view = finder.findRequiredView(source, R.id.arrow_layout, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // btn_back is handled here as well as through the activity's back key path. Both end in the
    // same processClickListener id.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  /**
   * This sets to null exactly the 25 fields assigned in bind, in the same order. It does not
   * remove the click listeners, so a view that is still alive keeps calling onClickListener on
   * target after this runs.
   */
  @Override public void unbind(T target) {
    target.toolBarMenu = null;
    target.imgIdcardFront = null;
    target.imgIdcardBack = null;
    target.imgAuthBook = null;
    target.imgSignature = null;
    target.authLayout = null;
    target.authHeadLayout = null;
    target.etCarLoan = null;
    target.etUserPhone = null;
    target.txtCarStatus = null;
    target.arrowImage = null;
    target.etCarType = null;
    target.voiceProgress = null;
    target.btnVioceStage = null;
    target.txtVoiceTime = null;
    target.layoutVoiceOwn = null;
    target.layoutVoiceNone = null;
    target.otherLayout = null;
    target.authBookLayout = null;
    target.signatureLayout = null;
    target.authHeadText = null;
    target.txtIdcardFront = null;
    target.txtIdcardBack = null;
    target.authBookLabel = null;
    target.signatureLabel = null;
  }
}
