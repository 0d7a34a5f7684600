/*
 * Drives the traffic-violation query form: it picks a plate prefix, decides which VIN and
 * engine-number inputs are required, validates them and checks support with the server. The entry
 * point is startLocal, whose location result seeds the plate and calls getCodEngLen. getCodEngLen
 * looks up required lengths in StaticDataHelper and shows or hides the inputs. refreshRegData and
 * changeQueryEditText re-run that lookup when the region or plate text changes. checkSubmitData
 * reads the lengths back from the view, checkIsSupport sends the query, and jsonStringToUrl builds
 * the URL string for the web page.
 */
package com.daldario.dealer.presenter;

import android.text.TextUtils;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.IRegionModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.minterface.impl.RegionModel;
import com.daldario.dealer.model.BreachPostModel;
import com.daldario.dealer.model.LocationModel;
import com.daldario.dealer.model.RegionModels;
import com.daldario.dealer.model.VehicleViolationCityModel;
import com.daldario.dealer.util.GsonUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.NumberToCN;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.vinterface.CarBreachView;

import java.util.List;

public class CarBreachPresenter implements IPresenter, LocationHelper.OnLocationFinished {

    private CarBreachView mCarBreachView;

    private IRegionModel mIRegionModel;

    private StaticDataHelper mStaticDataHelper;

    /**
     * The exact-match record from the last getCodEngLen call, or null when that lookup found
     * nothing.
     */
    private VehicleViolationCityModel mVehicleViolationCityModel;

    /**
     * The prefix-based fallback list, read only when the exact lookup fails.
     */
    private List<VehicleViolationCityModel> mVehicleViolationCityModelList;

    private LocationHelper mLocationHelper;

    private IHttpModel mHttpModel;

    public CarBreachPresenter(CarBreachView breachView) {
        mCarBreachView = breachView;
        mIRegionModel = new RegionModel();
        mStaticDataHelper = StaticDataHelper.getInstance();
        mLocationHelper = LocationHelper.getInstance();
        mHttpModel = new HttpModel();
    }


    public void loadRegionData() {
        mCarBreachView.setRegAdapter(mIRegionModel.getRegionModelFromDB());
    }


    public void refreshRegData(int position) {

        // The selected region's name is written into the plate field, and the list is fetched from
        // the database again on each call.
        mCarBreachView.setCarPlate(((RegionModels) mIRegionModel.getRegionModelFromDB().get(position)).getRegName());
        mCarBreachView.setRegionSelectHelpeDismiss();

        // With no plate text there is no first character to build a key from, so the inputs are
        // forced to the full-VIN, no-engine state.
        if (TextUtils.isEmpty(mCarBreachView.getCarPlate()) || mCarBreachView.getCarPlate().length() < 1) {
            mCarBreachView.setFrameNo(99);
            mCarBreachView.showFrameInput();
            mCarBreachView.disEngineInput();
        } else {
            // The lookup key is the region name followed by the first character of the current
            // plate text.
            String pro = ((RegionModels) mIRegionModel.getRegionModelFromDB().get(position)).getRegName() + mCarBreachView.getCarPlate().substring(0, 1);
            getCodEngLen(pro);
        }
    }


