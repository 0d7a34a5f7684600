/*
 * Defines integer codes for a trade order: the user's identity (buyer 1, seller 2), the order's
 * status (0 to 9), and whether a detail view shows the refund or the order. It also holds the
 * Chinese labels for order actions, and getLableByOperateNum turns an action number plus an
 * identity into the label to show. Values repeat across groups; 1 means buyer, waiting for pickup
 * and refund detail. A code is therefore only meaningful together with its group.
 */
package com.daldario.dealer.constant;

public class OrderStatus {

    /**
     * 身份买家
     */
    public static final int IDENTITY_BUYER = 1;

    /**
     * 身份卖家
     */
    public static final int IDENTITY_SELLER = 2;

    /**
     * 等待买家提车
     */
    public static final int WAIT_BUYER_GET_CAR = 1;

    /**
     * 等待卖家确认订单
     */
    public static final int WAIT_SELLER_CONFIRM_ORDER = 0;

    /**
     * 等待卖家处理退款申请
     */
    public static final int WAIT_SELLER_DEAL_REFUND_APPLY = 2;

    /**
     * 卖家拒绝退款
     */
    public static final int SELLER_REFUSE_REFUND = 4;

    /**
     * 交易成功
     */
    public static final int TRADING_SUCCESS = 5;

    /**
     * 卖家取消交易
     */
    public static final int SELLER_CANCEL_TRADING = 6;

    /**
     * 卖家未确认订单关闭
     */
    public static final int SELLER_NOT_CONFRIM_ORDER_CLOSED = 7;

    /**
     * 申请退款成功
     */
    public static final int REFUND_SUCCESS = 8;

    /**
     * 申请退款失败
     */
    public static final int REFUND_FAILED = 9;


    /**
     * 买家申请退款
     */
    public static final int BUYER_APPLY_REFUND = 3;

    /**
     * 详情
     */
    public static final int REFUND_DETAIL = 1;
    /**
     * These two codes reuse 1 and 0 from the identity and status groups, so they must not be
     * compared against those codes.
     */
    public static final int ORDER_DETAIL = 0;


    public static final String OPERATE_BUYER_CANCLE_ORDER = "取消订单";

    /**
     * The seller and buyer delete labels are the same text, so the label alone does not reveal
     * which identity produced it.
     */
    public static final String OPERATE_SELLER_DEL_ORDER = "删除订单";

    public static final String OPERATE_BUYER_DEL_ORDER = "删除订单";

    public static final String OPERATE_BUYER_APPLY_REFUND = "申请退款";

    public static final String OPERATE_SELLER_DEAL_REFUND = "退款处理";

    public static final String OPERATE_BUYER_CONFIRM_GET_CAR = "确认提车";

    public static final String OPERATE_SELLER_CAN_TRADE = "可交易";

    public static final String OPERATE_SELLER_CAN_NOT_TRADE = "不可交易";



    /**
     * Any type other than IDENTITY_BUYER, including 0 or an unknown value, takes the seller
     * branch. An action number outside 0 to 3 matches no case, so "" is returned. For example, (2,
     * IDENTITY_SELLER) gives OPERATE_SELLER_CAN_NOT_TRADE, while (2, IDENTITY_BUYER) gives
     * OPERATE_BUYER_APPLY_REFUND. The same number means different actions for each identity.
     */
    public static String getLableByOperateNum(int operateNum, int type) {
        String val = "";
        if (type != IDENTITY_BUYER) {
            switch (operateNum) {
                case 0:
                    val = OPERATE_SELLER_DEL_ORDER;

                    break;
                case 1:
                    val = OPERATE_SELLER_CAN_TRADE;
                    break;

                case 2:
                    val = OPERATE_SELLER_CAN_NOT_TRADE;

                    break;

                case 3:
                    val = OPERATE_SELLER_DEAL_REFUND;
                    break;
            }
        } else {
            switch (operateNum) {
                case 0:
                    val = OPERATE_BUYER_CANCLE_ORDER;
                    break;
                case 1:
                    val = OPERATE_BUYER_DEL_ORDER;
                    break;
                case 2:
                    val = OPERATE_BUYER_APPLY_REFUND;
                    break;

                case 3:
                    val = OPERATE_BUYER_CONFIRM_GET_CAR;
                    break;
            }

        }
        return val;
    }


}
