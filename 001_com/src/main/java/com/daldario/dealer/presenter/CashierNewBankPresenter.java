/*
 * Handles paying through a newly entered bank card. refreshData and refreshBank copy the order and
 * chosen-bank details into the view, which then acts as the store that submitData reads.
 * submitData runs isCheckData, sends the payment request, and on success passes the returned order
 * string to the view to start payment. payCancelDefete sends a fire-and-forget request for a
 * payment order.
 */
package com.daldario.dealer.presenter;

import android.text.TextUtils;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.IdentifyPayModel;
import com.daldario.dealer.util.NumberToCN;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.vinterface.CashierNewBankView;

public class CashierNewBankPresenter implements IPresenter {

    private CashierNewBankView mCashierNewBankView;

    private IHttpModel mHttpModel;

    public CashierNewBankPresenter(CashierNewBankView mCashierNewBankView) {
        this.mCashierNewBankView = mCashierNewBankView;
        this.mHttpModel = new HttpModel();
    }

    @Override
    public void unbindUIView() {
        mCashierNewBankView = null;
    }


    public void submitData() {
        // Nothing is sent and no dialog opens unless every field check passes.
        if (isCheckData()) {
            mCashierNewBankView.showLoadDialog("正在提交,请稍后...");

            RequestObject requestObject = new RequestObject(null,false);
            requestObject.setAction(307);
            requestObject.addParam("VIN", mCashierNewBankView.getVIN());
            requestObject.addParam("payMoney", ""+mCashierNewBankView.getPayMoney());
            requestObject.addParam("bankValue", String.valueOf(mCashierNewBankView.getBankValue()));
            requestObject.addParam("bankAccount",mCashierNewBankView.getBankAccount());
            requestObject.addParam("accountName", mCashierNewBankView.getAccountName());
            requestObject.addParam("identityCard", mCashierNewBankView.getUserIdCard());

            // A coupon ID of 0 is left out of the request entirely rather than sent as "0".
            if(mCashierNewBankView.getCouponId()!= 0){
                requestObject.addParam("couponId", ""+mCashierNewBankView.getCouponId());
            }

            requestObject.addParam("totalAmount", ""+mCashierNewBankView.getTotalAmount());
            requestObject.addParam("carPlateNum", mCashierNewBankView.getCarPlateNum());

            mHttpModel.talkWithServer(22,requestObject).subscribe(new AikaSubscriber<HttpObject>() {
                @Override
                public void onNext(HttpObject httpObject) {
                    if (mCashierNewBankView == null) {
                        return;
                    }
                    mCashierNewBankView.dismissLoadDialog();

                    if (httpObject.getCode() == 1) {
                        // On success the response object is cast to String; that string is stored
                        // in the view and also passed on to start the bank payment.
                        String params = (String)httpObject.getObject();
                        mCashierNewBankView.setPayOrderString(params);
                        mCashierNewBankView.newBankPay(params);
                    } else {
                        mCashierNewBankView.showToast(httpObject.getMessage());
                    }
                }
            });

        }
    }


    public boolean isCheckData() {
        boolean isCheckSuccess = false;

        // A bank value of -1 marks that no bank was picked yet through refreshBank. The account
        // must be non-empty and at least 14 characters. The ID card is checked for emptiness
        // first, then by RegexUtils.checkIdCard.
        if (mCashierNewBankView.getBankValue() == -1) {
            mCashierNewBankView.showToast("请选择银行");
        } else if (TextUtils.isEmpty(mCashierNewBankView.getBankAccount().toString())) {
            mCashierNewBankView.showToast("请输入银行卡号");
        } else if (mCashierNewBankView.getBankAccount().length() < 14) {
            mCashierNewBankView.showToast("请输入正确的银行卡号");
        } else if (TextUtils.isEmpty(mCashierNewBankView.getAccountName().toString())) {
            mCashierNewBankView.showToast("请输入开户名");
        } else if (TextUtils.isEmpty(mCashierNewBankView.getUserIdCard().toString())) {
            mCashierNewBankView.showToast("请输入身份证号码");
        } else {
            if (RegexUtils.checkIdCard(mCashierNewBankView.getUserIdCard())) {
                isCheckSuccess = true;
            } else {
                mCashierNewBankView.showToast("请输入正确的18位身份证号码");
            }
        }

        return isCheckSuccess;

    }


    public void refreshBank(BankDialogModel mBankBean) {
        // A null bank name becomes an empty string, while value and limit text are passed as
        // received.
        mCashierNewBankView.setBankName(mBankBean.getName() == null ? "" : mBankBean.getName());
        mCashierNewBankView.setBankValue(mBankBean.getValue());
        mCashierNewBankView.setBankLimit(mBankBean.getThirdPayLimitDesc());
    }


    public void refreshData(IdentifyPayModel mIdentifyPayModel) {
        if (mIdentifyPayModel != null) {
            // The amount still due is total price minus the paid amount: 100.0 minus 20.0 gives
            // 80.0, shown as "80.0" plus a space and the NumberToCN money text. A null model
            // leaves the view untouched.
            double needPayMoney = mIdentifyPayModel.getTotalPrices() - mIdentifyPayModel.getAmount();
            String mNeedPayCN = NumberToCN.number2CNMontrayUnit((mIdentifyPayModel.getTotalPrices() - mIdentifyPayModel.getAmount()));

            mCashierNewBankView.setNeedPayMoney(needPayMoney + " " + mNeedPayCN);
            mCashierNewBankView.setNeedPay(needPayMoney);
            mCashierNewBankView.setVIN(mIdentifyPayModel.getVin());
            mCashierNewBankView.setTotalAmount(mIdentifyPayModel.getTotalPrices());
            mCashierNewBankView.setCarPlateNum(mIdentifyPayModel.getCarPlateNum());
            mCashierNewBankView.setCouponId(mIdentifyPayModel.getCouponId());
        }
    }


    public void payCancelDefete(int type, String payOrderNumber) {
        RequestObject requestObject = new RequestObject(null,false);
        requestObject.setAction(400);
        requestObject.addParam("payOrderNumber", payOrderNumber);
        requestObject.addParam("type", "" + type);
        // The response is ignored and the view is never touched, so this call does not depend on
        // the view still being bound.
        mHttpModel.talkWithServer(20,requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {

            }
        });
    }
}
