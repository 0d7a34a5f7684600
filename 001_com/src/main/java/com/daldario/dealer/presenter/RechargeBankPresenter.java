/*
 * Drives a bank card screen that shows a bound card's detail with an unbind button when the type
 * is 1, and an editable bind form for any other type. getBundleData reads the type and card record
 * id from the launching intent, fetches the card detail with action 248 and, on code 1, stores it
 * in the model and fills the view. In detail mode the OK button asks for a pay password, or for
 * one to be set first. The view then hands the entered password to onFinishPwd, which sends the
 * unbind request with action 250. Responses are dropped once unbindUIView has cleared the view.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IWalletBankModel;
import com.daldario.dealer.minterface.impl.WalletBankModel;
import com.daldario.dealer.model.WalletBankCardDetail;
import com.daldario.dealer.pay.PayUtil;
import com.daldario.dealer.vinterface.IRechargeBankView;

public class RechargeBankPresenter implements IPresenter {

    private IRechargeBankView mIRechargeBankView;
    private IWalletBankModel mModel;

    public RechargeBankPresenter(IRechargeBankView mIRechargeBankView) {
        this.mIRechargeBankView = mIRechargeBankView;
        mModel = new WalletBankModel();

    }



    private void setType(int type) {
        mModel.setmType(type);
    }

    /**
     * Reads the type stored by getBundleData, so it gives the detail title and read-only unbind
     * layout only when called after that. Type 1 gives bank_card_detail; anything else keeps
     * add_bank_card_title with a bind button.
     */
    public int getTitle() {
        int mTitleResId = R.string.add_bank_card_title;
        switch (mModel.getmType()) {
            case 1:
                mIRechargeBankView.setButtonText("解绑银行卡");
                mIRechargeBankView.setEditAble(false);
                mTitleResId = R.string.bank_card_detail;
                break;
            default:
                mIRechargeBankView.setButtonText("绑定");
                break;
        }
        return mTitleResId;
    }

    public void getBundleData(Intent intent) {
        // A missing type extra defaults to 0, which getTitle and the click handlers treat as the
        // bind form.
        setType(intent.getIntExtra("RECHARGE_BANK_TYPE", 0));
        // Without this extra the id is -1, and the request is still sent with "-1".
        int RecordId = intent.getIntExtra("BANK_DETAIL_INFO", -1);
        RequestObject requestObject = new RequestObject(WalletBankCardDetail.class, false);
        requestObject.setAction(248);
        requestObject.addParam("bankRecordId", String.valueOf(RecordId));
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIRechargeBankView == null) {
                    return;
                }
                if (httpObject.getCode() == 1) {
                    WalletBankCardDetail mWalletBank = (WalletBankCardDetail) httpObject.getObject();
                    mModel.setBankDetail(mWalletBank);
                    setViewData();
                } else {
                    mIRechargeBankView.showToast(httpObject.getMessage());
                }
            }
        });
    }

    private void setViewData() {
        WalletBankCardDetail mWalletBank = mModel.getBankDetail();
        // A code-1 reply whose object is null leaves the fields empty.
        if (mWalletBank != null) {
            mIRechargeBankView.setAccountName(mWalletBank.getName());
            mIRechargeBankView.setBankName(mWalletBank.getBankName());
            mIRechargeBankView.setBankNumber(mWalletBank.getCardNo());
            mIRechargeBankView.setBankValue(mWalletBank.getBankValue());
            mIRechargeBankView.setIdCard(mWalletBank.getIdCard());
        }
    }


    public void processBtnOkClick() {
        switch (mModel.getmType()) {
            case 1:
                // With no pay password yet, the user is sent to set one instead of entering it;
                // other types do nothing on this button.
                if (!PayUtil.isHasPayPwd()) {
                    mIRechargeBankView.showSetPayPwdDialog();
                } else {
                    mIRechargeBankView.showPayDialog();
                }
                break;
            default:

                break;
        }
    }

    public void onFinishPwd(String pwd) {
        switch (mModel.getmType()) {
            case 1:
                unBindCard(pwd);
                break;
            default:
                break;
        }

    }



    private void unBindCard(String passwd) {
        WalletBankCardDetail detail = mModel.getBankDetail();
        if (detail == null) {
            return;
        }
        mIRechargeBankView.showProgressDialog(null);
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(250);
        // Relies on the detail fetched in getBundleData; if it has not arrived yet, nothing is
        // sent.
        requestObject.addParam("bankRecordId", String.valueOf(detail.getBankRecordId()));
        requestObject.addParam("payPwd", passwd);
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIRechargeBankView == null) {
                    return;
                }
                // On success a toast, a refresh broadcast and closing the screen follow in that
                // order; on failure the screen stays open and shows the server message.
                mIRechargeBankView.dismissProgressDialog();
                if (httpObject.getCode() == 1) {
                    mIRechargeBankView.showToast("解绑成功");
                    // 发送refresh广播
                    mIRechargeBankView.sentBroadCastToRefresh();
                    mIRechargeBankView.finishActivity();
                } else {
                    mIRechargeBankView.showToast(httpObject.getMessage());
                }
            }
        });
    }

    @Override
    public void unbindUIView() {

        mIRechargeBankView = null;
    }

}
