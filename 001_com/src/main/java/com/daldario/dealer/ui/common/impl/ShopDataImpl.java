/*
 * On confirmation, opens ShopDataActivity with the cover value as car_img and the image list;
 * unlike the car handlers, it sends no intent_file_type extra.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.content.Intent;

import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.dao.ImageMngInterface;
import com.daldario.dealer.ui.mine.shop.ShopDataActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopDataImpl implements ImageMngInterface {

    @Override
    public void doConfirmImages(Activity activity, List<String> imgs, int cover) {

        BaseActivity baseActivity = ((BaseActivity) activity);

        Intent intent = new Intent(activity, ShopDataActivity.class);
        // Brings an existing ShopDataActivity forward with the new extras and closes the image
        // screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("car_img", cover);
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgs);
        baseActivity.startActivity(intent);
    }
}
