/*
 * Sends a signed bank card payment request and turns the server's reply into PayResult callbacks
 * for the subclass. doInBackground builds the request from the session, user and card data plus
 * four caller strings, and the response object becomes the task's result. onSuccess and onFailure,
 * overrides of TokenTask methods, translate a reply into one of the abstract callbacks. Failure
 * codes beginning with 7003 or 99999 go to the base handling unless allowRetry was set through the
 * constructor that takes a boolean.
 */
package com.zenbevio.secure.async;

import android.content.Context;

import cn.jiajixin.nuwa.Hack;

import com.zenbevio.secure.request.RequestSigner;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankCardPaymentTask extends TokenTask {

    BankCard bankCard;
    /**
     * Only the constructor taking a boolean sets this; when true, 7003 and 99999 codes are handled
     * in onFailure here instead of by TokenTask.
     */
    private boolean allowRetry;
    /**
     * Sent as keyboard_msg when given through the JSONObject constructor; otherwise the field is
     * left out of the request.
     */
    private JSONObject keyboardMsg;

    public BankCardPaymentTask(Context context, PayParams payparams, BankCard bankcard, int i) {
        super(context, payparams, i);
        allowRetry = false;
        keyboardMsg = null;
        bankCard = bankcard;
        Class<Hack> hackRef = Hack.class;
    }

    public BankCardPaymentTask(Context context, PayParams payparams, BankCard bankcard, int i, JSONObject jsonobject) {
        super(context, payparams, i);
        allowRetry = false;
        keyboardMsg = null;
        bankCard = bankcard;
        keyboardMsg = jsonobject;
        Class<Hack> hackRef = Hack.class;
    }

    public BankCardPaymentTask(Context context, PayParams payparams, BankCard bankcard, String s) {
        super(context, payparams, s);
        allowRetry = false;
        keyboardMsg = null;
        bankCard = bankcard;
        Class<Hack> hackRef = Hack.class;
    }

    public BankCardPaymentTask(Context context, PayParams payparams, BankCard bankcard, String s, boolean flag) {
        super(context, payparams, s);
        allowRetry = false;
        keyboardMsg = null;
        bankCard = bankcard;
        allowRetry = flag;
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        // The params array itself is cast, so it has to be a String[] with at least four entries.
        return buildSignParams((String[]) aobj);
    }

    /**
     * Entries are, in order, type_passwd, pay_passwd, verify_code and flag_addinfo.
     */
    protected JSONObject buildSignParams(String... as) {
        String str = as[0];
        String str1 = as[1];
        String str2 = as[2];
        String str3 = as[3];
        UserInfo userinfo = payParams.getUserInfo();
        SessionInfo sessioninfo = payParams.getSessionInfo();
        JSONObject jsonobject = RequestSigner.createBaseParams(context, sessioninfo);
        // A JSONException stops filling at the failing field, and the partial object is still
        // sent.
        try {
            jsonobject.put("user_id", sessioninfo.userId);
            jsonobject.put("oid_userno", userinfo.oidUserno);
            jsonobject.put("user_login", userinfo.userLogin);
            jsonobject.put("token", userinfo.token);
            // pay_type comes from the session pay type together with whether the card type is "0";
            // for example payType "1" with cardType "0" gives "D", and any other card type gives
            // "E". A payType outside "0" to "3" leaves pay_type unset.
            if (sessioninfo.payType.equals("0"))
                jsonobject.put("pay_type", bankCard.cardType.equals("0") ? "2" : "3");
            else if (sessioninfo.payType.equals("1"))
                jsonobject.put("pay_type", bankCard.cardType.equals("0") ? "D" : "E");
            else if (sessioninfo.payType.equals("2"))
                jsonobject.put("pay_type", bankCard.cardType.equals("0") ? "G" : "F");
            else if (sessioninfo.payType.equals("3"))
                jsonobject.put("pay_type", bankCard.cardType.equals("0") ? "L" : "M");
            jsonobject.put("cardno", bankCard.cardNo);
            jsonobject.put("bankcode", bankCard.bankCode);
            jsonobject.put("cust_name", "");
            jsonobject.put("acctname", bankCard.acctName);
            jsonobject.put("bind_mob", bankCard.bindMob);
            jsonobject.put("validate", bankCard.validate);
            jsonobject.put("cvv2", bankCard.cvv2);
            jsonobject.put("idtype", sessioninfo.idType);
            jsonobject.put("idno", bankCard.idNo);
            jsonobject.put("agreementno", bankCard.agreementNo);
            jsonobject.put("flag_wcard", "1");
            jsonobject.put("type_passwd", str);
            jsonobject.put("pay_passwd", str1);
            jsonobject.put("verify_code", str2);
            jsonobject.put("flag_addinfo", str3);
            // Overwrites the session idtype put earlier, so the card's id type is the one sent.
            jsonobject.put("idtype", bankCard.idType);
            if (keyboardMsg != null)
                jsonobject.put("keyboard_msg", keyboardMsg);
        } catch (JSONException jsonexception) {
        }
        return RequestSigner.sendRequest(jsonobject, sessioninfo, TransCode.TRANS_BANKCARD_SIGN_PAY);
    }

    /**
     * Called when the failure code ends in 888888.
     */
    public abstract void onPendingVerify();

    /**
     * Receives the success result rebuilt by onSuccess.
     */
    public abstract void onPayResult(PayResult payresult);

    public abstract void onPayError(PayResult payresult, String s, String s1);

    public abstract void onPasswordRequired(String s);

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // Starts from a success template with ret_code 0000 and copies the order fields, each
            // defaulting to ""; partner_sign and partner_sign_type are renamed to sign and
            // sign_type.
            JSONObject jsonobject = new JSONObject("{'ret_code':'0000','ret_msg':'交易成功!'}");
            jsonobject.put("dt_order", json.optString("dt_order", ""));
            jsonobject.put("info_order", json.optString("info_order", ""));
            jsonobject.put("money_order", json.optString("money_order", ""));
            jsonobject.put("no_order", json.optString("no_order", ""));
            jsonobject.put("oid_partner", json.optString("oid_partner", ""));
            jsonobject.put("result_pay", json.optString("result_pay", ""));
            jsonobject.put("settle_date", json.optString("settle_date", ""));
            jsonobject.put("sign", json.optString("partner_sign", ""));
            jsonobject.put("sign_type", json.optString("partner_sign_type", ""));
            jsonobject.put("oid_paybill", json.optString("oid_paybill", ""));
            jsonobject.put("agreementno", json.optString("agreementno", ""));
            PayResult payresult = new PayResult(jsonobject.toString());
            onPayResult(payresult);
        } catch (JSONException jsonexception) {
            // On a JSON error no callback fires.
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject jsonobject, String s, String s1) {
        // Example: code "7003xx" with allowRetry false skips to the final else branch; with
        // allowRetry true it is handled below like any other code. The suffix tests run in order,
        // so a code ending in 888888 never reaches the later checks.
        if ((!s.startsWith("7003") && !s.startsWith("99999")) || allowRetry) {
            if (s.endsWith("888888")) {
                onPendingVerify();
            } else if (s.endsWith("777777")) {
                onRetryRequired(jsonobject);
            } else if (!s.endsWith("032008") && !s.endsWith("012005")) {
                try {
                    // The template's ret_msg is replaced by the response's ret_msg, or "" when
                    // absent; the error callbacks take code and message from the response, not
                    // from s and s1.
                    JSONObject jsonobject3 = new JSONObject("{'ret_code':'1005','ret_msg':'支付处理失败!'}");
                    jsonobject3.put("ret_msg", jsonobject.optString("ret_msg", ""));
                    jsonobject3.put("dt_order", jsonobject.optString("dt_order", ""));
                    jsonobject3.put("info_order", jsonobject.optString("info_order", ""));
                    jsonobject3.put("money_order", jsonobject.optString("money_order", ""));
                    jsonobject3.put("no_order", jsonobject.optString("no_order", ""));
                    jsonobject3.put("oid_partner", jsonobject.optString("oid_partner", ""));
                    jsonobject3.put("result_pay", jsonobject.optString("result_pay", ""));
                    jsonobject3.put("settle_date", jsonobject.optString("settle_date", ""));
                    jsonobject3.put("sign", jsonobject.optString("partner_sign", ""));
                    jsonobject3.put("sign_type", jsonobject.optString("partner_sign_type", ""));
                    jsonobject3.put("info_order", jsonobject.optString("info_order", ""));
                    jsonobject3.put("oid_paybill", jsonobject.optString("oid_paybill", ""));
                    // Only an exact code of 100000 asks for a password, passing the response's
                    // type_passwd; 100000 starts with neither 7003 nor 99999 and ends with none of
                    // the tested suffixes, so it reaches this check.
                    if (s.equals("100000"))
                        onPasswordRequired(jsonobject.optString("type_passwd", ""));
                    else
                        onPayError(new PayResult(jsonobject3.toString()), jsonobject.optString("ret_code", ""), jsonobject.optString("ret_msg", ""));
                } catch (JSONException jsonexception2) {
                    jsonexception2.printStackTrace();
                }
            } else {
                // these codes are reported as a payment still in processing
                JSONObject jsonobject2;
                try {
                    jsonobject2 = new JSONObject();
                    // Codes ending in 032008 or 012005 are reported through onPayError with
                    // ret_code 2008 and result_pay forced to PROCESSING instead of the server's
                    // value.
                    jsonobject2.put("ret_code", "2008");
                    jsonobject2.put("ret_msg", jsonobject.optString("ret_msg", ""));
                    jsonobject2.put("dt_order", jsonobject.optString("dt_order", ""));
                    jsonobject2.put("info_order", jsonobject.optString("info_order", ""));
                    jsonobject2.put("money_order", jsonobject.optString("money_order", ""));
                    jsonobject2.put("no_order", jsonobject.optString("no_order", ""));
                    jsonobject2.put("oid_partner", jsonobject.optString("oid_partner", ""));
                    jsonobject2.put("result_pay", "PROCESSING");
                    jsonobject2.put("settle_date", jsonobject.optString("settle_date", ""));
                    jsonobject2.put("sign", jsonobject.optString("partner_sign", ""));
                    jsonobject2.put("sign_type", jsonobject.optString("partner_sign_type", ""));
                    jsonobject2.put("info_order", jsonobject.optString("info_order", ""));
                    jsonobject2.put("oid_paybill", jsonobject.optString("oid_paybill", ""));
                    onPayError(new PayResult(jsonobject2.toString()), jsonobject.optString("ret_code", ""), jsonobject.optString("ret_msg", ""));
                } catch (JSONException jsonexception1) {
                    jsonexception1.printStackTrace();
                }
            }
        } else {
            // onBinaryHelp runs when binary_help contains a "1" anywhere, e.g. "01"; the base
            // onFailure runs afterwards in either case.
            if (jsonobject.optString("binary_help", "").indexOf("1") >= 0)
                onBinaryHelp(jsonobject);
            super.onFailure(jsonobject, s, s1);
        }
    }

    /**
     * Called when the failure code ends in 777777, with the raw response.
     */
    public abstract void onRetryRequired(JSONObject jsonobject);

    /**
     * Does nothing unless overridden.
     */
    public void onBinaryHelp(JSONObject jsonobject) {
    }
}
