package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

/**
 * Binder for CarDetailActivity: binds the detail views and routes the seller row and the call and
 * order buttons to onCarDetailClick. ShopCarDetailActivity$$ViewBinder extends it.
 */
public class CarDetailActivity$$ViewBinder<T extends CarDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_base_loading, "field 'llBaseLoading'");
        target.llBaseLoading = finder.castView(view, R.id.ll_base_loading, "field 'llBaseLoading'");
        view = finder.findRequiredView(source, R.id.vp_car_photo, "field 'vpCarPhoto'");
        target.vpCarPhoto = finder.castView(view, R.id.vp_car_photo, "field 'vpCarPhoto'");
        view = finder.findRequiredView(source, R.id.tv_photo_position, "field 'tvPhotoPosition'");
        target.tvPhotoPosition = finder.castView(view, R.id.tv_photo_position, "field 'tvPhotoPosition'");
        view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
        target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
        view = finder.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice'");
        target.tvCarPrice = finder.castView(view, R.id.tv_car_price, "field 'tvCarPrice'");
        view = finder.findRequiredView(source, R.id.tv_car_km, "field 'tvCarKm'");
        target.tvCarKm = finder.castView(view, R.id.tv_car_km, "field 'tvCarKm'");
        view = finder.findRequiredView(source, R.id.tv_car_first_reg, "field 'tvCarFirstReg'");
        target.tvCarFirstReg = finder.castView(view, R.id.tv_car_first_reg, "field 'tvCarFirstReg'");
        view = finder.findRequiredView(source, R.id.tv_car_color, "field 'tvCarColor'");
        target.tvCarColor = finder.castView(view, R.id.tv_car_color, "field 'tvCarColor'");
        view = finder.findRequiredView(source, R.id.tv_car_emissions, "field 'tvCarEmissions'");
        target.tvCarEmissions = finder.castView(view, R.id.tv_car_emissions, "field 'tvCarEmissions'");
        view = finder.findRequiredView(source, R.id.tv_car_publish_time, "field 'tvCarPublishTime'");
        target.tvCarPublishTime = finder.castView(view, R.id.tv_car_publish_time, "field 'tvCarPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_car_desc, "field 'tvCarDesc'");
        target.tvCarDesc = finder.castView(view, R.id.tv_car_desc, "field 'tvCarDesc'");
        view = finder.findRequiredView(source, R.id.tv_seller_name, "field 'tvSellerName'");
        target.tvSellerName = finder.castView(view, R.id.tv_seller_name, "field 'tvSellerName'");
        view = finder.findRequiredView(source, R.id.btn_layout, "field 'bottomBtnLayout'");
        target.bottomBtnLayout = view;
        // The seller row and the two buttons are bound only for their clicks.
        view = finder.findRequiredView(source, R.id.ll_seller, "method 'onCarDetailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCarDetailClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_call_seller, "method 'onCarDetailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCarDetailClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_order_car, "method 'onCarDetailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCarDetailClick(p0);
            }
        });
    }

    /**
     * Clears the view references; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.llBaseLoading = null;
        target.vpCarPhoto = null;
        target.tvPhotoPosition = null;
        target.tvCarName = null;
        target.tvCarPrice = null;
        target.tvCarKm = null;
        target.tvCarFirstReg = null;
        target.tvCarColor = null;
        target.tvCarEmissions = null;
        target.tvCarPublishTime = null;
        target.tvCarDesc = null;
        target.tvSellerName = null;
        target.bottomBtnLayout = null;
    }
}
