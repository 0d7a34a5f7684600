/*
 * Binds the deposit deal details screen's fifteen views to the fields of DjbDealDetailsActivity.
 * Two of them, the seller row and the order button, send their clicks to ClickListener. bind
 * resolves each id in the source and casts it to the field's type. Clicks pass through a
 * DebouncingOnClickListener, which filters out rapid repeated taps before forwarding the tapped
 * view. unbind clears all fifteen fields so the activity stops holding its views.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class DjbDealDetailsActivity$$ViewBinder<T extends com.daldario.dealer.ui.index.DjbDealDetailsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup fails with its description text if the layout lacks that id. A field left unset
   * would otherwise break the activity's later setText calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_pay_user, "field 'txtPayUser'");
    target.txtPayUser = finder.castView(view, R.id.txt_pay_user, "field 'txtPayUser'");
    view = finder.findRequiredView(source, R.id.txt_pay_money, "field 'txtPayMoney'");
    target.txtPayMoney = finder.castView(view, R.id.txt_pay_money, "field 'txtPayMoney'");
    view = finder.findRequiredView(source, R.id.txt_pay_stage, "field 'txtPayStage'");
    target.txtPayStage = finder.castView(view, R.id.txt_pay_stage, "field 'txtPayStage'");
    view = finder.findRequiredView(source, R.id.img_arraw_top, "field 'imgArrawTop'");
    target.imgArrawTop = finder.castView(view, R.id.img_arraw_top, "field 'imgArrawTop'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.txt_cardealer_name, "field 'txtCardealerName'");
    target.txtCardealerName = finder.castView(view, R.id.txt_cardealer_name, "field 'txtCardealerName'");
    // The seller row is both stored and made clickable; ClickListener then decides from the loaded
    // model whether anything opens.
    view = finder.findRequiredView(source, R.id.layout_user_details, "field 'layoutUserDetails' and method 'ClickListener'");
    target.layoutUserDetails = finder.castView(view, R.id.layout_user_details, "field 'layoutUserDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_name_bankcard, "field 'txtNameBankcard'");
    target.txtNameBankcard = finder.castView(view, R.id.txt_name_bankcard, "field 'txtNameBankcard'");
    view = finder.findRequiredView(source, R.id.txt_car_type, "field 'txtCarType'");
    target.txtCarType = finder.castView(view, R.id.txt_car_type, "field 'txtCarType'");
    view = finder.findRequiredView(source, R.id.txt_bank_money, "field 'txtBankMoney'");
    target.txtBankMoney = finder.castView(view, R.id.txt_bank_money, "field 'txtBankMoney'");
    view = finder.findRequiredView(source, R.id.txt_create_time, "field 'txtCreateTime'");
    target.txtCreateTime = finder.castView(view, R.id.txt_create_time, "field 'txtCreateTime'");
    view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
    target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
    // The order button forwards to the same ClickListener, which tells the two sources apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'ClickListener'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ClickListener(p0);
      }
    });
    // The layout id scroll_view feeds the field named scrollview.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scroll_view, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'");
    target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
  }

  /**
   * Nulls every field that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.txtPayUser = null;
    target.txtPayMoney = null;
    target.txtPayStage = null;
    target.imgArrawTop = null;
    target.userImg = null;
    target.txtCardealerName = null;
    target.layoutUserDetails = null;
    target.txtNameBankcard = null;
    target.txtCarType = null;
    target.txtBankMoney = null;
    target.txtCreateTime = null;
    target.llBaseLoading = null;
    target.btnOrder = null;
    target.scrollview = null;
    target.arrowRight = null;
  }
}
