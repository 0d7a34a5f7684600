/*
 * Serializable callback that gets the activity, the confirmed image strings and an int cover
 * value.
 */
package com.daldario.dealer.ui.common.dao;

import android.app.Activity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片管理
 */
public interface ImageMngInterface extends Serializable {

    void doConfirmImages(Activity activity, List<String> imgs, int cover);
}
