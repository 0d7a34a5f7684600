/*
 * Finishes image confirmation for releasing a car: opens ReleaseCarActivity with intent_file_type
 * 2, the cover value as car_img and the image list.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.content.Intent;

import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.ui.common.dao.ImageMngInterface;

import java.util.ArrayList;
import java.util.List;

public class RelCarImpl implements ImageMngInterface {
    @Override
    public void doConfirmImages(Activity activity, List<String> imgs, int cover) {

        BaseActivity baseActivity = ((BaseActivity) activity);

        Intent intent = new Intent(activity, ReleaseCarActivity.class);
        // Reuses an existing ReleaseCarActivity and clears the activities above it instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_file_type", 2);
        intent.putExtra("car_img", cover);
        // Throws ClassCastException if imgs is any List other than an ArrayList.
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgs);
        baseActivity.startActivity(intent);
    }
}
