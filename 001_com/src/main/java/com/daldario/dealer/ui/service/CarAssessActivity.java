/*
 * Form for a car valuation: the car model, registration month, mileage and region are entered here
 * and submitted. Each picker reports back through its own callback: the brand screen through
 * onActivityResult, the month popup through onTimeSelect and the region popup through
 * onFinishSelRegion. Each callback hands the raw choice to CarAssessPresenter, which is built with
 * this activity as its CarAssessView. The setters below are that interface, filling the labels and
 * the id and number fields. On submit the label texts are checked and the held ids and numbers are
 * sent. setResposeId opens the detail screen with the returned id, and the toolbar menu opens the
 * history screen.
 */
package com.daldario.dealer.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.presenter.CarAssessPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.EditTextDecimalUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.CarAssessView;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * 评估车辆
 */
public class CarAssessActivity extends BaseActivity implements CarAssessView,
        TimePopupWindow.OnTimeSelectListener, AddressPopHelper.OnFinishSelectRegion {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_menu) TextView toolbarMenu;
    @Bind(R.id.car_info_txt) TextView carInfoTxt;
    @Bind(R.id.layout_car_style) LinearLayout layoutCarStyle;
    @Bind(R.id.car_regdate_txt) TextView carRegdateTxt;
    @Bind(R.id.layout_car_regdate) LinearLayout layoutCarRegdate;
    @Bind(R.id.car_km_edit) ClearEditText carKmEdit;
    @Bind(R.id.layout_car_km) LinearLayout layoutCarKm;
    @Bind(R.id.car_address_txt) TextView carAddressTxt;
    @Bind(R.id.layout_car_address) LinearLayout layoutCarAddress;
    @Bind(R.id.submit_btn) Button submitBtn;

    private CarAssessPresenter mCarAssessPresenter;
    /**
     * Request code for the brand picker; onActivityResult matches on it to route the returned
     * Intent to loadCarModel.
     */
    private static final int CAR_BARND_STYLE_MODEL = 20;
    //评估结果ID的传参键
    public static final String URL_STRING = "URL_STRING";

    /**
     * Created once in initView as a YEAR_MONTH picker, so a selection carries only year and month;
     * the same instance is shown again on every tap.
     */
    private TimePopupWindow mTimePopupWindow;
    //选择城市
    private AddressPopHelper mAddressPopHelper;
    //汽车 品牌ID
    private int mBrandId;
    //汽车 车款ID
    private int mModelId;
    //汽车 车型ID
    private int mStyleId;
    //汽车省
    private int mProvinceId;
    //汽车城市
    private int mCityId;
    //汽车 上牌日期
    private long mCarRegDate;
    //汽车 行驶公里
    private double mCarKm;
    private String UrlString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_assess);
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView dereferences bound views such as toolbarMenu and carKmEdit.
        ButterKnife.bind(this);
        initView();
        // Built after the views are set up; every click path and callback below dereferences it.
        mCarAssessPresenter = new CarAssessPresenter(this);
    }

    private void initView() {
        setToolbarTitle(R.string.car_assess_title);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.car_assess_history);
        toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        // Applies EditTextDecimalUtil's decimal input rule to the mileage field, whose raw text
        // later goes to loadCarKm on submit.
        EditTextDecimalUtil.setPricePoint(carKmEdit);

        mTimePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);

        //注册
        Calendar c = Calendar.getInstance();
        int currYear = c.get(Calendar.YEAR);
        // Limits the selectable years to 2007 through the year read from the device clock, so the
        // upper bound moves with the current date.
        mTimePopupWindow.setRange(2007, currYear);

        mAddressPopHelper = AddressPopHelper.newInstance();
    }

    /**
     * One handler for all five clickable views, reached through the listeners the ViewBinder
     * installs; it dispatches on the view id.
     */
    @OnClick({R.id.layout_car_style, R.id.layout_car_regdate, R.id.layout_car_address, R.id.submit_btn, R.id.toolbar_menu})
    public void OnClickListener(View v) {

        switch (v.getId()) {
            //品牌
            case R.id.layout_car_style:
                openActivityForResult(BrandSelActivity.class, CAR_BARND_STYLE_MODEL);
                break;
            case R.id.layout_car_regdate:
                // Opens the popup at the bottom of the screen, preset to the current date;
                // registering this activity as listener routes the chosen Date to onTimeSelect.
                mTimePopupWindow.showAtLocation(carRegdateTxt, Gravity.BOTTOM, 0, 0, new Date());
                mTimePopupWindow.setOnTimeSelectListener(this);
                break;
            case R.id.layout_car_address:
                // Shows the region popup next to the address label; the chosen province, city and
                // county come back through onFinishSelRegion.
                mAddressPopHelper.show(activity, carAddressTxt, false);
                mAddressPopHelper.setOnFinishSelRegion(this);
                break;
            case R.id.submit_btn:
                // checkData sees only the four label texts. The request below sends the id and
                // number fields instead, and any of these that no setter has touched still holds
                // 0.
                if (mCarAssessPresenter.checkData(carInfoTxt.getText().toString(), carRegdateTxt.getText().toString(), carKmEdit.getText().toString(),
                        carAddressTxt.getText().toString())) {
                    //更新公里数值
                    mCarAssessPresenter.loadCarKm(getCarKmStr());
                    // loadCarKm has already been given the raw mileage text at this point, ahead
                    // of loadAssessContent reading mCarKm, so any value it stores through
                    // setCarKmStr is in place for the request.
                    mCarAssessPresenter.setShowLoading();
                    //请求数据
                    mCarAssessPresenter.loadAssessContent(mBrandId, mModelId, mStyleId, mCarRegDate, mCarKm, mProvinceId, mCityId);
                }
                break;
            case R.id.toolbar_menu:
                openActivity(CarAssessHistoryActivity.class);
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving the previous brand, model and style untouched; on
        // RESULT_OK the returned Intent goes whole to the presenter.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CAR_BARND_STYLE_MODEL:
                    mCarAssessPresenter.loadCarModel(data);
                    break;
            }
        }
    }

    @Override
    public void setCarBrandId(int brandId) {
        mBrandId = brandId;
    }

    @Override
    public void setCarModelId(int modelId) {
        mModelId = modelId;
    }

    @Override
    public void setCarStyleId(int styleId) {
        mStyleId = styleId;
    }

    @Override
    public void setCarInfo(String carInfo) {
        carInfoTxt.setText(carInfo);
    }

    @Override
    public void setCarRegDataStr(String date) {
        carRegdateTxt.setText(date);
    }

    @Override
    public String getCarKmStr() {
        // Returns the unparsed text, which is empty when nothing was typed.
        return carKmEdit.getText().toString();

    }

    @Override
    public void setCarKmStr(double carKmStr) {
        // Stores the numeric mileage that the next loadAssessContent call sends.
        mCarKm = carKmStr;
    }


    @Override
    public void setAddress(String address) {
        carAddressTxt.setText(address);
    }

    @Override
    public void setProvinceId(int provinceId) {
        mProvinceId = provinceId;
    }

    @Override
    public void showHint(String message) {
        T.showShort(activity, message);

    }

    /**
     * Passes the returned id under URL_STRING; CarAssessDetailActivity reads it back with a
     * default of 0 and appends it to its web route.
     */
    @Override
    public void setResposeId(int resId) {
       Bundle bundle = new Bundle();
        bundle.putInt(URL_STRING, resId);
        openActivity(CarAssessDetailActivity.class, bundle);

    }

    @Override
    public void showLoading(String msg) {
        // This method and disMissLoading share the single DialogUtil instance, so the dismiss
        // closes whichever dialog that instance currently holds.
        DialogUtil.getInstance().showProgressDialog(activity, msg);
    }

    @Override
    public void disMissLoading() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void setCityId(int cityId) {
        mCityId = cityId;
    }

    @Override
    public void setCarRegDate(Long date) {
        // Unboxing the Long means a null date throws NullPointerException here.
        mCarRegDate = date;
    }

    @Override
    public void onTimeSelect(Date date) {
        mCarAssessPresenter.loadCarRegDate(date);
    }

    @Override
    public void onFinishSelRegion(TRegion selProvince, TRegion selCity, TRegion selCounty) {
        mCarAssessPresenter.loadAddress(selProvince, selCity, selCounty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and tells the presenter to release this activity as its
        // view.
        mCarAssessPresenter.unbindUIView();
    }

    private void showBackDialog() {
        // The first listener only closes the dialog, while the second finishes the activity and
        // then closes it.
        DialogUtil.getInstance().showDialog(activity, "提示", "确认退出本页面吗?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                DialogUtil.getInstance().dismiss();
            }
        }, "退出", "继续填写", true);
    }

}
