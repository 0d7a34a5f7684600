/*
 * Activity screen for entering or reviewing a vehicle's pledge-certification details, acting as a
 * passive view for PledgeCarDetailsPresenter. onCreate reads a car id and pledge type from the
 * intent bundle, builds the presenter with the type and asks it to load data for the car. Clicks
 * are forwarded by view id and activity results are forwarded unchanged, so the presenter decides
 * what happens. The presenter then calls back into the view methods to fill the three text fields,
 * toggle section visibility and show dialogs. Licence recognition goes out through
 * PledgeRecognizeMethod, and its result returns through getVehicleLicense to the presenter.
 */
package com.daldario.dealer.ui.mine.pledge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.model.PledgeCarDetailsMethod;
import com.daldario.dealer.model.PledgeRecognizeMethod;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.presenter.PledgeCarDetailsPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BitmapNewUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.view.PledgeCarDetailsView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * desc： 质押车认证车辆录入
 */
public class PledgeCarDetailsActivity extends BaseActivity implements PledgeCarDetailsView, PledgeRecognizeMethod.RecognResult {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.toolbar_line)
    View toolBarLine;
    @Bind(R.id.txt_audit_content)
    TextView txtAuditContent;
    @Bind(R.id.ll_audit_state)
    LinearLayout llAuditState;
    @Bind(R.id.img_car_driving)
    SimpleDraweeView imgCarDriving;
    @Bind(R.id.ll_upload)
    LinearLayout llUpload;
    @Bind(R.id.img_upload)
    ImageView imgUpload;
    @Bind(R.id.et_car_eng)
    ClearEditText etCarEng;
    @Bind(R.id.et_car_frame)
    ClearEditText etCarFrame;
    @Bind(R.id.et_car_owner)
    ClearEditText etCarOwner;
    @Bind(R.id.btn_discern)
    Button btnDiscern;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_btn)
    LinearLayout llBtn;
    private PledgeCarDetailsPresenter mPledgeCarDetailsPresenter;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    private BaseLoadingHelper mBaseLoadingHelper;
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    /**
     * Stays 0 when the intent carries no bundle or no car id. That 0 is still passed to the
     * presenter.
     */
    private int mCarId = 0;
    private Bundle mBundle;
    /**
     * Path of a local JPEG copy of a driving-licence image loaded over http. It stays null until
     * such a load succeeds and is reset to null when a load fails.
     */
    private String downloadImgPath; // 下载的行驶证图片存储地址
    /**
     * Selects the toolbar title and is given to the presenter at construction, so it must be read
     * before either of them.
     */
    private int mPledgeType = 0; //认证类型

    @Bind(R.id.no_pass_view)
    View noPassView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pledge_car_details);
        ButterKnife.bind(this);

        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        mBundle = getIntent().getBundleExtra("ACTION_PLEDGE_BUNDLE");
        if (null != mBundle) {
            mCarId = mBundle.getInt("ACTION_PLEDGE_CARID", 0);
            mPledgeType = mBundle.getInt("ACTION_PLEDGE_TYPE", 0);
        }
        setToolbarTitle(PledgeCarDetailsMethod.getTitle(mPledgeType), false);

        // Exactly one presenter is built per activity instance. Every later view callback, retry
        // and click goes through this one object.
        mPledgeCarDetailsPresenter = new PledgeCarDetailsPresenter(this, mPledgeType);
        mPledgeCarDetailsPresenter.requestData(mCarId);
        mBaseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // Retry repeats the same request with the same mCarId. Nothing else is reset first.
        mBaseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPledgeCarDetailsPresenter.requestData(mCarId);
            }
        });
    }

    /**
     * All six ids share this handler. The presenter switches on the id, so adding a clickable view
     * means handling its id there too.
     */
    @OnClick({R.id.btn_back, R.id.img_car_driving, R.id.ll_upload, R.id.img_upload, R.id.btn_discern, R.id.btn_submit})
    public void OnClickListener(View view) {
        mPledgeCarDetailsPresenter.setOnClickListener(view.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on, including results from the camera capture and album
        // flows.
        mPledgeCarDetailsPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String message) {
        T.showShort(this, message);
    }

    @Override
    public void setCheckResult(String checkResult) {
        txtAuditContent.setText(checkResult);
    }

    @Override
    public void setCarVinNo(String vin) {
        etCarFrame.setText(vin);
    }

    @Override
    public void setCarOnwer(String owner) {
        etCarOwner.setText(owner);
    }

    @Override
    public void setCarEngNo(String engineNo) {
        etCarEng.setText(engineNo);
    }

    /**
     * drivingLicense must not be null, because startsWith is called on it first. Values starting
     * with "http" go through Picasso; anything else, such as a local path, goes through Fresco.
     */
    @Override
    public void setDrivingImg(String drivingLicense) {
        if (drivingLicense.startsWith("http")) {
            Picasso.with(this).load(drivingLicense).into(imgCarDriving, new Callback() {
                @Override
                public void onSuccess() {
                    L.e("图片加载成功！");
                    // Picasso runs this callback on the main thread. It converts the drawable now
                    // shown in imgCarDriving to a bitmap and saves it as JPEG, so the presenter
                    // can later read a local file through getDownloadImgPath.
                    downloadImgPath = BitmapNewUti.saveAndReturnPath(BitmapNewUti.drawableToBitmap(imgCarDriving.getDrawable()), Bitmap.CompressFormat.JPEG);
                }

                @Override
                public void onError() {
                    L.e("图片加载失败！");
                    downloadImgPath = null;
                }
            });
        } else {
            // This branch does not touch downloadImgPath, so any path kept from an earlier http
            // load remains.
            FrescoUtils.setDrawee(imgCarDriving, drivingLicense);
        }
    }

    @Override
    public void goneAuditContent() {
        llAuditState.setVisibility(View.GONE);
    }

    @Override
    public void goneUploadll() {
        llUpload.setVisibility(View.GONE);
    }

    @Override
    public void goneUploadImg() {
        imgUpload.setVisibility(View.GONE);
    }

    @Override
    public void goneBtnll() {
        llBtn.setVisibility(View.GONE);
    }

    @Override
    public void visibleAuditContent() {
        llAuditState.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleUploadImg() {
        imgUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleBtnll() {
        llBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleUploadll() {
        llUpload.setVisibility(View.VISIBLE);
    }

    /**
     * The three input fields are always locked or unlocked together.
     */
    @Override
    public void setEnable(boolean isEnable) {
        etCarEng.setEnabled(isEnable);
        etCarOwner.setEnabled(isEnable);
        etCarFrame.setEnabled(isEnable);
    }

    @Override
    public void showImageChoose() {
        // Taking a photo is routed through the presenter's goIdTakePhoto. Picking from the album
        // is delegated to the dialog utility with the current activity.
        mImageChooseDialogUtil.showDialog(this, 1, new ImageChooseDialogUtil.DoChooseImage() {
            @Override
            public void goCamera(Activity activity) {
                mPledgeCarDetailsPresenter.goIdTakePhoto();
            }

            @Override
            public void goImageAlbum(Activity activity) {
                mImageChooseDialogUtil.goImageAlbum(activity);
            }
        });
    }

    @Override
    public void startNewActivityForResult(Class<CaptureIdCardActivity> captureIdCardActivityClass, Bundle bundle, int requestVehicleCode) {
        openActivityForResult(captureIdCardActivityClass, bundle, requestVehicleCode);
    }

    @Override
    public String getRealPahtFromUri(Uri contentUri) {
        return CacheFileUtil.getRealPathFromUri(this, contentUri);
    }

    @Override
    public void doRecognize(String vehicleUrl) {
        // A new recognizer is created per call, with this activity as its result callback. The
        // result arrives in getVehicleLicense.
        PledgeRecognizeMethod pledgeRecognizeMethod = new PledgeRecognizeMethod(this, vehicleUrl, this);
        pledgeRecognizeMethod.doRecognize();
    }

    @Override
    public void setCarEngHint(String engHint) {
        etCarEng.setHint(engHint);
    }

    @Override
    public void setCarVinHint(String vieHint) {
        etCarFrame.setHint(vieHint);
    }

    @Override
    public void setCarOnwerHint(String ownerHint) {
        etCarOwner.setHint(ownerHint);
    }

    @Override
    public void showDrivingBigImg(String vehicleUrl) {
        // The preview screen gets a one-element list opened at position 0. The cast to ArrayList
        // holds because the list is created as an ArrayList.
        List<String> imList = new ArrayList<>();
        imList.add(vehicleUrl);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("EXTRA_IMAGE_URLS_POSITION", 0);
        intent.putExtra("EXTRA_IMAGE_URLS", (ArrayList<String>) imList);
        startActivity(intent);
    }

    /**
     * The three getters return the field text exactly as typed, without trimming. An empty field
     * yields an empty string.
     */
    @Override
    public String getEngNo() {
        return etCarEng.getText().toString();
    }

    @Override
    public String getVinNo() {
        return etCarFrame.getText().toString();
    }

    @Override
    public String getOwner() {
        return etCarOwner.getText().toString();
    }

    @Override
    public int getCarId() {
        return mCarId;
    }

    @Override
    public void showSubmitState(String msg) {
        DialogUtil.getInstance().showProgressDialog(this, msg);
    }

    @Override
    public void dismissSubmitState() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void showHintMsg(String msg) {
        T.showShort(activity, msg);
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void handleDataLoadSuccess() {
        mBaseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void handleRequestFailed() {
        mBaseLoadingHelper.handleRequestFailed();
    }

    @Override
    public String getDownloadImgPath() {
        return downloadImgPath;
    }

    @Override
    public void showSubmit(String content) {
        // The first listener runs the presenter's submit and then closes the dialog. The second
        // listener only closes it.
        DialogUtil.getInstance().showDialog(activity, "", content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPledgeCarDetailsPresenter.doSubmit();
                DialogUtil.getInstance().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
            }
        });
    }

    @Override
    public void showExitHint(String contentText, String cancelText, String confirmText) {
        // The first listener only closes the dialog. The second listener finishes the activity
        // without dismissing the dialog first.
        DialogUtil.getInstance().showDialog(activity, "", contentText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, cancelText, confirmText, true);
    }

    @Override
    public void visibleNoPassView() {
       noPassView.setVisibility(View.VISIBLE);
    }

    @Override
    public void goneNoPassView() {
        noPassView.setVisibility(View.GONE);
    }

    @Override
    public void postDelayde(int time, String msg) {
        T.showImg(this, R.mipmap.ic_alert_success, msg);
        // The Handler binds to the calling thread's looper, so the finish runs there after time
        // milliseconds. The success toast is shown right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, time);
    }

    @Override
    public void goneToolBarLine() {
        toolBarLine.setVisibility(View.GONE);
    }

    @Override
    public void visibeloolBarLine() {
        toolBarLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void getVehicleLicense(VehicleLicense vehicleLicense) {
        // Recognition output is not written to the fields here. The presenter decides how to fill
        // them.
        mPledgeCarDetailsPresenter.refreshRegro(vehicleLicense);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen by itself. It only finishes through
        // the exit dialog's second listener.
        mPledgeCarDetailsPresenter.showExitHint();
    }

}
