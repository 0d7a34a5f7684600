/*
 * Routes service requests (evaluation queries, breakRules history listing, validation and
 * deletion, identify payment calls and a selCredit application record list) to server endpoints by
 * action code. doAction switches on the RequestObject's action and forwards the request and the
 * ResponseDao to HttpUtil.doRequest, with a per-endpoint leading integer and boolean flag. Codes
 * without a case issue no request.
 */
package com.daldario.dealer.http.dao.impl;

import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;

/**
 * 服务类
 */
public class ServiceDaoImpl implements ActionDao {

    /**
     * Cases 302 and 300 pass true as the final argument, and case 301 passes 8 as the leading
     * argument. The other cases pass false, with a leading 0 or 1.
     */
    @Override
    public void doAction(RequestObject ros, ResponseDao responseDao) {
        
        switch (ros.getAction()) {
            
        case 303:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/service/evaluate/query",ros,responseDao,false);
            break;
            
        case 302:
            HttpUtil.doRequest(
                    0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m",ros,responseDao,true);
            break;
        case 300:
            HttpUtil.doRequest(
                    0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/service/breakRules/history/list",ros,responseDao,true);
            break;
        case 309:
            HttpUtil.doRequest(
                    0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/service/breakRules/query/validate",ros,responseDao,false);
            break;
        case 301:
            HttpUtil.doRequest(
                    8,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/service/breakRules/history/delete",ros,responseDao,false);
            break;
            
            
        case 306:
            HttpUtil.doRequest(1,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/service/identify/unNewBankPay",ros,responseDao,false);
            break;
        case 307:
            HttpUtil.doRequest(1,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/service/identify/newBankPay",ros,responseDao,false);
            break;
        case 308:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/service/identify/payMoney",ros,responseDao,false);
            break;
        case 530:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/selCredit/applyRecoreList",ros,responseDao,false);
            break;
        // Codes not listed above fall here, and no request is made.
        default:
            break;
        }
    }

}
