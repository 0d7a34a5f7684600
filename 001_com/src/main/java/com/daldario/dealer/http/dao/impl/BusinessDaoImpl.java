/*
 * Maps the trade action codes to their server endpoints and hands each request, with its callback,
 * to HttpUtil.doRequest. The action code is read from the request object itself, so the
 * RequestObject alone decides which branch runs.
 */
package com.daldario.dealer.http.dao.impl;

import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;

/**
 * 商机类接口 (车源列表、发布车源、店铺详情、商家保证金)
 */
public class BusinessDaoImpl implements ActionDao {

    /**
     * Maps the action code in ros to one endpoint; codes not listed send no request, so
     * responseDao is never called for them.
     */
    @Override
    public void doAction(RequestObject ros, ResponseDao responseDao) {

        switch (ros.getAction()) {
        // 经营信息 (商机车源列表)
        case 20:
            // Only the car list passes true as the last argument; every other endpoint in this DAO
            // passes false.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/business/car/list", ros, responseDao, true);
            break;
        // 车辆详情
        case 40:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/business/car/detail", ros, responseDao, false);
            break;
        // 释放车辆 (发布车源, 带图片/语音/行驶证文件)
        case 31:
            // The first argument here is 8, the value IndexDaoImpl uses in every case whose
            // comment mentions files; the other cases in this DAO use 0 or 1.
            HttpUtil.doRequest(8, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/business/car/publish", ros, responseDao, false);
            break;
        // 获取钱包可用金额 (Actions.java 注释写作“获取还款列表”)
        case 58:
            // This endpoint sits under the mine path but is reached through this DAO, so a caller
            // must use type 18 with action 58 to call it.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/availableFinance", ros, responseDao, false);
            break;
        // 业务员信息 (店铺详情)
        case 217:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/business/store/detail", ros, responseDao, false);
            break;
        // 业务员验证用户保证金接口 (使用保证金)
        case 542:
            HttpUtil.doRequest(1, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/business/deposit/apply", ros, responseDao, false);
            break;
        // 判断用户保证金是否有效接口
        case 544:
            // Action 544 reaches the business validInfo path, and IndexDaoImpl uses 543 for the
            // index path of the same name, so the two codes are not interchangeable.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/business/deposit/validInfo", ros, responseDao, false);
            break;
        // 业务员分页查询可用保证金信息接口
        case 546:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/business/deposit/useLimit", ros, responseDao, false);
            break;
        default:
            break;
        }
    }
}
