/*
 * Drives the pledged-car detail screen. It loads one car's record from the server and shows or
 * hides parts of the view according to the pledge type fixed at construction, where 3 and 5 are
 * the editable types. It then checks the user's edits and sends them back. Data flows from
 * requestData through initView and refreshView to the view, and user taps reach
 * setOnClickListener. Submitting takes two steps: btn_submit checks the input, copies the view's
 * fields into mPledgeCarDetailsModel and asks for confirmation, then doSubmit sends that model.
 * fileVehicleUrl is shared state that holds either a server download URL or a local photo path,
 * and later steps tell the two apart by an "http" prefix.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.PledgeCarDetailsMethod;
import com.daldario.dealer.model.PledgeCarDetailsModel;
import com.daldario.dealer.model.PledgeRecognizeMethod;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.view.PledgeCarDetailsView;

import java.util.List;

public class PledgeCarDetailsPresenter implements BasePresent {

    /**
     * The view receives every result; destroy sets this to null.
     */
    private PledgeCarDetailsView mPledgeCarDetailsView;
    private IHttpModel mHttpModel;

    /**
     * The car record stays null until a load returns an object, and btn_submit creates an empty
     * one if it is still null.
     */
    private PledgeCarDetailsModel mPledgeCarDetailsModel;

    public static final int REQUEST_VEHICLE_CODE = 17;
    /**
     * refreshView, checkInput, showExitHint and completSubmit each branch on this value.
     */
    private int mPledgeType = 0;
    /**
     * Holds the drivingLicense value from the loaded record (0 before a load), and btn_submit
     * copies it into the model unchanged.
     */
    private int vehicleUrl = 0;
    /**
     * Empty until a load or a photo. After a load it is a server download URL built from the
     * drivingLicense id. After a gallery pick or capture it is a local path.
     */
    private String fileVehicleUrl = "";

    public PledgeCarDetailsPresenter(PledgeCarDetailsView mPledgeCarDetailsView, int mPledgeType) {
        this.mPledgeCarDetailsView = mPledgeCarDetailsView;
        mHttpModel = new HttpModel();
        this.mPledgeType = mPledgeType;
    }

    /**
     * Loads one car by id. Code 1 with an object stores and renders it. Code 1 without an object
     * reports an error and redraws whatever model was already held, which does nothing if there is
     * none. Any other code also hides the button row. onError only reports failure.
     */
    public void requestData(int mCarId) {
        RequestObject requestObject = new RequestObject(PledgeCarDetailsModel.class, false);
        requestObject.setAction(708);
        requestObject.addParam("carID", mCarId + "");
        mHttpModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (httpObject.getCode() == 1) {
                    if (httpObject.getObject() == null) {
                        mPledgeCarDetailsView.showError("返回数据异常");
                        mPledgeCarDetailsView.handleRequestFailed();
                        initView(mPledgeCarDetailsModel);
                    } else {
                        // The cast holds because the RequestObject was built with
                        // PledgeCarDetailsModel.class as its result type.
                        mPledgeCarDetailsModel = (PledgeCarDetailsModel) httpObject.getObject();
                        initView(mPledgeCarDetailsModel);
                        mPledgeCarDetailsView.handleDataLoadSuccess();
                    }
                } else {
                    mPledgeCarDetailsView.showError(httpObject.getMessage());
                    mPledgeCarDetailsView.handleRequestFailed();
                    mPledgeCarDetailsView.goneBtnll();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mPledgeCarDetailsView.handleRequestFailed();
            }
        });
    }

    /**
     * Does nothing on null. refreshView runs first and reads the field rather than this parameter;
     * in requestData both are the same object. The type-3 branch of refreshView needs that field
     * loaded.
     */
    private void initView(PledgeCarDetailsModel mPledgeCarDetailsModel) {
        if (mPledgeCarDetailsModel != null) {
            refreshView(mPledgeType);
            mPledgeCarDetailsView.setCheckResult(mPledgeCarDetailsModel.getCheckResult());
            //可编辑状态直接回显原值
            if (mPledgeType == 5
                    || mPledgeType == 3) {
                mPledgeCarDetailsView.setCarVinNo(mPledgeCarDetailsModel.getVin());
                mPledgeCarDetailsView.setCarOnwer(mPledgeCarDetailsModel.getOwner());
                mPledgeCarDetailsView.setCarEngNo(mPledgeCarDetailsModel.getEngineNo());
            } else {
                mPledgeCarDetailsView.setCarEngHint("");
                mPledgeCarDetailsView.setCarVinHint("");
                mPledgeCarDetailsView.setCarOnwerHint("");
                // Read-only types show a single space instead of null, and the hints were cleared
                // above, so no placeholder text appears in those fields.
                mPledgeCarDetailsView.setCarVinNo(mPledgeCarDetailsModel.getVin() == null ? " " : mPledgeCarDetailsModel.getVin());
                mPledgeCarDetailsView.setCarOnwer(mPledgeCarDetailsModel.getOwner() == null ? " " : mPledgeCarDetailsModel.getOwner());
                mPledgeCarDetailsView.setCarEngNo(mPledgeCarDetailsModel.getEngineNo() == null ? " " : mPledgeCarDetailsModel.getEngineNo());
            }
            mPledgeCarDetailsView.setDrivingImg("http://files.example/download?fileID=" + mPledgeCarDetailsModel.getDrivingLicense() + "");
            // Keeps the server id and URL so that a submit without a new photo sends them back.
            // Because the URL starts with "http", completSubmit then attaches no file.
            vehicleUrl = mPledgeCarDetailsModel.getDrivingLicense();
            fileVehicleUrl = "http://files.example/download?fileID=" + mPledgeCarDetailsModel.getDrivingLicense();
        }
    }

    /**
     * Sets visibility and editability for a pledge type. Types not listed leave the view
     * unchanged. Type 3 decides between the upload entry and the image from the model's
     * drivingLicense, so the model must be loaded first.
     */
    public void refreshView(int mPledgeType) {
        switch (mPledgeType) {
            case 0:
            case 1:
            case 2:
            case 4:    //仅展示，不可编辑

                mPledgeCarDetailsView.goneAuditContent();

                mPledgeCarDetailsView.goneUploadll();
                mPledgeCarDetailsView.goneUploadImg();
                mPledgeCarDetailsView.goneBtnll();
                mPledgeCarDetailsView.goneNoPassView();
                mPledgeCarDetailsView.goneToolBarLine();
                mPledgeCarDetailsView.setEnable(false);
                break;
            case 3:      //可编辑，按是否已有行驶证切换上传入口
                mPledgeCarDetailsView.goneAuditContent();
                mPledgeCarDetailsView.goneUploadImg();
                // A drivingLicense of 0 means the record has no image, so the upload entry shows
                // instead of the image view.
                if (mPledgeCarDetailsModel.getDrivingLicense() == 0) {
                    mPledgeCarDetailsView.visibleUploadll();
                    mPledgeCarDetailsView.goneUploadImg();
                } else {
                    mPledgeCarDetailsView.goneUploadll();
                    mPledgeCarDetailsView.visibleUploadImg();
                }
                mPledgeCarDetailsView.visibleBtnll();
                mPledgeCarDetailsView.goneNoPassView();
                mPledgeCarDetailsView.goneToolBarLine();
                mPledgeCarDetailsView.setEnable(true);
                break;
            case 5:      //审核不通过，可修改后重新提交
                mPledgeCarDetailsView.visibleAuditContent();
                mPledgeCarDetailsView.visibleUploadImg();
                mPledgeCarDetailsView.visibleBtnll();
                mPledgeCarDetailsView.goneUploadll();
                mPledgeCarDetailsView.visibleNoPassView();
                mPledgeCarDetailsView.visibeloolBarLine();
                mPledgeCarDetailsView.setEnable(true);
                break;
        }
    }

    /**
     * Routes view clicks by resource id.
     */
    public void setOnClickListener(int id) {
        switch (id) {
            case R.id.btn_submit:
                // checkInput shows its own error message and returns false, so a failed check
                // sends nothing and opens no dialog.
                if (checkInput()) {
                    if (mPledgeCarDetailsModel == null) {
                        mPledgeCarDetailsModel = new PledgeCarDetailsModel();
                    }
                    mPledgeCarDetailsModel.setEngineNo(mPledgeCarDetailsView.getEngNo());
                    mPledgeCarDetailsModel.setVin(mPledgeCarDetailsView.getVinNo());
                    mPledgeCarDetailsModel.setOwner(mPledgeCarDetailsView.getOwner());
                    // The id from the last load and the current image location go into the model
                    // that completSubmit reads.
                    mPledgeCarDetailsModel.setDrivingLicense(vehicleUrl);
                    mPledgeCarDetailsModel.setFileDrivingLicense(fileVehicleUrl);
                    mPledgeCarDetailsModel.setCarId(mPledgeCarDetailsView.getCarId());
                    // Nothing is sent here; the request goes out only from doSubmit.
                    mPledgeCarDetailsView.showSubmit("确认提交该车辆审核吗？"); //弹出确认提交框

                }
                break;
            case R.id.btn_back:
                showExitHint();
                break;
            case R.id.img_car_driving:
                // A server image is enlarged only when imgIsNull rejects the model's
                // drivingLicense. A local path is shown directly.
                if (PledgeRecognizeMethod.startWithHttp(fileVehicleUrl)) {
                    if (!PledgeRecognizeMethod.imgIsNull(mPledgeCarDetailsModel.getDrivingLicense()))
                        mPledgeCarDetailsView.showDrivingBigImg(fileVehicleUrl);
                } else {
                    mPledgeCarDetailsView.showDrivingBigImg(fileVehicleUrl);
                }
                break;
            case R.id.ll_upload:
            case R.id.img_upload:
                mPledgeCarDetailsView.showImageChoose();
                break;
            case R.id.btn_discern:
                //准备调用识别功能
                if (PledgeRecognizeMethod.urlIsEmpty(fileVehicleUrl)) {
                    //提示用户进行上传
                    mPledgeCarDetailsView.showError("请上传行驶证照片");
                } else {
                    // For a server image, recognition runs on the copy the view has downloaded. If
                    // there is no such copy, the user is asked to upload. A local path is
                    // recognised directly.
                    if (PledgeRecognizeMethod.startWithHttp(fileVehicleUrl)) {
                        if (!PledgeRecognizeMethod.urlIsEmpty(mPledgeCarDetailsView.getDownloadImgPath())) {
                            mPledgeCarDetailsView.doRecognize(mPledgeCarDetailsView.getDownloadImgPath());
                        } else {
                            mPledgeCarDetailsView.showError("请上传行驶证照片");
                        }
                    } else {
                        mPledgeCarDetailsView.doRecognize(fileVehicleUrl);
                    }
                }
                break;
        }
    }

    /**
     * Type 5 warns only when checkIsChange reports a difference between the loaded model and the
     * current entries. Type 3 warns when checkHasData finds anything entered. Every other type
     * closes at once.
     */
    public void showExitHint() {
        if (mPledgeType == 5) {
            if (PledgeCarDetailsMethod.checkIsChange(mPledgeCarDetailsModel,
                    fileVehicleUrl,
                    mPledgeCarDetailsView.getEngNo(),
                    mPledgeCarDetailsView.getVinNo(),
                    mPledgeCarDetailsView.getOwner())) {
                mPledgeCarDetailsView
                        .showExitHint("您还有未提交的信息，确认退出吗？",
                                "退出",
                                "留在本页");
            } else {
                mPledgeCarDetailsView.finishActivity();
            }
        } else if (mPledgeType == 3) {
            if (PledgeCarDetailsMethod.checkHasData(fileVehicleUrl,
                    mPledgeCarDetailsView.getEngNo(),
                    mPledgeCarDetailsView.getVinNo(),
                    mPledgeCarDetailsView.getOwner())) {
                mPledgeCarDetailsView.showExitHint("您还有未提交的信息，确认退出吗？",
                        "退出",
                        "留在本页");
            } else {
                mPledgeCarDetailsView.finishActivity();
            }
        } else {
            mPledgeCarDetailsView.finishActivity();
        }
    }

    /**
     * Relies on the model that btn_submit filled in after checkInput passed.
     */
    public void doSubmit() {
        completSubmit(mPledgeType);
    }

    /**
     * Builds the save request from mPledgeCarDetailsModel, so the model and its fileDrivingLicense
     * must be set. Type 5 also sends the record's existing drivingLicense id as
     * originaldrivingLicense.
     */
    private void completSubmit(int mPledgeType) {

        mPledgeCarDetailsView.showSubmitState("正在提交...");
        RequestObject requestObject = new RequestObject(null, false);

        requestObject.setAction(709);

        requestObject.addParam("carID", mPledgeCarDetailsModel.getCarId() + "");
        requestObject.addParam("vin", mPledgeCarDetailsModel.getVin());
        requestObject.addParam("engineNo", mPledgeCarDetailsModel.getEngineNo());
        requestObject.addParam("owner", mPledgeCarDetailsModel.getOwner());
        if (mPledgeType == 5) {
            requestObject.addParam("originaldrivingLicense",
                    mPledgeCarDetailsModel.getDrivingLicense() + "");
        }
        // A value without an "http" prefix is a local photo and goes up as a file part. For
        // example, a thumbnail path from the gallery is attached, while the download URL set by
        // initView adds no file part.
        if (!mPledgeCarDetailsModel.getFileDrivingLicense().startsWith("http")) {
            requestObject.addFileParam("drivingLicense",
                    mPledgeCarDetailsModel.getFileDrivingLicense());
        }

        // Only onNext is overridden, so the submitting state is dismissed when the server answers.
        mHttpModel.talkWithServer(20, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        mPledgeCarDetailsView.dismissSubmitState();
                        if (httpObject.getCode() == 1) {
                            // On success the view gets a 2000 delay and the success text.
                            mPledgeCarDetailsView.postDelayde(2000, "提交成功");
                        } else {
                            mPledgeCarDetailsView.showError(httpObject.getMessage());
                        }
                    }
                });
    }

    /**
     * Type 3 refuses when isStartWithHttp accepts fileVehicleUrl. Type 5 refuses in that case only
     * when vehicleIsEnpty also accepts the view's download path. After that the text checks run.
     */
    private boolean checkInput() {
        if (mPledgeType == 3) {
            if (PledgeCarDetailsModel.isStartWithHttp(fileVehicleUrl)) {
                mPledgeCarDetailsView.showError("请上传行驶证照片");
                return false;
            }
        } else if (mPledgeType == 5) {
            if (PledgeCarDetailsModel.isStartWithHttp(fileVehicleUrl)) {
                if (PledgeCarDetailsModel.vehicleIsEnpty(
                        mPledgeCarDetailsView.getDownloadImgPath())) {
                    mPledgeCarDetailsView.showError("请上传行驶证照片");
                    return false;
                }
            }
        }
        // The checks run in a fixed order, and only the first failure is shown. In each pair, a
        // true result from the helper counts as a failure. For example, an engine number that
        // engIsCorrect returns true for stops at the second message.
        if (PledgeCarDetailsModel.engIsEnpty(mPledgeCarDetailsView.getEngNo())) {
            mPledgeCarDetailsView.showError("请填写发动机号");
            return false;
        } else if (PledgeCarDetailsModel.engIsCorrect(mPledgeCarDetailsView.getEngNo())) {
            mPledgeCarDetailsView.showError("请填写正确的发动机号");
            return false;
        } else if (PledgeCarDetailsModel.vinIsEmpty(mPledgeCarDetailsView.getVinNo())) {
            mPledgeCarDetailsView.showError("请填写车架号");
            return false;
        } else if (PledgeCarDetailsModel.vinIsCorrect(mPledgeCarDetailsView.getVinNo())) {
            mPledgeCarDetailsView.showError("请填写正确的车架号");
            return false;
        } else if (PledgeCarDetailsModel.onwerIsEmpty(mPledgeCarDetailsView.getOwner())) {
            mPledgeCarDetailsView.showError("请填写所有人姓名");
            return false;
        } else if (PledgeCarDetailsModel.onwerIsCorrectLength(mPledgeCarDetailsView.getOwner())) {
            mPledgeCarDetailsView.showError("请填写正确的所有人姓名");
            return false;
        } else if (PledgeCarDetailsModel.onwerIsCorrectChinese(mPledgeCarDetailsView.getOwner())) {
            mPledgeCarDetailsView.showError("请填写正确的所有人姓名");
            return false;
        } else {
            return true;
        }
    }


    /**
     * Handles results from the gallery (request 0) and from the capture screen. Both paths replace
     * fileVehicleUrl with a local path, so a later submit uploads it and btn_discern recognises it
     * directly.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:// 相册
                // The gallery result is read from the LocalImageHelper singleton, not from the
                // Intent. The flag is reset at once so the same pick is not processed twice.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> files =
                            LocalImageHelper.getInstance().getCheckedItems();
                    // Only a selection of exactly one photo is used. Zero or several photos leave
                    // the current image unchanged.
                    if (files != null && files.size() == 1) { //如果不为空，获取用户选择的照片路径

                        String path = mPledgeCarDetailsView.getRealPahtFromUri(
                                Uri.parse(files.get(0).getOriginalUri()));
                        //照片路径转换为缩略图路径
                        path = BitmapUti.getThumbImgPathFromFile(path);
                        fileVehicleUrl = path;
                        setVehicleImg(fileVehicleUrl);
                    }
                    files.clear();
                }
                // Clears the checked items even when no result was flagged, so the next gallery
                // visit starts with none selected.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            case REQUEST_VEHICLE_CODE://行驶证识别
                // -1 is Activity.RESULT_OK. The captured image path comes back under the same
                // extra key that goIdTakePhoto used to send the recognise type.
                if (resultCode == -1) {
                    String vehiclePath = data.getStringExtra("EXTRA_RECOGNIZE_TYPE");
                    fileVehicleUrl = vehiclePath;
                    setVehicleImg(fileVehicleUrl);
                }
                break;
        }
    }

    /**
     * 将图片赋值给ImageView
     *
     * @param vehiclePath vehicle image path
     */
    private void setVehicleImg(String vehiclePath) {
        // Shows the new image and swaps the upload entry for the image view, the same layout
        // refreshView uses when a record already has an image.
        mPledgeCarDetailsView.setDrivingImg(vehiclePath);
        mPledgeCarDetailsView.goneUploadll();
        mPledgeCarDetailsView.visibleUploadImg();
    }

    /**
     * The capture result arrives in onActivityResult under REQUEST_VEHICLE_CODE.
     */
    public void goIdTakePhoto() {
        Bundle bundle = new Bundle();
        //识别类型：行驶证
        bundle.putInt("EXTRA_RECOGNIZE_TYPE", 18);
        mPledgeCarDetailsView.startNewActivityForResult(CaptureIdCardActivity.class, bundle, REQUEST_VEHICLE_CODE);
    }


    /**
     * Fills the fields from a recognition result. It only reports failure and restores the input
     * hints when all three values are empty. A partial result still writes all three fields,
     * including the empty ones.
     */
    public void refreshRegro(VehicleLicense vehicleLicense) {
        if (PledgeRecognizeMethod.vehicleIsEmpty(vehicleLicense)) return;

        if (PledgeRecognizeMethod.EngIsEmpty(vehicleLicense)
                && PledgeRecognizeMethod.FrameIsEmpty(vehicleLicense)
                && PledgeRecognizeMethod.OwnerIsEmpty(vehicleLicense)) {
            mPledgeCarDetailsView.showError("识别失败");
            mPledgeCarDetailsView.setCarEngHint("请输入发动机号");
            mPledgeCarDetailsView.setCarVinHint("请输入车架号");
            mPledgeCarDetailsView.setCarOnwerHint("请输入所有人姓名");
        } else {
            mPledgeCarDetailsView.setCarEngNo(vehicleLicense.getEngineNo());
            mPledgeCarDetailsView.setCarVinNo(vehicleLicense.getVin());
            mPledgeCarDetailsView.setCarOnwer(vehicleLicense.getOwner());
        }
    }


    @Override
    public void start() {

    }

    /**
     * Drops the view reference when the screen is destroyed.
     */
    @Override
    public void destroy() {
        mPledgeCarDetailsView = null;
    }
}
