/*
 * Shows a paged list of orders filtered by an order type from the arguments, with pull-to-refresh,
 * load-more, and loading, empty and error states. Refresh, load-more, the first display and retry
 * all call getListData, which requests the page held in currentPage; doResponse then replaces or
 * extends the list, updates the paging state and ends both loading indicators. currentPage is the
 * page being asked for and loadedPage the last one that succeeded, so a failed request can step
 * back. Tapping an order opens its sale or refund detail screen, and an OK result from it triggers
 * a refresh.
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
import com.daldario.dealer.ui.mine.order.SellOrderDetailActivity;
import com.daldario.dealer.ui.mine.order.SellerRefundDetailActivity;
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

public class SellOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.invent_car_listview)
    ListView inventCarListview;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.car_inventory_ptr)
    PtrCustomFrameLayout carInventoryPtr;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    private OrderAdapter sellOrderAdapter;
    private List<OrderBriefModel> mOrderModels;

    private BaseLoadingHelper baseLoadingHelper;

    /**
     * currentPage is the page the next request asks for, loadedPage the last page the server
     * confirmed, and hasMore whether the server reported a further page.
     */
    private int currentPage = 0;
    private int loadedPage = 0;
    private boolean hasMore = true;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, null);
        ButterKnife.bind(this, view);
        // Read on each view creation; getListData turns 1 or 2 into an order status filter and
        // sends none for any other value.
        type = getArguments().getInt("EXTRA_ORDER_TYPE");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper is made before initData, which installs its retry listener and starts the
        // first request.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        initPtr();
        initData();
    }

    private void initData() {
        sellOrderAdapter = new OrderAdapter(1);
        inventCarListview.setAdapter(sellOrderAdapter);
        inventCarListview.setOnItemClickListener(this);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Advances before requesting; if the request fails, doResponse sets it back to
                // loadedPage, so with page 2 loaded a failed load-more asks for 3 and returns to
                // 2.
                currentPage++;
                getListData();
            }
        });
        carInventoryPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh asks for page 0, which doResponse treats as a full replacement of the
                // list.
                currentPage = 0;
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling starts a refresh only when the order list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, inventCarListview, header);
            }
        });
    }

    private void getListData() {
        RequestObject requestObject = new RequestObject(OrderBriefModel.class, true);
        requestObject.setAction(55);
        // Type 1 sends status 0 and type 2 sends status 1; other types add no status parameter.
        switch (type) {
            case 1:
                requestObject.addParam("orderStatus", "0");
                break;
            case 2:
                requestObject.addParam("orderStatus", "1");
                break;
        }
        requestObject.addParam("pageSize", "20");
        // Each request asks for 20 orders of page currentPage.
        requestObject.addParam("currentPage", currentPage + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);

    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        boolean hasProblem = false;
        if (httpObject.getCode() == 1) {
            List<OrderBriefModel> mds = (List<OrderBriefModel>) httpObject.getObject();
            Page page = httpObject.getPage() == null ? new Page() : httpObject.getPage();
            // The page number comes from the server reply, not from the request, and becomes the
            // new loadedPage.
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();
            // Page 0 replaces the whole list, as does a later page while none is held, and later
            // pages append. A null later page leaves the list unchanged.
            if (currentPage == 0 || mOrderModels == null) {
                mOrderModels = mds;
            } else if (mds != null) {
                mOrderModels.addAll(mds);
            }
            sellOrderAdapter.refreshData(mOrderModels);
            carInventoryPtr.refreshComplete();
            // The first argument tells the footer whether the list is empty, the second whether
            // more pages can be loaded.
            loadMoreListViewContainer.loadMoreFinish(mOrderModels == null || mOrderModels.isEmpty(), hasMore);
        } else {
            // Returns to the last page that loaded, so a failed load-more or refresh keeps the
            // page of the list still shown.
            currentPage = loadedPage;
            // Keeps the next request from asking for a negative page.
            if (currentPage < 0) {
                currentPage = 0;
            }
            carInventoryPtr.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(mOrderModels == null || mOrderModels.isEmpty(), hasMore);
            T.showShort(getMyActivity(), httpObject.getMessage());
            hasProblem = true;
        }
        // Orders on screen win over any error, so a failed load-more keeps the list shown; an
        // empty list shows the failure view after an error and the no-data view otherwise.
        if (mOrderModels != null && !mOrderModels.isEmpty()) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else {
            if (hasProblem) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBriefModel orderModel = sellOrderAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_ORDER_ID", orderModel.getOrderID());
        // A null url counts as 0: 0 opens the sale order detail, 1 opens the refund detail only
        // when a refund ID exists, and any other value does nothing.
        int url = orderModel.getUrl() == null ? 0 : orderModel.getUrl();
        if (url == 0) {
            openActivityForResult(SellOrderDetailActivity.class, bundle, 0);
        } else if (url == 1) {
            if (orderModel.getRefundID() != null) {
                bundle.putInt("BILL_ID", orderModel.getRefundID());
                openActivityForResult(SellerRefundDetailActivity.class, bundle, 0);
            } else {
                T.showShort(getMyActivity(), "数据异常");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新动作
        if (resultCode == Activity.RESULT_OK) {
            // Both detail screens use request code 0, so any OK result from either refreshes the
            // list through the pull-to-refresh frame after 200 ms.
            carInventoryPtr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    carInventoryPtr.autoRefresh();
                }
            }, 200);
        }
    }
}
