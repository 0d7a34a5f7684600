/*
 * Collects a vehicle's frame number, engine number and license photo, then passes them on to
 * either the draft-update or the release screen. onCreate binds the views and fills them from a
 * VehicleLicense passed in the launching intent. Clicks are routed through ClickListener. The
 * photo comes back through onActivityResult from either the capture screen or the album picker,
 * and is stored as a path in vehicleImg. On confirm, checkData requires all three inputs or none.
 * The result, or null when all are empty, is sent onward as a parcelable extra.
 */
package com.daldario.dealer.ui.business;

import android.app.Activity;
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
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DrivingLicenseActivity extends BaseActivity {
    @Bind(R.id.et_car_frame)
    ClearEditText etCarFrame;
    @Bind(R.id.btn_edit_frame)
    TextView btnEditFrame;
    @Bind(R.id.et_car_motor)
    ClearEditText etCarMotor;
    @Bind(R.id.btn_edit_motor)
    TextView btnEditMotor;
    @Bind(R.id.img_driving_detail)
    SimpleDraweeView imgDrivingDetail;
    @Bind(R.id.btn_remove_driving)
    ImageView btnRemoveDriving;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * This default is overwritten in getParcelableDate and becomes null when the intent carries no
     * license, so later code must not assume it is set.
     */
    private VehicleLicense vehicleLicense = new VehicleLicense();
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    /**
     * The selected photo path; an empty value means no photo. It gates the photo click and the
     * validation.
     */
    private String vehicleImg;
    public static final String IS_DRAFT_UPDATE = "is_draft_update";
    /**
     * Request code for the capture screen, matched in onActivityResult.
     */
    private final int requestRecognizedCode = 11;
    private boolean isDraftUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_license);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.car_driving_title);
        getParcelableDate();
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
    }

    private void getParcelableDate() {
        // This runs after ButterKnife.bind because it writes straight into the bound edit texts
        // and image view.
        vehicleLicense = getIntent().getParcelableExtra("EXTRA_RECO_OBJECT");
        isDraftUpdate = getIntent().getBooleanExtra(IS_DRAFT_UPDATE, false);
        if (vehicleLicense != null) {
            etCarFrame.setText(vehicleLicense.getVin());
            etCarMotor.setText(vehicleLicense.getEngineNo());
            vehicleImg = vehicleLicense.getDrivingLicenceImg();
            FrescoUtils.setDrawee(imgDrivingDetail, vehicleLicense.getDrivingLicenceImg());
        }
    }

    @OnClick({R.id.btn_edit_frame, R.id.btn_edit_motor, R.id.img_driving_detail, R.id.btn_remove_driving, R.id.btn_ok})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_frame:
                getEditTextFocus(etCarFrame);
                break;
            case R.id.btn_edit_motor:
                getEditTextFocus(etCarMotor);
                break;
            case R.id.img_driving_detail:
                // The chooser opens only while no photo is held; to replace a photo the user must
                // remove it first.
                if (TextUtils.isEmpty(vehicleImg)) {
                    mImageChooseDialogUtil.showDialog(this, 1, new ImageChooseDialogUtil.DoChooseImage() {
                        @Override
                        public void goCamera(Activity context) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("EXTRA_RECOGNIZE_TYPE", 18);
                            openActivityForResult(CaptureIdCardActivity.class, bundle, requestRecognizedCode);
                        }

                        @Override
                        public void goImageAlbum(Activity context) {
                            mImageChooseDialogUtil.goImageAlbum(context);
                        }
                    });
                }
                break;
            case R.id.btn_remove_driving:
                // Resetting to an empty string, not null, keeps TextUtils.isEmpty checks
                // consistent and reopens the chooser on the next photo click.
                vehicleImg = "";
                FrescoUtils.setDrawee(imgDrivingDetail, R.mipmap.vehicle_license_default);
                btnRemoveDriving.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                if (checkData()) {
                    // Once checkData has passed, the inputs are either all empty or all filled, so
                    // this branch runs only when nothing was entered and sends a null license.
                    if (TextUtils.isEmpty(vehicleImg)
                            || TextUtils.isEmpty(etCarFrame.getText())
                            || TextUtils.isEmpty(etCarMotor.getText())) {
                        vehicleLicense = null;
                    } else {
                        // Recreated here because vehicleLicense is null when the screen was opened
                        // without one.
                        if (vehicleLicense == null) {
                            vehicleLicense = new VehicleLicense();
                        }
                        vehicleLicense.setVin(etCarFrame.getText().toString());
                        vehicleLicense.setEngineNo(etCarMotor.getText().toString());
                        vehicleLicense.setDrivingLicenceImg(vehicleImg);
                    }
                    Intent intent = null;
                    if (isDraftUpdate) {
                        intent = new Intent(activity, DraftUpdateCarActivity.class);
                    } else {
                        intent = new Intent(activity, ReleaseCarActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRA_RECO_OBJECT", vehicleLicense);
                    intent.putExtras(bundle);
                    // If the target screen is already on the back stack, the screens above it are
                    // cleared and the existing instance receives this intent rather than a new one
                    // being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("intent_file_type", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    private boolean checkData() {
        boolean flag = true;
        // Completely empty input is accepted so the user can leave without a license.
        if (TextUtils.isEmpty(vehicleImg)
                && TextUtils.isEmpty(etCarFrame.getText())
                && TextUtils.isEmpty(etCarMotor.getText())) {
            return flag;
        }
        // Checks run in order and only the first failure is toasted. For example, a 17-character
        // frame number with an empty engine number shows only the engine-number message and
        // returns false.
        if (TextUtils.isEmpty(etCarFrame.getText().toString())) {
            flag = false;
            T.showShort(activity, "请填写车架号或扫描行驶证");
        } else if (RegexUtils.strLength(etCarFrame.getText().toString()) != 17) {
            flag = false;
            T.showShort(activity, "请填写正确的车架号");
        } else if (TextUtils.isEmpty(etCarMotor.getText().toString())) {
            flag = false;
            T.showShort(activity, "请填写发动机号或扫描行驶证");
        } else if (TextUtils.isEmpty(vehicleImg)) {
            flag = false;
            T.showShort(activity, "请上传行驶证照片");
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // The result flag lives on the LocalImageHelper singleton and is reset at once, so
                // a later result with request code 0 is not handled twice.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> checkedFiles = LocalImageHelper.getInstance().getCheckedItems();
                    // Each pass overwrites vehicleImg, so with two checked files the second file's
                    // thumbnail path is kept.
                    for (int i = 0; i < checkedFiles.size(); i++) {
                        String realPath = CacheFileUtil.getRealPathFromUri(DrivingLicenseActivity.this, Uri.parse(checkedFiles.get(i).getOriginalUri()));
                        String thumbPath = BitmapUti.getThumbImgPathFromFile(realPath);
                        vehicleImg = thumbPath;
                    }
                    checkedFiles.clear();
                    // This runs even if the checked list was empty, re-showing the current photo
                    // and the remove button.
                    loadImage();
                }
                // Cleared whether or not a result was pending, so the next selection starts empty.
                LocalImageHelper.getInstance().getCheckedItems().clear(); //清空选择列表
                break;
            case requestRecognizedCode:
                if (resultCode == RESULT_OK) {
                    // The capture screen returns the image path under the same key used to request
                    // it.
                    vehicleImg = data.getStringExtra("EXTRA_RECOGNIZE_TYPE");
                    loadImage();
                }

                break;
        }

    }

    private void loadImage() {
        FrescoUtils.setDrawee(imgDrivingDetail, vehicleImg);
        // The remove button is shown only once a photo has been loaded here.
        btnRemoveDriving.setVisibility(View.VISIBLE);
    }

    private void getEditTextFocus(ClearEditText clearEditText) {
        // Editing is enabled and focus is requested on the chosen field when its edit button is
        // pressed.
        clearEditText.setEnabled(true);
        clearEditText.setFocusable(true);
        clearEditText.setFocusableInTouchMode(true);
        clearEditText.requestFocus();
        clearEditText.findFocus();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }
}
