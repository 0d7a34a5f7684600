/*
 * Base for requests that carry the user's session token. Before the usual dispatch, it copies a
 * non-empty token from any response into the PayParams' UserInfo, so the next request sends the
 * newest token. Its onFailure turns a payment timeout, and codes 700312 and 700314, into pay
 * results on PayParams.
 */
package com.zenbevio.secure.async;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

public abstract class TokenTask extends BaseRequestTask {

	public PayParams payParams = null;

	/**
	 * @param context
	 *            Activity的context
	 * @param resId
	 *            弹窗
	 */
	public TokenTask(Context context, PayParams payParams, int resId) {
		super(context, resId);
		this.payParams = payParams;
	}

	public TokenTask(Context context, PayParams payParams, String message) {
		super(context, message);
		this.payParams = payParams;
	}

	@Override
	protected void onPostExecute(Object object) {
		handleResponse((JSONObject) object);
	}

	@Override
	public void onFailure(JSONObject object, String retCode, String retMsg) {
		if (RetCode.PAY_TIMEOUT.code.equals(retCode)) {
			if (payParams != null)
				payParams
						.onPayResult(new PayResult(
								"{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
		} else if ("700312".equals(retCode) || "700314".equals(retCode)) {
			// The whole response becomes the pay result. On this branch payParams must be
			// non-null, since it is not checked as it is on the timeout branch.
			payParams.onPayResult(new PayResult(object.toString()));
		} else {
			super.onFailure(object, retCode, retMsg);
		}
	}

	@Override
	protected void handleResponse(JSONObject result) {
		// Runs for failure responses as well, so the token is refreshed before onSuccess or
		// onFailure sees the result.
		if (result != null) {
			String token = result.optString("token", "");
			if (!TextUtils.isEmpty(token) && payParams != null
					&& payParams.getUserInfo() != null) {
				payParams.getUserInfo().token = token;
			}
		}
		super.handleResponse(result);
	}
}
