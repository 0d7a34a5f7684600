/*
 * Submits the card authorisation-signing step. buildRequest expects five strings in order: verify
 * code, bound mobile, validity, CVV2 and user number. It adds the token from the PayParams'
 * CardAuthInfo and, when a BankItem was given, the card and identity fields, then sends a
 * TRANS_CARDAUTHSIGN request. Failure handling branches on the ret_code suffix and on a
 * binary_help flag; onSuccess is empty here.
 */
package com.zenbevio.secure.async;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardAuthInfo;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.request.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CardAuthSignTask extends BaseRequestTask {
	private BankItem bankItem;
	private Context context3;
	protected PayParams payParams = null;
	private SessionInfo userInfo;

	public CardAuthSignTask(Context context, PayParams payParams, String resId) {
		super(context, resId);
		this.context3 = context;
		this.payParams = payParams;
		// payParams must be non-null, because its session is read during construction.
		this.userInfo = payParams.getSessionInfo();
	}

	public CardAuthSignTask(Context context, PayParams payParams, String resId,
			BankItem bankItem) {
		super(context, resId);
		this.context3 = context;
		this.payParams = payParams;
		this.userInfo = payParams.getSessionInfo();
		if (bankItem != null) {
			this.bankItem = bankItem;
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildRequest((String[]) params);
	}

	protected JSONObject buildRequest(String... params) {
		String verifyCode = params[0];
		String bindMob = params[1];
		String validate = params[2];
		String cvv2 = params[3];
		String oidUserno = params[4];
		// A CardAuthInfo must already be set on payParams, since its token is read without a null
		// check.
		CardAuthInfo pay = payParams.getCardAuthInfo();

		JSONObject object = RequestSigner.buildBaseParams(context3, userInfo);
		try {

			object.put("oid_userno", oidUserno);
			object.put("verify_code", verifyCode);
			object.put("bind_mob", bindMob);
			object.put("validate", validate);
			object.put("cvv2", cvv2);
			object.put("token", pay.token);
			// Without a BankItem, only the entered fields and the token are sent.
			if (bankItem != null) {
				object.put("card_no", bankItem.cardNo);
				object.put("cardtype", bankItem.cardType);
				object.put("id_type", bankItem.idType);
				object.put("id_no", bankItem.idNo);
				object.put("acct_name", bankItem.acctName);
				object.put("bankcode",
						bankItem.bankCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		object = RequestSigner.sendRequest(object, userInfo,
				TransCode.TRANS_CARDAUTHSIGN);
		return object;
	}

	public abstract void onSpecialCode();

	@Override
	public void onSuccess(JSONObject response) {

	}

	@Override
	public void onFailure(JSONObject response, String retCode, String retMsg) {
		// Any ret_code ending in 888888 goes only to onSpecialCode, with no toast.
		if (retCode.endsWith("888888")) {
			onSpecialCode();
		} else {
			// check whether the response carries binary help info
			if (response.optString("binary_help", "").indexOf("1") >= 0) {
				onBinaryHelp(response);
			}
			super.onFailure(response, retCode, retMsg);
		}

	}

	/**
	 * Does nothing unless overridden.
	 */
	public void onBinaryHelp(JSONObject response) {

	}
}
