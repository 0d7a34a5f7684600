/*
 * Binds the eight views of one draft list row to a ShopDraftAdapter.ViewHolder, looking each one
 * up by id in the row view passed as the source. No listeners are attached here; the adapter sets
 * the checkbox listener itself each time getView runs. unbind nulls all eight fields, so the
 * holder no longer refers to the row's views.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopDraftActivity$ShopDraftAdapter$ViewHolder$$ViewBinder<T extends ShopDraftActivity.ShopDraftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    public ShopDraftActivity$ShopDraftAdapter$ViewHolder$$ViewBinder() {
    }


    /**
     * Every lookup uses findRequiredView, so the row layout the adapter inflates must contain all
     * eight ids. If one is missing, binding fails inside the ViewHolder constructor while the row
     * is being created.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.cb_delete_check, "field \'cbDeleteCheck\'");
        target.cbDeleteCheck = (CheckBox)finder.castView(view, R.id.cb_delete_check, "field \'cbDeleteCheck\'");
        view = (View)finder.findRequiredView(source, R.id.ll_check, "field \'llCheck\'");
        target.llCheck = (LinearLayout)finder.castView(view, R.id.ll_check, "field \'llCheck\'");
        view = (View)finder.findRequiredView(source, R.id.shop_car_img, "field \'shopCarImg\'");
        target.shopCarImg = (SimpleDraweeView)finder.castView(view, R.id.shop_car_img, "field \'shopCarImg\'");
        view = (View)finder.findRequiredView(source, R.id.shop_car_price, "field \'shopCarPrice\'");
        target.shopCarPrice = (TextView)finder.castView(view, R.id.shop_car_price, "field \'shopCarPrice\'");
        view = (View)finder.findRequiredView(source, R.id.shop_car_brand, "field \'shopCarBrand\'");
        target.shopCarBrand = (TextView)finder.castView(view, R.id.shop_car_brand, "field \'shopCarBrand\'");
        view = (View)finder.findRequiredView(source, R.id.shop_car_style, "field \'shopCarStyle\'");
        target.shopCarStyle = (TextView)finder.castView(view, R.id.shop_car_style, "field \'shopCarStyle\'");
        view = (View)finder.findRequiredView(source, R.id.shop_car_desc, "field \'shopCarDesc\'");
        target.shopCarDesc = (TextView)finder.castView(view, R.id.shop_car_desc, "field \'shopCarDesc\'");
        view = (View)finder.findRequiredView(source, R.id.shop_cust_name, "field \'shopCustName\'");
        target.shopCustName = (TextView)finder.castView(view, R.id.shop_cust_name, "field \'shopCustName\'");
    }


    /**
     * Only the holder's fields are cleared; the row view itself and its tag are left untouched.
     */
    public void unbind(T target) {
        target.cbDeleteCheck = null;
        target.llCheck = null;
        target.shopCarImg = null;
        target.shopCarPrice = null;
        target.shopCarBrand = null;
        target.shopCarStyle = null;
        target.shopCarDesc = null;
        target.shopCustName = null;
    }
}
