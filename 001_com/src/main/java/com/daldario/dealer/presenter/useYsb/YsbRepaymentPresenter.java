/*
 * Fetches one repayment record by id with action 805 and fills the repayment detail view. It sets
 * amounts and dates, a status label and styling chosen by the status code, voucher visibility
 * chosen by the type, and the remitter's bank details. Unlike the redeem presenter, it keeps no
 * copy of the record, and destroy does nothing.
 */
package com.daldario.dealer.presenter.useYsb;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.YsbRepayDetailModel;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.vinterface.useYsb.IYSBRepayDetailView;

public class YsbRepaymentPresenter implements BasePresent{
    private IYSBRepayDetailView mView;

    private IHttpModel mModel;
    static {
        Hack.class.getClass();
    }

    public YsbRepaymentPresenter(IYSBRepayDetailView mView){
        this.mView = mView;
        this.mModel = new HttpModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
    public void getRepayDetailData(int repaymentDetailId){
        RequestObject requestObject = new RequestObject(YsbRepayDetailModel.class, false);
        requestObject.setAction(805);
        requestObject.addParam("id", String.valueOf(repaymentDetailId));
        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                // On success the fields are filled before loadDataSuccess. On failure the server
                // message is shown first, then loadDataFailed.
                if(httpObject.getCode() == 1){
                    loadDataViews((YsbRepayDetailModel) httpObject.getObject());
                    mView.loadDataSuccess();
                }else {
                    mView.showError(httpObject.getMessage());
                    mView.loadDataFailed();
                }

            }
        });
    }
    private void loadDataViews(YsbRepayDetailModel mData){
        if(mData != null){
            mView.setRepayMentDate(String.format("%1$s: 应收宝还款",TimeUtil.getTimerYMD(mData.getRepaymentDate())));
            mView.setRepayMentAmount(BigDecimalUtil.Number2(mData.getRepaymentAmount()));
            // The first step always reads "voucher submitted successfully" and carries the
            // repayment date as its time.
            mView.setRepayMentFirstLabel("凭证提交成功");
            mView.setRepayMentSubmitDate(TimeUtil.gtTimerYMDHM(mData.getRepaymentDate()));

            // A success date of 0 means none has been recorded, so the status time falls back to
            // the repayment date.
            if(mData.getRepaymentSuccessDate() == 0){
                mView.setRepayMentStatusDate(TimeUtil.gtTimerYMDHM(mData.getRepaymentDate()));
            }else{
                mView.setRepayMentStatusDate(TimeUtil.gtTimerYMDHM(mData.getRepaymentSuccessDate()));
            }
            // Status 0 is under review, 1 is success and 2 is failed. Any other value leaves both
            // the status text and its styling unset.
            if(mData.getStatus() == 0){
                mView.setRepayMentStatus("还款审核中");
                mView.setStatusRepaymentIn();
            }else if(mData.getStatus() == 1){
                mView.setRepayMentStatus("还款成功");
                mView.setStatusRepaymentSucess();
            }else if(mData.getStatus() == 2){
                mView.setRepayMentStatus("还款失败");
                mView.setStatusRepaymentFailed();
            }
            // The voucher row is shown only when the type is 1.
            if(mData.getType() == 1){
                mView.setRepayMentVoucherVis(true);
            }else{
                mView.setRepayMentVoucherVis(false);
            }
            mView.setBankName(mData.getBankName());
            mView.setBankAccount(mData.getBankAccount());
            mView.setAccountHolder(mData.getAccountHolder());
            // The voucher field holds a file id, which is appended as the fileID query parameter
            // of a download address.
            mView.setVoucher("http://upload.example/download?fileID="+mData.getVoucher());
            mView.setRepayMitter(mData.getRemitter());
            mView.setRepayMitNo(mData.getRemitNo());

        }
    }
}
