/*
 * Drives a bank-card screen in three modes, kept as an int type in the wallet bank model: 0 adds a
 * card, 1 verifies a stored card, and 2 locks every field and hides the button. parseBundle reads
 * the mode from the Intent. For modes 1 and 2 it fetches the card detail from the server, stores
 * it in the model and copies it into the view. getTitle then sets editability and button text for
 * the mode and returns the title resource. On OK the fields are validated and posted under an
 * action picked by mode; success updates the model's local store, broadcasts refreshes and closes
 * the screen.
 */
package com.daldario.dealer.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IWalletBankModel;
import com.daldario.dealer.minterface.impl.WalletBankModel;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.WalletBankCardDetail;
import com.daldario.dealer.util.BankNumberUtils;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.vinterface.IWithDrawBankView;

/**
 * Also listens to the bank chooser dialog, which hands the picked bank to chooseFinish.
 */
public class WithDrawBankPresenter implements IPresenter, ChooseBankDialogHelper.OnItemClickFinish {

    /**
     * Cleared by unbindUIView, so every server reply handler checks it before touching the view.
     */
    private IWithDrawBankView mIWithDrawBankView;
    /**
     * Holds the screen mode and the fetched card detail that the other methods read back.
     */
    private IWalletBankModel mModel;

    public WithDrawBankPresenter(IWithDrawBankView mIWithDrawBankView) {
        this.mIWithDrawBankView = mIWithDrawBankView;
        mModel = new WalletBankModel();
    }

    private void setType(int type) {
        mModel.setmType(type);
    }

    /**
     * True in add mode, which is also what parseBundle sets when the Intent carries no type extra.
     */
    public boolean isAddBankCard() {
        return mModel.getmType() == 0;
    }

    public void parseBundle(Intent intent) {
        // A missing extra defaults to 0, so an Intent without it opens the add-card mode.
        setType(intent.getIntExtra("WITHDRAW_BANK_TYPE", 0));
        switch (mModel.getmType()) {
            case 0:
                // In add mode a name the model already has is prefilled and locked, and the
                // bank-name help icon is shown; a known ID card is prefilled but left editable.
                if (!TextUtils.isEmpty(mModel.getName())) {
                    mIWithDrawBankView.setAccountName(mModel.getName());
                    mIWithDrawBankView.setAcountNameEditAble(false);
                    mIWithDrawBankView.setBankNameQuestVisiable(true);
                }
                if (!TextUtils.isEmpty(mModel.getIdCard())) {
                    mIWithDrawBankView.setIdCard(mModel.getIdCard());
                    mIWithDrawBankView.setIdCardEditAble(true);
                }
                break;
            case 1:
            case 2:
                getBankDetail(intent);
                break;

        }
    }

