/*
 * Serializable callback taking an activity, an int type and an untyped result object.
 */
package com.daldario.dealer.ui.common.dao;

import android.app.Activity;

import java.io.Serializable;

/**
 * 图片识别事件接口
 */
public interface RecoInterface extends Serializable {

    void doAfterGetResult(Activity activity, int type, Object reco);
}
