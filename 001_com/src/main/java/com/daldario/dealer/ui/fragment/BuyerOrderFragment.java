/*
 * Lists the user's purchase orders 20 per page, with pull-to-refresh and load-more, and opens an
 * order's detail or refund screen on tap. onCreateView reads the order type. onActivityCreated
 * then sets up the loading helper, the refresh and load-more handlers and the adapter, and
 * requests the first page. Every request goes through getListData, which sends currentPage.
 * doResponse replaces or appends rows, ends both progress indicators, and tells the loading helper
 * to show content, an empty state or a retry state. currentPage and loadedPage are shared by the
 * handlers and doResponse.
 */
package com.daldario.dealer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.OrderAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.OrderBriefModel;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.mine.order.BuyOrderDetailActivity;
import com.daldario.dealer.ui.mine.order.BuyerRefundDetailActivity;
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

/**
 * 功能：买车订单列表Fragment;
 */
public class BuyerOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.invent_car_listview)
    ListView inventCarListview;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.car_inventory_ptr)
    PtrCustomFrameLayout carInventoryPtr;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    /**
     * Switches the loading panel between content, no-data and failed states. Its retry action
     * calls getListData.
     */
    private BaseLoadingHelper baseLoadingHelper;

    private OrderAdapter sellOrderAdapter;
    /**
     * Rows gathered across all loaded pages. This may be null after a response with no rows.
     */
    private List<OrderBriefModel> mOrderModels;
    /**
     * Page the next request asks for. Pages start at 0.
     */
    private int currentPage = 0;
    /**
     * Last page the server confirmed. A failed response moves currentPage back to this value.
     */
    private int loadedPage = 0;

    private boolean hasMore = true;
    /**
     * 1 and 2 add orderStatus 0 and 1 to each request. Any other value sends no status filter.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, null);
        ButterKnife.bind(this, view);
        // A missing key reads as 0, which getListData treats as no status filter.
        type = getArguments().getInt("EXTRA_ORDER_TYPE");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper must exist before initData sets its retry listener.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        initPtr();
        initData();
    }

    private void initData() {
        sellOrderAdapter = new OrderAdapter(2);
        inventCarListview.setAdapter(sellOrderAdapter);
        inventCarListview.setOnItemClickListener(this);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resends currentPage unchanged. After a failure that is the last page that
                // loaded.
                getListData();
            }
        });
        getListData();
    }

    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request is sent. doResponse undoes this if the
                // request fails.
                currentPage++;
                getListData();
            }
        });

        carInventoryPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 0 makes doResponse replace the list instead of appending to
                // it.
                currentPage = 0;
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull gesture only starts when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, inventCarListview, header);
            }
        });
    }

    private void getListData() {
        RequestObject requestObject = new RequestObject(OrderBriefModel.class, true);
        requestObject.setAction(57);

        switch (type) {
            case 1:
                requestObject.addParam("orderStatus", "0");
                break;
            case 2:
                requestObject.addParam("orderStatus", "1");
                break;
        }

        requestObject.addParam("pageSize", "20");
        // For example, the first load-more after page 0 sends currentPage 1 with pageSize 20.
        requestObject.addParam("currentPage", currentPage + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

        boolean isServerOrNetworkProblems = false;

        // A code of 1 is handled as success, and any other code takes the failure branch.
        if (httpObject.getCode() == 1) {
            List<OrderBriefModel> mds = (List<OrderBriefModel>) httpObject.getObject();

            Page page;
            // A response without page info uses a fresh Page. That Page's values then set
            // currentPage and hasMore.
            if (httpObject.getPage() == null) {
                page = new Page();
            } else {
                page = httpObject.getPage();
            }

            // The server's page number overrides the local counter.
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();

            // Page 0 replaces the list, which may then be null, as does a later page while it is
            // null; later pages are appended, and a null result on a later page keeps the list.
            if (currentPage == 0 || mOrderModels == null) {
                mOrderModels = mds;
            } else if (mds != null) {
                mOrderModels.addAll(mds);
            }

            sellOrderAdapter.refreshData(mOrderModels);

            if (null != carInventoryPtr) {
                carInventoryPtr.refreshComplete();
            }
            if (null != loadMoreListViewContainer) {
                // The first argument tells the footer whether the list is empty, and the second
                // whether more pages exist.
                loadMoreListViewContainer.loadMoreFinish(mOrderModels == null || mOrderModels.isEmpty(), hasMore);
            }
        } else {
            // Returns to the last page that loaded, undoing a load-more increment or a refresh
            // reset, so the next load-more asks for the page after the rows still shown.
            currentPage = loadedPage;
            if (null != carInventoryPtr) {
                carInventoryPtr.refreshComplete();
            }
            if (null != loadMoreListViewContainer) {
                loadMoreListViewContainer.loadMoreFinish(mOrderModels == null || mOrderModels.isEmpty(), hasMore);
            }
            // Shows the server's message as a short toast.
            T.showShort(getMyActivity(), httpObject.getMessage());
            isServerOrNetworkProblems = true;
        }
        // Content stays visible whenever rows exist, even after a failed load-more. Otherwise a
        // failure shows the retry state, and a successful empty result shows the no-data state.
        if (mOrderModels != null && !mOrderModels.isEmpty()) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else {
            if (isServerOrNetworkProblems) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and doResponse null-checks the two it uses
        // directly.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBriefModel orderModel = (OrderBriefModel) sellOrderAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_ORDER_ID", orderModel.getOrderID());
        // A null url counts as 0. A value of 0 opens the order detail, 1 opens the refund detail,
        // and any other value opens nothing.
        int url = orderModel.getUrl() == null ? 0 : orderModel.getUrl();
        if (url == 0) {
            openActivityForResult(BuyOrderDetailActivity.class, bundle, 0);
        } else if (url == 1) {
            bundle.putInt("EXTRA_ORDER_ID", orderModel.getOrderID());
            openActivityForResult(BuyerRefundDetailActivity.class, bundle, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from either detail screen starts a refresh 200 ms later, which runs
        // onRefreshBegin and reloads page 0.
        if (resultCode == Activity.RESULT_OK) {
            carInventoryPtr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    carInventoryPtr.autoRefresh();
                }
            }, 200L);
        }
    }
}