    private void getBankDetail(Intent intent) {
        // Fetches one card's detail by record id with action 249 and a WalletBankCardDetail reply
        // type; the record id is -1 when the Intent has none.
        mIWithDrawBankView.showProgressDialog(null);
        int recordId = intent.getIntExtra("BANK_DETAIL_INFO", -1);
        RequestObject requestObject = new RequestObject(WalletBankCardDetail.class, false);
        requestObject.setAction(249);
        requestObject.addParam("bankRecordId", String.valueOf(recordId));
        mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mIWithDrawBankView == null) {
                    return;
                }
                mIWithDrawBankView.dismissProgressDialog();
                // Code 1 is success: the detail is stored in the model before setViewData reads it
                // back; any other code shows the server message.
                if (httpObject.getCode() == 1) {
                    WalletBankCardDetail mWalletBank = (WalletBankCardDetail) httpObject.getObject();
                    mModel.setBankDetail(mWalletBank);
                    setViewData();
                } else {
                    mIWithDrawBankView.showToast(httpObject.getMessage());
                }
            }
        });

    }

    /**
     * The title starts as the detail title and only the default branch replaces it, so modes 1 and
     * 2 both return bank_card_detail while mode 0 and unknown modes return the add-card title. The
     * method reads the mode, so parseBundle has to run first.
     */
    public int getTitle() {
        int title = R.string.bank_card_detail;
        switch (mModel.getmType()) {
            default:
                title = R.string.add_bank_card_title;
                mIWithDrawBankView.setButtonText("绑定");
                break;
            case 2:
                // Mode 2 disables all five inputs and hides the submit button, leaving the screen
                // read-only.
                mIWithDrawBankView.setAcountNameEditAble(false);
                mIWithDrawBankView.setIdCardEditAble(false);
                mIWithDrawBankView.setBankNameSelectEditAble(false);
                mIWithDrawBankView.setBankBranchEditAble(false);
                mIWithDrawBankView.setBankAccountEditAble(false);
                mIWithDrawBankView.setButtonVisiable(false);
                break;
            case 1:
                mIWithDrawBankView.setAcountNameEditAble(false);
                mIWithDrawBankView.showBankBranchEdit();
                mIWithDrawBankView.showBankNumberEdit();
                mIWithDrawBankView.showIdCardEdit();
                mIWithDrawBankView.setButtonText("验证");


                break;
        }
        return title;
    }

    /**
     * Relies on fall-through: modes 0 and 1 check name, ID presence and ID format, then fall into
     * the mode-2 bank checks, then into default, which sets true. Any failed check shows a toast
     * and breaks out of the switch, so the result stays false. For example, in mode 1 with a valid
     * name and ID, a bank value of 3 and an empty branch, the branch check shows bank_name_hint
     * and the method returns false. An unknown mode goes straight to default and passes.
     */
    private boolean isCheckData() {
        boolean isCanContinue = false;
        switch (mModel.getmType()) {
            case 0:
            case 1:
                if (TextUtils.isEmpty(mIWithDrawBankView.getAccountName())) {
                    mIWithDrawBankView.showToast(R.string.account_name_hint);
                    break;
                }
                if (TextUtils.isEmpty(mIWithDrawBankView.getIdCard())) {
                    mIWithDrawBankView.showToast(R.string.id_card_hint);
                    break;
                }
                if (!RegexUtils.checkIdCard(mIWithDrawBankView.getIdCard())) {
                    mIWithDrawBankView.showToast(R.string.id_card_is_illegal);
                    break;
                }
                //校验通过时继续执行下一组校验
            case 2:
                // A bank value of zero or less counts as no bank chosen; chooseFinish is what
                // fills it.
                if (mIWithDrawBankView.getBankValue() <= 0) {
                    mIWithDrawBankView.showToast(R.string.bank_name_is_empty_toast);
                    break;
                }
                if (TextUtils.isEmpty(mIWithDrawBankView.getBankBranch())) {
                    mIWithDrawBankView.showToast(R.string.bank_name_hint);
                    break;
                }
                if (TextUtils.isEmpty(mIWithDrawBankView.getBankNumber())) {
                    mIWithDrawBankView.showToast(R.string.wallet_bank_number_hint);
                    break;
                }
            default:
                isCanContinue = true;
                break;
        }
        return isCanContinue;
    }

    private void submitData() {
        if (isCheckData()) {
            // All six fields are sent in every mode; only the action, the success text and the
            // record id vary by mode.
            RequestObject requestObject = new RequestObject(null, false);
            requestObject.addParam("name", mIWithDrawBankView.getAccountName());
            requestObject.addParam("idCard", mIWithDrawBankView.getIdCard());
            requestObject.addParam("bankValue", String.valueOf(mIWithDrawBankView.getBankValue()));
            requestObject.addParam("bankName", mIWithDrawBankView.getBankName());
            requestObject.addParam("openBank", mIWithDrawBankView.getBankBranch());
            requestObject.addParam("cardNo", mIWithDrawBankView.getBankNumber());
            String successStr = null;
            switch (mModel.getmType()) {
                case 0:
                    requestObject.setAction(252);
                    successStr = "绑定成功";
                    mIWithDrawBankView.showProgressDialog(R.string.progress_bind);
                    break;
                case 1:
                    // Verification needs the fetched detail for its record id; without it the
                    // method returns before showing any progress dialog or sending anything.
                    if (mModel.getBankDetail() == null) {
                        return;
                    }
                    successStr = "验证成功";
                    requestObject.setAction(254);
                    requestObject.addParam("bankRecordId", String.valueOf(mModel.getBankDetail().getBankRecordId()));
                    mIWithDrawBankView.showProgressDialog(R.string.progress_check);
                    break;
                case 2:
                    successStr = "修改成功";
                    requestObject.setAction(253);
                    requestObject.addParam("bankRecordId", String.valueOf(mModel.getBankDetail().getBankRecordId()));
                    mIWithDrawBankView.showProgressDialog(R.string.progress_update);
                    break;
            }
            // successStr is assigned in several branches, so the anonymous subscriber needs a
            // final copy to capture it.
            final String finalSuccessStr = successStr;
            mModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
                @Override
                public void onNext(HttpObject httpObject) {
                    if (mIWithDrawBankView == null) {
                        return;
                    }
                    mIWithDrawBankView.dismissProgressDialog();
                    if (httpObject.getCode() == 1) {
                        mIWithDrawBankView.showToast(finalSuccessStr);
                        // The local store is updated before the refresh broadcasts, and the
                        // activity is finished last.
                        setDbDataAfterSucess();
                        mIWithDrawBankView.sentBroadCastToRefresh();
                        mIWithDrawBankView.sentBroadCastToRefreshIndex();
                        mIWithDrawBankView.finishActivity();
                    } else {
                        mIWithDrawBankView.showToast(httpObject.getMessage());
                    }
                }
            });
        }

    }

    private void setDbDataAfterSucess() {
        mModel.updateDb();
    }

    public void processOnClick(int viewId) {
        switch (viewId) {
            case R.id.btn_back:
                // Only the add-card mode asks before leaving; the other modes close at once.
                if (mModel.getmType() == 0) {
                    //添加银行卡的页面回退时启用提示弹框。
                    mIWithDrawBankView.onShowBackDialog();
                } else {
                    mIWithDrawBankView.finishActivity();
                }
                break;
            case R.id.bank_name_question:
                mIWithDrawBankView.showBankNameQuestDialog();
                break;
            case R.id.btn_ok:
                submitData();
                break;
            case R.id.bank_name_label:
                mIWithDrawBankView.showChooseBankDialog();
                break;
            // Taps on these input fields only move focus to the matching input in the view.
            case R.id.edit_idcard:
                mIWithDrawBankView.setIdCardFocuse();
                break;
            case R.id.edit_bank_branch:
                mIWithDrawBankView.setBankBranchFocuse();
                break;
            case R.id.edit_bank_card:
                mIWithDrawBankView.setBankCardFocuse();
                break;
        }

    }

    /**
     * Copies the stored detail into the view and does nothing while no detail has been fetched.
     */
    private void setViewData() {
        WalletBankCardDetail mWalletBank = mModel.getBankDetail();
        if (mWalletBank != null) {
            mIWithDrawBankView.setAccountName(mWalletBank.getName());
            mIWithDrawBankView.setIdCard(mWalletBank.getIdCard());
            mIWithDrawBankView.setBankName(mWalletBank.getBankName());
            mIWithDrawBankView.setBankValue(mWalletBank.getBankValue());
            mIWithDrawBankView.setBankBranch(mWalletBank.getOpenBank());
            // Mode 2 passes the card number through get4BankNumber before showing it, while mode 1
            // shows it in full so it can be edited and submitted.
            if (2 == mModel.getmType()) {
                mIWithDrawBankView.setBankNumber(BankNumberUtils.get4BankNumber(mWalletBank.getCardNo()));
            } else {
                mIWithDrawBankView.setBankNumber(mWalletBank.getCardNo());
            }
            // getTitle locks the name in mode 1, but if the server sent no name the field is
            // unlocked again so the user can type one.
            if (TextUtils.isEmpty(mIWithDrawBankView.getAccountName()) && mModel.getmType() == 1) {
                mIWithDrawBankView.setAcountNameEditAble(true);
            }
        }
    }

    @Override
    public void unbindUIView() {
        // After this every view call throws, so the reply handlers check for a null view before
        // using it.
        mIWithDrawBankView = null;
    }

    @Override
    public void chooseFinish(BankDialogModel bankDialogModel) {
        // Both the display name and the numeric value are set; isCheckData checks the value and
        // submitData sends it as bankValue.
        mIWithDrawBankView.setBankName(bankDialogModel.getName());
        mIWithDrawBankView.setBankValue(bankDialogModel.getValue());
    }
}
