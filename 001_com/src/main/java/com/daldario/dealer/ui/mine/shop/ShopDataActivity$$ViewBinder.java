/*
 * Connects a ShopDataActivity to its layout. bind looks up each required view by id through the
 * supplied Finder and casts it into the matching field on the target. For six of those views it
 * also installs a click listener that forwards to the target's single OnClick handler. unbind
 * clears the same fourteen fields that bind sets.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class ShopDataActivity$$ViewBinder<T extends ShopDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is made against source, so the layout must already be inflated there.
   * ButterKnife's findRequiredView throws when an id is absent, and the quoted description tells
   * which field or method needed it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each listener has to be attached before
    // view is reassigned by the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.shop_name_edit, "field 'shopNameEdit'");
    target.shopNameEdit = finder.castView(view, R.id.shop_name_edit, "field 'shopNameEdit'");
    view = finder.findRequiredView(source, R.id.shop_contact_edit, "field 'shopContactEdit'");
    target.shopContactEdit = finder.castView(view, R.id.shop_contact_edit, "field 'shopContactEdit'");
    view = finder.findRequiredView(source, R.id.shop_phone_edit, "field 'shopPhoneEdit'");
    target.shopPhoneEdit = finder.castView(view, R.id.shop_phone_edit, "field 'shopPhoneEdit'");
    // Ids that also route clicks carry a description naming both the field and OnClick, so a
    // missing view reports both bindings at once.
    view = finder.findRequiredView(source, R.id.shop_place_label, "field 'shopPlaceLabel' and method 'OnClick'");
    target.shopPlaceLabel = finder.castView(view, R.id.shop_place_label, "field 'shopPlaceLabel'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    // The activity adds its own DoubleClickTools check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_desc_label, "field 'shopDescLabel' and method 'OnClick'");
    target.shopDescLabel = finder.castView(view, R.id.shop_desc_label, "field 'shopDescLabel'");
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
    // shopDataHead, noticeHead, imgCamera, txtTakePhoto and txtCoverPosition are field bindings
    // only, with no click routing.
    view = finder.findRequiredView(source, R.id.shop_data_head, "field 'shopDataHead'");
    target.shopDataHead = finder.castView(view, R.id.shop_data_head, "field 'shopDataHead'");
    view = finder.findRequiredView(source, R.id.shop_photo_layout, "field 'shopPhotoLayout' and method 'OnClick'");
    target.shopPhotoLayout = finder.castView(view, R.id.shop_photo_layout, "field 'shopPhotoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_head, "field 'noticeHead'");
    target.noticeHead = finder.castView(view, R.id.notice_head, "field 'noticeHead'");
    view = finder.findRequiredView(source, R.id.shop_address_detail_edit, "field 'shopAddressDetail' and method 'OnClick'");
    target.shopAddressDetail = finder.castView(view, R.id.shop_address_detail_edit, "field 'shopAddressDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_camera, "field 'imgCamera'");
    target.imgCamera = finder.castView(view, R.id.img_camera, "field 'imgCamera'");
    view = finder.findRequiredView(source, R.id.txt_take_photo, "field 'txtTakePhoto'");
    target.txtTakePhoto = finder.castView(view, R.id.txt_take_photo, "field 'txtTakePhoto'");
    view = finder.findRequiredView(source, R.id.txt_cover_position, "field 'txtCoverPosition'");
    target.txtCoverPosition = finder.castView(view, R.id.txt_cover_position, "field 'txtCoverPosition'");
    view = finder.findRequiredView(source, R.id.img_camera_add, "field 'imgCameraAdd' and method 'OnClick'");
    target.imgCameraAdd = finder.castView(view, R.id.img_camera_add, "field 'imgCameraAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the target no longer refers to the views. Listeners attached
   * in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.shopNameEdit = null;
    target.shopContactEdit = null;
    target.shopPhoneEdit = null;
    target.shopPlaceLabel = null;
    target.shopDescLabel = null;
    target.btnSubmit = null;
    target.shopDataHead = null;
    target.shopPhotoLayout = null;
    target.noticeHead = null;
    target.shopAddressDetail = null;
    target.imgCamera = null;
    target.txtTakePhoto = null;
    target.txtCoverPosition = null;
    target.imgCameraAdd = null;
  }
}
