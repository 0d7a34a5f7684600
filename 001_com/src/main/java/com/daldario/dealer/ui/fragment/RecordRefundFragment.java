/*
 * Lists loan application records requested with recordStatus "1", twenty per page, and opens a
 * redemption or refund detail screen for a tapped row. getListData is called from four places.
 * Refresh and the EventBus refresh event reset currentPage to 0 first, load-more increments it
 * first, and retry leaves it as it is. doResponse takes the page number the server returns, then
 * either replaces applyListModels or appends to it. It then updates the footer and switches the
 * loading helper between data, empty and error states.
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
import com.daldario.dealer.ui.index.DjbRefundDetailsActivity;
import com.daldario.dealer.ui.index.RpRedempActivity;
import com.daldario.dealer.ui.index.useYsb.YSBRedeemDetailActivity;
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

public class RecordRefundFragment extends BaseFragment {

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
     * The page number sent with the next request. It is restored from loadedPage after a failed
     * reply.
     */
    private int currentPage = 0;
    /**
     * The page the server last confirmed, used to undo currentPage when a request fails.
     */
    private int loadedPage = 0;
    /**
     * The server's next-page flag, passed to the load-more footer.
     */
    private boolean hasMore = true;

    RecordAdapter recordAdapter;
    /**
     * The rows on screen. It is null until a successful reply arrives.
     */
    List<LoanApplyListModel> applyListModels;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, null);
        // Must run before onActivityCreated uses llBaseLoading and the other bound fields.
        ButterKnife.bind(this,view);
        // Paired with the unregister in onDestroyView, so each created view registers the fragment
        // once.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // The adapter starts with a null list. doResponse supplies rows through refreshData.
        recordAdapter = new RecordAdapter(getMyActivity(), applyListModels);
        recordListview.setAdapter(recordAdapter);
        initPtr();
        initData();
    }

    private void initData() {
        // The retry button resends the request for currentPage, which a failed reply has already
        // put back to the last loaded page.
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
            Bundle orderBundle = new Bundle();
            orderBundle.putInt("DJB_ORDER_ID", applyListModels.get(position).getId());
            openActivity(DjbRefundDetailsActivity.class, orderBundle);
        }else if(applyListModels.get(position).getLoanType() == 2){
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_DATA",applyListModels.get(position).getId());
            openActivity(RpRedempActivity.class, bundle);
        }else if(applyListModels.get(position).getLoanType() == 3){
            Bundle bundle = new Bundle();
            bundle.putInt("YSB_RECORD_ID",applyListModels.get(position).getId());
            openActivity(YSBRedeemDetailActivity.class,bundle);
        }
    }

    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Moves to the next page. For example, with page 1 loaded this requests page 2,
                // and a failure puts currentPage back to 1.
                currentPage++;
                getListData();
            }
        });
        carInventoryPtr.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh asks for page 0, whose reply replaces the list instead of extending
                // it.
                currentPage = 0;
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses recordListview instead of the content argument, so refresh can only start
                // when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recordListview, header);
            }
        });
    }
    private void getListData(){
        // Parameters are strings, so currentPage is converted by appending it to an empty string.
        RequestObject requestObject = new RequestObject(LoanApplyListModel.class, true);
        requestObject.setAction(17);
        requestObject.addParam("recordStatus","1");
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", currentPage + "");
        // Hands the request and the type 17 action to BaseFragment.doBackground. The result
        // arrives in doResponse.
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }
    @Override
    public void doResponse(int action, HttpObject httpObject) {
        boolean isServerNetError = false;
        // Ends the refresh animation for every reply, whichever gesture started the request.
        carInventoryPtr.refreshComplete();
        // Only code 1 counts as success. Other codes restore the page, keep the rows already shown
        // and toast the server message.
        if (httpObject.getCode() == 1) {
            List<LoanApplyListModel> models = (List<LoanApplyListModel>) httpObject.getObject();
            Page page;
            if (httpObject.getPage() == null) {
                page = new Page();
            } else {
                page = httpObject.getPage();
            }
            // Adopts the page number the server returns, so later load-more requests continue from
            // that number.
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();
            // Page 0 replaces the list, as does a later page while none is held; later pages
            // append to the list set by earlier pages.
            if (currentPage == 0 || applyListModels == null) {
                applyListModels = models;
            } else if (models != null) {
                applyListModels.addAll(models);
            }
            carInventoryPtr.refreshComplete();
            recordAdapter.refreshData(applyListModels);
            // Tells the footer whether the list is empty and whether a further page exists.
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

        // Decides the screen from the rows now held. A failed load-more keeps the success state
        // while rows remain, and with no rows a failure shows the error view and a success shows
        // the empty view.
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
        // Matches the bind in onCreateView and clears the view fields before the fragment's view
        // is destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
