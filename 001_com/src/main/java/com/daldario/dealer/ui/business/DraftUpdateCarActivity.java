/*
 * Reuses the ReleaseCarActivity form to edit a saved draft. onCreate lets the parent build the
 * screen, then reads a DraftCar from the DRAFT_MODEL extra and fills the form and the inherited
 * state from each value that is set. The navigation to image management, photo capture, license
 * recognition and license completion is overridden to pass draft-specific objects or the
 * is_draft_update flag. On leaving, saveToDraft either deletes the draft or saves a fresh snapshot
 * from getDraft under the same id. After a release, ShowDialog deletes the draft and closes the
 * page.
 */
package com.daldario.dealer.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.model.DraftCar;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.camera.CaptureActivity;
import com.daldario.dealer.ui.common.camera.RecognizeActivity;
import com.daldario.dealer.ui.common.impl.DraftCaptureToMngImpl;
import com.daldario.dealer.ui.common.impl.DraftDrivLicenseImpl;
import com.daldario.dealer.ui.common.impl.DraftRelCarImpl;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DraftUpdateCarActivity extends ReleaseCarActivity {
    /**
     * Intent extra key under which the draft to edit arrives.
     */
    public static final String DRAFT_MODEL = "shop_draft_model";


    /**
     * The draft loaded from the intent, or null if none was passed, until saveToDraft replaces it
     * with an empty DraftCar; getDraft copies its id, and needShowDiaog compares against it.
     */
    private DraftCar draftCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read after super.onCreate so the parent's views and fields exist before setViews writes
        // into them.
        draftCar = getIntent().getParcelableExtra(DRAFT_MODEL);
        setViews(draftCar);
    }

    protected void setViews(DraftCar draftCar) {
        if (draftCar != null) {
            if (!TextUtils.isEmpty(draftCar.getmCarImage())) {
                String strTest = draftCar.getmCarImage();
                // Draft images are stored as one string joined by ", ", the form getDraft writes.
                // For example, "a.jpg, b.jpg" splits back into two URLs, which are appended to
                // imgUrl.
                String[] arr = strTest.split(", ");
                List<String> list = Arrays.asList(arr);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        imgUrl.add(list.get(i));
                    }
                }
                // The first URL becomes the cover and the counter shows the count against 16, so 3
                // images give "3/16"; the camera prompt is then swapped for the add-image button.
                if (imgUrl != null && imgUrl.size() > 0) {
                    FrescoUtils.setDrawee(carCoverImg, imgUrl.get(0));
                    txtCoverPosition.setText(imgUrl.size() + "/16");
                    imgCamera.setVisibility(View.GONE);
                    txtTakePhoto.setVisibility(View.GONE);

                    imgCameraAdd.setVisibility(View.VISIBLE);
                    txtTakeMessage.setVisibility(View.GONE);
                }
            }

            // A non-empty brand name decides whether all six brand, model and style values are
            // restored; the label joins the three names with no separator.
            if (!TextUtils.isEmpty(draftCar.getmBrandName())) {
                brandID = draftCar.getmBrandId();
                mBrandName = draftCar.getmBrandName();
                modelID = draftCar.getmModelId();
                mModelName = draftCar.getmModelName();
                styleID = draftCar.getmStyleId();
                mStyleName = draftCar.getmStyleName();
                releaseCarType.setText(mBrandName + mModelName + mStyleName);
            }
            if (!TextUtils.isEmpty(draftCar.getmColorName())) {
                colorID = draftCar.getmColorId();
                releaseCarColor.setText(draftCar.getmColorName());
            }

            if (!TextUtils.isEmpty(draftCar.getmDisplaName())) {
                carEmissionsValue = draftCar.getmDisplaValue();
                releaseCarDelivery.setText(draftCar.getmDisplaName());
            }

            // Zero counts as unset for mileage, price and first registration, so a stored 0 leaves
            // that field empty.
            if (draftCar.getmKmNum() != 0) {
                releaseCarMileage.setText(String.valueOf(draftCar.getmKmNum()));
            }
            if (draftCar.getmCarPice() != 0) {
                releaseCarPrice.setText(String.valueOf(draftCar.getmCarPice()));
            }
            if (draftCar.getmFirstRegData() != 0) {
                // First registration is held as epoch milliseconds. The label shows only year and
                // month, while firstRegDate keeps the full value for getDraft.
                releaseCarLicenceTime.setText(TimeUtil.getYMTime(new Date(draftCar.getmFirstRegData())));
                firstRegDate = draftCar.getmFirstRegData();
            }
            if (!TextUtils.isEmpty(draftCar.getmVoiceDesc())) {
                voiceUrl = draftCar.getmVoiceDesc();
                initMediaPlayerUrl(voiceUrl);

                layoutVoiceNone.setVisibility(View.GONE);
                layoutVoiceOwn.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(draftCar.getmCarDesc())) {
                releaseCarDesc.setText(draftCar.getmCarDesc());
            }

            // A license is restored only when image, VIN and engine number are all present, and
            // the owner is copied even if empty. hasDriver then makes getDraft write these four
            // values back.
            if (!TextUtils.isEmpty(draftCar.getmDrivingImage()) && !TextUtils.isEmpty(draftCar.getmVin()) && !TextUtils.isEmpty(draftCar.getmEngineNo())) {
                hasDriver = true;
                releaseCarDrivingLicense.setText(R.string.select_driving);
                vehicleLicense = new VehicleLicense();
                vehicleLicense.setEngineNo(draftCar.getmEngineNo());
                vehicleLicense.setDrivingLicenceImg(draftCar.getmDrivingImage());
                vehicleLicense.setVin(draftCar.getmVin());
                vehicleLicense.setOwner(draftCar.getmOwner());
            }

        }
    }

    @Override
    protected void goAddCarImage() {
        Intent intent = new Intent(activity, ImageMngActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgUrl);
        intent.putExtra("car_cover_position", coverPosition);
        // Passes a Draft* implementation object as an extra, as each go* override here does, so
        // the opened screen receives the draft-specific type.
        DraftRelCarImpl relCar = new DraftRelCarImpl();
        intent.putExtra("EXTRA_IMAGES_CONFIRM_OBJECT", relCar);
        startActivity(intent);
    }

    /**
     * 进入拍摄车辆图片界面
     */
    @Override
    protected void goTakeCarImage() {
        LocalImageHelper.resetImageSize();
        DraftCaptureToMngImpl imageMng = new DraftCaptureToMngImpl();
        Bundle imgbundle = new Bundle();
        imgbundle.putSerializable("EXTRA_RECO_OBJECT", imageMng);
        openActivity(CaptureActivity.class, imgbundle);
    }

    @Override
    protected void goTakeDrivImage() {
        DraftDrivLicenseImpl license = new DraftDrivLicenseImpl();
        Bundle drivbundle = new Bundle();
        drivbundle.putInt("EXTRA_RECOGNIZE_TYPE", 18);
        drivbundle.putSerializable("EXTRA_RECO_OBJECT", license);
        openActivity(RecognizeActivity.class, drivbundle);
    }

    /**
     * 进入完善行驶证信息界面
     */
    @Override
    protected void goUpdateDrivImage() {
        Bundle bundle = new Bundle();//发送一张行驶证给完善界面
        bundle.putParcelable("EXTRA_RECO_OBJECT", vehicleLicense);
        // The flag reaches CompleteDrivingActivity, which passes it to its presenter's initData;
        // that screen can come back here through doneAndBackDraftCarPage.
        bundle.putBoolean("is_draft_update", true);
        openActivity(CompleteDrivingActivity.class, bundle);
    }

    @Override
    protected void saveToDraft() {
        // Gives getDraft and the comparison a non-null base; a new DraftCar carries no stored id.
        if (draftCar == null) {
            draftCar = new DraftCar();
        }
        // Calls the parent's needShowDiaog, not the override below. When it returns false the
        // draft is deleted; otherwise a snapshot from getDraft replaces draftCar and is saved.
        // Both branches finish the page.
        if (!super.needShowDiaog()) {

            UserInfoManager.getInstance().deleteDraft(draftCar);
            finish();
        } else {
            draftCar = getDraft();
            UserInfoManager.getInstance().saveDraftModel(draftCar);
            finish();
        }
    }

    private DraftCar getDraft() {
        // Builds a new DraftCar from the current form. Each section is written only when its label
        // or field is non-empty, so unset sections keep the DraftCar defaults, matching the empty
        // and zero checks in setViews.
        DraftCar draftCar = new DraftCar();
        if (this.draftCar != null) {
            draftCar.setId(this.draftCar.getId());
        }
        if (imgUrl != null && imgUrl.size() > 0) {
            sortUrl = getSortUrl();
            // When sortUrl prints as a list such as "[a, b]", the substring drops the brackets and
            // leaves "a, b", which setViews splits on ", " again.
            draftCar.setmCarImage(sortUrl.toString().substring(1, sortUrl.toString().indexOf("]")));
        }
        if (!TextUtils.isEmpty(releaseCarType.getText().toString())) {
            draftCar.setmBrandName(mBrandName);
            draftCar.setmModelName(mModelName);
            draftCar.setmStyleName(mStyleName);
            draftCar.setmModelId(modelID);
            draftCar.setmBrandId(brandID);
            draftCar.setmStyleId(styleID);
        }
        if (!TextUtils.isEmpty(releaseCarColor.getText().toString())) {
            draftCar.setmColorId(colorID);
            draftCar.setmColorName(releaseCarColor.getText().toString());
        }
        if (!TextUtils.isEmpty(releaseCarDelivery.getText().toString())) {
            draftCar.setmDisplaValue(carEmissionsValue);
            draftCar.setmDisplaName(releaseCarDelivery.getText().toString());
        }

        if (!TextUtils.isEmpty(releaseCarLicenceTime.getText().toString())) {
            draftCar.setmFirstRegData(firstRegDate);
        }
        if (!TextUtils.isEmpty(releaseCarMileage.getText().toString())) {
            // Mileage and, further down, price are parsed from the text as doubles.
            draftCar.setmKmNum(Double.parseDouble(releaseCarMileage.getText().toString()));
        }

            if (!TextUtils.isEmpty(voiceUrl)) {
                draftCar.setmVoiceDesc(voiceUrl);
            }
        if (!TextUtils.isEmpty(releaseCarDesc.getText().toString())) {
            draftCar.setmCarDesc(releaseCarDesc.getText().toString());
        }
        if (!TextUtils.isEmpty((releaseCarPrice.getText().toString()))) {
            draftCar.setmCarPice(Double.parseDouble(releaseCarPrice.getText().toString()));
        }

        // License values are copied from vehicleLicense only when hasDriver is set, the same
        // condition setViews uses when loading.
        if (hasDriver) {
            draftCar.setmDrivingImage(vehicleLicense.getDrivingLicenceImg());
            draftCar.setmVin(vehicleLicense.getVin());
            draftCar.setmEngineNo(vehicleLicense.getEngineNo());
            draftCar.setmOwner(vehicleLicense.getOwner());
        }

        return draftCar;
    }

    @Override
    protected void ShowDialog() {
        // The release button is disabled so it can't be pressed again while the page stays open
        // for the 2000 ms before finish.
        btnRelease.setClickable(false);
        if (isUpdateCar) {
            T.showImg(activity, R.mipmap.ic_alert_success, getResources().getString(R.string.update_pwd_success));
        } else {
            T.showImg(activity, R.mipmap.ic_alert_success, getResources().getString(R.string.release_success));
        }

        // The draft is deleted once the release succeeds, and finish is scheduled on a Timer 2000
        // ms later, after the success message has been shown.
        UserInfoManager.getInstance().deleteDraft(draftCar);
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        timer.schedule(task, 2000);
    }

    @Override
    protected boolean needShowDiaog() {
        // Reports a change when the stored draft differs from a fresh snapshot of the form, as
        // judged by DraftCar.equals; draftCar must be non-null when this runs.
        return !draftCar.equals(getDraft());
    }
}
