/*
 * Shop variant of the capture handler: sets LocalImageHelper.IMAGE_LIMIT to 8, then opens
 * ImageMngActivity with the images and a ShopDataImpl confirm object, so confirmation leads to
 * ShopDataActivity.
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

public class ShopCaptureToMngImpl implements CapInterface {
    @Override
    public void doCapFinish(Activity activity, List<String> imgs) {

        // IMAGE_LIMIT is a shared static, so the value 8 stays in force for later screens until
        // other code assigns it again.
        LocalImageHelper.IMAGE_LIMIT = 8;

        BaseActivity baseActivity = ((BaseActivity) activity);

        Intent intent = new Intent(activity, ImageMngActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgs);
        ShopDataImpl relCar = new ShopDataImpl();
        intent.putExtra("EXTRA_IMAGES_CONFIRM_OBJECT", relCar);
        baseActivity.startActivity(intent);
    }
}
