/*
 * Turns the car-valuation form input into view updates and a valuation request. loadCarModel reads
 * the picked brand, model and style IDs from an Intent and looks up their names in
 * StaticDataHelper to build the car label. The date, address and mileage setters format input for
 * the view. checkData gates submission by showing the first failing hint. loadAssessContent posts
 * the collected values and hands the returned ID to the view. setShowLoading opens a dialog that
 * the response callback closes.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.vinterface.CarAssessView;

import java.util.Date;

public class CarAssessPresenter implements IPresenter {

    private CarAssessView mCarAssessView;

    private StaticDataHelper staticDataHelper;

    /**
     * Filled by loadCarInfo only when the matching lookup returns a record, so a failed lookup
     * leaves the previous name in place.
     */
    private String mBrandName, mModelName, mStyleName;

    private IHttpModel mIHttpModel;

    /**
     * Kept from the last loadCarModel call and pushed to the view at the same time.
     */
    private int brandID, modelID, styleID;

    public CarAssessPresenter(CarAssessView assessView) {
        mCarAssessView = assessView;
        staticDataHelper = StaticDataHelper.getInstance();
        mIHttpModel = new HttpModel();
    }


    public void loadCarModel(Intent data) {
        // A missing extra yields 0, not -1, so the -1 guards in loadCarInfo skip a lookup only
        // when the caller stored -1 explicitly.
        brandID = data.getIntExtra("EXTRA_BRAND_ID", 0);
        modelID = data.getIntExtra("EXTRA_CAR_MODEL_ID", 0);
        styleID = data.getIntExtra("EXTRA_CAR_STYLE_ID", 0);

        mCarAssessView.setCarBrandId(brandID);
        mCarAssessView.setCarModelId(modelID);
        mCarAssessView.setCarStyleId(styleID);

        loadCarInfo(brandID, modelID, styleID);
    }


    /**
     * 加载车品牌，车型号，车系信息
     */
    private void loadCarInfo(int brandID, int modelID, int styleID) {
        // The label is plain concatenation with no separator, starting empty so model and style
        // still append after a failed brand lookup; brand "A", model "B", style "C" gives "ABC".
        String carName = "";

        if (brandID != -1) {
            TBrand tBrand = staticDataHelper.findBrandByID(brandID);

            if (tBrand != null) {
                mBrandName = tBrand.getFName();
                carName = tBrand.getFName();
            }
        }

        if (modelID != -1) {

            TCarModel tCarModel = staticDataHelper.findCarModelByID(modelID);

            if (tCarModel != null) {
                mModelName = tCarModel.getFName();
                carName += tCarModel.getFName();
            }
        }

        if (styleID != -1) {
            TCarStyle tCarStyle = staticDataHelper.findCarStyleByID(styleID);
            if (tCarStyle != null) {
                mStyleName = tCarStyle.getFName();
                carName += tCarStyle.getFName();
            }

        }

        mCarAssessView.setCarInfo(carName);

    }


    /**
     * 加载车注册时间
     *
     * @param carRegDate
     */

    public void loadCarRegDate(Date carRegDate) {

        // The year-month string from getYMTime is what DateBefore checks. On true the view gets
        // both that display string and the long from dateToLong. Otherwise only a hint is shown,
        // and the view's stored date is left unchanged.
        if (TimeUtil.DateBefore(TimeUtil.getYMTime(carRegDate))) {
            mCarAssessView.setCarRegDataStr(TimeUtil.getYMTime(carRegDate));
            mCarAssessView.setCarRegDate(TimeUtil.dateToLong(carRegDate));

        } else {
            mCarAssessView.showHint("请选择正确的上牌时间(2007~至今)");
        }

    }


    /**
     * 加载地址
     *
     * @param provinceName
     * @param cityName
     */
    public void loadAddress(TRegion provinceName, TRegion cityName, TRegion mSelCountry) {
        // Province and city names are joined with no separator, while the two server IDs are
        // stored separately for the request.
        mCarAssessView.setAddress(provinceName.getFName() + cityName.getFName());
        mCarAssessView.setProvinceId(provinceName.getFServerID());
        mCarAssessView.setCityId(cityName.getFServerID());
    }


    /**
     * 加载车公里数
     *
     * @param carKm
     */
    public void loadCarKm(String carKm) {
        // Input is taken in units of ten thousand km, so "1.5" becomes 15000.0. Double.valueOf
        // throws NumberFormatException on non-numeric text; the numeric check lives in checkData,
        // not here.
        mCarAssessView.setCarKmStr(BigDecimalUtil.mul(Double.valueOf(carKm), 10000.0));
    }


    @Override
    public void unbindUIView() {
        // After this, any view call throws NullPointerException; a late network callback is
        // ignored.
        mCarAssessView = null;
    }


    /**
     * 校验数据源
     */
    public boolean checkData(String carInfo, String carRegData, String carKmStr, String carProvince) {

        // Checks run in a fixed order, and only the first failure produces a hint; the result is
        // true only if every branch passes.
        boolean isCheckSuccess = false;

        if (TextUtils.isEmpty(carInfo)) {
            mCarAssessView.showHint("请选择品牌车型");

        } else if (TextUtils.isEmpty(carRegData)) {
            mCarAssessView.showHint("请选择上牌时间");

        } else if (TextUtils.isEmpty(carKmStr)) {
            mCarAssessView.showHint("请填写行驶里程");

        } else if (!RegexUtils.isNumber(carKmStr)) {
            mCarAssessView.showHint("请填写正确的里程数");

        } else if (BigDecimalUtil.mul(Double.valueOf(carKmStr), 10000.0) > 1000000) {
            mCarAssessView.showHint("里程数为0-100万公里之间");

        } else if (TextUtils.isEmpty(carProvince)) {
            mCarAssessView.showHint("请选择所在省市");

        } else {
            isCheckSuccess = true;
        }

        return isCheckSuccess;

    }


    /**
     * 获取估值
     *
     * @param brandId
     * @param modelId
     * @param StyleId
     * @param mCarRegDate
     * @param mCarKm
     */
    public void loadAssessContent(int brandId, int modelId, int StyleId,
                                  long mCarRegDate, double mCarKm, int provinceId, int cityId) {
        // Every parameter is sent as a string, built by concatenating the value with "".
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(303);
        requestObject.addParam("brandID", brandId + "");
        requestObject.addParam("modelID", modelId + "");
        requestObject.addParam("styleID", StyleId + "");
        requestObject.addParam("firstRegDate", mCarRegDate + "");
        // The cast truncates toward zero, so 15000.9 km is sent as "15000".
        requestObject.addParam("mileage", (int) mCarKm + "");
        requestObject.addParam("provinceID", provinceId + "");
        requestObject.addParam("cityID", cityId + "");
        mIHttpModel.talkWithServer(22, requestObject).subscribe(new AikaSubscriber<HttpObject>() {

            @Override
            public void onNext(HttpObject mHttpObject) {
                if (mCarAssessView == null) return;
                mCarAssessView.disMissLoading();
                if (mHttpObject.getCode() == 1) {

                    // The response object is read through its string form; Integer.valueOf throws
                    // NumberFormatException if that text is not a whole number.
                    int id = Integer.valueOf(String.valueOf(mHttpObject.getObject()));
                    mCarAssessView.setResposeId(id);

                } else {
                    mCarAssessView.showHint(mHttpObject.getMessage());
                }
            }


        });
    }

    /**
     * Opens the dialog that onNext in loadAssessContent dismisses, so it belongs just before that
     * request is sent.
     */
    public void setShowLoading() {
        mCarAssessView.showLoading("正在查询...");
    }
}
