/*
 * Sets a signing password. buildRequest takes the password as params[0] and a short ID card value
 * as params[1], adds the user number and current token from PayParams, and sends a
 * TRANS_SIGNSPASSWD_SET request. As a TokenTask it stores any new token from the reply before
 * dispatch and turns a payment timeout into a pay result. onSuccess does nothing here.
 */
package com.zenbevio.secure.async;

import android.content.Context;

import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class SignsPasswdSetTask extends TokenTask {

	public SignsPasswdSetTask(Context context, PayParams payParams,
			String resId) {
		super(context, payParams, resId);

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildRequest((String[]) params);
	}

	protected JSONObject buildRequest(String... params) {
		String signPasswd = params[0];
		String shortIdcard = params[1];
		// payParams and its user and session must be set before execution, as they are read
		// without null checks.
		UserInfo userInfo = payParams.getUserInfo();
		SessionInfo sessionInfo = payParams.getSessionInfo();
		JSONObject object = RequestSigner.buildBaseParams(context, sessionInfo);
		try {
			object.put("signs", signPasswd);
			object.put("short_idcard", shortIdcard);
			object.put("oid_userno", userInfo.oidUserno);
			object.put("token", userInfo.token);
		} catch (JSONException e) {
		}
		object = RequestSigner.sendRequest(object, sessionInfo,
				TransCode.TRANS_SIGNSPASSWD_SET);
		return object;
	}

	@Override
	public void onSuccess(JSONObject response) {
	}
}
