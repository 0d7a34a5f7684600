/*
 * Fetches pledge summary figures from the server and pushes them into a view. doRequest sends one
 * request with action 700. On a response with code 1 it copies six counts from the returned model
 * into the view and, when the model's isShowHtml flag is 1, asks the view to load the model's URL.
 * Any other code shows the server message instead. destroy clears the view reference, which every
 * response checks first.
 */
package com.daldario.dealer.presenter;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.PledgeIndexModel;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.vinterface.PledgeIndexView;

public class PledgeIndexPresenter implements BasePresent {

    /**
     * Holds the last successful response and is overwritten on each code-1 reply, even when that
     * reply carries a null object.
     */
    private PledgeIndexModel mPledgeIndexModel;
    private IHttpModel mHttpModel;
    private PledgeIndexView pledgeIndexView;

    public PledgeIndexPresenter(PledgeIndexView pledgeIndexView) {
        this.pledgeIndexView = pledgeIndexView;
        mHttpModel = new HttpModel();
    }

    public void doRequest() {
        RequestObject requestObject = new RequestObject(PledgeIndexModel.class, false);
        requestObject.setAction(700);
        mHttpModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (pledgeIndexView == null) {
                    return;
                }
                // The refresh indicator is stopped before the code is checked, so it ends on
                // success and on error alike.
                pledgeIndexView.refreshComplete();
                if (httpObject.getCode() == 1) {
                    mPledgeIndexModel = (PledgeIndexModel) httpObject.getObject();
                    if (mPledgeIndexModel != null) {
                        pledgeIndexView.setPladgeAlreadyNumber(mPledgeIndexModel.getMortgagedNum());
                        pledgeIndexView.setPladgeAuditNumber(mPledgeIndexModel.getCheckingNum());
                        pledgeIndexView.setPladgeComplentionNumber(mPledgeIndexModel.getWaitCompleteNum());
                        pledgeIndexView.setPladgeMayNumber(mPledgeIndexModel.getAbleMortgageNum());
                        pledgeIndexView.setPladgeNoPassNumber(mPledgeIndexModel.getNotPassNum());
                        pledgeIndexView.setPladgeStockNumber(mPledgeIndexModel.getWaitInventoryNum());
                        // Only the exact value 1 loads the web content; any other value leaves the
                        // web area as it was.
                        if (mPledgeIndexModel.getIsShowHtml() == 1) {
                            pledgeIndexView.initWebData(mPledgeIndexModel.getUrl());
                        }
                    }
                } else {
                    pledgeIndexView.showError(httpObject.getMessage());
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // After this the view is null, so a response arriving later is ignored in onNext.
        pledgeIndexView=null;
    }

}
