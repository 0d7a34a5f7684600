/*
 * Fetches the agreement list for one bank code. buildRequest runs as the background step: it adds
 * the API version, bank code, product flag and a fixed product id to the session's base parameters
 * and sends them. onSuccess turns the response's agreement_list array into Agreement objects for
 * the subclass's onAgreementList. BaseRequestTask only calls onSuccess when ret_code is a success
 * code.
 */
package com.zenbevio.secure.async;

import android.content.Context;

import com.zenbevio.secure.model.Agreement;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.request.RequestSigner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AgreementListTask extends BaseRequestTask {
	private PayParams payParams;
	private String bankCode;

	public AgreementListTask(Context context, String resId,
			PayParams payParams, String bankCode) {
		super(context, resId);
		this.payParams = payParams;
		this.bankCode = bankCode;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildRequest((String[]) params);
	}

	protected JSONObject buildRequest(String... params) {
		JSONObject object = null;
		SessionInfo sessionInfo = null;
		// With no pay parameters or no session there is nothing to sign, so null is returned.
		// BaseRequestTask.handleResponse ignores a null result, so no callback fires.
		if (payParams == null
				|| (sessionInfo = payParams.getSessionInfo()) == null)
			return null;

		object = RequestSigner.buildBaseParams(context, sessionInfo);
		if (object == null)
			return null;
		try {
			object.put("api_version", "1.0");
			object.put("bank_code", bankCode);
			object.put("flag_pay_product",
					sessionInfo.flagPayProduct);
			object.put("prod_id", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RequestSigner.sendRequest(object, sessionInfo, null);
	}

	public abstract void onAgreementList(List aagreementList);

	@Override
	public void onSuccess(JSONObject response) {
		if (response == null)
			return;

		List agreementList = new ArrayList();

		if (agreementList != null) {
			JSONArray agreementArray = response
					.optJSONArray("agreement_list");
			if (agreementArray != null) {
				int count = agreementArray.length();
				JSONObject agreementObject = null;
				// One Agreement is added per array element, so the list is as long as the array. A
				// missing agreement_title or agreement_url becomes an empty string.
				for (int i = 0; i < count; i++) {
					try {
						agreementObject = agreementArray.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Agreement agreement = new Agreement();
					if (agreementObject != null) {
						agreement.title = agreementObject
								.optString("agreement_title", "");
						agreement.url = agreementObject.optString(
								"agreement_url", "");
					}
					agreementList.add(agreement);
				}
			}

		}

		// Also called when agreement_list is absent, in which case the list is empty.
		onAgreementList(agreementList);

	}
}
