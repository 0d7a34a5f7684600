/*
 * Maps the home-page action codes, which cover the deposit, loan, redemption and certification
 * products, to server endpoints and forwards each request and callback to HttpUtil.doRequest.
 * Action codes only have meaning inside this DAO: the same number sent with another type reaches a
 * different endpoint or nothing at all. Each branch makes exactly one call and then breaks, so one
 * doAction sends at most one request, and an unknown code sends none.
 */
package com.daldario.dealer.http.dao.impl;

import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;

/**
 * 首页类接口 (底价宝、首次首付、赎楼宝、信用购、账户认证等产品)
 */
public class IndexDaoImpl implements ActionDao {

    /**
     * Maps the action code in ros to one endpoint; codes not listed send no request, so
     * responseDao is never called for them.
     */
    @Override
    public void doAction(RequestObject ros, ResponseDao responseDao) {

        // The action is read from the request on every call and the class has no fields, so one
        // IndexDaoImpl can serve any number of different requests.
        switch (ros.getAction()) {
        // 信用购 (申请, 带签名/身份证等文件)
        case 10:
            // 8 is the first argument in every case here whose comment mentions attached files:
            // 10, 18, 220, 298, 299 and 807.
            HttpUtil.doRequest(8, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/selCredit/apply", ros, responseDao, false);
            break;
        // 底价宝主页
        case 11:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/index", ros, responseDao, false);
            break;
        // 登记过户接口 (校验收款人信息)
        case 12:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/newValidatePayeeInfo", ros, responseDao, false);
            break;
        // 在售车辆
        case 13:
            // In-stock cars is one of the four list calls in this DAO that pass true as the last
            // argument, together with 17, 88 and 94; every other case passes false.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/common/cust/car/sellList", ros, responseDao, true);
            break;
        // 首次首付主页
        case 14:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/index", ros, responseDao, false);
            break;
        // 申请底价宝
        case 15:
            // Applying for the deposit product passes 1 as the first argument, as do the other
            // submit calls 28, 802 and 803; the query calls pass 0.
            HttpUtil.doRequest(1, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/apply", ros, responseDao, false);
            break;
        // 卖家车辆录入 (车辆评估)
        case 16:
            // Actions 16 and 547 both evaluate a customer car under the common path, and 547 calls
            // the deposit-specific variant.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/common/cust/car/evaluate", ros, responseDao, false);
            break;
        // 贷款记录
        case 17:
            // This path ends in a fixed 2_3_2 segment, as do the calls 800 to 808. The segment is
            // part of the endpoint, so it must be kept when a path is edited.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/loan/records/2_3_2", ros, responseDao, true);
            break;
        // 客户申请 (带身份证/签名文件)
        case 18:
            HttpUtil.doRequest(8, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/custApply/apply", ros, responseDao, false);
            break;
        // 申请底价宝 新增车辆 有经营信息 (交易中详情)
        case 19:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/trading/detail", ros, responseDao, false);
            break;
        // 申请底价宝 新增车辆 无经营信息 (未还款详情)
        case 21:
            // The codes jump from 19 to 21. Action 20 sends nothing from this DAO, while
            // BusinessDaoImpl maps 20 to the car list.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/norepayment/detail", ros, responseDao, false);
            break;
        // 底价宝 贷款客户申请详情
        case 22:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/custApply/detail", ros, responseDao, false);
            break;
        // 底价宝 贷款用途
        case 23:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/loan/use", ros, responseDao, false);
            break;
        // 业务信息详情 (银行信息)
        case 27:
            // Bank info is under the common path, like the customer detail of 29 and the card-bin
            // lookup of 541.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/common/icarBank", ros, responseDao, false);
            break;
        // 聚合贷款申请
        case 28:
            HttpUtil.doRequest(1, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/apply", ros, responseDao, false);
            break;
        // 客户银行卡信息开户行
        case 29:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/common/cust/detail", ros, responseDao, false);
            break;
        // 底价宝贷款订单退款详情
        case 59:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/repaymented/detail", ros, responseDao, false);
            break;
        // 金融在还款查询和贷款记录列表
        case 88:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/repayment/records", ros, responseDao, true);
            break;
        // 金融在还款 无在保订单查看
        case 90:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/norepayment/detail", ros, responseDao, false);
            break;
        // 查询还款车辆列表
        case 92:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/repayment/selectCar", ros, responseDao, false);
            break;
        // 补贴抵押列表
        case 94:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/mortgageCars", ros, responseDao, true);
            break;
        // 购买服务律消息通知 (利息与保证金)
        case 102:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/interestAndBail", ros, responseDao, false);
            break;
        // 账户认证提交 (带营业执照/身份证文件)
        case 220:
            // Certification submit and detail reach mine paths but are dispatched by this DAO, so
            // they need type 17, not 20.
            HttpUtil.doRequest(8, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/certification/submit", ros, responseDao, false);
            break;
        // 账户认证详情
        case 222:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/mine/certification/detail", ros, responseDao, false);
            break;
        // 底价宝新还款 (可带转账凭证文件)
        case 298:
            HttpUtil.doRequest(8, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/NewRepayDeposit", ros, responseDao, false);
            break;
        // 金融还款 (可带转账凭证文件)
        case 299:
            HttpUtil.doRequest(8, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/NewRepayment", ros, responseDao, false);
            break;
        // 根据银行卡卡bin查询银行卡信息接口
        case 541:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/common/cardBin", ros, responseDao, false);
            break;
        // 判断是否交纳过首付保证金接口
        case 543:
            // 543 and 545 are the index-side deposit checks. The business-side 544 and 546 reach
            // different paths, so the odd and even codes are not interchangeable.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/validInfo", ros, responseDao, false);
            break;
        // 检查用户可用保证金数量接口
        case 545:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/deposit/upLimit", ros, responseDao, false);
            break;
        // 开启“不使用底价宝” (底价宝车辆评估)
        case 547:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/common/cust/car/evaluateForDeposit", ros, responseDao, false);
            break;
        // 赎楼宝首页
        case 800:
            // Codes 800 to 807 cover redemption from home page to repayment. 808 shares the
            // numbering block but reaches a finance path.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/index/2_3_2", ros, responseDao, false);
            break;
        // 赎楼宝准备放款 (利率信息)
        case 801:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/rateInfo/2_3_2", ros, responseDao, false);
            break;
        // 赎楼宝申请
        case 802:
            // The redemption apply and the red-packet claim are the only calls in the 800 range
            // that pass 1 as the first argument.
            HttpUtil.doRequest(1, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/loanApply/2_3_2", ros, responseDao, false);
            break;
        // 聚合贷领取红包
        case 803:
            HttpUtil.doRequest(1, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/applyRedPacket/2_3_2", ros, responseDao, false);
            break;
        // 赎楼宝查询放款详情接口
        case 804:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/auditedDetail/2_3_2", ros, responseDao, false);
            break;
        // 赎楼宝查询是否还款
        case 805:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/repaymentDetail/2_3_2", ros, responseDao, false);
            break;
        // 赎楼宝赎楼中
        case 806:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/unRepaymentDetail/2_3_2", ros, responseDao, false);
            break;
        // 赎楼宝赎楼完成 (还款, 可带转账凭证文件)
        case 807:
            // Redemption repayment is the only call in the 800 range that passes 8, in line with
            // the voucher file it may carry.
            HttpUtil.doRequest(8, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/ysb/repay/2_3_2", ros, responseDao, false);
            break;
        // 金融合同有效性奖验 (申请质押验证)
        case 808:
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/applyValid/2_3_2", ros, responseDao, false);
            break;
        // 金融异议退款贷款订单退款详情
        case 1100:
            // 1100 is the largest code here. It reaches a singular record detail path, which is
            // distinct from the plural records list of action 88.
            HttpUtil.doRequest(0, "https://www.dealer-api.example/V2.1.2/car-seller-client-interfaces/m/index/scb/repayment/record/detail", ros, responseDao, false);
            break;
        // Nothing is logged or thrown here, unlike ActionFactory's default, so a mistyped code
        // shows up only as a response that never arrives.
        default:
            break;
        }
    }
}
