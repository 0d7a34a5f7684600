/*
 * Starts the bank card authorisation-signing flow. buildRequest copies every non-empty entry from
 * the session's extParams, plus the product flag, into the signed base parameters and sends a
 * TRANS_CARDAUTHSIGN_INIT request. onSuccess copies the response fields into a CardAuthInfo,
 * including an idtype_list map, and passes it to onCardAuthResult. That callback does nothing
 * unless overridden.
 */
package com.zenbevio.secure.async;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.CardAuthInfo;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.request.RequestSigner;
import com.zenbevio.secure.util.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAuthInitTask extends BaseRequestTask {
	private Context context2;
	private SessionInfo userInfo;

	public CardAuthInitTask(Context context, SessionInfo userInfo, String resId) {
		super(context, resId);
		this.context2 = context;
		this.userInfo = userInfo;
	}

	/**
	 * Skips null and empty values, so keys without a value are left out of the request rather than
	 * sent blank.
	 */
	private void putIfNotEmpty(JSONObject object, String key, String value)
			throws JSONException {
		if (!TextUtils.isEmpty(value)) {
			object.put(key, value);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildRequest((String[]) params);
	}

	protected JSONObject buildRequest(String... params) {
		JSONObject object = RequestSigner.buildBaseParams(context2, userInfo);
		try {
			JSONObject extMap = userInfo.extParams;
			// extParams entries are written before flag_pay_product. A flag_pay_product key in
			// extParams is therefore replaced when the session's own flag is non-empty, and kept
			// when that flag is empty.
			if (extMap != null) {
				Iterator<String> keys = extMap.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					String value = extMap.optString(key, "");
					putIfNotEmpty(object, key, value);
				}
			}

			putIfNotEmpty(object, "flag_pay_product", userInfo.flagPayProduct);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		object = RequestSigner.sendRequest(object, userInfo,
				TransCode.TRANS_CARDAUTHSIGN_INIT);
		return object;
	}

	public void onCardAuthResult(CardAuthInfo result) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		CardAuthInfo result = new CardAuthInfo();

		// Every field defaults to an empty string when its key is missing from the response.
		result.retCode = response.optString("ret_code",
				"");
		result.retMsg = response.optString("ret_msg",
				"");
		result.transcode = response.optString("transcode",
				"");
		result.token = response.optString("token",
				"");
		result.oidUserno = response.optString("oid_userno",
				"");
		result.nameTrader = response.optString("name_trader",
				"");
		result.bankPara = response.optString("bank_para",
				"");
		result.bankCode = response.optString("bankcode",
				"");
		result.bankName = response.optString("bankname",
				"");
		result.cardType = response.optString(
				"cardtype", "");
		result.cardLength = response
				.optString("cardlength", "");
		result.bankMemo = response.optString("bankmemo",
				"");
		result.servicePhone = response.optString(
				"service_phone", "");
		String idtypeList = response.optString(
				"idtype_list", "");
		JSONObject obj = null;
		try {
			// An empty idtype_list is caught here so no parse is attempted. A malformed one
			// throws, and idTypes is then left unset.
			obj = CommonUtils.isEmpty(idtypeList) ? null
					: new JSONObject(idtypeList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (obj != null) {
			Map map = new HashMap();
			Iterator keys = obj.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				String value = obj.optString(key, "");
				map.put(key, value);
			}
			result.idTypes = map;
		}
		onCardAuthResult(result);

	}
}
