/*
 * Lets the user complete a car's details (brand/series/style, frame number (VIN), engine number
 * and a driving licence photo) and submits them as one request. onCreate binds the views, then
 * reads the intent extras. A recognised licence pre-fills VIN, engine number and image, and a
 * mortgage car record pre-fills the three selection ids and the model label. Clicks, the brand
 * picker result and the camera or gallery results update the shared fields brandID, modelID,
 * styleID and vehicleImg. The OK button validates those fields and posts them. doResponse handles
 * the reply to action 70, closing the screen on success.
 */
package com.daldario.dealer.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.MortgageCarInfo;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class CpCarInfoActivity extends BaseActivity {
    /**
     * Request code for the brand picker. onActivityResult must match it, and it must not collide
     * with the image codes 1 and 3.
     */
    private static final int CAR_BARND_STYLE_MODEL = 20;
    @Bind(R.id.txt_model)
    TextView txtModel;
    @Bind(R.id.car_model)
    TextView carModel;
    @Bind(R.id.txt_frame)
    TextView txtFrame;
    @Bind(R.id.et_car_frame)
    ClearEditText etCarFrame;
    @Bind(R.id.btn_edit_frame)
    TextView btnEditFrame;
    @Bind(R.id.txt_motor)
    TextView txtMotor;
    @Bind(R.id.et_car_motor)
    ClearEditText etCarMotor;
    @Bind(R.id.btn_edit_motor)
    TextView btnEditMotor;
    @Bind(R.id.img_driving)
    TextView imgDriving;
    @Bind(R.id.txt_driving)
    TextView txtDriving;
    @Bind(R.id.img_driving_detail)
    SimpleDraweeView imgDrivingDetail;
    @Bind(R.id.btn_remove_driving)
    ImageView btnRemoveDriving;
    @Bind(R.id.btn_ok)
    Button btnOk;
    /**
     * Comes only from the intent. postCompleteData reads its id, so the screen expects this extra
     * to be present when OK is pressed.
     */
    private MortgageCarInfo mortgageCarInfo;
    private StaticDataHelper staticDataHelper;//静态数据帮助
    private ImageChooseDialogUtil mImageChooseDialogUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_carinfo);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.completion_car_info);
        staticDataHelper = StaticDataHelper.getInstance();
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        getParcelableDate();
    }

    /**
     * Default to 0 until the mortgage record or the brand picker sets them. They are sent as-is in
     * the submit request.
     */
    private int brandID, modelID, styleID;

    //获取mortgageCarInfo 和 vehicleLicense
    private void getParcelableDate() {
        mortgageCarInfo = getIntent().getParcelableExtra("mortgageCarInfo");
        // Both extras are optional, and either block below is skipped when its extra is absent.
        vehicleLicense = getIntent().getParcelableExtra("EXTRA_RECO_OBJECT");
        if (vehicleLicense != null) {
            etCarFrame.setText(vehicleLicense.getVin());
            etCarMotor.setText(vehicleLicense.getEngineNo());
            vehicleImg = vehicleLicense.getDrivingLicenceImg();
            FrescoUtils.setDrawee(imgDrivingDetail, vehicleLicense.getDrivingLicenceImg());
        }
        if (mortgageCarInfo != null) {
            brandID = mortgageCarInfo.getBrandID();
            modelID = mortgageCarInfo.getModelID();
            styleID = mortgageCarInfo.getStyleID();
            // The label concatenates brand, series and style names with no separator. checkData
            // treats an empty label as "no model chosen".
            carModel.setText("" + mortgageCarInfo.getBrandName() + mortgageCarInfo.getModelName() + mortgageCarInfo.getStyleName());
        }
    }

    /**
     * One handler for all six bound views, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.car_model, R.id.btn_edit_frame, R.id.btn_edit_motor, R.id.img_driving_detail, R.id.btn_ok, R.id.btn_remove_driving})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.car_model:
                openActivityForResult(BrandSelActivity.class, CAR_BARND_STYLE_MODEL);
                break;
            case R.id.btn_edit_frame:
                getEditTextFocus(etCarFrame);
                break;
            case R.id.btn_edit_motor:
                getEditTextFocus(etCarMotor);
                break;
            case R.id.img_driving_detail:
                // The chooser opens only while no image is set. Once one is loaded, tapping it
                // does nothing until the remove button clears vehicleImg.
                if (TextUtils.isEmpty(vehicleImg)) {
                    mImageChooseDialogUtil.showDialog(activity);
                }
                break;
            case R.id.btn_remove_driving:
                // An empty path makes checkData reject submission and lets the image tap open the
                // chooser again.
                vehicleImg = "";
                FrescoUtils.setDrawee(imgDrivingDetail, R.mipmap.vehicle_license_default);
                btnRemoveDriving.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                // Posting happens only after every check passes. Otherwise checkData has already
                // shown the reason.
                if (checkData()) {
                    postCompleteData();
                }
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            // 70 is the action set in postCompleteData.
            case 70:
                // Closes the progress dialog opened in postCompleteData before the result is
                // shown.
                DialogUtil.getInstance().dismiss();
                if (httpObject.getCode() == 1) {
                    // A code of 1 means success, and the screen closes. Any other code keeps the
                    // user here with the server's message.
                    finish();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    /**
     * 完善车辆信息
     */
    private void postCompleteData() {
        // The dialog stays up until doResponse receives action 70.
        DialogUtil.getInstance().showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(70);
        // The car id is taken from the intent's mortgage record. Other values come from the
        // current fields, so edits made here override the pre-filled ones.
        requestObject.addParam("carID", "" + mortgageCarInfo.getId());
        requestObject.addParam("vin", "" + etCarFrame.getText().toString());
        requestObject.addParam("engineNo", "" + etCarMotor.getText().toString());
        requestObject.addParam("brandID", "" + brandID);
        requestObject.addParam("modelID", "" + modelID);
        requestObject.addParam("styleID", "" + styleID);
        // The licence image is sent as a file part named drivingLicense, using whatever path or
        // value vehicleImg currently holds.
        requestObject.addFileParam("drivingLicense", vehicleImg);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * Checks run in a fixed order, and only the first failure is toasted. Example: with a model
     * chosen and a 16-character VIN, the message asks for a correct VIN, and the engine number and
     * image are not checked yet.
     */
    private boolean checkData() {
        boolean isGood = false;
        if (TextUtils.isEmpty(carModel.getText().toString())) {
            T.showShort(activity, "请选择车辆型号");
        } else if (TextUtils.isEmpty(etCarFrame.getText().toString())) {
            T.showShort(activity, "请填写车架号或扫描行驶证");
        } else if (RegexUtils.strLength(etCarFrame.getText().toString()) != 17) {
            T.showShort(activity, "请填写正确的车架号");
        } else if (TextUtils.isEmpty(etCarMotor.getText().toString())) {
            T.showShort(activity, "请填写发动机号或扫描行驶证");
        } else if (TextUtils.isEmpty(vehicleImg)) {
            T.showShort(activity, "请上传行驶证照片");
        } else {
            isGood = true;
        }
        return isGood;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous image and selection stay in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 1 and 3 are the camera and gallery results, as the case comments mark.
                // Both paths replace the path with a thumbnail path before loading.
                case 1:// 拍照
                    String cameraPath = LocalImageHelper.getInstance().getCameraImgPath();
                    if (TextUtils.isEmpty(cameraPath)) {
                        T.showShort(this, "图片获取失败");
                        break;
                    }
                    cameraPath = BitmapUti.getThumbImgPathFromFile(cameraPath);
                    loadImage(cameraPath);
                    break;
                case 3:// 选择图片
                    // For a gallery pick, the returned Uri must be resolved to a file path first.
                    // An empty path aborts with a toast.
                    Uri imgData = data.getData();
                    String imgPath = CacheFileUtil.getRealPathFromUri(activity, imgData);
                    if (TextUtils.isEmpty(imgPath)) {
                        T.showShort(this, "图片获取失败");
                        break;
                    }
                    imgPath = BitmapUti.getThumbImgPathFromFile(imgPath);
                    loadImage(imgPath);
                    break;
                case CAR_BARND_STYLE_MODEL: //品牌车系车型
                    // A missing extra yields 0. initCarView skips only -1, so a 0 id is still
                    // looked up.
                    brandID = data.getIntExtra("EXTRA_BRAND_ID", 0);
                    modelID = data.getIntExtra("EXTRA_CAR_MODEL_ID", 0);
                    styleID = data.getIntExtra("EXTRA_CAR_STYLE_ID", 0);
                    L.e("获取的车辆B-M-S ==== " + brandID + " " + modelID + " " + styleID);
                    initCarView(brandID, modelID, styleID);
                    break;
                default:
                    break;
            }
        }
    }

    //加载本地图片
    private String vehicleImg; //行驶证
    private VehicleLicense vehicleLicense; //识别的行驶证

    /**
     * Stores the chosen local path as the licence image and shows the remove button, which is
     * hidden again by the remove click.
     */
    private void loadImage(String cameraPath) {
        vehicleImg = cameraPath;
        FrescoUtils.setDrawee(imgDrivingDetail, vehicleImg);
        btnRemoveDriving.setVisibility(View.VISIBLE);
    }

    //获取选择的车时 需要 品牌 车系 车型
    private void initCarView(int brandID, int modelID, int styleID) {
        // Builds the label from whichever of the three lookups succeed. Example: brand found as
        // "A", series lookup null, style found as "C" gives "AC".
        String bandModelStyle = "";

        if (brandID != -1) {
            //通过findBrandByID方法得到当前品牌
            TBrand _tBrand = staticDataHelper.findBrandByID(brandID);
            if (_tBrand != null) {
                bandModelStyle = _tBrand.getFName();
            }
        }
        if (modelID != -1) {
            //通过findCarModelByID方法得到当前车系
            TCarModel _tCarModel = staticDataHelper.findCarModelByID(modelID);
            if (_tCarModel != null) {
                bandModelStyle = bandModelStyle + _tCarModel.getFName();
            }
        }
        if (styleID != -1) {
            //通过findCarStyleByID方法得到当前车款
            TCarStyle _tCarStyle = staticDataHelper.findCarStyleByID(styleID);
            if (_tCarStyle != null) {
                bandModelStyle = bandModelStyle + _tCarStyle.getFName();
            }
        }
        // If every id is -1 or unknown, the label becomes empty and checkData will then block
        // submission.
        carModel.setText(bandModelStyle);
    }

    /**
     * Turns the field back on for editing and moves focus to it when its edit button is tapped.
     */
    private void getEditTextFocus(ClearEditText clearEditText) {
        clearEditText.setEnabled(true);
        clearEditText.setFocusable(true);
        clearEditText.setFocusableInTouchMode(true);
        clearEditText.requestFocus();
        clearEditText.findFocus();
    }

}
