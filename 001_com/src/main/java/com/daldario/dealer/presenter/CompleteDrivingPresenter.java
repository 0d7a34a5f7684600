/*
 * Presents a vehicle licence form: it fills the view from a stored VehicleLicense, checks the
 * typed fields on submit, and swaps in a new licence photo picked locally or returned from another
 * screen. The model holds the licence, the draft flag and a downloaded image path, while the view
 * supplies the current text fields. initData must run before start or onClick, since both read the
 * model's licence. Recognition results come back through getVehicleLicense and only overwrite the
 * view's fields.
 */
package com.daldario.dealer.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.model.CompleteDrivingModel;
import com.daldario.dealer.model.PledgeCarDetailsModel;
import com.daldario.dealer.model.PledgeRecognizeMethod;
import com.daldario.dealer.model.VehicleLicense;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.vinterface.ICompleteDrivingView;

import java.util.List;

public class CompleteDrivingPresenter implements BasePresent, PledgeRecognizeMethod.RecognResult{
    private CompleteDrivingModel model;
    private ICompleteDrivingView mView;

    public CompleteDrivingPresenter(ICompleteDrivingView completeDrivingView){
        mView = completeDrivingView;
        model = new CompleteDrivingModel();
        Class<Hack> clazz = Hack.class;
    }

    /**
     * Stores the licence object itself, so later image changes in onActivityResult mutate that
     * same object.
     */
    public void initData(VehicleLicense vehicleLicense, boolean isDraftUpdate){
        model.setmVehicleLicense(vehicleLicense);
        model.setmIsDraftUpdate(isDraftUpdate);
    }

    @Override
    public void start() {
        // With no licence set, the view keeps its own defaults.
        if (model.getmVehicleLicense() != null) {
            mView.setDrivingImage(model.getmVehicleLicense().getDrivingLicenceImg());
            mView.setOwner(model.getmVehicleLicense().getOwner());
            mView.setEnginNumber(model.getmVehicleLicense().getEngineNo());
            mView.setFrameNumber(model.getmVehicleLicense().getVin());
        }
    }

    /**
     * Takes a clicked view id and maps it to validation, navigation, image viewing, photo picking
     * or recognition.
     */
    public void onClick(int id){
        switch (id){
            case R.id.btn_submit:
                // checkData returns true when it found and reported a problem, so navigation
                // happens only on a false result; the draft flag picks which page to return to.
                if (!checkData()){
                    if (model.ismIsDraftUpdate()){
                        mView.doneAndBackDraftCarPage();
                    }else{
                        mView.doneAndBackRelaseCarPage();
                    }
                }
                break;
            case R.id.btn_back:
                // Builds a fresh licence from the view and compares it with the stored one,
                // relying on VehicleLicense.equals; any difference prompts a back confirmation
                // instead of closing.
                if (!getSubmitData().equals(model.getmVehicleLicense())){
                    mView.showBackMessage();
                }else{
                    mView.finishActivity();
                }
                break;
            case R.id.img_car_driving:
                if (!TextUtils.isEmpty(model.getmVehicleLicense().getDrivingLicenceImg()))
                mView.showBigImage(model.getmVehicleLicense().getDrivingLicenceImg());
                break;
            case R.id.ll_upload:
            case R.id.img_upload:
                //选择照片
                mView.showSelectImage();
                break;
            case R.id.btn_discern:
                if (PledgeRecognizeMethod.urlIsEmpty(model.getmVehicleLicense().getDrivingLicenceImg())){
                    mView.showError("请上传行驶证照片");
                }else{
                    // A remote image cannot be handed to recognition directly, so the locally
                    // downloaded copy set through setDownloadImagePath is used and must be
                    // non-empty; a local path is passed as is.
                    if (PledgeRecognizeMethod.startWithHttp(model.getmVehicleLicense().getDrivingLicenceImg())){
                       if(!PledgeRecognizeMethod.urlIsEmpty(model.getDownloadImgPath())) {
                        mView.doRecognize(model.getDownloadImgPath());
                    }else{
                           mView.showError("请上传行驶证照片");
                       }
                    }else {
                        mView.doRecognize(model.getmVehicleLicense().getDrivingLicenceImg());
                    }
                }
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is the only message shown.
     * Example: a filled image, an empty engine number and an empty owner report only the engine
     * number.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(model.getmVehicleLicense().getDrivingLicenceImg())) {
            mView.showError("请上传行驶证照片");
            return true;
        } else if (TextUtils.isEmpty(mView.getEnginNumber())) {
            mView.showError("请填写发动机号或扫描行驶证");
            return true;
        } else if (TextUtils.isEmpty(mView.getFrameNumber())) {
            mView.showError("请填写车架号或扫描行驶证");
            return true;
        } else if(PledgeCarDetailsModel.vinIsCorrect(mView.getFrameNumber())){
            mView.showError("请填写正确的车架号");
            return true;
        } else if (TextUtils.isEmpty(mView.getOwner())) {
            mView.showError("请填写所有人");
            return true;
        } else if (PledgeCarDetailsModel.onwerIsCorrectLength(mView.getOwner())) {
            mView.showError("请填写正确的所有人姓名");
            return true;
        } else if(PledgeCarDetailsModel.onwerIsCorrectChinese(mView.getOwner())){
            mView.showError("请填写正确的所有人姓名");
            return true;
        }else{
            return false;
        }
    }

