/*
 * Draft variant of the capture handler: resets LocalImageHelper's image size first, then opens
 * ImageMngActivity with the images and a DraftRelCarImpl as the confirm object, so confirmation
 * leads to DraftUpdateCarActivity.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.content.Intent;

import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.dao.CapInterface;
import com.daldario.dealer.util.LocalImageHelper;

import java.util.ArrayList;
import java.util.List;

public class DraftCaptureToMngImpl implements CapInterface {
    @Override
    public void doCapFinish(Activity activity, List<String> imgs) {

        // Runs before startActivity, so the reset is already in place when the management screen
        // opens.
        LocalImageHelper.resetImageSize();

        BaseActivity baseActivity = ((BaseActivity) activity);

        Intent intent = new Intent(activity, ImageMngActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Needs imgs to be an ArrayList, or the cast throws.
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgs);
        DraftRelCarImpl relCar = new DraftRelCarImpl();
        intent.putExtra("EXTRA_IMAGES_CONFIRM_OBJECT", relCar);
        baseActivity.startActivity(intent);
    }
}
