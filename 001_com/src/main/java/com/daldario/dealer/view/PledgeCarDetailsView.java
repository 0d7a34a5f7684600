/*
 * A contract that a screen implements so other code can drive a car detail form. Through it, that
 * code can show or hide the form's sections, fill and read the engine, VIN and owner fields, show
 * messages and dialogs, and start an image capture or image picker flow.
 */
package com.daldario.dealer.view;

import android.net.Uri;
import android.os.Bundle;

import com.daldario.dealer.ui.common.CaptureIdCardActivity;
import com.daldario.dealer.vinterface.BaseView;

public interface PledgeCarDetailsView extends BaseView{
    void handleDataLoadSuccess();

    void goneUploadll();

    void visibleUploadll();

    void goneAuditContent();

    void visibleAuditContent();

    void goneBtnll();

    void visibleBtnll();

    void setCarEngHint(String strHint);

    void setCarEngNo(String strHint);

    void setDrivingImg(String url);

    void setCarOnwerHint(String strHint);

    void setCarOnwer(String strHint);

    void setCarVinHint(String strHint);

    void setCarVinNo(String strHint);

    void goneNoPassView();

    void visibleNoPassView();

    void goneUploadImg();

    void visibleUploadImg();

    void setCheckResult(String strHint);

    void showDrivingBigImg(String filePath);

    void doRecognize(String picPath);

    void showHintMsg(String msg);

    void showSubmit(String msg);

    void showExitHint(String title, String msg, String ok);

    void showSubmitState(String msg);

    void finishActivity();

    void dismissSubmitState();

    /**
     * A single flag toggles the enabled state; which controls it covers is left to the
     * implementation.
     */
    void setEnable(boolean b);

    String getEngNo();

    String getVinNo();

    String getOwner();

    String getDownloadImgPath();

    void postDelayde(int time, String sucess);

    int getCarId();

    String getRealPahtFromUri(Uri selectedImage);

    void showImageChoose();

    /**
     * Typed to CaptureIdCardActivity only, and the int is the request code the result comes back
     * with.
     */
    void startNewActivityForResult(Class<CaptureIdCardActivity> newPathUri, Bundle data, int CATCH_PIC_CODE);

    void handleRequestFailed();

    void goneToolBarLine();

    void visibeloolBarLine();
}
