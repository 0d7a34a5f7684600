/*
 * Loads one redeem record by id from the server, keeps it in a YsbRedeemDetailModel and pushes
 * formatted fields into the view. processClick then reuses that stored record to open
 * OfflineRechargeActivity with the amount to return and the record id filled in. So getRedeemData
 * must have succeeded before processClick is called. destroy only drops the view reference.
 */
package com.daldario.dealer.presenter.useYsb;

import android.os.Bundle;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.YsbRedeemDetailEntity;
import com.daldario.dealer.model.YsbRedeemDetailModel;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.ui.mine.wallet.OfflineRechargeActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.vinterface.useYsb.IYSBRedeemDetailView;

public class YsbRedeemDetailPresenter implements BasePresent {
    private IYSBRedeemDetailView mView;
    private IHttpModel mModel;
    /**
     * Holds the last entity loaded successfully; the response handler writes it and processClick
     * reads it.
     */
    private YsbRedeemDetailModel mYsbModel;
    static {
        Hack.class.getClass();
    }

    public YsbRedeemDetailPresenter(IYSBRedeemDetailView view) {
        mView = view;
        mModel = new HttpModel();
        mYsbModel = new YsbRedeemDetailModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        mView = null;
    }
    public void getRedeemData(final int recordId){
        RequestObject requestObject = new RequestObject(YsbRedeemDetailEntity.class, false);
        requestObject.setAction(806);
        requestObject.addParam("id", String.valueOf(recordId));
        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                // Code 1 means success. The view enters its loaded state before any field is
                // filled; on any other code the server's message is shown instead.
                if(httpObject.getCode() == 1){
                    mView.loadSucessData();
                    // The entity must be stored first because processDataView reads it back from
                    // the model rather than from the response.
                    mYsbModel.setmEntity((YsbRedeemDetailEntity) httpObject.getObject());
                    processDataView();
                }else{
                    mView.loadFailedData();
                    mView.showError(httpObject.getMessage());
                }

            }
        });
    }
    private void processDataView(){
        YsbRedeemDetailEntity mData = mYsbModel.getmEntity();
        if(mData != null){
            // Brand, model and style are joined with no separator between them.
            mView.setCarName(mData.getBrandName() + mData.getModelName() + mData.getStyleName());
            // The header reads "amount due as of <date>:", with the date formatted by
            // TimeUtil.getTimerYMD.
            mView.setCurrentTime((String.format("截止至%1$s需还款:",TimeUtil.getTimerYMD(mData.getCurrentTime() ))));
            mView.setReturnAmount(BigDecimalUtil.Number2(mData.getReturnAmount()));
            mView.setAdvancesDate(TimeUtil.getTimerYMD(mData.getAdvancesDate()));
            mView.setInterestBegDate(TimeUtil.getTimerYMD(mData.getInterestBegDate()));
            mView.setLoanAmount(BigDecimalUtil.Number2(mData.getLoanAmount()));
            mView.setMouthRate(String.valueOf(mData.getMonthRate()));
            mView.setPounDage(BigDecimalUtil.Number2(mData.getPoundage()));
            mView.setOtherListData(mData.getOtherDetails());
            mView.setTotalInterest(BigDecimalUtil.Number2(mData.getTotalInterest()));
            mView.setYsbLoanMoney(String.format("应收宝借款: %1$s",BigDecimalUtil.Number2(Double.valueOf(mData.getLoanAmount())) ));
            // The price is divided by 10000.0 so it shows in units of ten thousand yuan, matching
            // the "万元" suffix. For example, 235000 becomes 23.5 before BigDecimalUtil.Number2
            // formats it.
            mView.setSellerPrice(String.format("%1$s 万元",BigDecimalUtil.Number2(Double.valueOf(mData.getPrice()/10000.0))));
        }
    }

    public void processClick(){
        Bundle bundle = new Bundle();
        // OfflineRechargeActivity reads these three keys. The amount goes in as a string, and view
        // type 3 selects how that screen is shown.
        bundle.putString("INTENT_RECHARG_AMOUNT",String.valueOf(mYsbModel.getmEntity().getReturnAmount()) );
        bundle.putInt("OFFLINE_ACTION_VIEW_TYPE",3);
        bundle.putInt("YSB_LOAN_ID",mYsbModel.getmEntity().getId());
        mView.startNewActivity(OfflineRechargeActivity.class,bundle);

    }
}
