/*
 * Drives the loan application screen. It checks the seller price and loan amount that the view
 * reports, lets the user pick a car through a brand screen, and submits the application. Both
 * amounts are typed in units that are multiplied by 10000 before they are compared with quotas or
 * sent. Each text edit feeds a debounce: a worker thread counts a shared timer down and, once
 * edits pause, requests rate details for the loan amount. The timer, loop flag and thread
 * reference are shared between the UI thread and that worker. Destroy stops the worker and drops
 * the view, so late network replies are ignored.
 */
package com.daldario.dealer.presenter.useYsb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.YsbApplyLoanModel;
import com.daldario.dealer.model.YsbApplyLoanMsg;
import com.daldario.dealer.model.YsbBankInfoEntity;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.WebViewActivity;
import com.daldario.dealer.ui.index.useYsb.YsbLoanSucessActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.useYsb.IYSBApplyLoanView;

public class YsbApplyLoanPresenter implements BasePresent, TextWatcher, Runnable {

    /**
     * Set to null by destroy; both network callbacks check for null before touching it.
     */
    private IYSBApplyLoanView mView;

    private IHttpModel mModel;

    /**
     * Holds the brand, model and style ids returned by the brand picker and supplies the
     * single-credit quota used in validation.
     */
    private YsbApplyLoanModel mYsbApplyLoanModel;


    /**
     * Non-null while a debounce worker is alive; afterTextChanged uses it to choose between
     * starting a worker and resetting the countdown.
     */
    private Thread mRateThread;

    /**
     * Countdown in milliseconds. The worker subtracts 100 per 100 ms sleep and fires only once the
     * value is below zero. From 500 that takes six steps (400, 300, 200, 100, 0, -100), so about
     * 600 ms after the last edit.
     */
    private int mTimeGetRateInfo = 500;

    /**
     * Loop guard for run(); cleared by stopIt so the worker thread exits after one request.
     */
    private volatile boolean mFlag = true;

    /**
     * Each presenter owns its own HttpModel and a fresh loan model; the car ids stay unset until a
     * brand result arrives.
     */
    public YsbApplyLoanPresenter(IYSBApplyLoanView view) {
        this.mView = view;
        this.mModel = new HttpModel();
        this.mYsbApplyLoanModel = new YsbApplyLoanModel();
    }

    public void processOnClickListener(int viewId) {
        switch (viewId) {
            case R.id.btn_submit:
                // isCheckData returns true on an error, so the application is posted only when
                // every check passes.
                if (!isCheckData()) {
                    postData();
                }
                break;
            case R.id.tv_type:
                // Request code 18 must match the case handled in processActivityResult.
                mView.startNewActivityForResult(BrandSelActivity.class, 18);
                break;
            case R.id.toolbar_menu:
                Bundle bundleWeb = new Bundle();
                // A relative help page path is handed to the web view screen.
                bundleWeb.putString("EXTRA_LINK", "/ysb-help.html");
                mView.startNewActivity(WebViewActivity.class, bundleWeb);
                break;
        }
    }

    /**
     * 校验输入，有错误时返回true
     */
    private boolean isCheckData() {

        // Checks run in order and stop at the first failure, so only one message is shown per tap.
        // setBtnEnable keeps submit disabled while either field is empty.
        if (Integer.parseInt(mView.getSellerPrice()) == 0) {
            mView.showError("售卖价格不能为0");
            return true;
        }
        if (Integer.parseInt(mView.getLoanMoney()) == 0) {
            mView.showError("贷款金额不能为0");
            return true;
        }
        if (Integer.parseInt(mView.getSellerPrice()) < Integer.parseInt(mView.getLoanMoney())) {
            mView.showError("贷款金额不可大于销售价格");
            return true;
        }
        // The typed loan is in units of ten thousand: entering 30 compares 300000 with the
        // single-credit quota.
        if (Integer.parseInt(mView.getLoanMoney()) * 10000 > mYsbApplyLoanModel.getSingleQuota()) {
            mView.showError("贷款额度不可高于单笔授信额度");
            return true;
        }
        // The same scaled amount must also fit within the available quota the view reports.
        if (Integer.parseInt(mView.getLoanMoney()) * 10000 > mView.getAvailableQuota()) {
            mView.showError("当前可用额度不足");
            return true;
        }

        return false;
    }


    /**
     * Only RESULT_OK replies are handled, so a cancelled brand pick leaves the stored ids and car
     * text unchanged.
     */
    public void processActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 18:
                    // Each id falls back to -1 when the extra is absent, and that value would then
                    // be sent by postData.
                    mYsbApplyLoanModel.setmCarBrandId(data.getIntExtra("EXTRA_BRAND_ID", -1));
                    mYsbApplyLoanModel.setmCarModelId(data.getIntExtra("EXTRA_CAR_MODEL_ID", -1));
                    mYsbApplyLoanModel.setmCarStyleId(data.getIntExtra("EXTRA_CAR_STYLE_ID", -1));
                    mView.setCarType(data.getStringExtra("EXTRA_CAR_INFO"));
                    // Picking a car may fill the last required field, so the submit state is
                    // recomputed here.
                    setBtnEnable();

