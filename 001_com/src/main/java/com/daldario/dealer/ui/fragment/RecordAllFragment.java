/*
 * Lists loan application records in pages of 20 using action 17. Pull-to-refresh restarts at page
 * 0, load-more advances the page, and a specific EventBus string forces a reload. Each response
 * merges into applyListModels, refreshes RecordAdapter, updates the load-more footer and then
 * picks the data, empty or failed hint. currentPage is the page being requested and loadedPage the
 * last one confirmed, so a failure can roll back. Row taps are routed by loan type and status to
 * different detail screens. The EventBus subscription is opened with the view and closed when the
 * view is destroyed.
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
import com.daldario.dealer.ui.index.DjbRefundDetailsActivity;
import com.daldario.dealer.ui.index.DjbRefundStateActivity;
import com.daldario.dealer.ui.index.RedempRecordActivity;
import com.daldario.dealer.ui.index.RpRedempActivity;
import com.daldario.dealer.ui.index.SCBDealDetailActivit;
import com.daldario.dealer.ui.index.useYsb.YSBCheckDetailActivity;
import com.daldario.dealer.ui.index.useYsb.YSBRedeemDetailActivity;
import com.daldario.dealer.ui.index.useYsb.YSBRepayDetailActivity;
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

public class RecordAllFragment extends BaseFragment{

    @Bind(R.id.invent_car_listview)
    ListView recordListview;
    @Bind(R.id.car_inventory_ptr)
    PtrCustomFrameLayout carInventoryPtr;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    /**
     * Page requested by the next getListData call. Load-more increments it and a refresh or event
     * resets it to 0.
     */
    private int currentPage = 0;
    /**
     * Last page number confirmed by a successful response, used to restore currentPage after a
     * failure.
     */
    private int loadedPage = 0;
    private boolean hasMore = true;
    private BaseLoadingHelper baseLoadingHelper;
    /**
     * Null until the first successful response; the adapter is created with this null value.
     */
    private List<LoanApplyListModel> applyListModels;
    RecordAdapter recordAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_record, null);
        ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        recordAdapter = new RecordAdapter(getMyActivity(), applyListModels);
        recordListview.setAdapter(recordAdapter);
        initPtr();
        // initPtr runs first so the refresh and load-more handlers are in place before the first
        // response arrives.
        initData();
    }

    /**
     * 网络请求及重试。
     */
    private void initData() {
        // Retry requests whatever currentPage currently holds, without resetting it.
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
        // A null status is treated as 0. That opens DjbDealDetailsActivity for loan type 1 and
        // YSBCheckDetailActivity for type 3, but type 2 has no case for 0, so nothing opens.
        Integer status = applyListModels.get(position).getStatus() == null ? 0 : applyListModels.get(position).getStatus();
        // Loan type 1 goes to deal details for statuses 0, 1, 5, 6 and 7, refund details for 2,
        // and the refund state screen for 3, 4 and 8. The refund state screen receives state value
        // 1 every time, plus the record id.
        if (applyListModels.get(position).getLoanType() == 1) {
            switch (status) {
                case 0:
                case 1:
                case 5:
                case 6:
                case 7:
                    Bundle dealBundle = new Bundle();
                    dealBundle.putString("DJB_REFUND_STATE", applyListModels.get(position).getStatusDesc());
                    dealBundle.putInt("DJB_DEPOSIT_LOAN_ID", applyListModels.get(position).getId());
                    openActivity(DjbDealDetailsActivity.class, dealBundle);
                    break;
                case 2:
                    Bundle orderBundle = new Bundle();
                    orderBundle.putInt("DJB_ORDER_ID", applyListModels.get(position).getId());
                    openActivity(DjbRefundDetailsActivity.class, orderBundle);
                    break;
                case 3:
                    Bundle bundle_success = new Bundle();
                    bundle_success.putInt("DJB_REFUND_STATE", 1);//退款成功
                    bundle_success.putInt("DJB_REFUND_ID", applyListModels.get(position).getId());
                    openActivity(DjbRefundStateActivity.class, bundle_success);
                    break;
                case 4:
                    Bundle bundle_error = new Bundle();
                    bundle_error.putInt("DJB_REFUND_STATE", 1);//退款失败
                    bundle_error.putInt("DJB_REFUND_ID", applyListModels.get(position).getId());
                    openActivity(DjbRefundStateActivity.class, bundle_error);
                    break;
                case 8:
                    Bundle bundle_audit = new Bundle();
                    bundle_audit.putInt("DJB_REFUND_STATE", 1);
                    bundle_audit.putInt("DJB_REFUND_ID", applyListModels.get(position).getId());
                    openActivity(DjbRefundStateActivity.class, bundle_audit);
                    break;
            }
        }else if(applyListModels.get(position).getLoanType() == 2){
            switch (status) {
                case 1:
                case 5:
                case 6:
                case 7:
                    Bundle bundle = new Bundle();
                    bundle.putString("DJB_REFUND_STATE", applyListModels.get(position).getStatusDesc());
                    bundle.putDouble("EXTRA_DATA", applyListModels.get(position).getAmount());
                    bundle.putInt("DJB_REFUND_ID", applyListModels.get(position).getId());
                    openActivity(SCBDealDetailActivit.class, bundle);
                    break;
                case 2:
                case 4:
                case 8:
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("EXTRA_DATA",applyListModels.get(position).getId());
                    openActivity(RpRedempActivity.class,bundle1);
                    break;
                case 3:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("EXTRA_DATA", applyListModels.get(position).getId());
                    openActivity(RedempRecordActivity.class, bundle2);
                    break;

            }
        } else if (applyListModels.get(position).getLoanType() == 3) {
            // One bundle holding the record id is shared by all type 3 targets. Statuses outside
            // those listed, and loan types other than 1 to 3, do nothing.
            Bundle bundle = new Bundle();
            bundle.putInt("YSB_RECORD_ID", applyListModels.get(position).getId());
            switch (status) {
                case 0:
                case 1:
                case 5:
                case 6:
                    openActivity(YSBCheckDetailActivity.class, bundle);
                    break;
                case 2:
                    openActivity(YSBRedeemDetailActivity.class, bundle);
                    break;
                case 3:
                case 4:
                case 8:
                    openActivity(YSBRepayDetailActivity.class, bundle);
                    break;
            }
        }
    }
    /**
     * 初始化下拉和非下拉
     */
    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The next page is requested before the server confirms it; a failure restores it
                // from loadedPage.
                currentPage++;
                getListData();
            }
        });

        carInventoryPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes the response replace the list rather than append to it.
                currentPage = 0;
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when recordListview is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recordListview,
                        header);
            }
        });

    }

    /**
     * 网络请求
     * 最终返回LoanApplyListModel list
     */
    private void getListData() {
        RequestObject requestObject = new RequestObject(LoanApplyListModel.class, true);
        // The request action and the ActionFactory type are both 17.
        requestObject.setAction(17);
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", currentPage + "");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Decides below whether an empty list shows the failure hint or the no-data hint.
        Boolean isServerOrNetworkProblems = false;
        carInventoryPtr.refreshComplete();//关闭下拉加载
        if (httpObject.getCode() == 1) {
            isServerOrNetworkProblems = false;
            List<LoanApplyListModel> models;
            models = (List<LoanApplyListModel>) httpObject.getObject();
            Page page;
            if (httpObject.getPage() == null){
                page = new Page();
            }else
                page = httpObject.getPage();
            // The server's page becomes both the current and the last loaded page.
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();
            // Page 0 replaces the list, even with null, as does a later page while the list is
            // null. Later pages append only non-null results.
            if (currentPage == 0 || applyListModels == null) {
                applyListModels = models;
            } else if (models!= null) {
                applyListModels.addAll(models);
            }
            // The adapter receives the whole accumulated list.
            recordAdapter.refreshData(applyListModels);//更新适配器
            carInventoryPtr.refreshComplete();
            /**
             * 关闭加载更多功能。
             * loadMoreFinish(boolean这个参数 如果为true则隐藏加载更多 ； 如果为false则显示；后面的参数为是否有更多数据。)
             */
            loadMoreListViewContainer.loadMoreFinish(applyListModels == null || applyListModels.isEmpty(), hasMore);
        } else {
            // Returns to the last page that loaded, undoing a load-more increment or a refresh
            // reset, so the next load-more asks for the page after the rows still shown.
            currentPage = loadedPage;
            // The footer is updated on failure too, using the hasMore value from the last success,
            // so load-more can be triggered again.
            carInventoryPtr.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(applyListModels == null || applyListModels.isEmpty(), hasMore);
            T.showShort(getMyActivity(), httpObject.getMessage());
            isServerOrNetworkProblems = true;
        }
        // Any rows on screen win over the outcome. For example, a failed load-more with 20 rows
        // already listed still shows the data state. The failure hint appears only when the list
        // is empty after an error.
        if (applyListModels != null && !applyListModels.isEmpty()) {
            baseLoadingHelper.handleDataLoadSuccess();
        } else if (isServerOrNetworkProblems) {
            baseLoadingHelper.handleRequestFailed();
        } else {
            baseLoadingHelper.handleNoData();
        }

    }

    /**
     * Receives every String posted to the default EventBus, not only record events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onRefresh(String record) {
        // Only this exact string triggers a reload, which restarts at page 0 so the response
        // replaces the list.
        if(record.equals("YSB_RECORD_REFRESH")){
            currentPage = 0;
            getListData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released and the fragment then leaves EventBus, so no later event can reach
        // cleared fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
