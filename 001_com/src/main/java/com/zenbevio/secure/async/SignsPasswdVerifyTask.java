/*
 * Verifies a signing password. buildRequest sends params[0] as signs, together with the user
 * number and token from PayParams, as a TRANS_SIGNSPASSWD_VERIFY request. TokenTask stores any new
 * token from the reply and handles the timeout and other failure codes. onSuccess is empty here.
 */
package com.zenbevio.secure.async;

import android.content.Context;

import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class SignsPasswdVerifyTask extends TokenTask {

	public SignsPasswdVerifyTask(Context context, PayParams payParams,
			String resId) {
		super(context, payParams, resId);

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildRequest((String[]) params);
	}

	protected JSONObject buildRequest(String... params) {
		String signPasswd = params[0];
		// payParams with its user and session must be set, as they are read without null checks.
		UserInfo userInfo = payParams.getUserInfo();
		SessionInfo sessionInfo = payParams.getSessionInfo();
		JSONObject object = RequestSigner.buildBaseParams(context, sessionInfo);
		try {
			object.put("signs", signPasswd);
			object.put("oid_userno", userInfo.oidUserno);
			object.put("token", userInfo.token);
		} catch (JSONException e) {
		}
		object = RequestSigner.sendRequest(object, sessionInfo,
				TransCode.TRANS_SIGNSPASSWD_VERIFY);
		return object;
	}

	@Override
	public void onSuccess(JSONObject response) {

	}
}
