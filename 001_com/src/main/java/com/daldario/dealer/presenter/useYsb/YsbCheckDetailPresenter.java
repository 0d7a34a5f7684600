/*
 * Loads one loan record by id and fills the detail screen with its car name, loan amount, status
 * text and seller price. It tells the view whether the load succeeded or failed.
 */
package com.daldario.dealer.presenter.useYsb;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.YsbCheckDetailModel;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.vinterface.useYsb.IYSBCheckDetailView;

/**
 * 应收宝查看详情页面
 */
public class YsbCheckDetailPresenter implements BasePresent {

    private IYSBCheckDetailView mView;

    private IHttpModel mModel;

    /**
     * Builds its own HttpModel; there is no request until getDetail is called.
     */
    public YsbCheckDetailPresenter(IYSBCheckDetailView mView) {
        this.mView = mView;
        mModel = new HttpModel();
    }

    private static final int REQUEST_YSB_LOAN_CHECK_DETAIL = 804;
    public void getDetail(int recordId) {
        RequestObject requestObject = new RequestObject(YsbCheckDetailModel.class, false);
        requestObject.setAction(REQUEST_YSB_LOAN_CHECK_DETAIL);
        // The record id is sent as text under "id".
        requestObject.addParam("id", String.valueOf(recordId));

        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                // Code 1 marks the view as loaded and fills it; any other code reports failure
                // with no message.
                if (httpObject.getCode() == 1) {
                    mView.loadSuccessData();
                    setDataViews((YsbCheckDetailModel) httpObject.getObject());
                } else {
                    mView.loadFailedData();
                }
            }
        });
    }

    /**
     * A null payload leaves the loaded view with no fields set.
     */
    private void setDataViews(YsbCheckDetailModel mData) {
        if (mData != null) {
            // Brand, model and style names are joined with no separator between them.
            mView.setCarName(mData.getBrandName() + mData.getModelName() + mData.getStyleName());
            mView.setMoney(BigDecimalUtil.Number2(mData.getLoanAmount()));
            mView.setCheckStatus(mData.getStatusDesc());
            // The price is divided by 10000.0 before formatting, so 350000 becomes 35.0 and is
            // shown with a 万元 suffix.
            mView.setSellerPrice(String.format("%1$s 万元", BigDecimalUtil.Number2(Double.valueOf(mData.getPrice() / 10000.0))));

            // Status 5 gets btn_red_able_normal; every other status gets cube_mints_ff6600.
            if (mData.getStatus() == 5) {
                mView.setStatusColor(R.color.btn_red_able_normal);
            } else {
                mView.setStatusColor(R.color.cube_mints_ff6600);
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        mView = null;
    }
}
