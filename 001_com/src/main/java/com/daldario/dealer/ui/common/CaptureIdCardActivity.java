/*
 * Runs one capture-and-recognise round for a card photo. onCreate sets the title, sample picture
 * and hint for the requested type and opens the system camera. onActivityResult takes the camera
 * file, makes a thumbnail and starts recognition with this activity as the callback.
 * getVehicleLicense then sends the thumbnail path back and closes the screen. mType and mPath
 * carry the choice and the photo from one step to the next, so the callback relies on
 * onActivityResult having set mPath first.
 */
package com.daldario.dealer.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.model.PledgeRecognizeMethod;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;

import java.io.File;

/**
 * 拍摄证件照：按 "EXTRA_RECOGNIZE_TYPE"（18 行驶证、19 身份证正面、20 身份证反面）用系统相机拍一张，
 * 压缩后交给离线识别（PledgeRecognizeMethod，行驶证 6、身份证 2）；识别结束（失败时已提示“识别失败”）
 * 后把本地路径以 RESULT_OK 返回，证件内容由用户在原页面手动填写：18 放在 "EXTRA_RECOGNIZE_TYPE"，
 * 19 放在 "EXTRA_ID_PORISIVE"，20 放在 "EXTRA_ID_NEGATIVE"。取消拍摄则以 RESULT_CANCELED 关闭。
 */
public class CaptureIdCardActivity extends BaseActivity implements PledgeRecognizeMethod.RecognResult {

    /**
     * Card types as passed in the starting intent; any other value falls into the driving-license
     * branch of both switches.
     */
    private static final int TYPE_DRIVING_LICENSE = 18;
    private static final int TYPE_ID_POSITIVE = 19;
    private static final int TYPE_ID_NEGATIVE = 20;

    /**
     * Read once in onCreate and read again when recognition ends, to pick the result key.
     */
    private int mType;
    private TextView tvHint;
    /** The photo being recognised. */
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_id_card);

        // A missing extra means a driving license.
        mType = getIntent().getIntExtra("EXTRA_RECOGNIZE_TYPE", TYPE_DRIVING_LICENSE);

        ImageView ivSample = (ImageView) findViewById(R.id.iv_sample);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        switch (mType) {
            case TYPE_ID_POSITIVE:
                setToolbarTitle("拍摄身份证正面");
                ivSample.setImageResource(R.mipmap.idcard_front);
                tvHint.setText("请拍摄身份证人像面，保持证件完整清晰");
                break;
            case TYPE_ID_NEGATIVE:
                setToolbarTitle("拍摄身份证反面");
                ivSample.setImageResource(R.mipmap.idcard_opposite);
                tvHint.setText("请拍摄身份证国徽面，保持证件完整清晰");
                break;
            default:
                setToolbarTitle("拍摄行驶证");
                ivSample.setImageResource(R.mipmap.vehicle_license_default);
                tvHint.setText("请拍摄行驶证正页，保持证件完整清晰");
                break;
        }
        findViewById(R.id.btn_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        // The camera opens at once; after a recreation it is already open or done.
        if (savedInstanceState == null) {
            takePhoto();
        }
    }

    private void takePhoto() {
        ImageChooseDialogUtil.getInstance().goSystemCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left alone.
        if (requestCode != ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_CAMERA) {
            return;
        }
        // Backing out of the camera closes this screen as well, so the caller gets a cancel
        // instead of staying on the capture page.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String cameraPath = LocalImageHelper.getInstance().getCameraImgPath();
        if (TextUtils.isEmpty(cameraPath) || !new File(cameraPath).exists()) {
            // Stays open so the user can try again with the capture button.
            T.showShort(activity, "图片获取失败");
            return;
        }
        // The recognizer and the returned result both use this thumbnail path, not the full camera
        // file.
        mPath = BitmapUti.getThumbImgPathFromFile(cameraPath);
        tvHint.setText("识别中...");
        // Driving licenses go to recognizer type 6 and both ID card sides to type 2;
        // getVehicleLicense runs when recognition ends.
        new PledgeRecognizeMethod(this, mPath, mType == TYPE_DRIVING_LICENSE ? 6 : 2, this).doRecognize();
    }

    /**
     * Recognition has ended (a failure already shown); the caller takes the photo and the card's
     * fields are filled in by hand there.
     */
    @Override
    public void getVehicleLicense(VehicleLicense license) {
        // The callback can come after the screen has started finishing; then no result is set.
        if (isFinishing()) {
            return;
        }
        // Only the photo path goes back to the caller; the recognized license object is not passed
        // on.
        Intent result = new Intent();
        switch (mType) {
            case TYPE_ID_POSITIVE:
                result.putExtra("EXTRA_ID_PORISIVE", mPath);
                break;
            case TYPE_ID_NEGATIVE:
                result.putExtra("EXTRA_ID_NEGATIVE", mPath);
                break;
            default:
                result.putExtra("EXTRA_RECOGNIZE_TYPE", mPath);
                break;
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