    public void setDownloadImagePath(String path){
        model.setDownloadImgPath(path);
    }

    /**
     * Text fields come from the view, but the image comes from the model, since the image is never
     * entered on the view.
     */
    public VehicleLicense getSubmitData(){
        VehicleLicense mData = new VehicleLicense();
        mData.setOwner(mView.getOwner());
        mData.setEngineNo(mView.getEnginNumber());
        mData.setVin(mView.getFrameNumber());
        mData.setDrivingLicenceImg(model.getmVehicleLicense().getDrivingLicenceImg());
        return mData;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode) {
            case 0:
                // The helper is a shared singleton, so the OK flag is reset right away to keep a
                // later result from being read twice.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    //获取选中的图片
                    List<LocalImageHelper.LocalFile> list = LocalImageHelper.getInstance().getCheckedItems();
                    // Only a single selection is used; zero or several picks leave the image
                    // unchanged.
                    if (list != null && list.size() == 1) {
                        String path = mView.getRealPahtFromUri(Uri.parse(list.get(0).getOriginalUri()));
                        // The image is stored as a thumbnail path derived from the real file path
                        // rather than the picked URI.
                        path = BitmapUti.getThumbImgPathFromFile(path);
                        model.getmVehicleLicense().setDrivingLicenceImg(path);
                        mView.setDrivingImage(path);
                    }
                    list.clear();
                }
                // The checked list is cleared on every result, OK or not, so old picks do not
                // carry over into the next selection.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            // For this request, the image path is read from the returned intent's extra, and only
            // when the result is RESULT_OK.
            case 24:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("EXTRA_RECOGNIZE_TYPE");
                    model.getmVehicleLicense().setDrivingLicenceImg(path);
                    mView.setDrivingImage(path);
                }
                break;
        }
    }

    @Override
    public void destroy() {
        // Drops the view reference, so any view call made after destroy would meet null.
        mView = null;
    }

    @Override
    public void getVehicleLicense(VehicleLicense mVehicleLicense) {
        // An empty result is ignored silently; a result with engine number, frame number and owner
        // all empty reports failure; otherwise all three fields are written, even ones that may be
        // empty.
        if (!PledgeRecognizeMethod.vehicleIsEmpty(mVehicleLicense))
            if (PledgeRecognizeMethod.EngIsEmpty(mVehicleLicense) &&
                    PledgeRecognizeMethod.FrameIsEmpty(mVehicleLicense) &&
                    PledgeRecognizeMethod.OwnerIsEmpty(mVehicleLicense)) {
                mView.showError("识别失败");
            } else {
                mView.setEnginNumber(mVehicleLicense.getEngineNo());
                mView.setFrameNumber(mVehicleLicense.getVin());
                mView.setOwner(mVehicleLicense.getOwner());
            }
    }
}
