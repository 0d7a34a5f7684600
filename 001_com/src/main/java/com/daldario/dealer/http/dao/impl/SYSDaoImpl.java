/*
 * Routes account and system requests (registration, login, password and pay-password resets, SMS
 * and voice verification codes, feedback, notice listing, device-token binding) to fixed server
 * endpoints chosen by action code. doAction reads the integer action from the RequestObject and
 * passes that same request object and the ResponseDao callback to HttpUtil.doRequest. The
 * endpoint-specific leading integer varies by case, and the final flag is false in every case.
 * Codes without a case reach default and no request is made.
 */
package com.daldario.dealer.http.dao.impl;

import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;

/**
 * 系统类接口
 */
public class SYSDaoImpl implements ActionDao {
    
    /**
     * The method returns nothing, so any outcome reaches the caller only through responseDao or
     * through what HttpUtil.doRequest does with it.
     */
    @Override
    public void doAction(RequestObject ros, ResponseDao responseDao) {
        
        // Codes are matched exactly and are not contiguous. For example, action 3 selects the
        // login endpoint with leading argument 1, while action 4 selects the password reset
        // endpoint with leading argument 2.
        switch (ros.getAction()) {
        case 2:
            HttpUtil.doRequest(
                    1,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/register",ros,responseDao,false);
            break;
        case 3:
            HttpUtil.doRequest(
                    1,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/login",ros,responseDao,false);
            break;
        case 4:
            HttpUtil.doRequest(
                    2,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/resetPwd",ros,responseDao,false);
            break;
        case 5:
            HttpUtil.doRequest(
                    0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/register/sms/verificationCode",ros,responseDao,false);
            break;
        case 6:
            HttpUtil.doRequest(
                    0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/register/voice/verificationCode",ros,responseDao,false);
            break;
        case 7:
            HttpUtil.doRequest(
                    0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/resetPwd/sms/verificationCode",ros,responseDao,false);
            break;
        case 8:
            HttpUtil.doRequest(
                    0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/resetPwd/voice/verificationCode",ros,responseDao,false);
            break;
        case 9:
            // Action 9 is handled here although its endpoint sits under the mine/userinfo path
            // rather than the system path. It shares leading argument 2 with actions 4 and 68.
            HttpUtil.doRequest(2,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/userinfo/updatePwd",ros,responseDao,false);
            break;
        // Case order does not affect matching, so 86 may precede 62. Java rejects a duplicated
        // case label at compile time, which means each code can be routed by only one case in this
        // switch.
        case 86:
            HttpUtil.doRequest(
                    1, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/suggest",ros,responseDao,false);
            break;
        case 62:
            HttpUtil.doRequest(
                    0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/userinfo/payPwd/sms/verificationCode",ros,responseDao,false);
            break;
        case 64:
            HttpUtil.doRequest(
                    0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/userinfo/payPwd/voice/verificationCode",ros,responseDao,false);
            break;
        case 68:
            HttpUtil.doRequest(
                    2,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/userinfo/payPwd/reset",ros,responseDao,false);
            break;
        case 79:
            HttpUtil.doRequest(
                    0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/notice/list",ros,responseDao,false);
            break;
        case 104:
            HttpUtil.doRequest(
                    1, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/bindDeviceToken",ros,responseDao,false);
            break;
        case 714:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/userinfo/imUpdatePwd/2.3.2",ros,responseDao,false);
            break;
        // Unrecognised codes issue no request, so this method never passes their responseDao on to
        // HttpUtil.
        default:
            break;
        }
    }
}
