/*
 * Shows the negotiation records of one bill as a list, with pull-to-refresh and a load-more
 * footer. onCreate reads the bill id and person type from the intent, then sets up both gestures
 * and issues the first request. Each gesture adjusts currentPage and calls getListData, which
 * sends action 1001 with billID through doBackground. doResponse takes the page number and
 * has-next flag from the response and replaces or extends the held list. It then pushes the list
 * to the adapter, ends both indicators and picks the loading helper's data, failure or empty
 * state.
 */
package com.daldario.dealer.ui.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.NegotiateAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.NegotiateModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

//协商详情
public class NegotiateDetailActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView lvNegotiates;
    @Bind(R.id.load_more_list_view)
    LoadMoreListViewContainer loadMoreListView;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;
    @Bind(R.id.ll_no_data_hint)
    LinearLayout llNoDataHint;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    private BaseLoadingHelper baseLoadingHelper;
    private NegotiateAdapter mNegotiateAdapter;
    private String billID;
    private List<NegotiateModel> negotiateModels;
    private int pType;
    /**
     * Zero-based page index: set by the gestures before a request, then overwritten from the
     * response's Page in doResponse.
     */
    private int currentPage = 0;// 页数
    /**
     * The response's has-next-page flag, passed to the load-more footer.
     */
    private boolean hasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negotiate_detail);
        ButterKnife.bind(this);
        setToolbarTitle("协商详情");

        // The bill id arrives as an int extra and is kept as a String for the request parameter; a
        // missing extra gives "0".
        billID = getIntent().getIntExtra("BILL_ID", 0) + "";
        // Defaults to 2 when the extra is absent; it is handed to the adapter in initData.
        pType=getIntent().getIntExtra("EXTRA_PERSON_TYPE",2);

        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);

        initPtr();
        // Must run after ButterKnife.bind and after the helper is created, because it uses
        // lvNegotiates and baseLoadingHelper.
        initData();

    }

    private void initPtr() {
        // for load more
        loadMoreListView.useDefaultFooter();
        loadMoreListView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request; if the request fails, doResponse steps
                // it back.
                currentPage++;
                getListData();
            }
        });
        // for pull down refresh
        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starting again from page 0 makes doResponse replace the held list instead of
                // appending to it.
                currentPage = 0;
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when lvNegotiates is scrolled to its top; the frame's own
                // content view is not checked.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvNegotiates, header);
            }
        });
    }

    private void getListData() {
        RequestObject requestObject = new RequestObject(NegotiateModel.class, true);
        requestObject.setAction(1001);
        requestObject.addParam("billID", billID);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void initData() {
        mNegotiateAdapter = new NegotiateAdapter(pType);
        lvNegotiates.setAdapter(mNegotiateAdapter);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request without changing currentPage.
                getListData();
            }
        });
        getListData();
    }

    @Override
    public void doResponse(int Action, final HttpObject httpObject) {
        boolean isServerOrNetworkProblems = false;// 网络或者服务器问题
        if (httpObject.getCode() == 1) {
            List<NegotiateModel> mds = (List<NegotiateModel>) httpObject.getObject();
            Page page = httpObject.getPage();
            if (page == null) {
                // A missing Page is replaced by a default one, whose page number and has-next flag
                // then decide the merge below.
                page = new Page();
            }
            currentPage = page.getCurrentPage();
            hasMore = page.isHasNextPage();
            // Page 0, or a page while no list is held, replaces the list with the returned object
            // itself, which may be null; later pages append to it.
            if (currentPage == 0 || negotiateModels == null) {
                negotiateModels = mds;
            } else {
                if (mds != null) {
                    negotiateModels.addAll(mds);
                }
            }
            mNegotiateAdapter.refreshData(negotiateModels);

            classicPtrFrame.refreshComplete();
            // The first argument tells the footer whether the list is empty, the second whether
            // more pages remain.
            loadMoreListView.loadMoreFinish(negotiateModels == null || negotiateModels.isEmpty(), hasMore);
        } else {
            // Undoes the page increment and floors it at 0; for example, a failed refresh goes
            // from 0 to -1 and back to 0.
            currentPage--;
            if (currentPage < 0) {
                currentPage = 0;
            }
            classicPtrFrame.refreshComplete();
            T.showShort(this, httpObject.getMessage());
            // 网络或者服务器问题
            isServerOrNetworkProblems = true;
        }
        // The state depends on the whole held list, not only this response: a failed load-more
        // still shows the existing data, and a failure shows the retry state only when there is no
        // data.
        if (negotiateModels != null && !negotiateModels.isEmpty()) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else {
            if (isServerOrNetworkProblems) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        }
    }
}
