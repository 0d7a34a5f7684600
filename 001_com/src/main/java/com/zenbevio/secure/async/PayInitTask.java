/*
 * Initialises a payment session. buildRequest sends a TRANS_PAYSDK_INIT request carrying the bank
 * list version from BankListStore, every non-empty extParams entry and the product flag. onSuccess
 * rebuilds a UserInfo from the response: account flags, the resultList of bound cards, the token,
 * and an optional first bound card. It then hands the response's bank_list to
 * BankListStore.saveBankList and passes the UserInfo to onPayInitResult. The version is looked up
 * under the session's bankVersionKey, and saving gets the new UserInfo. This task extends
 * BaseRequestTask directly, so the new token is delivered only inside the returned UserInfo.
 */
package com.zenbevio.secure.async;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.RequestSigner;
import com.zenbevio.secure.util.BankListStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInitTask extends BaseRequestTask {

	/**
	 * Session whose base parameters, bank version key, extParams and product flag shape the
	 * request.
	 */
	SessionInfo userInfo;

	public PayInitTask(Context context, SessionInfo userInfo, String resId) {
		super(context, resId);

		this.userInfo = userInfo;
	}

	/**
	 * Omits null or empty values so they are not sent as blank fields.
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
		JSONObject object = RequestSigner.buildBaseParams(context, userInfo);
		try {
			// If the store returns null or empty for this key, bank_version is left out of the
			// request.
			putIfNotEmpty(object, "bank_version", BankListStore.getBankVersion(context,
					userInfo.bankVersionKey));
			JSONObject extMap = userInfo.extParams;
			// extParams entries are written after bank_version, so a non-empty extParams key of
			// that name replaces it. flag_pay_product is written last, so a non-empty session flag
			// in turn replaces any extParams value.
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
		object = RequestSigner.sendRequest(object, userInfo, TransCode.TRANS_PAYSDK_INIT);
		return object;
	}

	public void onPayInitResult(UserInfo userInfo) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		UserInfo userInfo = new UserInfo();

		List bankInfos = new ArrayList();
		// One try block covers the card loop. A resultList element that is not a JSON object
		// throws and stops the loop, keeping only the cards parsed before it; the account flags
		// above are already set by then.
		try {
			userInfo.oidPaybill = response.optString("oid_paybill",
					"");
			userInfo.userLogin = response.optString(
					"user_login", "");
			userInfo.oidUserno = response.optString("oid_userno",
					"");
			userInfo.amtBalance = response.optString("amt_balance",
					"");
			userInfo.nameUser = response.optString("name_user",
					"");
			userInfo.flagPaypasswd = response.optString(
					"flag_paypasswd", "");
			userInfo.flagSigncode = response.optString(
					"flag_signcode", "");
			userInfo.flagNopasswd = response.optString(
					"flag_nopasswd", "");
			userInfo.needSigncode = response.optString(
					"need_signcode", "");
			userInfo.needPaypasswd = response.optString(
					"need_paypasswd", "");
			userInfo.oidTraderno = response.optString(
					"oid_traderno", "");
			userInfo.nameTrader = response.optString(
					"name_trader", "");

			userInfo.modPasswd = response.optString("mod_passwd",
					"");
			userInfo.noIdcard = response.optString("no_idcard",
					"");
			userInfo.mobBind = response.optString("mob_bind",
					"");
			userInfo.servicePhone = response.optString("service_phone",
					"");
			userInfo.preCardAgreeno = response.optString(
					"pre_card_agreeno", "");
			JSONArray resultList = response
					.optJSONArray("resultList");
			if (resultList != null) {
				for (int i = 0; i < resultList.length(); i++) {
					BankCard bankInfo = new BankCard();
					JSONObject tempJSONObject = resultList
							.getJSONObject(i);
					bankInfo.agreementNo = tempJSONObject
							.optString("agreementno", "");
					bankInfo.bankCode = tempJSONObject.optString(
							"bankcode", "");
					bankInfo.bankName = tempJSONObject.optString(
							"bankname", "");
					bankInfo.bindMob = tempJSONObject
							.optString("bind_mob", "");
					bankInfo.cardNo = tempJSONObject
							.optString("cardno", "");
					bankInfo.cardType = tempJSONObject.optString(
							"cardtype", "");
					bankInfo.recentlyUsed = tempJSONObject
							.optString("recently_used", "");
					bankInfo.flagVdate = tempJSONObject.optString(
							"flag_vdate", "");
					bankInfos.add(bankInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Assigned outside the try, so bankCards is a list, possibly empty, even when resultList
		// is missing or fails part-way.
		userInfo.bankCards = bankInfos;
		userInfo.token = response.optString("token", "");

		JSONObject bankList = response.optJSONObject("bank_list");
		// bank_list may be absent, and then null is what gets passed to the store.
		BankListStore.saveBankList(context, userInfo, bankList);

		JSONObject firstCard = response
				.optJSONObject("firstcard_bind");
		// firstBindCard stays unset when firstcard_bind is missing. Its fields are read with the
		// same keys as the resultList entries.
		if (firstCard != null) {
			BankCard firstBankCard = new BankCard();
			firstBankCard.agreementNo = firstCard
					.optString("agreementno", "");
			firstBankCard.bankCode = firstCard.optString(
					"bankcode", "");
			firstBankCard.bankName = firstCard.optString(
					"bankname", "");
			firstBankCard.bindMob = firstCard.optString(
					"bind_mob", "");
			firstBankCard.cardNo = firstCard.optString("cardno",
					"");
			firstBankCard.cardType = firstCard.optString(
					"cardtype", "");
			firstBankCard.recentlyUsed = firstCard.optString(
					"recently_used", "");
			firstBankCard.flagVdate = firstCard.optString(
					"flag_vdate", "");
			userInfo.firstBindCard = firstBankCard;
		}
		// Called once the bank list has been handed to the store.
		onPayInitResult(userInfo);

	}
}
