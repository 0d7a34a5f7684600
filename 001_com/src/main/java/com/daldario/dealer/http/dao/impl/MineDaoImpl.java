/*
 * Sends each request from the "mine" area of the app to its server endpoint. doAction reads the
 * integer action code from the RequestObject and picks one fixed URL, covering account, wallet,
 * favorites, orders, store, mortgage and refund paths. It then passes that URL, the same request
 * object, the ResponseDao callback, a small integer code and a boolean flag to HttpUtil.doRequest.
 * The class keeps no fields, so each call is independent and one instance can serve any number of
 * actions. Network work and delivery of results to the ResponseDao happen inside HttpUtil; this
 * class only chooses the URL and the two extra arguments for each action code.
 */
package com.daldario.dealer.http.dao.impl;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;

/**
 * Callers reach this class through the ActionDao interface and its doAction method. This
 * implementation answers only the action codes written as case labels below.
 */
public class MineDaoImpl implements ActionDao {

    /**
     * The constructor sets up no state. The Hack reference is held in a local that is never
     * stored, so building the object does not affect later doAction calls.
     */
    public MineDaoImpl() {
        // Keeps a reference to Hack for the patching library
        Class<Hack> c = Hack.class;
    }

    /**
     * Returns nothing; whatever the server sends back reaches the caller only through responseDao,
     * as HttpUtil handles it. requestObject and responseDao are handed on unchanged, and only the
     * action code is read here, so every request parameter must already be set on requestObject
     * before this call.
     */
    @Override
    public void doAction(RequestObject requestObject, ResponseDao responseDao) {
        // There is no default branch. An action code without a matching case, for example 25 or
        // 300, leaves the switch without a request, and this method never calls responseDao for
        // it. Every case makes exactly one doRequest call and ends with break, so no case falls
        // into the next. A new endpoint needs a code not already used, because Java rejects
        // duplicate case labels at compile time.
        switch (requestObject.getAction()){
            case 24:
                // Every URL shares the same host and the
                // V2.1.2/car-seller-client-interfaces/m/mine prefix. The prefix is written out in
                // full in each case rather than built from a constant, so a change of host or
                // version means editing every string. Across all cases the first argument is one
                // of 0, 1, 2, 3 or 8, and most list and detail reads pass 0.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/capableAndMortgagedList",
                        requestObject,responseDao,false);
                break;
            case 26:
                // Cases 24, 26 and 103 all read lists under mine/car with code 0 and flag false.
                // They differ only in the last path segment, so the action code alone decides
                // which list comes back.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/incompleteList",
                        requestObject,responseDao,false);
                break;
            /**我的车源 列表*/
            case 30:
                // Cases 30 and 38 both read from mine/car/sell with code 0. 30 asks for the full
                // list and 38 for the upList subset, while 80, 82 and 84 change entries under the
                // same path.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/sell/all",
                        requestObject,responseDao,false);
                break;
            // 查看收藏_我的收藏_车源
            case 33:
                // Favorites form two matching sets. Cars use 33 to list, 50 to collect and 52 to
                // cancel; customers use 35, 46 and 48. In both sets the list call passes 0, the
                // collect call 1 and the cancel call 8, so a new favorite type would follow the
                // same pattern only if its server endpoints match.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/collection/car/list",
                        requestObject,responseDao,false);
                break;
            // 查看收藏_我的收藏_客户
            case 35:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/collection/cust/list",
                        requestObject,responseDao,false);
                break;
            case 37:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/view/list",
                        requestObject,responseDao,false);
                break;
            case 38:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/sell/upList",
                        requestObject,responseDao,false);
                break;
            // 获取我的钱包首页信息
            case 39:
                // Cases 39 to 53 use the mine/wallet path, while 240 to 254, 400 and 710 to 712
                // use mine/myWallet. These are separate server paths, so the withdraw in case 41
                // and the one in case 244 reach different endpoints even though both pass code 1.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/wallet/index",
                        requestObject,responseDao,false);
                break;
            // 我的钱包 提现
            case 41:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/wallet/withdraw",
                        requestObject,responseDao,false);
                break;
            // 我的钱包 充值
            case 43:
                // Code 8 goes with cases 43, 48, 52, 70, 71, 78, 98, 202, 205, 207, 242 and 709.
                // The value is passed to HttpUtil as it stands and is not read here; what it
                // changes is decided inside doRequest.
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/wallet/recharge",
                        requestObject,responseDao,false);
                break;
            case 44:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/index",
                        requestObject,responseDao,false);
                break;
            // 获取我的钱包 冻结列表
            case 45:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/wallet/frozenEntrys",
                        requestObject,responseDao,false);
                break;
            // 查看收藏_收藏客户
            case 46:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/collection/cust/collect",
                        requestObject,responseDao,false);
                break;
            // 更新银行账号
            case 47:
                // The bank account pair splits writes from reads: binding in 47 passes 1, and
                // reading the detail in 49 passes 0.
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/bankAccount/bind",
                        requestObject,responseDao,false);
                break;
            // 查看收藏_取消收藏客户
            case 48:
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/collection/cust/cancel",
                        requestObject,responseDao,false);
                break;
            // 获取我的钱包-获取银行账号信息
            case 49:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/bankAccount/detail",
                        requestObject,responseDao,false);
                break;
            // 查看收藏_收藏车源
            case 50:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/collection/car/collect",
                        requestObject,responseDao,false);
                break;
            // 更新支付密码
            case 51:
                // Code 2 is used only by cases 51, 82, 84, 218 and 219.
                HttpUtil.doRequest(2, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/userinfo/payPwd/update/new",
                        requestObject,responseDao,false);
                break;
            // 查看收藏_取消收藏车源
            case 52:
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/collection/car/cancel",
                        requestObject,responseDao,false);
                break;
            // 获取我的钱包 钱包账户明细列表
            case 53:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/wallet/entrys",
                        requestObject,responseDao,false);
                break;
            // 我的订单-卖家订单列表
            case 55:
                // Only ten cases pass true as the last argument: 55, 57, 60, 61, 201, 203, 206,
                // 1001, 1005 and 1006, and every one of them uses code 0. All other cases pass
                // false, including every case with a non-zero code.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/seller/list",
                        requestObject,responseDao,true);
                break;
            // 我的订单-买家订单列表
            case 57:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/buyer/list",
                        requestObject,responseDao,true);
                break;
            // 我的订单-卖家订单订单详情
            case 60:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/seller/detail",
                        requestObject,responseDao,true);
                break;
            // 我的订单-买家订单订单详情
            case 61:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/buyer/detail",
                        requestObject,responseDao,true);
                break;
            // 我的订单-卖家订单删除
            case 62:
                // Code 3 is used only by 62, 66 and 80, and each of those paths ends in delete.
                // Other delete paths do not share it: view/delete in 71 and the store deletes in
                // 202 and 205 pass 8, and rechargeBank/del in 250 passes 1. The code therefore
                // follows each endpoint, not the word in its path.
                HttpUtil.doRequest(3, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/seller/delete",
                        requestObject,responseDao,false);
                break;
            // 我的订单-卖家订单确认
            case 63:
                // The order state changes for seller confirm and refuse (63, 64) and buyer cancel
                // and confirmGetCar (65, 67) all pass code 1 and flag false. The order list and
                // detail reads above pass true instead.
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/seller/confirm",
                        requestObject,responseDao,false);
                break;
            // 我的订单-卖家订单拒绝
            case 64:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/seller/refuse",
                        requestObject,responseDao,false);
                break;
            // 我的订单-买家订单取消
            case 65:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/buyer/cancel",
                        requestObject,responseDao,false);
                break;
            // 我的订单-买家订单删除
            case 66:
                HttpUtil.doRequest(3, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/buyer/delete",
                        requestObject,responseDao,false);
                break;
            // 我的订单-买家订单提车确认
            case 67:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/buyer/confirmGetCar",
                        requestObject,responseDao,false);
                break;
            case 70:
                // Case 70 makes exactly the same call as case 709: same code 8, same car/complete
                // URL and flag false. Changing one without the other would make the two action
                // codes reach different endpoints.
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/complete",
                        requestObject,responseDao,false);
                break;
            case 71:
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/view/delete",
                        requestObject,responseDao,false);
                break;
            case 72:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/custPerson/list",
                        requestObject,responseDao,false);
                break;
            case 76:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/custPerson/add",
                        requestObject,responseDao,false);
                break;
            // 编辑用户信息
            case 78:
                // Profile edits and password changes use different codes: userinfo/update here
                // passes 8, while payPwd/update/new in case 51 passes 2.
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/userinfo/update",
                        requestObject,responseDao,false);
                break;
            /**我的车源   删除*/
            case 80:
                HttpUtil.doRequest(3, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/sell/delete",
                        requestObject,responseDao,false);
                break;
            /**我的车源      上架*/
            case 82:
                // The up and down actions come in pairs that all pass code 2: 82 and 84 under
                // mine/car/sell, and 218 and 219 under mine/store/car.
                HttpUtil.doRequest(2, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/sell/up",
                        requestObject,responseDao,false);
                break;
            case 84:
                HttpUtil.doRequest(2, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/sell/down",
                        requestObject,responseDao,false);
                break;
            case 96:
                // Cases 96 and 98 form a read-then-write pair on the same car: toUpdate reads with
                // code 0 and update writes with code 8.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/toUpdate",
                        requestObject,responseDao,false);
                break;
            case 98:
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/update",
                        requestObject,responseDao,false);
                break;
            case 103:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/capableMortgageList",
                        requestObject,responseDao,false);
                break;

            // Store actions use the 200 to 221 range, with 217 and 220 absent, so those two codes
            // send nothing. Within the range, add calls pass 1, delete and edit calls pass 8, and
            // reads pass 0.
            case 200:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/mainModel/add",
                        requestObject,responseDao,false);
                break;
            case 201:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/mainModel/list",
                        requestObject,responseDao,true);
                break;
            case 202:
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/mainModel/delete",
                        requestObject,responseDao,false);
                break;
            case 203:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/user/userList",
                        requestObject,responseDao,true);
                break;
            case 204:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/user/add",
                        requestObject,responseDao,false);
                break;
            case 205:
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/user/delete",
                        requestObject,responseDao,false);
                break;
            case 206:
                // Among the store reads, only mainModel/list, user/userList and user/identityList
                // (201, 203, 206) pass true. The other store reads, such as information, index and
                // the car lists, pass false.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/user/identityList",
                        requestObject,responseDao,true);
                break;
            // 店铺_编辑店铺
            case 207:
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/edit",
                        requestObject,responseDao,false);
                break;
            case 208:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/information",
                        requestObject,responseDao,false);
                break;
            case 209:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/index",
                        requestObject,responseDao,false);
                break;
            case 210:
                // Cases 210 to 214 read the store's cars by status (sale, sold, audit, notPass,
                // down), each with code 0 and flag false.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/saleList",
                        requestObject,responseDao,false);
                break;
            case 211:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/soldList",
                        requestObject,responseDao,false);
                break;
            case 212:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/auditList",
                        requestObject,responseDao,false);
                break;
            case 213:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/notPassList",
                        requestObject,responseDao,false);
                break;
            case 214:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/downList",
                        requestObject,responseDao,false);
                break;
            case 215:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/brand/selectlist",
                        requestObject,responseDao,false);
                break;
            case 216:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/user/selectList",
                        requestObject,responseDao,false);
                break;
            case 218:
                HttpUtil.doRequest(2, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/up",
                        requestObject,responseDao,false);
                break;
            case 219:
                HttpUtil.doRequest(2, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/down",
                        requestObject,responseDao,false);
                break;
            case 221:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/store/car/detail",
                        requestObject,responseDao,false);
                break;

            case 240:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/index",
                        requestObject,responseDao,false);
                break;
            case 241:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/payIndex",
                        requestObject,responseDao,false);
                break;
            // Three wallet payment calls use different codes: offlinePay here passes 8, while
            // newBankPay (243) and pay (247) pass 1.
            case 242:     //线下支付
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/offlinePay",
                        requestObject,responseDao,false);
                break;
            case 243:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/newBankPay",
                        requestObject,responseDao,false);
                break;
            case 244:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/withdraw",
                        requestObject,responseDao,false);
                break;
            case 245://获取充值银行卡列表
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/rechargeBank/Index",
                        requestObject,responseDao,false);
                break;
            case 246:           //获得自己的提现列表
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/drawIndex",
                        requestObject,responseDao,false);
                break;
            case 247:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/pay",
                        requestObject,responseDao,false);
                break;
            case 248://获取充值银行卡详情
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/rechargeBank/detail",
                        requestObject,responseDao,false);
                break;
            case 249:
                // drawDetail in 249 and withdrawDetail in 251 are separate endpoints, both read
                // with code 0. The action code chosen by the caller decides which detail comes
                // back.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/drawDetail",
                        requestObject,responseDao,false);
                break;
            case 250://删除充值银行卡
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/rechargeBank/del",
                        requestObject,responseDao,false);
                break;
            case 251:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/withdrawDetail",
                        requestObject,responseDao,false);
                break;
            case 252:
                // The draw actions drawAdd, drawModify and drawVerify (252 to 254) all pass code 1
                // and flag false.
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/drawAdd",
                        requestObject,responseDao,false);
                break;
            case 253:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/drawModify",
                        requestObject,responseDao,false);
                break;
            case 254:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/drawVerify",
                        requestObject,responseDao,false);
                break;
            // 线下支付出现异常，客户上传资料
            case 400:
                // Case 400 stands apart from the other wallet codes but uses the same myWallet
                // path prefix and passes code 1.
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/payMoneyNotSuccess",
                        requestObject,responseDao,false);
                break;

            // 车源通抵押 抵押车源
            case 700:
                // Mortgage actions use 700 to 709, with 701 absent. Cases 700 to 708 are reads
                // passing 0; 709 is the single write.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/index",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_已抵押车源首页
            case 702:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/already",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_未抵押车源列表
            case 703:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/able",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_未盘点车源列表
            case 704:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/waitInventoryCarsList",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_未完善车源列表
            case 705:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/incompleteCarsList",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_审核中车源列表
            case 706:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/checkingCarsList",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_驳回车源列表
            case 707:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/nopassCarsList",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_车源详情
            case 708:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/mortgage/Detail",
                        requestObject,responseDao,false);
                break;
            // 车源通抵押_完善车源信息
            case 709:
                // Case 709 reuses the car/complete endpoint and the same arguments as case 70.
                HttpUtil.doRequest(8, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/car/complete",
                        requestObject,responseDao,false);
                break;

            // 我的红包列表
            case 710:
                // Cases 710 to 712 end their paths with an extra 2_3_2 segment that no other case
                // has. It is part of the endpoint path sent to HttpUtil, so removing it would
                // change the URL requested.
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/redPacket/indexList/2_3_2",
                        requestObject,responseDao,false);
                break;
            // 获取红包详情
            case 711:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/redPacket/info/2_3_2",
                        requestObject,responseDao,false);
                break;
            // 进入我的红包首页
            case 712:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/myWallet/redPacket/index/2_3_2",
                        requestObject,responseDao,false);
                break;

            // 退款申请-卖家拒绝申请
            case 1000:
                // Refund actions use 1000 to 1007, with 1002 absent. The reads 1001, 1005 and 1006
                // pass code 0 and flag true. The writes 1000, 1003, 1004 and 1007 pass code 1 and
                // flag false.
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/refundApply/seller/refuse",
                        requestObject,responseDao,false);
                break;
            // 退款申请-选择退款项目
            case 1001:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/refundApply/entryList",
                        requestObject,responseDao,true);
                break;
            // 退款申请-卖家同意申请
            case 1003:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/refundApply/seller/agree",
                        requestObject,responseDao,false);
                break;
            // 退款申请-买家提交申请
            case 1004:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/refundApply/buyer/apply",
                        requestObject,responseDao,false);
                break;
            // 退款申请-买家详情
            case 1005:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/refundApply/buyer/detail",
                        requestObject,responseDao,true);
                break;
            // 退款申请-卖家详情
            case 1006:
                HttpUtil.doRequest(0, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/refundApply/seller/detail",
                        requestObject,responseDao,true);
                break;
            // 退款申请-买家提交原因
            case 1007:
                HttpUtil.doRequest(1, "https://api.dealer.example/V2.1.2/car-seller-client-interfaces/m/mine/order/refundApply/buyer/update",
                        requestObject,responseDao,false);
                break;
        }
    }
}
