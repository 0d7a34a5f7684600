/*
 * Holds state for the driving-licence upload step: a VehicleLicense object, a downloaded image
 * path and a draft-update flag. It also defines two public constants, a string key and an int
 * request code of 24.
 */
package com.daldario.dealer.model;

/*上传行驶证*/
public class CompleteDrivingModel {
    /* 是否已草稿点击下一步更新或者当前车大订在线支付过草稿 true做了更新*/
    public static final String IS_DRAFT_UPDATE = "is_draft_update";
    /*完善下一步*/
    public static final int REQUEST_VEHICLE_CODE = 24;

    private VehicleLicense mVehicleLicense;
    private String downloadImgPath;
    /**
     * Defaults to false. Its getter is named ismIsDraftUpdate.
     */
    private boolean mIsDraftUpdate;

    public String getDownloadImgPath() {
        return downloadImgPath;
    }

    public void setDownloadImgPath(String downloadImgPath) {
        this.downloadImgPath = downloadImgPath;
    }

    public boolean ismIsDraftUpdate() {
        return mIsDraftUpdate;
    }

    public void setmIsDraftUpdate(boolean mIsDraftUpdate) {
        this.mIsDraftUpdate = mIsDraftUpdate;
    }

    public VehicleLicense getmVehicleLicense() {
        return mVehicleLicense;
    }

    public void setmVehicleLicense(VehicleLicense mVehicleLicense) {
        this.mVehicleLicense = mVehicleLicense;
    }
}
