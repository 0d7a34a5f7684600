/*
 * Drives a bank-card recharge screen from amount entry through payment and its outcome.
 * parseBundle loads the amount from the launching intent, and processOnClick routes the back,
 * confirm and bank-name clicks. Confirm validates the form, then posts the payment request; a
 * success code stores the returned order string and hands it to the view's pay method. The
 * PayInterface callbacks then report the result, and on failure or cancel a follow-up request with
 * the order id tells the server which of the two happened. Bank choices arrive through
 * chooseFinish, which writes name, limit text and value back into the view.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.pay.dao.PayInterface;
import com.daldario.dealer.ui.mine.wallet.RechargeSuccessActivity;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.NumberToCN;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.vinterface.INewBankPayView;

public class NewBankPayPresenter implements IPresenter, ChooseBankDialogHelper.OnItemClickFinish, PayInterface.OnPayListener {

	private INewBankPayView mINewBankPayView;

	private IHttpModel mHttpModel;

	/**
	 * The order string from the last successful submit; it is written in onNext but not read
	 * elsewhere in this class.
	 */
	private String mOrderStr;

	public NewBankPayPresenter(INewBankPayView bankPayView) {
		this.mINewBankPayView = bankPayView;
		this.mHttpModel = new HttpModel();
	}

	/**
	 * The checks run in order and stop at the first failure, so only one toast is shown. A bank
	 * value of -1 means no bank has been chosen. For example, a chosen bank with an empty account
	 * shows bank_card_hint and returns false.
	 */
	private boolean isCheckData() {
		boolean isTrue = false;

		if (mINewBankPayView.getBankValue() == -1) {
			mINewBankPayView.showToast(R.string.bank_name_is_empty_toast);
		} else if (TextUtils.isEmpty(mINewBankPayView.getBankAccount())) {
			mINewBankPayView.showToast(R.string.bank_card_hint);
		} else if (TextUtils.isEmpty(mINewBankPayView.getAccountName())) {
			mINewBankPayView.showToast(R.string.account_name_is_empty_toast);
		} else if (TextUtils.isEmpty(mINewBankPayView.getUserIdCard())) {
			mINewBankPayView.showToast(R.string.id_card_hint);
		} else if (!RegexUtils.checkIdCard(mINewBankPayView.getUserIdCard())) {
			mINewBankPayView.showToast(R.string.id_card_is_illegal);
		} else {
			isTrue = true;
		}

		return isTrue;
	}

	public void parseBundle(Intent bundle) {
		String rechargeMoney = bundle.getStringExtra("INTENT_RECHARG_AMOUNT");
		if (!TextUtils.isEmpty(rechargeMoney)) {
			// For "100" the view gets the amount 100.0 and the display text "100  " followed by
			// the NumberToCN rendering. A non-numeric extra makes Double.valueOf throw
			// NumberFormatException, which is not caught here.
			Double rechargeD = Double.valueOf(rechargeMoney);
			mINewBankPayView.setRechargeAmount(rechargeD);
			mINewBankPayView.setRechargeMoney(String.format("%1$s  %2$s", rechargeMoney, NumberToCN.number2CNMontrayUnit(rechargeD)));
		}
	}

	private void submitData() {
		if (isCheckData()) {
			// The progress dialog opened here is dismissed only inside onNext.
			mINewBankPayView.showProgressDialog(R.string.progress_submit);
			RequestObject requestObject = new RequestObject(null, false);
			requestObject.setAction(243);
			requestObject.addParam("payMoney", String.valueOf(mINewBankPayView.getRechargeAmount()));
			requestObject.addParam("bankValue", String.valueOf(mINewBankPayView.getBankValue()));
			requestObject.addParam("bankAccount", mINewBankPayView.getBankAccount());
			requestObject.addParam("accountName", mINewBankPayView.getAccountName());
			requestObject.addParam("identityCard", mINewBankPayView.getUserIdCard());
			mHttpModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
				@Override
				public void onNext(HttpObject httpObject) {
					// The view may have been unbound by unbindUIView before the response arrives,
					// so the callback stops rather than touching a null view.
					if (mINewBankPayView == null) {
						return;
					}
					mINewBankPayView.dissMissProgressDialog();
					if (httpObject.getCode() == 1) {
						// The local variable shadows the field, so the next line qualifies the
						// assignment with the outer instance.
						String mOrderStr = (String) httpObject.getObject();
						NewBankPayPresenter.this.mOrderStr = mOrderStr;
						mINewBankPayView.pay(mOrderStr);
					} else {
						mINewBankPayView.showToast(httpObject.getMessage());
					}
				}
			});
		}
	}

	public void processOnClick(int id) {
		switch (id) {
			case R.id.btn_back:
				mINewBankPayView.showBackDialog();
				break;
			case R.id.btn_ok:
				submitData();
				break;
			case R.id.bank_name_label:
				mINewBankPayView.showChooseBankDialog();
				break;
		}

	}

	@Override
	public void unbindUIView() {
		// After this call, the other view-using methods would hit a null view; only submitData's
		// response callback checks for that.
		mINewBankPayView = null;
	}

	@Override
	public void chooseFinish(BankDialogModel model) {
		// Name and limit text are for display, while the value is what isCheckData tests against
		// -1 and submitData sends as bankValue.
		mINewBankPayView.setBankName(model.getName());
		mINewBankPayView.setBanKLimitStr(model.getThirdPayLimitDesc());
		mINewBankPayView.setBankValue(model.getValue());
	}

	@Override
	public void onPaySuccess() {
		mINewBankPayView.showToast("支付成功");
		Bundle bundle = new Bundle();
		bundle.putInt("RECHARGE_TYPE_Success", 0);
		mINewBankPayView.startNewActivity(RechargeSuccessActivity.class, bundle);
	}

	@Override
	public void onPayDealing() {
		mINewBankPayView.showToast("延迟");
	}

	@Override
	public void onPayFailed(String payErrorSting, String ord_id) {
		mINewBankPayView.showToast(payErrorSting);
		// Type 0 marks a failed payment; onPayCanceled sends 1 for the same order id.
		payCancelDefete(0, ord_id);
	}

	@Override
	public void onPayCanceled(String payErrorSting, String ord_id) {
		mINewBankPayView.showToast(payErrorSting);
		payCancelDefete(1, ord_id);
	}

	public void payCancelDefete(int type, String payOrderNumber) {
		RequestObject object = new RequestObject(null, false);
		object.setAction(400);
		object.addParam("payOrderNumber", payOrderNumber);
		object.addParam("type", type + "");
		// The server's reply is ignored; this request only records the outcome.
		mHttpModel.talkWithServer(20, object).subscribe(new AikaSubscriber<HttpObject>() {
			@Override
			public void onNext(HttpObject httpObject) {

			}
		});
	}
}
