/*
 * Drives a paged list of red packets for one year, plus a header showing totals. refreshData
 * resets to page 0 and sends two independent requests: the header (action 712) and the first page
 * of the list (action 710, 20 rows per page). loadMoreData advances the page and requests again.
 * The page counter and the list are shared state, and the list callback overwrites them from the
 * server's page info. The year is read from the view each time a request is built. Callbacks
 * return early once destroy has cleared the view.
 */
package com.daldario.dealer.presenter;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.RedPacketDetailsModel;
import com.daldario.dealer.model.RedPacketListInfoModel;
import com.daldario.dealer.presenter.base.BasePresent;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.vinterface.WalletRedPacketView;

import java.util.List;

public class WalletRedPacketPresenter implements BasePresent {

    /**
     * Page index sent with the next list request. It starts at 0, is reset by refreshData and
     * advanced by loadMoreData, and is then replaced by the page the server reports.
     */
    private int mCurrentPage = 0;
    /**
     * A boxed Boolean, so it stays null until the first successful page sets it.
     */
    private Boolean mHasMore;
    /**
     * Rows accumulated across pages. This same list object is handed to the view's adapter.
     */
    private List<RedPacketDetailsModel> mRedPacketListModel;
    private RedPacketListInfoModel mRedPacketInfoModel;

    private IHttpModel mHttpModel;
    private WalletRedPacketView mWalletRedPacketView;

    public WalletRedPacketPresenter(WalletRedPacketView walletRedPacketView) {
        mHttpModel = new HttpModel();
        mWalletRedPacketView = walletRedPacketView;

    }

    /**
     * The counter is incremented before requesting. If the request fails, the callback steps it
     * back by one.
     */
    public void loadMoreData() {
        mCurrentPage++;
        requestData();
    }

    /**
     * The header and list requests run in parallel, with no ordering between their callbacks.
     */
    public void refreshData() {
        mCurrentPage = 0;
        requestHeadData();
        requestData();
    }

    private void requestHeadData() {
        RequestObject rq = new RequestObject(RedPacketListInfoModel.class, false);
        rq.setAction(712);
        // The year is read from the view while the request is built, so the view must still be set
        // when a request starts. Only the callbacks guard against a null view.
        rq.addParam("year", mWalletRedPacketView.getYearString());
        mHttpModel.talkWithServer(20, rq).subscribe(new AikaSubscriber<HttpObject>(){
            @Override
            public void onNext(HttpObject httpObject) {
                if (mWalletRedPacketView == null) {
                    return;
                }
                if (httpObject.getCode() == 1) {
                    RedPacketListInfoModel model = (RedPacketListInfoModel) httpObject.getObject();
                    mRedPacketInfoModel = model;
                    refreshHeadViewData();
                } else {
                        mWalletRedPacketView.showError(httpObject.getMessage());
                }
            }
        });
    }


    public void requestData() {
        RequestObject rq = new RequestObject(RedPacketDetailsModel.class, true);
        rq.setAction(710);
        rq.addParam("currentPage", "" + mCurrentPage);
        rq.addParam("pageSize", "20");
        rq.addParam("year", mWalletRedPacketView.getYearString());
        mHttpModel.talkWithServer(20, rq).subscribe(new AikaSubscriber<HttpObject>(){
            @Override
            public void onNext(HttpObject httpObject) {
                if (mWalletRedPacketView == null) {
                    return;
                }
                boolean isServerOrNetworkProblems = false;
                // refreshComplete runs for every response that reaches the view, before any
                // branch.
                mWalletRedPacketView.refreshComplete();
                if (httpObject.getCode() == 1) {
                    // A null object with a success code shows an error and returns before the
                    // empty-state handling below.
                    if (httpObject.getObject() == null) {
                        mWalletRedPacketView.showError("返回数据异常");
                        return;
                    } else {
                        List<RedPacketDetailsModel> newRedPacketModelList = (List<RedPacketDetailsModel>) httpObject.getObject();

                        Page page;
                        // When the reply has no page info, a fresh Page supplies the current page
                        // and the has-more flag.
                        if (httpObject.getPage() == null) {
                            page = new Page();
                        } else {
                            page = httpObject.getPage();
                        }
                        mCurrentPage = page.getCurrentPage();
                        mHasMore = page.isHasNextPage();
                        // Page 0 replaces the list, as does a later page while no page has set
                        // one; later pages append.
                        if (mCurrentPage == 0 || mRedPacketListModel == null) {
                            mRedPacketListModel = newRedPacketModelList;
                        } else if (newRedPacketModelList != null) {
                            mRedPacketListModel.addAll(newRedPacketModelList);
                        }
                        mWalletRedPacketView.refreshAdapter(mRedPacketListModel);
                        // The first argument is true when the list is null or empty.
                        mWalletRedPacketView.loadMoreFinish(mRedPacketListModel == null || mRedPacketListModel.isEmpty(), mHasMore);
                    }
                } else {
                    // On failure the page counter steps back. For example, a failed load of page 3
                    // leaves it at 2, so the next loadMoreData asks for page 3 again. A failed
                    // refresh at page 0 stays at 0.
                    mCurrentPage--;
                    if (mCurrentPage < 0) {
                        mCurrentPage = 0;
                    }
                    mWalletRedPacketView.showError(httpObject.getMessage());
                    isServerOrNetworkProblems = true;
                }
                // The empty state is chosen after either branch. With no rows, a failed request
                // shows the failure state and a successful empty reply shows no-data. Any rows
                // show the loaded state, even after a later page fails.
                if (mRedPacketListModel == null || mRedPacketListModel.isEmpty()) {
                    if (isServerOrNetworkProblems) {
                        mWalletRedPacketView.handleRequestFailed();
                    } else {
                        mWalletRedPacketView.handleNoData();
                    }
                } else {
                    mWalletRedPacketView.handleDataLoadSuccess();
                }
            }
        });
    }


    private void refreshHeadViewData() {
        // The photo value is appended to a fixed base string to form the logo address.
        mWalletRedPacketView.setUserLogo("http://files.example" + mRedPacketInfoModel.getPhoto() + "");
        // Money is formatted through BigDecimalUtil.Number2, while the count is shown as plain
        // text.
        mWalletRedPacketView.setRedPacketMoney(BigDecimalUtil.Number2(mRedPacketInfoModel.getRedPacketMoney()));
        mWalletRedPacketView.setRedPacketNumber("" + mRedPacketInfoModel.getRedPacketNumber());
    }

    public void setOnItemClick(int position) {
        // position is offset by one from the list index, so position 1 opens the first row. A
        // position of 0, one past the list size, or a null list throws.
        mWalletRedPacketView.gotoDetailsActivity(mRedPacketListModel.get(position - 1).getId());
    }

    /**
     * Starting the presenter performs a full refresh of both the header and the first page.
     */
    @Override
    public void start() {
        refreshData();
    }

    @Override
    public void destroy() {
        // Clears the view; callbacks that arrive after destroy are ignored.
        mWalletRedPacketView = null;
    }
}
