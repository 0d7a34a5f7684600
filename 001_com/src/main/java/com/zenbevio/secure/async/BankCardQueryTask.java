/*
 * Looks up a bank card number on the server and turns the answer into a BankItem. queryBankCard
 * runs in the background with a card number and an auth mode. It sends a TRANS_CARDNO_CHECK
 * request unless a response for that number is already held in this task's cache. onSuccess parses
 * the bank fields and the idtype_list map, stores the response text in the cache under the card
 * number, and calls onBankItem. Failures are routed by ret_code to a timeout pay result, a toast
 * with the server message, or onError.
 */
package com.zenbevio.secure.async;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayParams;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.SessionInfo;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.RequestSigner;
import com.zenbevio.secure.util.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankCardQueryTask extends TokenTask {
	public BankCardQueryTask(Context context, PayParams payParams, int resId) {
		super(context, payParams, resId);
	}

	public BankCardQueryTask(Context context, PayParams payParams, String message) {
		super(context, payParams, message);
	}
	
	/**
	 * Returns the cached response text for a card number, or an empty string when none is stored,
	 * so the caller can test it with TextUtils.isEmpty.
	 */
	private String getCache(String cardNo){
		return cache.get(cardNo)!=null? (String) cache.get(cardNo) : "";
	}
	
	private void putCache(String key,String value){
		cache.put(key, value);
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return queryBankCard((String[]) params);
	}

	/**
	 * Set from params[0] at the start of each query, then read by onSuccess to key the cache and
	 * to report the card to onBankItem.
	 */
	public String cardNo = "";
	/**
	 * Maps card number to raw response text and is held only by this task instance.
	 */
	private Map cache = new HashMap();

	protected JSONObject queryBankCard(String... params) {
		// 获取参数
		cardNo = params[0];
		String cache = getCache(cardNo);
		if(!TextUtils.isEmpty(cache)){
			JSONObject object = null;
			try {
				object = new JSONObject(cache);
				// A cached response gets a blank token. TokenTask.handleResponse skips empty
				// tokens, so an old token from the cache never overwrites the user's current one.
				object.put("token", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If the cached text fails to parse, object stays null and the code falls through to a
			// live request.
			if(object != null) return object;
		}
		String authMode = params[1];
		// 初始化业务参数
		UserInfo userInfo = payParams.getUserInfo();
		SessionInfo sessionInfo = payParams.getSessionInfo();
		JSONObject object = RequestSigner.buildBaseParams(context, sessionInfo);
		// 请求业务信息
		try {
			object.put("user_id", sessionInfo.userId);
			object.put("oid_userno", userInfo.oidUserno);
			object.put("user_login", userInfo.userLogin);
			object.put("token", userInfo.token);
			object.put("cardno", cardNo);
			object.put("flag_query", authMode);
		} catch (JSONException e) {
		}
		// 提交网络请求
		object = RequestSigner.sendRequest(object, sessionInfo, TransCode.TRANS_CARDNO_CHECK);
		return object;
	}

	public abstract void onBankItem(BankItem bankItem, String cardNo,
			String cardLength);

	@Override
	public void onSuccess(JSONObject response) {
		BankItem bankItem = new BankItem();
		if (response != null) {
			bankItem.bankCode = response.optString(
					"bankcode", "");
			bankItem.cardType = response
					.optString("cardtype", "");
			bankItem.bankName = response
					.optString("bankname", "");
			bankItem.bankPara = response.optString(
					"bank_para", "");
			// idtype_list arrives as a string holding a JSON object, and its pairs are copied into
			// a plain map. For example, {"a":"b"} becomes a map with a→b. An empty or malformed
			// string makes the JSONObject constructor throw, which leaves idTypes unset.
			String idtypeList = response.optString(
					"idtype_list", "");
			JSONObject obj = null;
			try {
				obj = new JSONObject(idtypeList);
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
				bankItem.idTypes = map;
			}

			String cardLength = response
					.optString("cardlength", "");
			// Only responses that reached onSuccess, that is those with success ret_codes, are
			// cached. Their stored token is blanked again when they are reused.
			putCache(cardNo, response.toString());
			onBankItem(bankItem, cardNo, cardLength);
		}
	}

	public abstract void onError();
	
	@Override
	public void onFailure(JSONObject object, String retCode, String retMsg) {
		// Unlike TokenTask, a NOT_SUPPORT_BANKCARD code shows the server's message, and every
		// other failure goes to onError instead of the default toast.
		if (RetCode.PAY_TIMEOUT.code.equals(retCode)) {
			if (payParams != null)
				payParams
						.onPayResult(new PayResult(
								"{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
		}  else if(RetCode.NOT_SUPPORT_BANKCARD.code.equals(retCode)){
			CommonUtils.showToast(context, retMsg,
					Toast.LENGTH_SHORT);
		}else{
			onError();
		}
	}
}
