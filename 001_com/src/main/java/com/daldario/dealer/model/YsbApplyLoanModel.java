/*
 * Backs the loan entry screen. It reads the single-loan quota from the shared user info and keeps
 * the brand, model and style ids picked for a car, along with a fixed request code for the
 * car-type picker.
 */
package com.daldario.dealer.model;

import com.daldario.dealer.UserInfoManager;

/**
 * 优速宝的借款入口
 */

public class YsbApplyLoanModel {

    /**车辆类型选择页的请求码*/
    public static final int CAR_TYPE_REQUE_CODE = 18;

    private UserInfoManager mUserInfoManager;

    /**车辆品牌id*/
    private int mCarBrandId;

    /**车辆型号id*/
    private int mCarModelId;

    /**车辆类型id*/
    private int mCarStyleId;

    /**
     * Takes the shared manager once; every later quota read goes through this reference.
     */
    public YsbApplyLoanModel(){
        mUserInfoManager = UserInfoManager.getInstance();
    }

    /**
     * 获取单笔额度
     */
    public double getSingleQuota(){
        // When the manager has no user info model, the quota is 0 rather than a null pointer
        // error.
        if (mUserInfoManager.getUserInfoModel() != null){
            return mUserInfoManager.getUserInfoModel().getSingleQuota();
        }
        return 0;
    }

    public int getmCarBrandId() {
        return mCarBrandId;
    }

    public void setmCarBrandId(int mCarBrandId) {
        this.mCarBrandId = mCarBrandId;
    }

    public int getmCarModelId() {
        return mCarModelId;
    }

    public void setmCarModelId(int mCarModelId) {
        this.mCarModelId = mCarModelId;
    }

    public int getmCarStyleId() {
        return mCarStyleId;
    }

    public void setmCarStyleId(int mCarStyleId) {
        this.mCarStyleId = mCarStyleId;
    }
}
