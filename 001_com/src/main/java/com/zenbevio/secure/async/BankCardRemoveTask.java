/*
 * Asks the server to remove a bound bank card: doInBackground builds the base request, adds the
 * user number, token, agreement number and flag_bank, and sends it as TRANS_BANKCARD_REMOVE, and
 * the response becomes the task result.
 */
package com.zenbevio.secure.async;

import android.content.Context;

import cn.jiajixin.nuwa.Hack;

import com.zenbevio.secure.request.RequestSigner;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardRemoveTask extends TokenTask {

    public BankCardRemoveTask(Context context, PayParams payparams, String s) {
        super(context, payparams, s);
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        // Params must be a String[] whose index 0 is the agreement number and index 1 the
        // flag_bank value.
        return buildRemoveParams((String[]) aobj);
    }

    protected JSONObject buildRemoveParams(String... as) {
        String str = as[0];
        String str1 = as[1];
        UserInfo userinfo = payParams.getUserInfo();
        SessionInfo sessioninfo = payParams.getSessionInfo();
        JSONObject jsonobject = RequestSigner.createBaseParams(context, sessioninfo);
        try {
            jsonobject.put("oid_userno", userinfo.oidUserno);
            jsonobject.put("agreementno", str);
            jsonobject.put("flag_bank", str1);
            jsonobject.put("token", userinfo.token);
        } catch (JSONException jsonexception) {
        }
        return RequestSigner.sendRequest(jsonobject, sessioninfo, TransCode.TRANS_BANKCARD_REMOVE);
    }

    /**
     * Success needs no handling here, and onFailure is inherited unchanged from TokenTask.
     */
    @Override
    public void onSuccess(JSONObject json) {
    }
}