                    break;
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // Callbacks that arrive after destroy find the view gone and return.
        if (mRateThread != null) {
            // Interrupting wakes the worker from its sleep. The exception is caught inside the
            // loop, and the loop then exits once stopIt has cleared mFlag.
            mRateThread.interrupt();
        }
        stopIt();
        mView = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The first edit starts a worker. Later edits while it runs only push the countdown back
        // to 500, so a single request follows a burst of typing.
        if (mRateThread == null) {
            mFlag = true;
            mRateThread = new Thread(this);
            mRateThread.start();
        } else {
            mTimeGetRateInfo = 500;
        }
        // Runs on every edit, whether or not a worker was started.
        setBtnEnable();
    }

    /**
     * 设置按钮可用不可用
     */
    private void setBtnEnable() {
        // Enabled only when seller price, loan amount and car type are all non-empty; there are no
        // numeric checks here.
        if (TextUtils.isEmpty(mView.getSellerPrice()) || TextUtils.isEmpty(mView.getLoanMoney()) || TextUtils.isEmpty(mView.getCarType())) {
            mView.setBtnSubmitEnable(false);
        } else {
            mView.setBtnSubmitEnable(true);
        }
    }

    /**
     * 输入停止一段时间后再请求费率信息
     */
    @Override
    public void run() {

        while (mFlag) {
            if (mTimeGetRateInfo < 0) {
                // The rate request is issued from the worker thread. stopIt then nulls
                // mRateThread, so the next edit starts a new worker.
                getRateInfo();
                stopIt();
            } else {
                // The countdown moves in 100 ms steps, so a reset lands within one step of the
                // last edit.
                mTimeGetRateInfo = mTimeGetRateInfo - 100;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets all three shared values so the next afterTextChanged takes the start branch with a
     * fresh 500 ms countdown; called from both the worker and destroy.
     */
    private void stopIt() {
        mRateThread = null;
        mFlag = false;
        mTimeGetRateInfo = 500;
    }


    /**
     * Action codes placed on the request to select the server operation.
     */
    private static final int YSB_APPLY_LOAN_GET_RATE = 801;
    private static final int YSB_APPLY_LOAN_AUDIT = 802;

    public void getRateInfo() {
        // An empty or zero loan hides the rate layout and sends nothing.
        if (TextUtils.isEmpty(mView.getLoanMoney()) || Integer.parseInt((mView.getLoanMoney())) == 0) {
            mView.showHideLayoutVis(false);
            return;
        }

        RequestObject requestObject = new RequestObject(YsbApplyLoanMsg.class, false);
        requestObject.setAction(YSB_APPLY_LOAN_GET_RATE);
        // The amount is scaled before sending: a typed 5 is sent as "50000".
        requestObject.addParam("loanAmount", String.valueOf(Integer.parseInt((mView.getLoanMoney())) * 10000));
        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mView == null) {
                    return;
                }
                // A code of 1 is the success reply; any other code shows the server's message.
                if (httpObject.getCode() == 1) {
                    YsbApplyLoanMsg msg = (YsbApplyLoanMsg) httpObject.getObject();
                    mView.setInterestMethod(msg.getInterestMethod());
                    // The loan term is shown with a 天 suffix and the month rate is shown as is.
                    mView.setLoanTerm(String.format("%1$s天", msg.getLoanTerm()));
                    mView.setMonthRate(String.format("%1$s", msg.getMonthRate()));
                    // Poundage and bail arrive as text and are parsed to double before formatting;
                    // expected interest is passed straight through.
                    mView.setPoundage(String.format("%1$s元", BigDecimalUtil.Number2(Double.valueOf(msg.getPoundage()))));
                    mView.setBailAmount(String.format("%1$s元", BigDecimalUtil.Number2(Double.valueOf(msg.getBailAmount()))));
                    mView.setExpectedInterest(String.format("%1$s元", BigDecimalUtil.Number2(msg.getExpectedInterest())));
                    mView.setOtherListData(msg.getOtherDetails());
                    mView.showHideLayoutVis(true);
                } else {
                    mView.showError(httpObject.getMessage());
                }
            }
        });
    }

    private void postData() {
        // The progress dialog stays up until the reply arrives, unless the view is gone by then.
        mView.showProgressDialog("提交中...");
        RequestObject requestObject = new RequestObject(YsbBankInfoEntity.class, false);
        requestObject.setAction(YSB_APPLY_LOAN_AUDIT);
        requestObject.addParam("modelID", String.valueOf(mYsbApplyLoanModel.getmCarModelId()));
        requestObject.addParam("brandID", String.valueOf(mYsbApplyLoanModel.getmCarBrandId()));
        requestObject.addParam("styleID", String.valueOf(mYsbApplyLoanModel.getmCarStyleId()));
        // Price and loan are scaled the same way as in validation, so 40 and 30 are sent as 400000
        // and 300000.
        requestObject.addParam("price", String.valueOf(Integer.parseInt(mView.getSellerPrice()) * 10000));
        requestObject.addParam("loanAmount", String.valueOf(Integer.parseInt(mView.getLoanMoney()) * 10000));

        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mView == null) {
                    return;
                }
                mView.dissmissProgreDialog();
                // The payload is read before the code is checked because a failure reply may still
                // carry an entity with a result type and a reason.
                YsbBankInfoEntity mData = (YsbBankInfoEntity) httpObject.getObject();
                if (httpObject.getCode() == 1) {
                    Bundle bundle = new Bundle();
                    // The entity is handed on as a Parcelable under "bankInfo" for the success
                    // screen.
                    bundle.putParcelable("bankInfo", mData);
                    mView.startNewActivity(YsbLoanSucessActivity.class, bundle);
                } else if (mData == null) {
                    // A failure with no payload falls back to the server message.
                    mView.showError(httpObject.getMessage());
                } else {
                    // Result type 2 offers a deposit recharge dialog; any other result type shows
                    // nothing further.
                    if (mData.getResultType() == 2) {
                        mView.showAS2Dialog("保证金充值", mData.getErrorReason(), "下次再说", "立即充值", new AikaDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(AikaDialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                            }
                        }, new AikaDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(AikaDialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                                // The confirm button dismisses the dialog first, then opens the
                                // recharge screen with no extras.
                                mView.startNewActivity(RechargeActivity.class, null);
                            }
                        });
                    }
                }
            }
        });
    }
}
