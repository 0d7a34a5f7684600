/*
 * Lets the user photograph a vehicle licence and has it read, leaving the result with the caller's
 * RecoInterface. onCreate opens the system camera. onActivityResult makes a thumbnail copy of the
 * photo, shows it and starts PledgeRecognizeMethod. The result comes back through
 * getVehicleLicense, which either hands it on or shows the failure actions. mImagePath is the only
 * state kept across recreation, and whether it is set decides if the screen starts with the
 * failure actions or with the prompt. Every successful path ends in handOn, which reports and then
 * finishes.
 */
package com.daldario.dealer.ui.common.camera;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.model.PledgeRecognizeMethod;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.dao.RecoInterface;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 拍照识别行驶证（"EXTRA_RECOGNIZE_TYPE" 18）：用系统相机拍一张，交给离线识别（PledgeRecognizeMethod）。
 * 识别成功把 VehicleLicense 交给 "EXTRA_RECO_OBJECT"（RecoInterface）的 doAfterGetResult 并关闭；
 * 识别失败时页面显示失败，可重新拍摄，或带着这张照片手动填写（交出只有照片的 VehicleLicense）。
 */
public class RecognizeActivity extends BaseActivity implements PledgeRecognizeMethod.RecognResult {

    /**
     * Bundle key that carries mImagePath across recreation, such as when the activity is rebuilt
     * while the camera is in front.
     */
    private static final String STATE_IMAGE = "STATE_IMAGE";

    /**
     * Passed unchanged to doAfterGetResult. It is 18 when the intent carries no type.
     */
    private int mType;
    /**
     * May be null. handOn then closes the screen without reporting anything.
     */
    private RecoInterface mRecoInterface;
    /** Upload copy of the photo being recognised. */
    private String mImagePath;

    private SimpleDraweeView sdvLicense;
    private TextView tvResult;
    private View llFailActions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognize);
        setToolbarTitle("识别行驶证");

        mType = getIntent().getIntExtra("EXTRA_RECOGNIZE_TYPE", 18);
        mRecoInterface = (RecoInterface) getIntent().getSerializableExtra("EXTRA_RECO_OBJECT");

        sdvLicense = (SimpleDraweeView) findViewById(R.id.sdv_license);
        tvResult = (TextView) findViewById(R.id.tv_result);
        llFailActions = findViewById(R.id.ll_fail_actions);
        findViewById(R.id.btn_retake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        // After a failure the photo goes on without read fields, for the user to type them.
        findViewById(R.id.btn_by_hand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleLicense license = new VehicleLicense();
                license.setDrivingLicenceImg(mImagePath);
                handOn(license);
            }
        });

        if (savedInstanceState != null) {
            mImagePath = savedInstanceState.getString(STATE_IMAGE);
        }
        // A restored photo is always shown with the failure actions, whether or not its
        // recognition had finished before recreation.
        if (!TextUtils.isEmpty(mImagePath)) {
            FrescoUtils.setDrawee(sdvLicense, mImagePath);
            showFailure();
        } else {
            tvResult.setText("请拍摄行驶证正页");
            llFailActions.setVisibility(View.GONE);
        }
        // The camera opens at once; after a recreation it is already open or done.
        if (savedInstanceState == null) {
            takePhoto();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_IMAGE, mImagePath);
    }

    private void takePhoto() {
        ImageChooseDialogUtil.getInstance().goSystemCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode != ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Cancelling before any photo was taken closes the screen.
            if (TextUtils.isEmpty(mImagePath)) {
                finish();
            }
            return;
        }
        // The camera writes to the path LocalImageHelper chose before launch. An empty path or a
        // missing file counts as a failed capture.
        String cameraPath = LocalImageHelper.getInstance().getCameraImgPath();
        if (TextUtils.isEmpty(cameraPath) || !new File(cameraPath).exists()) {
            T.showShort(activity, "图片获取失败");
            // A failed first capture closes the screen. A failed retake keeps the earlier photo
            // and its failure actions.
            if (TextUtils.isEmpty(mImagePath)) {
                finish();
            }
            return;
        }
        // Recognition and the hand-on both use this thumbnail copy, not the camera original.
        mImagePath = BitmapUti.getThumbImgPathFromFile(cameraPath);
        FrescoUtils.setDrawee(sdvLicense, mImagePath);
        tvResult.setText("识别中...");
        llFailActions.setVisibility(View.GONE);
        // This activity is both the context and the callback, so the result arrives in
        // getVehicleLicense.
        new PledgeRecognizeMethod(this, mImagePath, this).doRecognize();
    }

    /** Recognition result, on the UI thread; null when nothing could be read. */
    @Override
    public void getVehicleLicense(VehicleLicense license) {
        // The result can arrive after the user has left. Skipping it then stops a second report to
        // the caller and a second finish.
        if (isFinishing()) {
            return;
        }
        if (license == null) {
            showFailure();
        } else {
            handOn(license);
        }
    }

    private void showFailure() {
        tvResult.setText("识别失败，请重新拍摄或手动填写");
        llFailActions.setVisibility(View.VISIBLE);
    }

    /**
     * Both the success path and the by-hand button end here: report if there is a receiver, then
     * always close.
     */
    private void handOn(VehicleLicense license) {
        if (mRecoInterface != null) {
            mRecoInterface.doAfterGetResult(activity, mType, license);
        }
        finish();
    }
}
