/*
 * Extends BaseView with a form holding owner, frame and engine number fields and a driving image.
 * The image can be selected, shown enlarged and passed to doRecognize. The form finishes back to
 * either of two car pages.
 */
package com.daldario.dealer.vinterface;

import android.net.Uri;

public interface ICompleteDrivingView extends BaseView {
    void showBigImage(String imagePath);

    void finishActivity();

    String getOwner();

    void setOwner(String owner);

    String getFrameNumber();

    void setFrameNumber(String frameNumber);

    String getEnginNumber();

    void setEnginNumber(String enginNumber);

    void setDrivingImage(String imagePath);

    void isHasImageView(boolean isHasImageView);

    void showBackMessage();

    void doRecognize(String imagePath);

    String getRealPahtFromUri(Uri selectImageUri);

    void showSelectImage();

    void doneAndBackDraftCarPage();

    void doneAndBackRelaseCarPage();


}
