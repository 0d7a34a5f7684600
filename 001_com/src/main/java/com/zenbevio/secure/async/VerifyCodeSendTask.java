/*
 * Sends an SMS verification code. buildRequest takes the code, a short bank card value and an
 * identity message as params[0] to params[2], adds the user number and token from PayParams, and
 * sends a TRANS_VERIFYCODE_SEND request. As a TokenTask it refreshes the stored token from the
 * reply and maps the timeout code. onSuccess does nothing here.
 */
package com.zenbevio.secure.async;

import android.content.Context;

import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeSendTask extends TokenTask {

	public VerifyCodeSendTask(Context context, PayParams payParams,
			int resId) {
		super(context, payParams, resId);

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildRequest((String[]) params);
	}

	protected JSONObject buildRequest(String... params) {
		String smsCode = params[0];
		String shortBankcard = params[1];
		String idMsg = params[2];
		// payParams with its user and session must be set before execution, as they are read
		// without null checks.
		UserInfo userInfo = payParams.getUserInfo();
		SessionInfo sessionInfo = payParams.getSessionInfo();
		JSONObject object = RequestSigner.buildBaseParams(context, sessionInfo);
		try {
			object.put("tno_smscd", smsCode);
			// Three strings are required; fewer throws before any request is built.
			object.put("short_bankcard", shortBankcard);
			object.put("id_msg", idMsg);
			object.put("oid_userno", userInfo.oidUserno);
			object.put("token", userInfo.token);
		} catch (JSONException e) {
		}
		object = RequestSigner.sendRequest(object, sessionInfo,
				TransCode.TRANS_VERIFYCODE_SEND);
		return object;
	}

	@Override
	public void onSuccess(JSONObject response) {
	}
}
