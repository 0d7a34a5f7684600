/*
 * Drives a screen where a dealer submits proof of an offline bank payment, in one of four modes
 * taken from the launching intent. parseBundle must run first: it stores the mode in the model and
 * sets the title, labels, ids and amount. getAikaBankInfo then fetches the receiving account and
 * caches it in the model for display and for the mode-0 submit. The view forwards clicks and
 * activity results to processOnClickListener and processOnActivityResult. On confirm, the entered
 * data is validated and the request for the current mode is sent; each server callback first
 * checks the view reference, which unbindUIView clears.
 */
package com.daldario.dealer.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IOfflineRechargeModel;
import com.daldario.dealer.minterface.impl.OfflineRechargeModel;
import com.daldario.dealer.model.BankModel;
import com.daldario.dealer.ui.index.DjbRefundDetailsActivity;
import com.daldario.dealer.ui.mine.order.BuyOrderDetailActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.NumberToCN;
import com.daldario.dealer.vinterface.IOfflineRechargeView;

public class OfflineRechargePresenter implements IPresenter {
    /**
     * Holds the mode, the ids read from the intent and the fetched bank info between calls. It is
     * created in the constructor, so it is never null.
     */
    private IOfflineRechargeModel mModel;
    /**
     * Cleared by unbindUIView. Only the server callbacks test it for null; the synchronous methods
     * call it directly, so they must run only while the view is bound.
     */
    private IOfflineRechargeView mIOfflineRechargeView;

    public OfflineRechargePresenter(IOfflineRechargeView offlineRechargeView) {
        this.mIOfflineRechargeView = offlineRechargeView;
        mModel = new OfflineRechargeModel();
    }

    /**
     * A missing mode extra gives mode 0. A value outside 0–3 is still stored in the model but sets
     * no title, and later submit and bank-type logic then does nothing for it. The amount is
     * handled after the switch, so it applies to every mode.
     */
    public void parseBundle(Intent intent) {
        String amount = intent.getStringExtra("INTENT_RECHARG_AMOUNT");
        int type = intent.getIntExtra("OFFLINE_ACTION_VIEW_TYPE", 0);
        mModel.setActionViewType(type);

        // 0: offline recharge, 1: DJB refund, 2: SCB refund, 3: YSB loan
        switch (type) {
            case 0: {
                mIOfflineRechargeView.setTitleText(R.string.offline_recharge);
                break;
            }
            case 1: {
                mIOfflineRechargeView.setTitleText(R.string.refund_voucher_title);
                mIOfflineRechargeView.setRightMenu(R.string.menu_refund_voucher);
                // Id defaults to 0 here but to -1 in mode 3. The order id is read only in this
                // mode, for the toolbar menu that is also set up only here.
                mModel.setId(intent.getIntExtra("DJB_DEPOSIT_LOAN_ID", 0));
                mModel.setOrderId(intent.getIntExtra("DJB_ORDER_ID", -1));

                mIOfflineRechargeView.setRechargeMoneyTitle("请还款");
                break;
            }
            case 2: {
                mIOfflineRechargeView.setTitleText(R.string.refund_voucher_title);
                mIOfflineRechargeView.setRechargeMoneyTitle("请还款");
                // Reads the same extra key as mode 1 but stores it in a different model field,
                // which submitScbData later sends under its own parameter name.
                mModel.setLoanApplyEntryId(intent.getIntExtra("DJB_DEPOSIT_LOAN_ID", -1));
                break;
            }
            case 3: {
                mIOfflineRechargeView.setTitleText(R.string.ysb_redeem_title);
                mIOfflineRechargeView.setRechargeMoneyTitle("请还款");
                mIOfflineRechargeView.setBtnText("提交凭证");
                mModel.setId(intent.getIntExtra("YSB_LOAN_ID", -1));
                break;
            }
        }

        // Runs only for a non-empty amount; Double.valueOf throws NumberFormatException on
        // non-numeric text. For "1500", the view gets 1500.0, and the money text is
        // BigDecimalUtil.Number2("1500") and the NumberToCN text for 1500.0, joined by two spaces.
        if (!TextUtils.isEmpty(amount)) {
            Double amountDb = Double.valueOf(amount);
            mIOfflineRechargeView.setRechargeAmount(amountDb);
            mIOfflineRechargeView.setRechargeMoney(
                    String.format("%1$s  %2$s", BigDecimalUtil.Number2(amount), NumberToCN.number2CNMontrayUnit(amountDb)));
        }
    }

