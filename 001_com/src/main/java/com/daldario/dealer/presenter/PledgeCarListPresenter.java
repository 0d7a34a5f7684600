/*
 * Loads a paged list of pledged cars for one pledge type and tells the view whether to show the
 * rows, an empty screen or a failure. refreshData restarts at page 0 and loadMoreData asks for the
 * next page. Both go through requestData, whose callback merges each answer into
 * mPledgeCarListModels. mCurrentPage is shared state: it is raised before a load-more request,
 * replaced by the server's page number on success, and lowered by one on failure. Callbacks return
 * early once destroy has cleared the view.
 */
package com.daldario.dealer.presenter;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.PledgeCarListMethod;
import com.daldario.dealer.model.PledgeCarListModel;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.vinterface.PledgeCarListView;

import java.util.ArrayList;
import java.util.List;

public class PledgeCarListPresenter implements BasePresent {
    private PledgeCarListView mPledgeCarListView;
    private IHttpModel mHttpModel;

    /**
     * The next-page flag from the last successful Page; it stays null before the first one.
     */
    private Boolean mHasMore;
    private List<PledgeCarListModel> mPledgeCarListModels;
    /**
     * The page number that the next request sends.
     */
    private int mCurrentPage = 0;
    private int mPledgeType;

    public PledgeCarListPresenter(PledgeCarListView mPledgeCarListView, int mPledgeType) {
        this.mPledgeCarListView = mPledgeCarListView;
        mHttpModel = new HttpModel();
        this.mPledgeType = mPledgeType;
    }

    /**
     * Raises the page before asking. For example, after page 2 loads, this requests page 3, and a
     * failed answer steps it back to 2.
     */
    public void loadMoreData() {
        ++mCurrentPage;
        requestData();
    }

    public void refreshData() {
        mCurrentPage = 0;
        requestData();
    }

    public void requestData() {
        // The action comes from PledgeCarListMethod for this pledge type. The page size is fixed
        // at 10.
        RequestObject requestObject = new RequestObject(PledgeCarListModel.class, true);
        requestObject.setAction(PledgeCarListMethod.getActions(mPledgeType));
        requestObject.addParam("currentPage", mCurrentPage + "");//页码号
        requestObject.addParam("pageSize", "10");
        mHttpModel.talkWithServer(20, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                if (mPledgeCarListView == null) {
                    return;
                }
                mPledgeCarListView.refreshComplete();
                // Set only when the server returns a non-1 code. Below, it decides between the
                // failure screen and the empty screen.
                Boolean isServerOrNetworkProblems = false;
                if (httpObject.getCode() == 1) {
                    if (httpObject.getObject() == null) {
                        mPledgeCarListView.showError("返回数据异常");
                        mPledgeCarListView.handleRequestFailed();
                        // Returns before the empty-or-success handling below, so only the failure
                        // state is shown.
                        return;
                    }
                    List<PledgeCarListModel> models =
                            (List<PledgeCarListModel>) httpObject.getObject();
                    Page page;
                    if (httpObject.getPage() == null) {
                        page = new Page();
                    } else {
                        page = httpObject.getPage();
                    }
                    // After a success, mCurrentPage holds the page the server answered, so a later
                    // loadMoreData asks for the one after it. A missing Page falls back to a
                    // default Page.
                    mCurrentPage = page.getCurrentPage();
                    mHasMore = page.isHasNextPage();
                    // Page 0 replaces the list, as does a later page while no page has set one;
                    // later pages append.
                    if (mCurrentPage == 0 || mPledgeCarListModels == null) {
                        mPledgeCarListModels = models;
                    } else if (models != null) {
                        mPledgeCarListModels.addAll(models);
                    }
                    mPledgeCarListView.refreshAdapter(mPledgeCarListModels);
                    mPledgeCarListView.loadMoreFinish(
                            mPledgeCarListModels == null || mPledgeCarListModels.isEmpty(),
                            mHasMore);
                } else {
                    // Undoes the rise made by loadMoreData. The floor of 0 keeps a failed refresh
                    // at page 0.
                    if (--mCurrentPage < 0) {
                        mCurrentPage = 0;
                    }//请求失败时，页码减一
                    mPledgeCarListView.showError(httpObject.getMessage());
                    isServerOrNetworkProblems = true;
                }
                // After a failure, rows that are already held still count as success, so the
                // earlier list stays on screen.
                if (mPledgeCarListModels == null || mPledgeCarListModels.isEmpty()) {
                    if (isServerOrNetworkProblems) {
                        mPledgeCarListView.handleRequestFailed();
                    } else {
                        mPledgeCarListView.handleNoData();
                    }
                } else {
                    mPledgeCarListView.handleDataLoadSuccess();
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        mPledgeCarListView = null;
    }


    /**
     * Replaces any loaded list with five fixed sample cars (ids 0 to 4) and shows them as loaded,
     * with no further page.
     */
    public void setTestData() {
        mPledgeCarListModels = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PledgeCarListModel model = new PledgeCarListModel();

            model.setBrandName("奔驰");
            model.setModelName("奔驰s600");
            model.setStyleName("2016款");
            model.setId(i);
            model.setCarEmissions(2.0);
            model.setFirstRegDate(1456724042000L);
            model.setKmNum(12300);
            model.setMortgagePrice(280000.0);
            model.setPhoto("http://scs.ganjistatic1.com/gjfs16/M04/3C/76/CgEHXVaaHOHdcVhmAADbi,WNAs4925_290-194c_8-1.jpg");

            mPledgeCarListModels.add(model);
        }

        mPledgeCarListView.refreshAdapter(mPledgeCarListModels);
        mPledgeCarListView.handleDataLoadSuccess();
        mPledgeCarListView.loadMoreFinish(false, false);
    }
}
