/*
 * Base for the payment request tasks. Before the background work it shows a progress dialog when a
 * message is set. Afterwards it dismisses the dialog and dispatches the JSON result to onSuccess
 * or onFailure according to its ret_code. Subclasses supply doInBackground and onSuccess and may
 * override onFailure, whose default shows ret_msg as a short toast.
 */
package com.zenbevio.secure.async;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.util.CommonUtils;
import com.zenbevio.secure.widget.Progress;

import org.json.JSONObject;

public abstract class BaseRequestTask extends BackgroundTask {

	String message = "";
	/**
	 * 网络请求时的弹出框
	 */
	private Dialog progressDialog;

	public Context context;

	/**
	 * @param context
	 *            Activity的context
	 * @param resId
	 *            弹窗
	 */
	public BaseRequestTask(Context context, int resId) {

		this.context = context;
		// A resId of 0 leaves the message empty, which later suppresses the progress dialog.
		if (resId != 0)
			this.message = this.context.getString(resId);
	}

	public BaseRequestTask(Context context, String message) {

		this.context = context;
		this.message = message;
	}

	@Override
	protected void onPostExecute(Object object) {
		handleResponse((JSONObject) object);

	}

	/**
	 * 交易成功回调函数
	 * 
	 * @param response
	 */

	public abstract void onSuccess(JSONObject response);

	public void onFailure(JSONObject response, String retCode, String retMsg) {
		CommonUtils.showToast(context, retMsg, Toast.LENGTH_SHORT);
	}

	protected void handleResponse(JSONObject result) {
		super.onPostExecute(result);
		// 取消弹出框，无论成功还是失败。
		if (progressDialog != null) {
			// dismiss can throw once the dialog's window is no longer attached. That exception is
			// swallowed so the result is still dispatched.
			progressDialog.hide();
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
		}
		// A null result, such as from a request that was never built, closes the dialog but calls
		// neither callback.
		if (null != result) {
			String retCode = result.optString("ret_code", "");
			String retMsg = result.optString("ret_msg", "");
			// Both the six-digit and the four-digit success codes count as success. Any other
			// code, including an empty one, goes to onFailure.
			if (RetCode.SUCCESS.code.equals(retCode)
					|| RetCode.SUCCESS_API.code.equals(retCode))
				onSuccess(result);
			else
				onFailure(result, retCode, retMsg);

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// 只有非空才构造弹出框
		if (!CommonUtils.isEmpty(this.message)) {
			try {
				progressDialog = Progress.show(context, this.message);
			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
