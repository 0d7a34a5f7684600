/*
 * Fetches reference and configuration data by mapping action codes to endpoints. This covers the
 * home index, an advertisement picture, vehicle model, style and brand lists, banks, regions, role
 * and function permission lists, static config, update checks and refund reasons. doAction
 * switches on the RequestObject's action code and forwards the request with the ResponseDao to
 * HttpUtil.doRequest. Most cases pass leading argument 0 and a false final flag; the exceptions
 * are noted at their cases. Codes not listed issue no request.
 */
package com.daldario.dealer.http.dao.impl;

import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;

/**
 * 静态数据类接口
 */
public class StaticDaoImpl implements ActionDao {

    /**
     * The codes handled here are 1, 32, 34, 36, 42, 223 to 232 except 225, 304, 305, 432, 433,
     * 500, 501 and 713. None of them appears in SYSDaoImpl or ServiceDaoImpl, so check all three
     * switches before giving a new action a code.
     */
    @Override
    public void doAction(RequestObject ros, ResponseDao responseDao) {
        
        switch (ros.getAction()) {

        case 1:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/index",ros,responseDao,false);
            break;
        // Action 305 is one of only two cases here that pass true as the final argument; the other
        // is 713.
        case 305:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/advertisementPicture",ros,responseDao,true);
            break;
        case 32:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/model/list",ros,responseDao,false);
            break;
        case 34:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/style/list",ros,responseDao,false);
            break;
        case 36:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/brand/list",ros,responseDao,false);
            break;
        case 42:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/bank/list",ros,responseDao,false);
            break;
        // Actions 223 and 228 are the only cases in this switch that use leading argument 1; every
        // other case uses 0.
        case 223:
            HttpUtil.doRequest(1,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/datasUpdate",ros,responseDao,false);
            break;
        case 224:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/notice/unReadCount",ros,responseDao,false);
            break;
        case 226:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/authFunctionRole/list",ros,responseDao,false);
            break;
        case 227:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/authFunctionDisable/list",ros,responseDao,false);
            break;
        case 228:
            HttpUtil.doRequest(1,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/versionUpdate",ros,responseDao,false);
            break;
        case 229:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/authFunction/list",ros,responseDao,false);
            break;
        case 230:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/custRole/list",ros,responseDao,false);
            break;
        case 231:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/staticConfig/list",ros,responseDao,false);
            break;
        case 304:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/htmlIsNeedUpdate",ros,responseDao,false);
            break;
            // Case 232 sits after 304 only by position. Switch matching ignores order, so it still
            // routes independently of its neighbours.
            case 232:
                HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/bugRepairIsNeedUpdate",ros,responseDao,false);
                break;
            
        case 500:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/regionInfo",ros,responseDao,false);
            break;
        case 501:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/breakRules/paramInfo/new",ros,responseDao,false);
            break;
        case 432:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/order/refundApply/reason/list",ros,responseDao,false);
            break;
        case 433:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/order/refundApply/reason/list",ros,responseDao,false);
            break;
        // Action 713 passes true as its final argument, like 305. It is separate from 714, which
        // SYSDaoImpl routes to a different endpoint.
        case 713:
            HttpUtil.doRequest(0,"https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/system/data/findAuth/2_3_2", ros ,responseDao,true);
            break;
        // Any other code issues no request.
        default:
            break;
        }
    }
}
