/*
 * Lets the user pay a deposit to a payee given in the starting intent. The user picks a car, its
 * first registration month, a pickup region and a detailed place, the latest pickup day and an
 * amount, then confirms with a payment password. The car and place pickers are separate activities
 * whose results arrive in onActivityResult, while dates and regions come from popups whose
 * callbacks write straight into fields. When brand, model and registration date are known,
 * getAssessPrice requests an estimate and doResponse stores it. The pay button runs checkData and
 * opens the password dialog, whose onFinishPwd callback posts the order.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarOnSellModel;
import com.daldario.dealer.model.PayeeModel;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.PoiSearchActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.ClearEditText;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * Implements PayDialogUtil.OnFinishPwd so that the password dialog, registered in onCreate, can
 * hand the entered password back to onFinishPwd.
 */
public class PayEarnestActivity extends BaseActivity implements PayDialogUtil.OnFinishPwd {
    @Bind(R.id.txt_car_style)
    TextView txtCarStyle;
    @Bind(R.id.item_car_style)
    RelativeLayout itemCarStyle;
    @Bind(R.id.txt_car_addtime)
    TextView txtCarAddtime;
    @Bind(R.id.item_car_addtime)
    RelativeLayout itemCarAddtime;
    @Bind(R.id.txt_car_price)
    TextView txtCarPrice;
    @Bind(R.id.txt_money_units)
    TextView txtMoneyUnits;
    @Bind(R.id.et_pay_earnest)
    ClearEditText etPayEarnest;
    @Bind(R.id.txt_money_earnest)
    TextView txtMoneyEarnest;
    @Bind(R.id.txt_car_address)
    TextView txtCarAddress;
    @Bind(R.id.item_car_address)
    RelativeLayout itemCarAddress;
    @Bind(R.id.txt_car_address_details)
    TextView txtCarAddressDetails;
    @Bind(R.id.txt_location_img)
    ImageView txtLocationImg;
    @Bind(R.id.item_car_address_details)
    RelativeLayout itemCarAddressDetails;
    @Bind(R.id.txt_car_gettime)
    TextView txtCarGettime;
    @Bind(R.id.item_car_gettime)
    RelativeLayout itemCarGettime;
    @Bind(R.id.btn_pay)
    Button btnPay;
    private PayeeModel payeeModel;
    /**
     * An id of -1 means "not chosen". The request builders leave out carID and styleID while they
     * are -1, but they always send brandID and modelID.
     */
    private int carID = -1, modelID = -1, brandID = -1, styleID = -1;
    private long firstRegDate;//初登日期
    private TimePopupWindow timePopupWindow;
    private TimePopupWindow timePopupWindow_YearMonth;//选择初登日期 选择的是年月
    private StaticDataHelper staticDataHelper;
    private UserInfoManager userInfoManager;
    private long scheduleGetTime;//预约提车时间
    private double maxLoanNubmer;//车辆最高可贷
    private UserInfoModel userInfoModel;
    private PayDialogUtil payDialogUtil;
    private int paymentMode = 1;//支付方式
    private String mCityName;//输入提车区域选择的城市
    private String mDetailCityName;//选择的提车详细地址的城市
    public double latitude, longitude;//经纬度
    private int provinceID = -1, cityID = -1, countyID = -1;//提车地址
    private String carStyleYear;
    /**
     * Request code for the place search activity, checked in onActivityResult.
     */
    public static final int POI_CODE = 17;
    private CarOnSellModel carOnSellModel;
    private Double evaluatePrice;//评估价是万元单位
    /**
     * Request code for the car selection activity. It is also checked in onActivityResult.
     */
    public static int SELECT_CAR_TYPE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_pay_earnest);
        // Must follow setContentView, because binding looks up views in the layout that has just
        // been set.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.pay_earnest_title);

        // Two separate pickers: a day-level one for the latest pickup date and a month-level one
        // for the first registration date.
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        timePopupWindow_YearMonth = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);

        addressPopHelper = AddressPopHelper.newInstance();
        payDialogUtil = PayDialogUtil.newInstance();
        payDialogUtil.setOnFinishPwd(this);
        // payeeModel is used without null checks in click handling, request building and dialogs,
        // so the starting intent must carry this extra.
        payeeModel = getIntent().getParcelableExtra("DJB_PAYEE_DETAILS");

        staticDataHelper = StaticDataHelper.getInstance();
        userInfoManager = new UserInfoManager();
        userInfoModel = userInfoManager.getUserInfoModel();
        // The starting cap is 30% of the user's single quota. An estimate that comes back later in
        // doResponse can lower it.
        maxLoanNubmer = userInfoModel.getSingleQuota() * 0.3;
    }

    private AddressPopHelper addressPopHelper;

    @OnClick({R.id.item_car_style, R.id.item_car_addtime, R.id.item_car_address, R.id.item_car_address_details, R.id.item_car_gettime, R.id.btn_pay})
    public void ClickListener(View view) {
        // Every bound click goes through here, and the case is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.item_car_style:
                Bundle bundle=new Bundle();
                // Passes the payee's customer id to the car list, whose result comes back under
                // SELECT_CAR_TYPE.
                bundle.putInt("GARAGE_CUST_ID",payeeModel.getCustID());
                openActivityForResult(CollectionCarActivity.class,bundle,SELECT_CAR_TYPE);
                break;
            case R.id.item_car_addtime:
                Calendar calendar_year = Calendar.getInstance();
                int curYear = calendar_year.get(Calendar.YEAR);
                // Registration months are limited to 2007 through the current year.
                timePopupWindow_YearMonth.setRange(2007, curYear);

                timePopupWindow_YearMonth.showAtLocation(itemCarAddtime, Gravity.BOTTOM, 0, 0, new Date());
                // The listener is set again on each open and replaces the previous one, so only
                // the latest callback handles a selection.
                timePopupWindow_YearMonth.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Keeps the month only if TimeUtil.DateBefore accepts its year-month text.
                        // Otherwise a toast is shown and the earlier value stays.
                        if (TimeUtil.DateBefore(TimeUtil.getYMTime(date))) {
                            firstRegDate = TimeUtil.dateToLong(date);
                            txtCarAddtime.setText(TimeUtil.getYMTime(date));
                            // Asks for a new estimate only if a car is already chosen, since the
                            // request needs brand and model ids.
                            if (!TextUtils.isEmpty(txtCarStyle.getText())) {
                                getAssessPrice();
                            }
                        } else {
                            T.showShort(activity, R.string.first_add_time);
                        }
                    }
                });
                break;
            case R.id.item_car_address:
                addressPopHelper.show(activity, itemCarAddress, true);
                addressPopHelper.setOnFinishSelRegion(new AddressPopHelper.OnFinishSelectRegion() {
                    @Override
                    public void onFinishSelRegion(TRegion selProvince, TRegion selCity, TRegion selCounty) {
                        // The region text is joined as "province city county", separated by single
                        // spaces.
                        txtCarAddress.setText(selProvince.getFName() + " " + selCity.getFName() + " " + selCounty.getFName());
                        //如果更改了城市，相应的提车地址就得清空掉
                        if (cityID != selCity.getFServerID() && !TextUtils.isEmpty(txtCarAddressDetails.getText().toString())) {
                            txtCarAddressDetails.setText("");
                            latitude = 0;
                            longitude = 0;
                        }
                        // The ids are saved after the comparison above, so cityID still holds the
                        // earlier city when it is checked. The first pick compares against -1.
                        provinceID = selProvince.getFServerID();
                        cityID = selCity.getFServerID();
                        countyID = selCounty.getFServerID();
                        mCityName = selCity.getFName();
                    }
                });
                break;
            case R.id.item_car_address_details:
                Bundle cityBundle = new Bundle();
                // mCityName stays null until a region has been picked, and the search screen gets
                // whatever value it holds.
                cityBundle.putString("EXTRA_DATA", mCityName);
                openActivityForResult(PoiSearchActivity.class, cityBundle, POI_CODE);
                break;
            case R.id.item_car_gettime:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Pickup days are limited to the current and the next calendar year. The day
                // limits below narrow this further.
                timePopupWindow.setRange(year, year + 1);
                timePopupWindow.showAtLocation(itemCarGettime, Gravity.BOTTOM, 0, 0, new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Days before today are rejected before any limit check.
                        if (TimeUtil.isDateBefore(TimeUtil.getYMDTime(date))) {
                            T.showShort(activity, R.string.get_car_error_1);
                            return;
                        }
                        if (payeeModel.getCustID() != -1) {//平台内用户最晚提车时间不能超过7天
                            // 7 * 24 * 3600 * 1000 is 604,800,000 ms, which fits in an int without
                            // overflow. The limit is measured from the current instant, not from
                            // midnight.
                            if (date.getTime() - System.currentTimeMillis() > 7 * 24 * 3600 * 1000) {
                                T.showShort(activity, "平台内用户最晚提车时间不能超过当前时间7天之后");
                                return;
                            }
                            // Removes hours, minutes and seconds, leaving the start of the chosen
                            // day. For example, 14:30:15 subtracts 52,215 s and gives 00:00:00.
                            // Leftover milliseconds within the second are not removed.
                            scheduleGetTime = date.getTime() - (date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds()) * 1000;
                            txtCarGettime.setText(TimeUtil.getYMDTime(date));
                        } else {//平台外用户最晚提车时间不能超过3天
                            // The three-day limit is 259,200,000 ms and applies when the payee has
                            // no customer id, that is, when getCustID() returns -1.
                            if (date.getTime() - System.currentTimeMillis() > 3 * 24 * 3600 * 1000) {
                                T.showShort(activity, "平台外用户最晚提车时间不能超过当前时间3天之后");
                                return;
                            }
                            scheduleGetTime = date.getTime() - (date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds()) * 1000;
                            txtCarGettime.setText(TimeUtil.getYMDTime(date));
                        }
                    }
                });
                break;
            case R.id.btn_pay:
                // The amount can be parsed here because checkData has already made sure it passes
                // RegexUtils.isNumber.
                if (checkData())
                    payDialogUtil.showDialog(activity, "向" + payeeModel.getName() + "支付订金", Double.parseDouble(etPayEarnest.getText().toString()), "");
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast, so the user only sees
     * one problem at a time.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(txtCarStyle.getText().toString())) {
            T.showShort(activity, "请选择待收车型");
            return false;
        }
        if (TextUtils.isEmpty(txtCarAddtime.getText().toString())) {
            T.showShort(activity, "请选择初登日期");
            return false;
        }
        if (TextUtils.isEmpty(etPayEarnest.getText().toString())) {
            T.showShort(activity, "请输入订金金额");
            return false;
        }
        if (!RegexUtils.isNumber(etPayEarnest.getText().toString())) {
            T.showShort(activity, "填写正确的订金金额");
            return false;
        }
        // Rejects amounts below 1. For example, "0.5" passes the number check but fails here.
        if (Double.parseDouble(etPayEarnest.getText().toString()) < 1) {
            T.showShort(activity, "填写金额不能小于1元");
            return false;
        }
        if (TextUtils.isEmpty(txtCarAddress.getText())) {
            T.showShort(activity, "请填写提车省市");
            return false;
        }
        if (TextUtils.isEmpty(txtCarAddressDetails.getText())) {
            T.showShort(activity, "请填写详细地址");
            return false;
        }
        // The detailed place must lie in the same city as the region picked. It compares the
        // region's city name with the city name returned by place search.
        if(!mCityName.equals(mDetailCityName)){
            T.showShort(activity, "详细提车地址与提车省市不匹配");
            return false;
        }
        if (TextUtils.isEmpty(txtCarGettime.getText())) {
            T.showShort(activity, "请选择最晚提车时间");
            return false;
        }
        // If the user has never set a payment password, the password setup screen opens with type
        // 0 instead of paying. onResume reloads the user so the next press sees the new flag.
        if (userInfoModel.getIsInitPayPwd() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("UPDATE_WALLET_PWD_TYPE", 0);
            openActivity(UpdateWalletPwdActivity.class, bundle);
            return false;
        }
        return true;
    }

    private void showBalanceDialog() {
        // The title is the pay_earnest_remarks text with 500000 filled in. Both buttons only close
        // the dialog.
        String title = String.format(getResources().getString(R.string.pay_earnest_remarks), 500000);
        // The 8 and title.length() arguments mark the span of the title shown in global_red, from
        // character 8 to the end.
        DialogUtil.getInstance().showDialog(activity, title, getResources().getString(R.string.pay_earnest_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
            }
        }, 8, title.length(), R.color.global_red);
    }

    //处理提车详细地址和所选车辆的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The place result is read whenever data is present, without checking resultCode. The
        // extra keys must match those the search screen writes.
        if(requestCode==POI_CODE && data!=null){
            latitude = data.getDoubleExtra("EXTRA_LATITUDE", 0);
            longitude = data.getDoubleExtra("EXTRA_LONGITUDE", 0);
            mDetailCityName=data.getStringExtra("EXTARA_CITY_NAME");
            txtCarAddressDetails.setText(data.getStringExtra("EXTAR_LOCATION_NAME"));
        }
        // The car result is read only on RESULT_OK, and in that case data must carry the car
        // object.
        if (requestCode == SELECT_CAR_TYPE && resultCode==RESULT_OK) {
            carOnSellModel= (CarOnSellModel) data.getParcelableExtra("CAR_INVENT_OBJ");
            txtCarStyle.setText(carOnSellModel.getBrandName() + carOnSellModel.getModelName() + carOnSellModel.getStyleName());
            carID = carOnSellModel.getId();
            brandID = carOnSellModel.getBrandID();
            modelID = carOnSellModel.getModelID();
            styleID = carOnSellModel.getStyleID();
            firstRegDate=carOnSellModel.getFirstRegDate();
            txtCarAddtime.setText(TimeUtil.getTimerYMStr(carOnSellModel.getFirstRegDate()));
            // The registration date comes from the chosen car, so the month picker is locked.
            // onNewIntent unlocks it again.
            itemCarAddtime.setEnabled(false);
            if (!TextUtils.isEmpty(txtCarAddtime.getText())) {
                getAssessPrice();
            }
        }
    }

    /**
     * Handles a brand, model and style passed in a new intent instead of a stocked car. carID is
     * reset so the order carries no car id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        carID = -1;
        brandID = intent.getIntExtra("EXTRA_BRAND_ID", -1);
        modelID = intent.getIntExtra("EXTRA_CAR_MODEL_ID", -1);
        styleID = intent.getIntExtra("EXTRA_CAR_STYLE_ID", -1);
        itemCarAddtime.setEnabled(true);
        // A shown price belongs to the previous car, so the price and its registration month are
        // both cleared.
        if (!TextUtils.isEmpty(txtCarPrice.getText())) {
            txtCarAddtime.setText("");
            txtCarPrice.setText("");
        }
        initCarView(brandID, modelID, styleID);
        // This only runs when the price was already empty, so a month picked earlier can be reused
        // for the new car.
        if (!TextUtils.isEmpty(txtCarAddtime.getText())) {
            getAssessPrice();
        }

    }

    //发起估价
    private void getAssessPrice() {
        // Sends firstRegDate, brandID and modelID, plus styleID when it is set. The reply reaches
        // doResponse as action 16 and hides this progress dialog.
        DialogUtil.getInstance().showProgressDialog(activity, "正在加载...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(16);
        requestObject.addParam("firstRegDate", "" + firstRegDate);
        requestObject.addParam("brandID", brandID + "");
        requestObject.addParam("modelID", modelID + "");
        if (styleID != -1) {
            requestObject.addParam("styleID", styleID + "");
        }
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * Joins the names of whichever brand, model and style are found, in that order. An id of -1,
     * or an id with no match, adds nothing, so all three missing gives empty text.
     */
    private void initCarView(int brandID, int modelID, int styleID) {
        String bandModelStyle = "";
        TBrand tBrand = new TBrand();
        TCarModel tCarModel = new TCarModel();
        TCarStyle tCarStyle = new TCarStyle();
        if (brandID != -1) {
            tBrand = staticDataHelper.findBrandByID(brandID);
            if (tBrand != null) {
                bandModelStyle = tBrand.getFName();
            }
        }

        if (modelID != -1) {
            tCarModel = staticDataHelper.findCarModelByID(modelID);
            if (tCarModel != null) {
                bandModelStyle += tCarModel.getFName();
            }
        }

        if (styleID != -1) {
            tCarStyle = staticDataHelper.findCarStyleByID(styleID);
            if (tCarStyle != null) {
                bandModelStyle += tCarStyle.getFName();
            }
        }
        txtCarStyle.setText(bandModelStyle);

    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Closes the progress dialog before handling any action, so a failed reply does not leave
        // the screen blocked.
        DialogUtil.getInstance().dismiss();
        switch (Action) {
            case 15:
                // A code of 1 means the payment went through. UseEarnestActivity is closed too, so
                // the user does not land back on it.
                if (httpObject.getCode() == 1) {
                    AppManager.getAppManager().finishActivity(UseEarnestActivity.class);
                    T.showShort(activity, httpObject.getMessage());
                finish();
                } else {
                    if (httpObject.getObject() != null) {
                        try {
                            // A failure object is read as an integer state. Anything that does not
                            // parse falls into the catch below and just shows the message.
                            Integer stateID = Integer.valueOf(String.valueOf(httpObject.getObject()));
                            switch (stateID == null ? -1 : stateID) {
                                case 0:
                                    // State 0 shows a two-button dialog. One listener opens
                                    // password setup with type 1, and the other opens the password
                                    // dialog again with the same amount.
                                    DialogUtil.getInstance().showDialog(activity, null, httpObject.getMessage(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.getInstance().dismiss();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("UPDATE_WALLET_PWD_TYPE", 1);
                                            openActivity(UpdateWalletPwdActivity.class, bundle);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.getInstance().dismiss();
                                            payDialogUtil.showDialog(activity, payeeModel.getName(), Double.parseDouble(etPayEarnest.getText().toString()));
                                        }
                                    }, "重试", "忘记密码", true);
                                    break;
                                case 1:
                                    String msg = "尊敬的用户,您好!由于您的账户安全存在隐患,我们将采取冻结账户来保证资金安全如有需求请致电4001234567";
                                    // Highlights the last ten characters of the message, from
                                    // length minus 10 to length, in the given color.
                                    DialogUtil.getInstance().showConfirmDialog(activity, msg, null, msg.length() - 10, msg.length(), R.color.cube_mints_main_color, null);
                                    break;
                                case 2:
                                    // State 2 offers a dialog whose one listener opens the
                                    // recharge screen.
                                    DialogUtil.getInstance().showDialog(activity, null, httpObject.getMessage(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    openActivity(RechargeActivity.class);
                                                    DialogUtil.getInstance().dismiss();
                                                }
                                            }, null,
                                            "取消", "确认", true);
                                    break;
                                default:
                                    T.showShort(activity, httpObject.getMessage());
                                    break;
                            }
                        } catch (Exception e) {
                            // Falls back to the plain server message when the state cannot be
                            // parsed.
                            T.showShort(activity, httpObject.getMessage());
                        }

                    } else {
                        T.showShort(activity, httpObject.getMessage());
                    }
                }
                break;
            case 16:
                DialogUtil.getInstance().dismiss();
                // No estimate means the price shows "暂无" and the loan cap drops to 0.
                if (httpObject.getObject() == null) {
                    txtCarPrice.setText("暂无");
                    maxLoanNubmer=0;
                } else {
                    // The estimate is in units of ten thousand. For example, with 5 and a quota of
                    // 100000, 50000 is under the quota, so the cap is 15000. With 12, 120000 is
                    // not under it, so the cap is 30000.
                    if (Double.parseDouble(httpObject.getObject().toString()) *10000 < userInfoModel.getSingleQuota()) {
                        maxLoanNubmer = Double.parseDouble(httpObject.getObject().toString()) *10000* 0.3;
                    } else {
                        maxLoanNubmer = userInfoModel.getSingleQuota() * 0.3;
                    }
                    txtCarPrice.setText(httpObject.getObject().toString());
                }
                // The displayed text decides the value. The "暂无" placeholder is not a number, so
                // evaluatePrice becomes 0.
                if (!RegexUtils.isNumber(txtCarPrice.getText().toString())) {
                    evaluatePrice = 0d;
                } else {
                    evaluatePrice = Double.parseDouble(txtCarPrice.getText().toString());//万元单位
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user each time the screen comes back, so the password flag checked in
        // checkData reflects a setup finished elsewhere.
        userInfoModel = userInfoManager.getUserInfoModel();
    }

    //密码输入完成回调
    @Override
    public void onFinishPwd(String pwd) {
        //发起订金支付
        DialogUtil.getInstance().showProgressDialog(activity, "正在提交...");
        // Builds the deposit order from the fields that checkData validated and the password just
        // entered. The reply arrives in doResponse as action 15.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(15);
        // carID is only set when the car came from the car list, and it is sent only in that case.
        if (carID != -1) {
            requestObject.addParam("carID", carID + "");
        }
        requestObject.addParam("modelID", modelID + "");
        requestObject.addParam("brandID", brandID + "");
        if (styleID != -1) {
            requestObject.addParam("styleID", styleID + "");
        }
        requestObject.addParam("provinceID", provinceID + "");
        requestObject.addParam("cityID", cityID + "");
        requestObject.addParam("countyID", countyID + "");
        // Next, scheduleGetTime, the start of the chosen day, is moved forward by one day minus
        // one second. A day chosen at any hour is therefore sent as 23:59:59 of that day, adding
        // 86,399,000 ms.
        requestObject.addParam("address", txtCarAddressDetails.getText().toString());
        //加了一天减去1秒的时间
        requestObject.addParam("scheduleGetTime", (scheduleGetTime + 24 * 3600 * 1000L - 1000) + "");
        requestObject.addParam("amount", etPayEarnest.getText().toString());
        requestObject.addParam("payeeName", payeeModel.getName());
        requestObject.addParam("payeeMobile", payeeModel.getMobile());
        requestObject.addParam("payeeBankID", payeeModel.getBankID() + "");
        requestObject.addParam("payeeBankAccount", payeeModel.getBankAccount());
        requestObject.addParam("payeeBankBranch", payeeModel.getPayeeBankBranch());//收款方银行分行
        // The estimate is in units of ten thousand and is sent in yuan, so 5.2 is sent as 52000.0.
        // With no estimate, 0.0 is sent.
        requestObject.addParam("evaluatePrice", evaluatePrice * 10000 + "");//预估车价（元）
        // payeeID is only sent for payees with a customer id. The same check chooses the 7-day or
        // 3-day pickup limit.
        if (payeeModel.getCustID() != -1) {
            requestObject.addParam("payeeID", payeeModel.getCustID() + "");
        }
        // Sends 0.0,0.0 when the coordinates were cleared after a city change and no new place was
        // picked.
        requestObject.addParam("gps", latitude + "," + longitude);//订单支付人的地理坐标
        requestObject.addParam("firstRegDate", firstRegDate+"");//初登注册时间(时间戳-ms)
        requestObject.addParam("paymentMode", paymentMode + "");//支付方式
        requestObject.addParam("payPwd", pwd);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }
}
