/*
 * Shop management home screen. onCreate binds the views and shows or hides the shop list by the
 * user's role. onResume requests the shop summary each time the screen returns to the front.
 * doResponse, given a successful result, fills the name, owner and car-count labels; otherwise it
 * passes the message on. Taps on the five count rows open the shop car list with a row number in
 * the bundle, while the other rows and the release button open their own screens.
 */
package com.daldario.dealer.ui.mine.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopIndexModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopIndexActivity extends BaseActivity {
    @Bind(R.id.shop_index_logo)
    SimpleDraweeView shopIndexLogo;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.shop_cust_name)
    TextView shopCustName;
    @Bind(R.id.in_selling_car_count)
    TextView inSellingCarCount;
    @Bind(R.id.in_check_car_count)
    TextView inCheckCarCount;
    @Bind(R.id.did_not_pass_car)
    TextView didNotPassCar;
    @Bind(R.id.sold_car)
    TextView soldCar;
    @Bind(R.id.off_the_shelves_car)
    TextView offTheShelvesCar;
    @Bind(R.id.drafts_count)
    TextView draftsCount;
    @Bind(R.id.shop_list_main)
    LinearLayout shopListMain;
    /**
     * This is read once in onCreate. If it is null, the role check is skipped and shopListMain
     * keeps the visibility set in the layout.
     */
    private UserInfoModel mUserInfoModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_index);
        ButterKnife.bind(this);
        setToolbarTitle("店铺管理");
        mUserInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        if (mUserInfoModel != null) {
            // only roles 5 and 4 see the shop list
            if (mUserInfoModel.getRoleID() == 5 || mUserInfoModel.getRoleID() == 4)
                shopListMain.setVisibility(View.VISIBLE);
            else
                shopListMain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the counts every time the user comes
        // back from any screen opened from this one.
        getShopIndexDate();
    }

    @OnClick({R.id.in_selling_layout, R.id.in_check_layout, R.id.did_not_pass_layout, R.id.selled_car_layout,
            R.id.off_the_shelves_layout, R.id.drafts_layout, R.id.main_business_brand_layout,
            R.id.shop_people_manager_layout, R.id.shop_data_layout, R.id.btn_realse_car})
    public void onClick(View v) {
        // A new bundle is made on each click. Only the five car-list cases fill it; the rest open
        // screens without extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_realse_car:
                openActivity(ReleaseCarActivity.class);
                break;
            case R.id.in_selling_layout:
                // The number records which row was tapped: 1 in_selling_layout, 2 in_check_layout,
                // 3 did_not_pass_layout, 4 selled_car_layout, 5 off_the_shelves_layout.
                // ShopCarListActivity receives it under the key shop_car_list_bundle.
                bundle.putInt("shop_car_list_bundle", 1);
                openActivity(ShopCarListActivity.class, bundle);
                break;
            case R.id.in_check_layout:
                bundle.putInt("shop_car_list_bundle", 2);
                openActivity(ShopCarListActivity.class, bundle);
                break;
            case R.id.did_not_pass_layout:
                bundle.putInt("shop_car_list_bundle", 3);
                openActivity(ShopCarListActivity.class, bundle);
                break;
            case R.id.selled_car_layout:
                bundle.putInt("shop_car_list_bundle", 4);
                openActivity(ShopCarListActivity.class, bundle);
                break;
            case R.id.off_the_shelves_layout:
                bundle.putInt("shop_car_list_bundle", 5);
                openActivity(ShopCarListActivity.class, bundle);
                break;
            case R.id.drafts_layout:
                openActivity(ShopDraftActivity.class);
                break;
            case R.id.main_business_brand_layout:
                openActivity(ShopBusinessActivity.class);
                break;
            case R.id.shop_people_manager_layout:
                openActivity(ShopPersonalActivity.class);
                break;
            case R.id.shop_data_layout:
                openActivity(ShopDataActivity.class);
                break;
        }
    }
    
    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Code 1 is the only value treated as success. Any other code passes the message to
        // T.showShort, and the labels keep their previous text.
        if (httpObject.getCode() == 1) {
            // This cast depends on the request having been built with ShopIndexModel.class in
            // getShopIndexDate.
            ShopIndexModel shopIndexModel = (ShopIndexModel) httpObject.getObject();
            setViews(shopIndexModel);
        } else {
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /**
     * Builds a request typed to ShopIndexModel, sets action 209 on it, and hands it to
     * doBackground together with the action object for type 20. The false flag and both numbers
     * are passed through as they stand.
     */
    private void getShopIndexDate() {
        RequestObject requestObject = new RequestObject<ShopIndexModel>(ShopIndexModel.class, false);
        requestObject.setAction(209);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * A null model leaves every label unchanged. Counts go through String.valueOf, so a count of 0
     * shows as "0". The owner string follows the fixed prefix and two spaces, so owner ABC ends
     * the line with "  ABC". The logo and the drafts count are not set here.
     */
    private void setViews(ShopIndexModel shopIndexModel) {
        if (shopIndexModel != null) {
            shopName.setText(shopIndexModel.getStoreName());
            shopCustName.setText(String.format("所有者  %1$s", shopIndexModel.getStoreOwner()));
            inSellingCarCount.setText(String.valueOf(shopIndexModel.getSaleCarNum()));
            inCheckCarCount.setText(String.valueOf(shopIndexModel.getAuditingCarNum()));
            didNotPassCar.setText(String.valueOf(shopIndexModel.getNotPassCarNum()));
            soldCar.setText(String.valueOf(shopIndexModel.getSoldCarNum()));
            offTheShelvesCar.setText(String.valueOf(shopIndexModel.getDownCarNum()));
        }
    }

}
