/*
 * Runs the receivables home screen. On construction it shows the credit limits and level held by
 * its model, then requests the home data. The reply is stored back in the model, and processView
 * reads it from there to show the available quota, unpaid amount, pending count and a progress
 * animation. Taps are dropped when they come too fast. The apply button opens the application
 * screen only after the agreement, quota and bank card checks all pass, and it passes the
 * available quota along.
 */
package com.daldario.dealer.presenter.useYsb;

import android.os.Bundle;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IYsbIndexModel;
import com.daldario.dealer.minterface.impl.YsbIndexModel;
import com.daldario.dealer.model.YsbIndexEntity;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.ui.index.UseRecordActivity;
import com.daldario.dealer.ui.index.useYsb.YsbApplyLoanActivity;
import com.daldario.dealer.ui.mine.wallet.BankManagerActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.view.dialog.AikaDialogInterface;
import com.daldario.dealer.vinterface.useYsb.IYSBIndexView;

/**
 * 应收宝主界面业务逻辑处理类
 */
public class YsbIndexPresenter implements BasePresent{

    /**
     * Nulled by destroy; the request callback checks for null before using it.
     */
    private IYSBIndexView mView;

    private IYsbIndexModel mModel;


    /**
     * The constructor already starts a network request through setViews, so the view must accept
     * calls as soon as the presenter is built.
     */
    public YsbIndexPresenter(IYSBIndexView iysbIndexView) {
        this.mView = iysbIndexView;
        this.mModel = new YsbIndexModel();
        setViews();
    }

    private void setViews() {
        mView.setMaxLoanNumber(mModel.getMaxCredit());
        mView.setSingLoanNumber(mModel.getSingleCredit());
        mView.setLevelImage(mModel.getLevelImageRes());
        mView.setLevelName(mModel.getLevelName());
        getData();
    }

    /**
     * Public so the screen can reload. Every reply, success or not, ends the view's refresh state.
     */
    public void getData() {
        RequestObject requestObject = new RequestObject(YsbIndexEntity.class, false);
        requestObject.setAction(800);
        mModel.talkWithServer(17,requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mView == null) {
                    return;
                }
                mView.refreshComplete();
                if (httpObject.getCode() == 1) {
                    // The entity is stored in the model before processView, which reads it back
                    // from there, as do the click checks.
                    mModel.setYsbIndexEntity((YsbIndexEntity)httpObject.getObject());
                    processView();
                } else {
                    mView.showError(httpObject.getMessage());
                }
            }
        });
    }

    /**
     * 处理界面加载的数据
     */
    private void processView() {
        YsbIndexEntity mData = mModel.getYsbIndexEntity();
        if (mData != null) {
            // The available quota is truncated to an int for display: 12345.9 is shown as "12345".
            mView.setAvailableQuota(String.valueOf((int)mData.getAvailableQuota()));
            //未偿还金额
            mView.setNeedRepayMentMoney(String.format("%1$s元", BigDecimalUtil.Number2(Double.valueOf(mData.getNoRepaymentAmount()))));
            mView.setUnderViewNumber(String.format("%1$s笔",mData.getNeedAuditNumber()));
            // Progress is available divided by maximum, times 100, in float: 30000 of 100000 gives
            // 30. A zero maximum yields Infinity or NaN rather than an exception.
            mView.startAnimationProgress((float) mData.getAvailableQuota() / (float)mModel.getMaxCreditMoney() * 100);
        }
    }

    public void processOnClick(int viewId) {
        // Fast repeated taps are ignored before any branch runs.
        if (!DoubleClickTools.isFastDoubleClick()) {
            switch (viewId) {
                case R.id.toolbar_menu://全部订单
                    Bundle bundle = new Bundle();
                    bundle.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_ALL);
                    mView.startNewActivity(UseRecordActivity.class, bundle);
                    break;
                case R.id.layout_trade://交易中
                    Bundle dela = new Bundle();
                    dela.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_DEAL);
                    mView.startNewActivity(UseRecordActivity.class, dela);
                    break;
                case R.id.btn_use_eranest://去申请授信
                    if (!checkCondition()) {
                        Bundle applyBundle = new Bundle();
                        // The entity is non-null here because checkCondition returns false only
                        // after its null check passed.
                        applyBundle.putDouble("availableQuota", mModel.getYsbIndexEntity().getAvailableQuota());
                        mView.startNewActivity(YsbApplyLoanActivity.class, applyBundle);
                    }
                    break;
                case R.id.txt_earnest_remarks://查看协议
                    mView.goAgreementPage();
                    break;
                case R.id.layout_refund://回款中
                    Bundle refund = new Bundle();
                    refund.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_REFUND);
                    mView.startNewActivity(UseRecordActivity.class, refund);
                    break;
            }
        }
    }

    /**
     *  申请授信必须满足的条件，不满足时返回true
     */
    private boolean checkCondition() {
        // Checks run in order (agreement, quota, card bound, card verified) and stop at the first
        // failure.
        if (!mView.getAgreeCheckBoxIsCheck()) {
            mView.showError("请先同意应收宝服务合同");
            return true;
        }
        //可用额度为0
        if (mModel.getYsbIndexEntity() == null || mModel.getYsbIndexEntity().getAvailableQuota() <= 0) {
            mView.showError("可用额度为0");
            return true;
        }
        // An unbound card prompts a dialog whose confirm button opens the bank manager screen with
        // BANK_TYPE set to 1.
        if (!mModel.isBindBankCard()) {
            mView.showAS1Dialog("为保障业务的正常使用，请先绑定您的提现银行卡", "取消", "确定", new AikaDialogInterface.OnClickListener() {
                @Override
                public void onClick(AikaDialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            }, new AikaDialogInterface.OnClickListener() {
                @Override
                public void onClick(AikaDialogInterface dialogInterface) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BANK_TYPE", 1);
                    mView.startNewActivity(BankManagerActivity.class, bundle);
                }
            });

            return true;
        }
        // A bound but unverified card gets the same prompt and the same bank manager target.
        if (!mModel.isCheckBankCard()) {
            mView.showAS1Dialog("为保障业务的正常使用，请先验证您的提现银行卡", "取消", "确定", new AikaDialogInterface.OnClickListener() {
                @Override
                public void onClick(AikaDialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            }, new AikaDialogInterface.OnClickListener() {
                @Override
                public void onClick(AikaDialogInterface dialogInterface) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BANK_TYPE", 1);
                    mView.startNewActivity(BankManagerActivity.class, bundle);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        mView = null;
    }
}
