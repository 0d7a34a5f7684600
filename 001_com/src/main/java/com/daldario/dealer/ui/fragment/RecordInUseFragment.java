/*
 * Shows a paged list of loan application records, requested with recordStatus "0" and twenty rows
 * per page, and opens a detail screen for a tapped row. Pull-to-refresh and the EventBus refresh
 * event set currentPage to 0 and then call getListData. Load-more increments currentPage before
 * calling it, and the retry button calls it with currentPage unchanged. doResponse takes the
 * server's page number, then replaces or extends applyListModels. It also sets the footer and
 * picks the loading helper's success, empty or error state.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.RecordAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.LoanApplyListModel;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.DjbDealDetailsActivity;
import com.daldario.dealer.ui.index.SCBDealDetailActivit;
import com.daldario.dealer.ui.index.useYsb.YSBCheckDetailActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordInUseFragment extends BaseFragment {

    @Bind(R.id.invent_car_listview)
    ListView recordListview;
    @Bind(R.id.car_inventory_ptr)
    PtrCustomFrameLayout carInventoryPtr;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    private BaseLoadingHelper baseLoadingHelper;
    /**
     * The page the next request asks for. It is moved back to loadedPage when a request fails.
     */
    private int currentPage = 0;
    /**
     * The last page number the server confirmed, kept so a failed request can restore currentPage.
     */
    private int loadedPage = 0;
    /**
     * Whether the server reported a further page. It is handed to the load-more footer after every
     * reply.
     */
    private boolean hasMore = true;

    RecordAdapter recordAdapter;
    /**
     * The rows shown so far. It is null until the first successful reply.
     */
    List<LoanApplyListModel> applyListModels;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so container plays no part in building the view.
        View view = inflater.inflate(R.layout.fragment_record, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events only arrive while the
        // fragment has a view.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Has to come after ButterKnife.bind in onCreateView, because it wraps the bound
        // llBaseLoading view.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // applyListModels is still null here. Rows reach the adapter later through refreshData in
        // doResponse.
        recordAdapter = new RecordAdapter(getMyActivity(), applyListModels);
        recordListview.setAdapter(recordAdapter);
        initPtr();
        initData();
    }
    private void initData() {
        // Retry repeats the request for currentPage, which a failed reply has already set back to
        // loadedPage.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListData();
            }
        });
        getListData();
    }
    @OnItemClick(R.id.invent_car_listview)
    public void ItemClickListener(int position){
        if(applyListModels.get(position).getLoanType() == 1){
            Bundle dealBundle = new Bundle();
            dealBundle.putString("DJB_REFUND_STATE", applyListModels.get(position).getStatusDesc());
            dealBundle.putInt("DJB_DEPOSIT_LOAN_ID", applyListModels.get(position).getId());
            openActivity(DjbDealDetailsActivity.class, dealBundle);
        }else if(applyListModels.get(position).getLoanType() == 2){
            Bundle bundle = new Bundle();
            bundle.putString("DJB_REFUND_STATE", applyListModels.get(position).getStatusDesc());
            bundle.putDouble("EXTRA_DATA", applyListModels.get(position).getAmount());
            bundle.putInt("DJB_REFUND_ID", applyListModels.get(position).getId());
            openActivity(SCBDealDetailActivit.class, bundle);
        }else if(applyListModels.get(position).getLoanType() == 3){
            Bundle bundle = new Bundle();
            bundle.putInt("YSB_RECORD_ID",applyListModels.get(position).getId());
            openActivity(YSBCheckDetailActivity.class,bundle);
        }
    }
    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Requests the page after the current one. For example, after page 2 has loaded
                // this asks for 3, and a failed reply moves currentPage back to 2.
                currentPage++;
                getListData();
            }
        });
        carInventoryPtr.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts from page 0, and doResponse then replaces the whole list with that
                // page's rows.
                currentPage = 0;
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests recordListview rather than the content argument, so a pull only starts a
                // refresh once the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recordListview, header);
            }
        });
    }

    private void getListData(){
        // Every parameter is sent as a string, so the page number is turned into text by
        // concatenation.
        RequestObject requestObject = new RequestObject(LoanApplyListModel.class, true);
        requestObject.setAction(17);
        requestObject.addParam("recordStatus","0");
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", currentPage + "");
        // Runs the request through BaseFragment.doBackground with the action for type 17. The
        // outcome comes back in doResponse.
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        boolean isServerNetError = false;
        // Stops the refresh header whatever the outcome, including replies to load-more and retry
        // requests.
        carInventoryPtr.refreshComplete();
        // A code of 1 is the only value taken as success. Any other code takes the failure branch,
        // which shows the server message as a toast.
        if (httpObject.getCode() == 1) {
            List<LoanApplyListModel> models = (List<LoanApplyListModel>) httpObject.getObject();
            Page page;
            if (httpObject.getPage() == null) {
                page = new Page();
            } else {
                page = httpObject.getPage();
            }
            // The server's page number, not the one requested, becomes currentPage, so the next
            // load-more follows on from what was returned.
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();
            // Page 0 replaces the list, as does a later page while no page has set one. Later
            // pages are appended.
            if (currentPage == 0 || applyListModels == null) {
                applyListModels = models;
            } else if (models != null) {
                applyListModels.addAll(models);
            }
            recordAdapter.refreshData(applyListModels);
            carInventoryPtr.refreshComplete();
            // The first argument tells the footer whether the list is empty, and the second
            // whether another page can be loaded.
            loadMoreListViewContainer.loadMoreFinish(applyListModels == null || applyListModels.isEmpty(), hasMore);
        } else {
            // Returns to the last page that loaded, undoing a load-more increment or a refresh
            // reset, so the next load-more asks for the page after the rows still shown.
            currentPage = loadedPage;
            carInventoryPtr.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(applyListModels == null || applyListModels.isEmpty(), hasMore);
            T.showShort(getMyActivity(), httpObject.getMessage());
            isServerNetError = true;
        }

        // Decides the state from all rows now held, not from this reply alone. A failed load-more
        // with rows on screen still counts as success, and an empty list shows the error view
        // after a failure or the empty view otherwise.
        if (applyListModels == null || applyListModels.isEmpty()) {
            // 当第一次请求失败或服务器或网络原因引起的，展示"网络异常"页面
            if (isServerNetError) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        } else {
            baseLoadingHelper.handleDataLoadSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String record){
        if(record.equals("YSB_RECORD_REFRESH")){
            currentPage = 0;
            getListData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here matches the bind in onCreateView, and it nulls the view fields until a
        // new view is created.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
