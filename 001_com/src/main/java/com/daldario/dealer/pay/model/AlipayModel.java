/*
 * Holds the order parameters the server sent and turns them into the order string the Alipay SDK
 * pays with. Only out_trade_no has a getter, so the other fields are filled by the JSON parsing
 * and read only by toString.
 */
package com.daldario.dealer.pay.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝订单参数，由服务器下发的 JSON 解析而来（字段名即参数名）。
 * toString() 拼出交给支付宝 PayTask 的订单串：key="value" 以 & 连接，签名经 URL 编码。
 */
public class AlipayModel {

    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String return_url;
    private String sign;
    private String sign_type;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * Order string for PayTask.pay: every parameter the server sent, in a fixed order, then the
     * URL-encoded sign and its type. Parameters the server left out are skipped.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb, "partner", partner);
        append(sb, "seller_id", seller_id);
        append(sb, "out_trade_no", out_trade_no);
        append(sb, "subject", subject);
        append(sb, "body", body);
        append(sb, "total_fee", total_fee);
        append(sb, "notify_url", notify_url);
        append(sb, "service", service);
        append(sb, "payment_type", payment_type);
        append(sb, "_input_charset", _input_charset);
        append(sb, "it_b_pay", it_b_pay);
        append(sb, "return_url", return_url);
        // Only the sign is URL-encoded; the other values go in exactly as received.
        if (sign != null) {
            try {
                append(sb, "sign", URLEncoder.encode(sign, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                append(sb, "sign", sign);
            }
        }
        append(sb, "sign_type", sign_type);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        // A null value is skipped along with its separator; an empty string is still written, as
        // key="".
        if (value == null) {
            return;
        }
        // The & goes before every pair except the first, so partner p followed by subject s gives
        // partner="p"&subject="s".
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append("=\"").append(value).append('"');
    }
}
