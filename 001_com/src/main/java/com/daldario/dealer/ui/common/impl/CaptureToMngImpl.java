/*
 * After capture, opens ImageMngActivity with the image list and a RelCarImpl stored under
 * EXTRA_IMAGES_CONFIRM_OBJECT. RelCarImpl's doConfirmImages in turn opens ReleaseCarActivity, so
 * the flow runs capture, then image management, then car release.
 */
package com.daldario.dealer.ui.common.impl;

import android.app.Activity;
import android.content.Intent;

import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.dao.CapInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 实例：拍照完成后进入图片管理
 */
public class CaptureToMngImpl implements CapInterface {

    @Override
    public void doCapFinish(Activity activity, List<String> imgs) {

        // The cast throws ClassCastException unless the caller is a BaseActivity.
        BaseActivity baseActivity = ((BaseActivity) activity);

        Intent intent = new Intent(activity, ImageMngActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The cast requires imgs to be an ArrayList; any other List type throws here.
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgs);
        RelCarImpl relCar = new RelCarImpl();
        // RelCarImpl is Serializable through ImageMngInterface, which lets it travel as an intent
        // extra.
        intent.putExtra("EXTRA_IMAGES_CONFIRM_OBJECT", relCar);
        baseActivity.startActivity(intent);
    }
}
