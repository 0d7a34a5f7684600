/*
 * Serializable callback that gets the host activity and the image strings once capturing is done.
 */
package com.daldario.dealer.ui.common.dao;

import android.app.Activity;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照事件接口
 */
public interface CapInterface extends Serializable {

    void doCapFinish(Activity activity, List<String> imgs);
}