    public void getCodEngLen(String qualifier) { // qualifier 限定词
        // Runs on every lookup, so any change of region or plate clears the frame and engine text
        // the user typed.
        mCarBreachView.clearEditInput();

        mVehicleViolationCityModel = mStaticDataHelper.getCodEngLen(qualifier);

        if (mVehicleViolationCityModel != null) {
            // A length of 0 hides that input, and checkSubmitData then skips its check; any other
            // value shows the input and is checked at submit.
            mCarBreachView.setFrameNo(mVehicleViolationCityModel.getCarCodeLen());
            mCarBreachView.setEngineNo(mVehicleViolationCityModel.getCarEngineLen());

            if (mVehicleViolationCityModel.getCarCodeLen() != 0) {
                mCarBreachView.showFrameInput();
            } else {
                mCarBreachView.disFrameInput();
            }

            if (mVehicleViolationCityModel.getCarEngineLen() != 0) {
                mCarBreachView.showEngineInput();
            } else {
                mCarBreachView.disEngineInput();
            }
        } else {

            // The fallback looks up by the view's prefix alone. It is applied only when exactly
            // one record matches; otherwise the exact key cannot be resolved.
            mVehicleViolationCityModelList = mStaticDataHelper.getCodEngLenList(mCarBreachView.getProFix());

            if (mVehicleViolationCityModelList != null) {
                // Zero or several matches give the generic state: frame length 99 with the input
                // shown, engine length 0 with the input hidden. A null list changes nothing beyond
                // the cleared inputs.
                if (mVehicleViolationCityModelList.size() != 1) {

                    mCarBreachView.setFrameNo(99);

                    mCarBreachView.setEngineNo(0);

                    mCarBreachView.showFrameInput();

                    mCarBreachView.disEngineInput();

                } else {

                    mCarBreachView.setFrameNo(mVehicleViolationCityModelList.get(0).getCarCodeLen());
                    mCarBreachView.setEngineNo(mVehicleViolationCityModelList.get(0).getCarEngineLen());

                    if (mVehicleViolationCityModelList.get(0).getCarCodeLen() != 0) {
                        mCarBreachView.showFrameInput();
                    } else {
                        mCarBreachView.disFrameInput();
                    }

                    if (mVehicleViolationCityModelList.get(0).getCarEngineLen() != 0) {
                        mCarBreachView.showEngineInput();
                    } else {
                        mCarBreachView.disEngineInput();
                    }
                }

            }
        }

    }


    public void changeQueryEditText(CharSequence carPlateText) {
        // The key here is the view prefix plus the whole plate text typed so far, unlike the
        // single-character key used by refreshRegData.
        String pro = mCarBreachView.getProFix() + carPlateText.toString();
        getCodEngLen(pro);
    }

    public void jsonStringToUrl(String carRegion, String carPlate, String carFrame, String carEngine) {

        // The plate number is the region prefix joined to the plate text, with frame and engine
        // numbers alongside. It is serialized by GsonUtil and converted by RegexUtils before
        // reaching the view.
        BreachPostModel breachPostModel = new BreachPostModel();

        breachPostModel.setCarPlateNum(carRegion + carPlate);
        breachPostModel.setVIN(carFrame);
        breachPostModel.setEIN(carEngine);

        String jsonString = GsonUtil.Object2Json2(breachPostModel);

        mCarBreachView.setUrlString(RegexUtils.jsonStringToUrl(jsonString));
    }


    @Override
    public void unbindUIView() {
        // Location is stopped before the view is cleared, so no new location result arrives after
        // unbinding.
        mLocationHelper.stopLocation();
        mCarBreachView = null;
    }


    public boolean checkSubmitData() {
        boolean isSubmitSucess = false;


        if (TextUtils.isEmpty(mCarBreachView.getCarPlate())) {
            mCarBreachView.showCheckMsg("请填写车牌号");
        } else if (RegexUtils.strLength(mCarBreachView.getCarPlate()) != 6) {
            mCarBreachView.showCheckMsg("请填写正确的车牌号");
        } else {
            //是否需要校验车架号
            if (mCarBreachView.getCarFrameNo() != 0) {
                if (TextUtils.isEmpty(mCarBreachView.getCarFrame())) {
                    // 99 needs only a non-empty value, with no length check. Any other non-zero n
                    // needs exactly n characters, and the hint spells n via NumberToCN.
                    if (mCarBreachView.getCarFrameNo() == 99) {
                        mCarBreachView.showHint("请输入完整的车架号");
                    } else {
                        mCarBreachView.showHint("请填写车架号后" + NumberToCN.numberToCNString(mCarBreachView.getCarFrameNo()) + "位");
                    }
                    return isSubmitSucess;
                } else {
                    if (mCarBreachView.getCarFrameNo() == 99) {

                    } else {
                        // With a frame length of 6, entering "12345" measures 5, so the hint shows
                        // and false is returned.
                        if (RegexUtils.strLength(mCarBreachView.getCarFrame()) != mCarBreachView.getCarFrameNo()) {
                            mCarBreachView.showHint("请填写车架号后" + NumberToCN.numberToCNString(mCarBreachView.getCarFrameNo()) + "位");
                            return isSubmitSucess;
                        } else {
                        }
                    }
                }
            }

            //是否需要校验发动机号
            if (mCarBreachView.getCarEngNo() != 0) {
                if (TextUtils.isEmpty(mCarBreachView.getCarEngine())) {
                    if (mCarBreachView.getCarEngNo() == 99) {
                        mCarBreachView.showHint("请输入完整的发动机号");
                    } else {
                        mCarBreachView.showHint("请填写发动机号后" + NumberToCN.numberToCNString(mCarBreachView.getCarEngNo()) + "位");
                    }
                    return isSubmitSucess;
                } else {
                    if (mCarBreachView.getCarEngNo() == 99) {

                    } else {
                        if (RegexUtils.strLength(mCarBreachView.getCarEngine()) != mCarBreachView.getCarEngNo()) {
                            mCarBreachView.showHint("请填写发动机号后" + NumberToCN.numberToCNString(mCarBreachView.getCarEngNo()) + "位");
                            return isSubmitSucess;
                        } else {
                        }
                    }
                }
            }

            // Reached only when the plate passed and neither early return fired.
            isSubmitSucess = true;

        }

        return isSubmitSucess;
    }