    /**
     * Shows a progress dialog and requests the receiving bank account, parsed into a BankModel.
     * The type parameter depends on the mode; a mode outside 0–3 sends no type.
     */
    public void getAikaBankInfo() {
        mIOfflineRechargeView.showProgressDialog(null);

        RequestObject requestObject = new RequestObject(BankModel.class, false);
        requestObject.setAction(27);

        switch (mModel.getActionViewType()) {
            // Modes 0 and 1 send type "1", and modes 2 and 3 send type "0", so the switch cases
            // are not in numeric order.
            case 0:
                requestObject.addParam("type", "1");
                break;
            case 2:
                requestObject.addParam("type", "0");
                break;
            case 1:
                requestObject.addParam("type", "1");
                break;
            case 3:
                requestObject.addParam("type", "0");
                break;
        }

        mModel.talkWithServer(17, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        // Returns before dismissing the dialog, because the view that owned it is
                        // already unbound.
                        if (mIOfflineRechargeView == null) {
                            return;
                        }
                        mIOfflineRechargeView.dismissProgressDialog();

                        // Code 1 means success. Any other code shows the server's message and
                        // leaves the cached bank info unchanged.
                        if (httpObject.getCode() == 1) {
                            // The cast relies on the BankModel class passed to the RequestObject
                            // constructor above. The three view fields below read back from the
                            // model cache, not from the response.
                            mModel.saveBankInfo((BankModel) httpObject.getObject());
                            mIOfflineRechargeView.setFullBankTitle(mModel.getBankInfo().getBankName());
                            mIOfflineRechargeView.setAccountName(mModel.getBankInfo().getAccountHolder());
                            mIOfflineRechargeView.setBankNumber(mModel.getBankInfo().getBankAccount());
                        } else {
                            mIOfflineRechargeView.showToast(httpObject.getMessage());
                        }
                    }
                });
    }


    /**
     * Only the two radio ids switch layouts; any other id is ignored.
     */
    public void processRadioGroupCheckChange(int checkId) {
        switch (checkId) {
            case R.id.bank_account_radio: {
                mIOfflineRechargeView.showBankAccountLayout();
                break;
            }
            case R.id.bank_statement_radio: {
                mIOfflineRechargeView.showBankStatementLayout();
                break;
            }
        }
    }


    /**
     * Returns whether leaving should ask for confirmation. In bank-account mode it is false only
     * when both the name and the digits are empty, so one filled field is enough to ask. Example:
     * mode 0, bank radio, name "A", digits "" gives true. Mode 3 can return true, but the back
     * handler only shows the dialog in mode 0.
     */
    public boolean isNeedShowBackDialog() {
        boolean isShow = true;
        if (mModel.getActionViewType() == 1 ||
                mModel.getActionViewType() == 2) {
            isShow = false;
        } else {
            if (mIOfflineRechargeView.isBankRadioCheck()) {
                if (TextUtils.isEmpty(mIOfflineRechargeView.getAccountName()) &&
                        TextUtils.isEmpty(mIOfflineRechargeView.getLastBankNumber())) {
                    isShow = false;
                }
            } else {
                if (TextUtils.isEmpty(mIOfflineRechargeView.getUploadProof())) {
                    isShow = false;
                }
            }
        }
        return isShow;
    }


    /**
     * Request code 1 takes the camera path held by the LocalImageHelper singleton, and code 3
     * resolves the picked Uri through the view. Both paths are replaced by a thumbnail path before
     * the view shows the image. Non-OK results and other request codes do nothing.
     */
    public void processOnActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    String imagePath = LocalImageHelper.getInstance().getCameraImgPath();

                    if (TextUtils.isEmpty(imagePath)) {
                        mIOfflineRechargeView.showToast("图片获取失败");
                        return;
                    }

                    imagePath = BitmapUti.getThumbImgPathFromFile(imagePath);
                    mIOfflineRechargeView.initFreImg(imagePath);
                }
                break;
            }
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, the gallery result intent is assumed to be non-null and to
                    // carry a Uri.
                    Uri uri = data.getData();
                    String imagePath = mIOfflineRechargeView.getRealPathFromUri(uri);

                    if (TextUtils.isEmpty(imagePath)) {
                        mIOfflineRechargeView.showToast("图片获取失败");
                        return;
                    }

                    imagePath = BitmapUti.getThumbImgPathFromFile(imagePath);
                    mIOfflineRechargeView.initFreImg(imagePath);;
                }
                break;
            }
        }
    }

    public void processOnClickListener(int viewId) {
        switch (viewId) {
            case R.id.btn_back: {
                // Both conditions are needed: confirmation is offered only in mode 0 with
                // something entered; otherwise the screen closes at once.
                if (isNeedShowBackDialog() && mModel.getActionViewType() == 0) {
                    mIOfflineRechargeView.showBackDialog();
                } else {
                    mIOfflineRechargeView.finishActivity();
                }
                break;
            }
            case R.id.btn_uploan_img: {
                mIOfflineRechargeView.showImageChooseDialog();
                break;
            }
            case R.id.btn_ok: {
                // Each mode has its own submit method. A mode outside 0–3 makes the button do
                // nothing.
                if (mModel.getActionViewType() == 0) {
                    submitData();
                } else if (mModel.getActionViewType() == 1) {
                    submitDjbData();
                } else if (mModel.getActionViewType() == 2) {
                    submitScbData();
                } else if (mModel.getActionViewType() == 3) {
                    submitYsbData();
                }
                break;
            }
            case R.id.toolbar_menu: {
                Bundle bundle = new Bundle();
                // Sends the order id read in mode 1, which is -1 when that extra was missing.
                bundle.putInt("EXTRA_ORDER_ID", mModel.getOrderId());
                mIOfflineRechargeView.startNewActivity(BuyOrderDetailActivity.class, bundle);
                break;
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Bank-account
     * mode needs a name and exactly six characters of digits. Example: "12345" passes the empty
     * check and fails the length check. Only length is checked, not whether the characters are
     * digits. Statement mode needs only an uploaded proof path.
     */
    private boolean isCheckData() {
        if (mIOfflineRechargeView.isBankRadioCheck()) {
            if (TextUtils.isEmpty(mIOfflineRechargeView.getAccountName())) {
                mIOfflineRechargeView.showToast(R.string.bank_account_is_empty_toast);
                return false;
            }

            if (TextUtils.isEmpty(mIOfflineRechargeView.getLastBankNumber())) {
                mIOfflineRechargeView.showToast(R.string.bank_account_last_six_empty_hint);
                return false;
            }

            if (mIOfflineRechargeView.getLastBankNumber().length() != 6) {
                mIOfflineRechargeView.showToast(R.string.bank_account_last_six_illegal_toast);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(mIOfflineRechargeView.getUploadProof())) {
                mIOfflineRechargeView.showToast("请上传回单照片");
                return false;
            }
        }
        return true;
    }

    /**
     * Mode 3. The three repayment submits share one shape: validate, show progress, build a
     * request with no result class, add the id, then add either the remitter fields with type 0 or
     * the statement file with type 1. They differ in action, id parameter and success handling.
     */
    private void submitYsbData() {
        if (!isCheckData()) {
            return;
        }

        mIOfflineRechargeView.showProgressDialog(null);

        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(807);
        requestObject.addParam("id", String.valueOf(mModel.getId()));

        // The radio state is read again here after isCheckData. Only the fields for the chosen
        // radio are sent, and the type value tells the server which fields they are.
        if (mIOfflineRechargeView.isBankRadioCheck()) {
            requestObject.addParam("remitter", mIOfflineRechargeView.getAccountName());
            requestObject.addParam("remitNo", mIOfflineRechargeView.getLastBankNumber());
            requestObject.addParam("type", String.valueOf(0));
        } else {
            requestObject.addFileParam("bankStatement", mIOfflineRechargeView.getUploadProof());
            requestObject.addParam("type", String.valueOf(1));
        }

        mModel.talkWithServer(17, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (mIOfflineRechargeView == null) {
                            return;
                        }
                        mIOfflineRechargeView.dismissProgressDialog();

                        // On success, this mode opens the use-record screen instead of closing
                        // itself.
                        if (httpObject.getCode() == 1) {
                            mIOfflineRechargeView.showToast("提交成功");
                            mIOfflineRechargeView.jumpToUseRecordActivity();
                        } else {
                            mIOfflineRechargeView.showToast(httpObject.getMessage());
                        }
                    }
                });
    }


    /**
     * Mode 1. On success it closes DjbRefundDetailsActivity through AppManager and then this
     * screen, so neither one stays on the back stack.
     */
    private void submitDjbData() {
        if (!isCheckData()) {
            return;
        }

        mIOfflineRechargeView.showProgressDialog(null);

        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(298);
        requestObject.addParam("id", String.valueOf(mModel.getId()));

        if (mIOfflineRechargeView.isBankRadioCheck()) {
            requestObject.addParam("remitter", mIOfflineRechargeView.getAccountName());
            requestObject.addParam("remitNo", mIOfflineRechargeView.getLastBankNumber());
            requestObject.addParam("type", String.valueOf(0));
        } else {
            requestObject.addFileParam("bankStatement", mIOfflineRechargeView.getUploadProof());
            requestObject.addParam("type", String.valueOf(1));
        }

        mModel.talkWithServer(17, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (mIOfflineRechargeView == null) {
                            return;
                        }
                        mIOfflineRechargeView.dismissProgressDialog();

                        if (httpObject.getCode() == 1) {
                            mIOfflineRechargeView.showToast("还款成功");
                            AppManager.getAppManager().finishActivity(DjbRefundDetailsActivity.class);
                            mIOfflineRechargeView.finishActivity();
                        } else {
                            mIOfflineRechargeView.showToast(httpObject.getMessage());
                        }
                    }
                });
    }


    /**
     * Mode 2. It is the only submit that sends the loan apply entry id, under the
     * "loanApplyEntryID" key, instead of the model's plain id.
     */
    private void submitScbData() {
        if (!isCheckData()) {
            return;
        }

        mIOfflineRechargeView.showProgressDialog(null);

        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(299);
        requestObject.addParam("loanApplyEntryID", String.valueOf(mModel.getLoanApplyEntryId()));

        if (mIOfflineRechargeView.isBankRadioCheck()) {
            requestObject.addParam("remitter", mIOfflineRechargeView.getAccountName());
            requestObject.addParam("remitNo", mIOfflineRechargeView.getLastBankNumber());
            requestObject.addParam("type", String.valueOf(0));
        } else {
            requestObject.addFileParam("bankStatement", mIOfflineRechargeView.getUploadProof());
            requestObject.addParam("type", String.valueOf(1));
        }

        mModel.talkWithServer(17, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (mIOfflineRechargeView == null) {
                            return;
                        }
                        mIOfflineRechargeView.dismissProgressDialog();

                        if (httpObject.getCode() == 1) {
                            mIOfflineRechargeView.showToast("还款成功");
                            mIOfflineRechargeView.jumpToUseRecordActivity();
                        } else {
                            mIOfflineRechargeView.showToast(httpObject.getMessage());
                        }
                    }
                });
    }

    /**
     * Mode 0. The bank fields come from the info cached by getAikaBankInfo, so that request must
     * have succeeded before confirm is pressed. Unlike the repayment submits, it uses a different
     * first argument to talkWithServer and the file key "voucherPhoto".
     */
    private void submitData() {
        if (!isCheckData()) {
            return;
        }

        mIOfflineRechargeView.showProgressDialog(null);

        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(242);
        // The amount is read from the view, not the intent, and turned into text with
        // String.valueOf on the number. Example: 1500.0 is sent as "1500.0".
        requestObject.addParam("amount", String.valueOf(mIOfflineRechargeView.getRechargeAmount()));
        // These four parameters repeat the receiving-account details the server returned, so the
        // submitted record names the account that was shown.
        requestObject.addParam("dueBankValue", String.valueOf(mModel.getBankInfo().getBankID()));
        requestObject.addParam("dueBank", mModel.getBankInfo().getBankName());
        requestObject.addParam("dueName", mModel.getBankInfo().getAccountHolder());
        requestObject.addParam("dueBankNo", mModel.getBankInfo().getBankAccount());

        if (mIOfflineRechargeView.isBankRadioCheck()) {
            requestObject.addParam("remitter", mIOfflineRechargeView.getAccountName());
            requestObject.addParam("remitNo", mIOfflineRechargeView.getLastBankNumber());
            requestObject.addParam("type", String.valueOf(0));
        } else {
            requestObject.addFileParam("voucherPhoto", mIOfflineRechargeView.getUploadProof());
            requestObject.addParam("type", String.valueOf(1));
        }

        mModel.talkWithServer(20, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (mIOfflineRechargeView == null) {
                            return;
                        }
                        mIOfflineRechargeView.dismissProgressDialog();

                        if (httpObject.getCode() == 1) {
                            // The view decides what to do after a successful recharge; the
                            // presenter only reports it.
                            mIOfflineRechargeView.submitSuccess();
                        } else {
                            mIOfflineRechargeView.showToast(httpObject.getMessage());
                        }
                    }
                });
    }


    /**
     * Drops the view reference. A callback that arrives later finds it gone and returns.
     */
    @Override
    public void unbindUIView() {
        this.mIOfflineRechargeView = null;
    }
}
