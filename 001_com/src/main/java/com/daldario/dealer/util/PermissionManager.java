/*
 * Decides whether the current user may open a screen by looking up its simple class name in the
 * static TAuthFunction table, and holds role and credit-status codes as constants.
 * checkUIPermission picks the visitor flag or the logged-in flag of the matching row.
 * getPermissionIntent wraps it to give a PermissionActivity intent on denial.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.content.Intent;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.model.TAuthFunction;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.PermissionActivity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class PermissionManager {

    private static PermissionManager sPermissionManager;
    private StaticDataHelper mStaticDataHelper;
    private UserInfoManager mUserInfoManager;


    /** 经销商 **/
    public static final int ROLE_DELAER = 1;

    /** 合作商 **/
    public static final int ROLE_COOPERATE = 3;

    /** 客户经理 **/
    public static final int ROLE_CLIENT_MANAGER =  4;

    /**银行未评级  */
    public static final int USER_NOT_HAVE_CREDITED = 0;
    /** 银行评级中  **/
    public static final int USER_CREDITING = 1;
    /** 银行评级通过  **/
    public static final int USER_CREDIT_PASSED = 2;
    /** 银行评级未通过  **/
    public static final int USER_CREDIT_NOT_PASSED = 3;


    private PermissionManager() {
        this.mStaticDataHelper = StaticDataHelper.getInstance();
        this.mUserInfoManager = UserInfoManager.getInstance();
    }

    /**
     * Synchronized, so two threads cannot create two instances.
     */
    public static synchronized PermissionManager getInstance() {
        if (null == sPermissionManager) {
            sPermissionManager = new PermissionManager();
        }

        return sPermissionManager;
    }

    /**
     * 检查界面权限，无对应配置时视为有权限，查询出错时视为无权限
     */
    public boolean checkUIPermission(String uiName) {
        // Starts as granted, and a missing static database also leaves it granted, with only a log
        // line.
        boolean checkResult = true;
        DbManager dbUtils = MyApplication.getInstance().getDbStaticUtil();
        if (null != dbUtils) {
            try {
                UserInfoModel userInfoModel = mUserInfoManager.getUserInfoModel();
                boolean isGuest = true;
                // The user counts as a guest unless there is a user model and isLogin is true.
                if (null != userInfoModel && mUserInfoManager.isLogin()) {
                    isGuest = false;
                }
                // Only the first row whose FAndroidName equals the screen name is used.
                TAuthFunction authFunction = dbUtils.selector(TAuthFunction.class).where("FAndroidName", "=", uiName).findFirst();

                if (null != authFunction) {
                    if (isGuest) {
                        // Only a flag equal to exactly 1 grants access; 0 or any other value
                        // denies.
                        checkResult = (authFunction.getFHasVisitorPermission() == 1);
                    } else {
                        checkResult = (authFunction.getFHasPermission() == 1);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
                checkResult = false;
            }

        } else {
            L.e("Static DbUtil Null Pointer");
        }
        return checkResult;

    }


    /**
     * Returns null when access is granted, so callers must check for null; the denial intent
     * carries no screen-name extra.
     */
    public Intent getPermissionIntent(Activity dealerActivity ,String  uiName) {
        Intent mIntent = null;
        boolean isGranted = checkUIPermission(uiName);
        if (!isGranted) {
            mIntent = new Intent(dealerActivity, PermissionActivity.class);
        }
        return mIntent;
    }
}
