/*
 * Static checks made before paying: whether WeChat pay is available, whether an Alipay-capable app
 * is present, and whether the user has a payment password. The first two return fixed values.
 */
package com.daldario.dealer.pay;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.model.UserInfoModel;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtil {

    /**
     * 微信是否支持支付
     *
     * @return 目前固定返回false
     */
    public static boolean isWxPayAvailable() {

        // The created API object is discarded, and the method returns false regardless.
        WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WX_APP_ID");
        return false;
    }

    /**
     * 是否有安装支持支付宝支付的软件
     *
     * @return 目前固定返回true
     */
    public static boolean isPackageInstalled() {
        return true;
    }

    /**
     * 用户是否有支付密码
     * @return 已设置支付密码返回true；未设置或用户信息为空返回false
     */
    public static boolean isHasPayPwd() {
        boolean b = true;
        UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        try {
            // Only a value of 1 counts as set. A null user info model throws here, and that is
            // turned into false.
            b = userInfoModel.getIsInitPayPwd() == 1;
        } catch (NullPointerException e) {
            e.printStackTrace();
            b = false;
        }

        return b;
    }

}
