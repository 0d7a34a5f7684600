/*
 * Declares a credit-application form view. It covers voice recording time, stage and progress,
 * plus the setIdNagImage, setIdPosImage, authorisation and signature image slots with their text
 * updates. It also sets car status and type text and toggles an optional collapsible section.
 * Dialogs, toasts and navigation are included. It reads back the entered phone and loan amount and
 * reports whether the network is disconnected.
 */
package com.daldario.dealer.vinterface;

import android.net.Uri;
import android.os.Bundle;

public interface ICreditWriteView {
    boolean isNetDisconnected();

    void setVoiceTime(String timer);

    void setBtnVoiceStage(int stage);

    void setLayoutVoiceNoneVisib(boolean visib);

    void setLayoutVoiceOwnVisib(boolean visib);

    /**
     * setVoiceProgressMax and setVoiceProgress take int times with no unit fixed here, so both
     * sides must agree on one.
     */
    void setVoiceProgressMax(int maxVoiceTime);

    void setVoiceProgress(int currentVoiceTime);

    void showSystemImageChooseDialog();

    void showBackDialog();

    boolean getOtherLayoutVisi();

    void rotaOtherArrow();

    void showOtherLayout(boolean isShow);

    void showProgressDialog(String message);

    void dismissProgressDialog();

    void showIDImageChooseDialog();

    void setIdNagTextUpdate();

    void setIdNagImage(String imagePath);

    void setIdPosImage(String imagePath);

    void setIdPosTextUpdate();

    void setAuthImage(String imagePath);

    void setSigntureImage(String imagePath);

    void setCarStatusText(String carStatus);

    void setCarStatusTextColor(int color);

    void setCarTypeText(String carType);

    void setSigTextUpdate();

    void setAuthTextUpdate();

    void setSignImageVisi(boolean visi);

    void setAuthBookImageVisi(boolean visi);

    void setSignAndAuthImageVisi(boolean visi);

    void showToast(String content);

    void reCreateActivity();

    void showRecodVoiceDialog();

    String getMobliePhone();

    String getLoanMoney();

    void startNewActivity(Class tClass, Bundle bundle);

    void setAuthHeadText(String authHeadText);

    void startNewActivityForResult(Class tClass, Bundle bundle, int requestCode);

    void finishActivity();

    String getRealPahtFromUri(Uri uri);
}