    public void startLocal() {
        mLocationHelper.startLocation(this);
    }

    @Override
    public void OnLocationFinished(LocationModel mLocationModel) {
        // Any exception in this callback, including a view call after unbinding, is logged and
        // swallowed rather than propagated.
        try {
            if (mLocationModel != null) {

                String shortProvinceName = mLocationModel.getProvince();

                if (!TextUtils.isEmpty(shortProvinceName)) {
                    // The province name is cut to its first two characters before lookup, so a
                    // three-character name "ABC" is looked up as "AB". An empty name falls back to
                    // a fixed default.
                    if (shortProvinceName.length() >= 2) {
                        shortProvinceName = shortProvinceName.substring(0, 2);
                    } else {
                        shortProvinceName = mLocationModel.getProvince();
                    }
                } else {
                    shortProvinceName = "北京";
                }

                List<VehicleViolationCityModel> mTempLists = mStaticDataHelper.getProvinceList(shortProvinceName);
                if (mTempLists != null && mTempLists.size() > 0) {
                    // The first matching record's prefix goes into the plate field, and its first
                    // character then joins the region to form the lookup key.
                    mCarBreachView.setCarPlate(mTempLists.get(0).getProvincePrefix());
                    if (TextUtils.isEmpty(mCarBreachView.getCarPlate()) || mCarBreachView.getCarPlate().length() < 1) {
                        getCodEngLen(mCarBreachView.getCarRegion());
                    } else {
                        getCodEngLen(mCarBreachView.getCarRegion() + mCarBreachView.getCarPlate().substring(0, 1));
                    }
                } else {
                    // When no province matches or no location arrived, a fixed plate prefix is set
                    // and the lookup uses the region alone.
                    mCarBreachView.setCarPlate("京");
                    getCodEngLen(mCarBreachView.getCarRegion());
                }
            } else {
                mCarBreachView.setCarPlate("京");
                getCodEngLen(mCarBreachView.getCarRegion());
            }

        } catch (Exception e) {
            L.e("=========CarBreachPresenter", e.toString());
        }

    }

    public void checkIsSupport() {
        mCarBreachView.showCheckState("正在验证...");

        RequestObject requestObject = new RequestObject(null,false);
        requestObject.setAction(309);
        // The same region-plus-plate value that checkSubmitData validated is sent with the frame
        // and engine text. A response code of 1 leads to the web page; any other code shows the
        // server message.
        requestObject.addParam("carPlateNum", mCarBreachView.getCarRegion() + mCarBreachView.getCarPlate());
        requestObject.addParam("VIN", mCarBreachView.getCarFrame());
        requestObject.addParam("EIN", mCarBreachView.getCarEngine());

         mHttpModel.talkWithServer(22,requestObject).subscribe(new AikaSubscriber<HttpObject>() {
             @Override
             public void onNext(HttpObject httpObject) {
                 if (mCarBreachView == null) {
                     return;
                 }
                 mCarBreachView.dismissCheckState();
                 if (httpObject.getCode() == 1) {
                     mCarBreachView.gotoRequestH5();
                 } else {
                     mCarBreachView.showHint(httpObject.getMessage());
                 }
             }
         });
    }


}
