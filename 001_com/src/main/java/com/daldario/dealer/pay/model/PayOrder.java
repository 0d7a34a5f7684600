/*
 * Carries the server's order parameters unchanged until BaseHelper turns them back into JSON. Gson
 * reads the private fields directly, so they need no getters, and renaming a field changes the key
 * it is written under.
 */
package com.daldario.dealer.pay.model;

/**
 * 连连支付订单，由服务器下发的 JSON 解析而来（字段名即参数名），再由 BaseHelper 转回 JSON 交给 MobileSecurePayer。
 */
public class PayOrder {

    private String oid_partner;
    private String busi_partner;
    private String no_order;
    private String dt_order;
    private String name_goods;
    private String info_order;
    private String money_order;
    private String notify_url;
    private String valid_order;
    private String risk_item;
    private String user_id;
    private String id_type;
    private String id_no;
    private String acct_name;
    private String card_no;
    private String no_agree;
    private String flag_modify;
    private String sign_type;
    private String sign;

    public String getNo_order() {
        return no_order;
    }
}
