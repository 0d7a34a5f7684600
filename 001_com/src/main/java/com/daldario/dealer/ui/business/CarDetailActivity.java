package com.daldario.dealer.ui.business;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源详情: one car source, read by the "carID" extra from the trade list, a shop, the
 * favourites or the viewing history. Shows the photos, price and car data and the seller, whose
 * row opens the seller's shop; the buttons call the seller or order the car, and the menu adds or
 * removes the car from the favourites. ShopCarDetailActivity reuses the layout and replaces
 * getCarDetail with its own request.
 */
public class CarDetailActivity extends BaseActivity {

    private static final int MENU_COLLECT = 1;

    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.vp_car_photo)
    ViewPager vpCarPhoto;
    @Bind(R.id.tv_photo_position)
    TextView tvPhotoPosition;
    @Bind(R.id.tv_car_name)
    TextView tvCarName;
    @Bind(R.id.tv_car_price)
    TextView tvCarPrice;
    @Bind(R.id.tv_car_km)
    TextView tvCarKm;
    @Bind(R.id.tv_car_first_reg)
    TextView tvCarFirstReg;
    @Bind(R.id.tv_car_color)
    TextView tvCarColor;
    @Bind(R.id.tv_car_emissions)
    TextView tvCarEmissions;
    @Bind(R.id.tv_car_publish_time)
    TextView tvCarPublishTime;
    @Bind(R.id.tv_car_desc)
    TextView tvCarDesc;
    @Bind(R.id.tv_seller_name)
    TextView tvSellerName;
    @Bind(R.id.btn_layout)
    View bottomBtnLayout;

    /**
     * The car as the server sent it; null until the detail arrives.
     */
    protected CarModel mCarModel;
    /**
     * From the "carID" extra; 0 when the extra is missing.
     */
    protected int mCarId;
    protected DialogUtil dialogUtil;
    protected BaseLoadingHelper mBaseLoadingHelper;

    /**
     * true once the car is in the favourites, so the menu then removes it.
     */
    private boolean isCollected = false;
    private MenuItem collectItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.car_deatail);
        dialogUtil = DialogUtil.getInstance();
        mCarId = getIntent().getIntExtra("carID", 0);
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        mBaseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarDetail();
            }
        });
        vpCarPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerAdapter adapter = vpCarPhoto.getAdapter();
                int count = adapter == null ? 0 : adapter.getCount();
                tvPhotoPosition.setText((position + 1) + "/" + count);
            }
        });
        getCarDetail();
    }

    /**
     * Asks for the car by id (action 40, business car detail); the answer is a CarModel.
     */
    protected void getCarDetail() {
        RequestObject requestObject = new RequestObject(CarModel.class, false);
        requestObject.setAction(40);
        requestObject.addParam("carID", mCarId + "");
        doBackground(ActionFactory.getActionByType(18), requestObject);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        collectItem = menu.add(Menu.NONE, MENU_COLLECT, Menu.NONE, isCollected ? "取消收藏" : "收藏");
        collectItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_COLLECT) {
            collectCar(!isCollected);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the car to the favourites (action 50) or removes it (action 52, which takes a list of
     * ids as the favourites screen sends it).
     */
    private void collectCar(boolean collect) {
        dialogUtil.showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(null, false);
        if (collect) {
            requestObject.setAction(50);
            requestObject.addParam("carID", mCarId + "");
        } else {
            requestObject.setAction(52);
            List<Integer> carIds = new ArrayList<>();
            carIds.add(mCarId);
            requestObject.addParam("carID", carIds);
        }
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void setCollected(boolean collected) {
        isCollected = collected;
        if (collectItem != null) {
            collectItem.setTitle(collected ? "取消收藏" : "收藏");
        }
    }

    /**
     * Handles this screen's own answers (40 detail, 50/52 favourites); other actions are left to
     * subclasses.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {
        switch (action) {
            case 40:
                if (httpObject.getCode() == 1 && httpObject.getObject() != null) {
                    mBaseLoadingHelper.handleDataLoadSuccess();
                    mCarModel = (CarModel) httpObject.getObject();
                    setViewData();
                    bottomBtnLayout.setVisibility(View.VISIBLE);
                } else if (httpObject.getCode() == 1) {
                    mBaseLoadingHelper.handleNoData();
                } else {
                    mBaseLoadingHelper.handleRequestFailed();
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 50:
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    setCollected(true);
                    T.showImg(activity, R.mipmap.ic_alert_success, "收藏成功");
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 52:
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    setCollected(false);
                    T.showImg(activity, R.mipmap.ic_alert_faild, "收藏取消");
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    /**
     * Fills the screen from mCarModel. Price and mileage are shown in 万 (ten thousands).
     */
    protected void setViewData() {
        if (mCarModel == null) {
            return;
        }
        initPhotos(mCarModel.getPhoto());
        tvCarName.setText(joinNames(mCarModel.getBrandName(), mCarModel.getModelName(), mCarModel.getStyleName()));
        tvCarPrice.setText(mCarModel.getPrice() == null ? "" :
                BigDecimalUtil.formatCommaAnd2Point(mCarModel.getPrice() / 10000d) + "万");
        tvCarKm.setText(mCarModel.getKmNum() == null ? "" :
                BigDecimalUtil.formatCommaAnd2Point(mCarModel.getKmNum() / 10000d) + "万公里");
        tvCarFirstReg.setText(mCarModel.getFirstRegDate() == null ? "" :
                TimeUtil.getFirstRegDate(mCarModel.getFirstRegDate()));
        tvCarColor.setText(textOrNone(mCarModel.getColorName()));
        tvCarEmissions.setText(textOrNone(mCarModel.getCarEmissions()));
        tvCarPublishTime.setText(mCarModel.getPublishTime() == null ? "" :
                TimeUtil.getTimerYMDStr(mCarModel.getPublishTime()));
        tvCarDesc.setText(textOrNone(mCarModel.getCarDesc()));
        tvSellerName.setText(textOrNone(mCarModel.getCustName()));
    }

    private void initPhotos(String[] photos) {
        List<View> photoViews = new ArrayList<>();
        if (photos != null) {
            for (String photo : photos) {
                SimpleDraweeView draweeView = new SimpleDraweeView(activity);
                draweeView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                draweeView.getHierarchy().setPlaceholderImage(R.mipmap.car_cover);
                draweeView.setImageURI(Uri.parse("http://public.upload.example" + photo));
                photoViews.add(draweeView);
            }
        }
        vpCarPhoto.setAdapter(new PhotoPagerAdapter(photoViews));
        if (photoViews.isEmpty()) {
            tvPhotoPosition.setVisibility(View.GONE);
        } else {
            tvPhotoPosition.setVisibility(View.VISIBLE);
            tvPhotoPosition.setText("1/" + photoViews.size());
        }
    }

    /**
     * Clicks of the seller row and the call / order buttons (bound by the binder).
     */
    void onCarDetailClick(View view) {
        if (mCarModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_seller:
                Bundle dealer = new Bundle();
                dealer.putInt("custID", mCarModel.getCustID());
                openActivity(ShopDetailActivity.class, dealer);
                break;
            case R.id.btn_call_seller:
                if (TextUtils.isEmpty(mCarModel.getCustMobile())) {
                    T.showShort(activity, "暂无卖家电话");
                } else {
                    dialogUtil.showCallDialog(activity, mCarModel.getCustMobile());
                }
                break;
            case R.id.btn_order_car:
                Bundle order = new Bundle();
                order.putParcelable("carDetail", mCarModel);
                openActivity(OrderCarActivity.class, order);
                break;
        }
    }

    private static String joinNames(String... names) {
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    private static String textOrNone(String text) {
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    /**
     * Pages over the photo views made for one detail answer.
     */
    private static class PhotoPagerAdapter extends PagerAdapter {

        private final List<View> views;

        PhotoPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
