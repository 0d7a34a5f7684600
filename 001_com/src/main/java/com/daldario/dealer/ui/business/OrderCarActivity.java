/*
 * Screen for placing a deposit order on a car. It shows the car passed in the "carDetail" extra,
 * then collects a pickup province and city, a detailed address from PoiSearchActivity, a latest
 * pickup date and a deposit amount. The pickers write their results into shared fields (cityID,
 * provinceID, mCityName, mDetailCityName, time, latitude, longitude) through callbacks and
 * onActivityResult. Submitting runs checkData, then checkDepositInfo sends request action 544.
 * doResponse handles the reply and, on code 1, opens SelectPayTyepActivity with the same data.
 */
package com.daldario.dealer.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.PoiSearchActivity;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.MakeTimePopHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;

/**
 * 车源下订单
 */
public class OrderCarActivity extends BaseActivity implements MakeTimePopHelper.OnFinishSelectTime {

    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.item_car_image)
    SimpleDraweeView itemCarImage;
    @Bind(R.id.item_car_name)
    TextView itemCarName;
    @Bind(R.id.item_time_interval)
    TextView itemTimeInterval;
    @Bind(R.id.item_content)
    TextView itemContent;
    @Bind(R.id.item_tips)
    TextView itemTips;
    @Bind(R.id.car_price)
    TextView carPrice;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_loan_price)
    ClearEditText tvLoanPrice;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Stays 0 until a city is picked; the region callback compares it with the new city to decide
     * whether the address must be cleared.
     */
    private int cityID;// 选择提车地点城市ID
    private int provinceID;// 选择提车地点省ID
    private AddressPopHelper addressPopHelper;// 地址选择器
    private MakeTimePopHelper mMakeTimePopHelper;// 时间选择器
    /**
     * Request code for the address search; onActivityResult matches on it.
     */
    private final int PICK_ADDRESS = 0x18;// 地址POI

    private CarModel mCarModel;// 车源信息
    /**
     * Milliseconds of the chosen date as parsed in onFinishSelRegion. It stays at its previous
     * value (0 at first) if parsing fails.
     */
    private long time;// 最迟提车时间
    /**
     * City name returned with the POI result; checkData requires it to contain mCityName.
     */
    private String mDetailCityName;
    /**
     * City name from the region picker; it is also sent to the POI search as "EXTRA_DATA".
     */
    private String mCityName;
    /**
     * Set from the POI result and reset to 0 when the picked city changes, so they always belong
     * to the shown address.
     */
    public double latitude;
    public double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_car);
        // Binding has to come before initData, because initData writes into the bound views.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.order_car);
        // Both helpers are created here so they exist before any tap can reach setOnClickListener.
        addressPopHelper = AddressPopHelper.newInstance();
        mMakeTimePopHelper = MakeTimePopHelper.newInstance();

        initData();
    }

    /**
     * 初始化车源
     */
    private void initData() {
        // Expects the launching intent to carry the car as a Parcelable under "carDetail"; if that
        // key holds nothing, the views keep their layout defaults.
        mCarModel = getIntent().getExtras().getParcelable("carDetail");
        if(mCarModel != null){
            // Only the first photo is shown, and only when the array is non-empty; its path is
            // appended to the fixed image host prefix.
            if (mCarModel.getPhoto() != null)
                if(mCarModel.getPhoto().length > 0)
                    FrescoUtils.setCircleDrawee(itemCarImage,"http://img.example"+mCarModel.getPhoto()[0],4f);
            itemCarName.setText(mCarModel.getBrandName());
            // When model or style is null, concatenation produces the text "null", which this
            // strips; for example "A4" plus null gives "A4null", which becomes "A4".
            itemContent.setText((mCarModel.getModelName() + mCarModel.getStyleName()).replaceAll("null", ""));
            // Dividing by 10000.0 gives kilometres in units of ten thousand with decimals kept, so
            // 35000 km becomes 3.5 before formatting, followed by the first registration date.
            itemTips.setText(BigDecimalUtil.formatComma2BigDecimal(Double.valueOf(mCarModel.getKmNum().intValue() / 10000.0)) + "万公里" + "/"
                    + TimeUtil.getFirstRegDate(mCarModel.getFirstRegDate().longValue()));
            // The publish interval is hidden, but its text is still filled.
            itemTimeInterval.setVisibility(View.GONE);
            itemTimeInterval.setText(TimeUtil.getCarTime(mCarModel.getPublishTime().longValue()));
            carPrice.setText(FormatMoneyUtil.simpleConvert(mCarModel.getPrice()));
        }
    }

    /**
     * 初始化时间选择
     */
    private void initTimeSelect(){
        // The popup is anchored to rootView. Results come back through onFinishSelRegion(String),
        // which this activity implements.
        mMakeTimePopHelper.show(activity,rootView,1);
        mMakeTimePopHelper.setOnFinishSelectTime(this);
    }

    @Override
    public void doResponse(int action,HttpObject httpObject) {

        // Only action 544, the deposit check sent by checkDepositInfo, is handled; any other
        // action is ignored.
        switch (action) {
            case 544:

                // Closes the progress dialog opened in checkDepositInfo, whether the call
                // succeeded or not.
                DialogUtil.getInstance().dismiss();

                if (httpObject.getCode() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("carDetail", mCarModel);//车辆
                    bundle.putInt("provinceID",provinceID);//提车省份
                    bundle.putInt("cityID",cityID);//提车城市
                    bundle.putString("address",tvAddress.getText().toString());//详细提车地址
                    // time is the start of the chosen day. Adding 23h59m59s (82,800,000 +
                    // 3,540,000 + 59,000 = 86,399,000 ms) makes the deadline the last second of
                    // that day. checkDepositInfo sends the same offset, so the two must stay in
                    // sync.
                    bundle.putLong("time",time+59*1000+59*60*1000 + 23*60*60*1000);//提车最迟时间
                    // checkData has already required this text to parse to at least 1.
                    bundle.putDouble("amount",Double.valueOf(tvLoanPrice.getText().toString()));//创建订金订单金额

                    // Sent as "latitude,longitude" text, for example "31.2,121.5", taken from the
                    // last POI result.
                    String gps = latitude + "," + longitude;
                    bundle.putString("gps",gps);

                    openActivity(SelectPayTyepActivity.class, bundle);
                }else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK are ignored, so the earlier address and coordinates
        // stay.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case PICK_ADDRESS:
                    // Coordinates default to 0 when the extras are absent; the extra keys must
                    // match exactly those PoiSearchActivity writes.
                    latitude  = data.getDoubleExtra("EXTRA_LATITUDE",00d);
                    longitude = data.getDoubleExtra("EXTRA_LONGITUDE",00d);

                    mDetailCityName = data.getStringExtra("EXTARA_CITY_NAME");
                    tvAddress.setText(data.getStringExtra("EXTAR_LOCATION_NAME"));
                    break;
            }
        }
    }

    /**
     * One handler serves all four ids; the generated binder calls it from each view's debounced
     * listener.
     */
    @OnClick({R.id.btn_submit, R.id.tv_province, R.id.tv_address,R.id.tv_time})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The request is sent only after every field has passed validation.
                if(checkData()){
                    checkDepositInfo();
                }
                break;
            case R.id.tv_time:
                initTimeSelect();
                break;
            case R.id.tv_province://选择省份
                //显示地址选择器
                addressPopHelper.show(activity,tvProvince,false);
                // The callback records names and ids from the chosen province and city; the county
                // is not used.
                addressPopHelper.setOnFinishSelRegion(new AddressPopHelper.OnFinishSelectRegion() {
                    @Override
                    public void onFinishSelRegion(TRegion selProvince, TRegion selCity,TRegion selCounty) {
                        mCityName = selCity.getFName();
                        tvProvince.setText(selProvince.getFName() + " " + selCity.getFName());

                        // A different city clears the detailed address and its coordinates,
                        // because they belonged to the old city. The first pick always clears
                        // them, since cityID starts at 0.
                        if(cityID != selCity.getFServerID()){
                            tvAddress.setText("");
                            latitude = 00d;
                            longitude = 00d;
                        }

                        // The ids are updated only after the comparison above, so that comparison
                        // sees the previous city.
                        provinceID = selProvince.getFServerID();
                        cityID = selCity.getFServerID();
                    }
                });
                break;

            case R.id.tv_address://选择详细地址
                Bundle bundle = new Bundle();
                // mCityName is null here until a region has been chosen.
                bundle.putString("EXTRA_DATA",mCityName);
                openActivityForResult(PoiSearchActivity.class,bundle, PICK_ADDRESS);
                break;
        }
    }

    /**
     * 校验订金信息
     */
    private void checkDepositInfo() {
        // doResponse dismisses this dialog when action 544 returns.
        DialogUtil.getInstance().showProgressDialog(activity, "加载中");

        RequestObject object = new RequestObject(null, false);
        // Action 544 is the case doResponse switches on for the reply.
        object.setAction(544);
        object.addParam("mobile",mCarModel.getCustMobile());
        // The deposit is sent as the raw text typed; checkData has ensured it parses to at least
        // 1.
        object.addParam("placeAmount",tvLoanPrice.getText().toString());
        object.addParam("cityId",String.valueOf(cityID));
        object.addParam("lastGetCarTime",String.valueOf(time+59*1000+59*60*1000 + 23*60*60*1000));
        object.addParam("carId",String.valueOf(mCarModel.getId()));
        doBackground(ActionFactory.getActionByType(18), object);
    }

    /**
     * Checks run in order. The first failure shows its message and returns false; only when all
     * pass does it return true.
     */
    private boolean checkData(){
        boolean hasStatus = false;
        if (TextUtils.isEmpty(tvProvince.getText().toString())) {
            T.showShort(activity, R.string.error_order_province_cannot_be_null);
        } else if (TextUtils.isEmpty(tvAddress.getText().toString())){
            T.showShort(activity,R.string.error_order_address_cannot_be_null);
        }else if(!mDetailCityName.contains(mCityName)){
            T.showShort(activity,"详细提车地址与提车省市不匹配");
        }else if(TextUtils.isEmpty(tvTime.getText().toString())){
            T.showShort(activity,R.string.error_order_time_cannot_be_null);
        } else if(TextUtils.isEmpty(tvLoanPrice.getText().toString())){
            // Focusing the field and playing the shake animation points the user at the empty
            // amount.
            tvLoanPrice.requestFocus();
            tvLoanPrice.setShakeAnimation();
            tvLoanPrice.startAnimation(tvLoanPrice.getAnimation());
            T.showShort(activity,"请输入订金金额");
        }else if(parseAmount(tvLoanPrice.getText().toString()) < 1){
            tvLoanPrice.requestFocus();
            tvLoanPrice.setShakeAnimation();
            tvLoanPrice.startAnimation(tvLoanPrice.getAnimation());
            T.showShort(activity,"填写金额不能小于1元");
        }else{
            hasStatus = true;
        }
        return hasStatus;
    }

    /**
     * Parses the entered amount; text that is not a number yields 0.
     */
    private double parseAmount(String text){
        // Any format Double.valueOf accepts passes, including forms such as "1e2".
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * This callback comes from the date picker, not the region picker; its name is given by
     * MakeTimePopHelper.OnFinishSelectTime.
     */
    @Override
    public void onFinishSelRegion(String selectTimer) {
        tvTime.setText(selectTimer);

        try {
            // The selected text must match the pattern yyyy年MM月dd日; otherwise the text is shown
            // but time keeps its earlier value.
            time = TimeUtil.stringToLong(selectTimer,"yyyy年MM月dd日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
