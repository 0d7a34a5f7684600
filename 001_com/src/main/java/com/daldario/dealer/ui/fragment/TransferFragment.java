/*
 * Shows a paged list of transfer records with pull-to-refresh and load-more, in one of two modes
 * chosen by an int argument. Pull-to-refresh resets currentPage to 0 and the load-more footer
 * increments it. Both then call getTransferData, which sends a request for that page. doResponse
 * then either replaces or extends transferModels and passes the list to the adapter. currentPage,
 * hasMore and transferModels are shared by these callbacks, so each response sets the page that
 * the next refresh or load-more starts from.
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

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.TransferAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.TransferModel;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.view.ptr.PtrUIRefreshCompleteHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class TransferFragment extends BaseFragment{

    /**
     * Mode values stored under TRANSFERINTNET. Only UNDER_REVIEW (1) changes the request, by
     * adding an audit-status filter.
     */
    public final static int TRANSFER_PEOPLE = 0;
    public final static int UNDER_REVIEW = 1;
    public static final String TRANSFERINTNET = "intentValue";

    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.load_more_list_view)
    LoadMoreListViewContainer loadMoreListView;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    private int mTransfer;// 0 代表转移人群   1 代表审核中的数据
    private BaseLoadingHelper baseLoadingHelper;
    private List<TransferModel> transferModels;
    private TransferAdapter transferAdapter;
    private int currentPage;
    /**
     * Starts true and is then overwritten by each successful response. The refresh-complete
     * handler passes it to the load-more footer.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no int is stored under the key, the mode falls back to TRANSFER_PEOPLE (0).
        mTransfer = getArguments().getInt(TRANSFERINTNET, TRANSFER_PEOPLE);
    }

    /**
     * Use this factory rather than the constructor, because onCreate reads the mode from the
     * arguments Bundle that it sets.
     */
    public static TransferFragment newInstance(int pledge){
        Bundle bundle = new Bundle();
        bundle.putInt(TRANSFERINTNET, pledge);
        TransferFragment transferFragment = new TransferFragment();
        transferFragment.setArguments(bundle);
        return transferFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setDefaultHintText(getString(R.string.add_transfer_people_now));
        baseLoadingHelper.setHintImage(R.mipmap.ic_transfer_nodata);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTransferData();
            }
        });
        // transferModels is still null here, because the first page only arrives in doResponse
        // through updateData.
        transferAdapter = new TransferAdapter(mTransfer,transferModels);
        listView.setAdapter(transferAdapter);
        initPtr();
        // The first request goes out with currentPage at its default of 0, so its result replaces
        // the list.
        getTransferData();
    }

    private void initPtr(){
        classicPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes doResponse replace the list instead of appending to it.
                currentPage = 0;
                getTransferData();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Tests listView rather than the content view passed in, so a pull starts a
                // refresh only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        classicPtrFrame.addPtrUIHandler(new PtrUIRefreshCompleteHandler() {
            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // The null check covers a refresh that finishes after onDestroyView, when unbind
                // has already cleared this field.
                if (loadMoreListView != null) {
                    loadMoreListView.loadMoreFinish(transferModels == null || transferModels.isEmpty(), hasMore);
                }
            }
        });
        // 加载更多
        loadMoreListView.useDefaultFooter();
        loadMoreListView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page number is raised before the request is sent. If the request fails,
                // doResponse steps it back down.
                currentPage++;
                getTransferData();
            }
        });
    }

    public void getTransferData(){
        RequestObject requestObject = new RequestObject(TransferModel.class, true);
        requestObject.setAction(72);
        // Mode 1 (UNDER_REVIEW) adds auditStatus "0". Mode 0 sends no status filter.
        if (mTransfer == 1){
            requestObject.addParam("auditStatus","0");
        }
        // Pages are numbered from 0, matching the reset done by pull-to-refresh, and each page
        // asks for 20 rows.
        requestObject.addParam("currentPage",currentPage + "");
        requestObject.addParam("pageSize","20");
        doBackground(ActionFactory.getActionByType(20),requestObject);
    }

    public void refresh() {
        if (classicPtrFrame != null) {
            // The 100 ms delay and the null check defer autoRefresh and skip it once the view has
            // been unbound. autoRefresh goes through onRefreshBegin, so the list reloads from page
            // 0.
            classicPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    classicPtrFrame.autoRefresh();
                }
            }, 100);
        }
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        switch (action){
            case 72:
                if (httpObject.getCode() == 1){
                    List<TransferModel> transferList = (List<TransferModel>) httpObject.getObject();
                    Page page;
                    // With no page info in the response, a fresh Page supplies currentPage and
                    // hasNextPage.
                    if (httpObject.getPage() == null){
                        page = new Page();
                    } else {
                        page = httpObject.getPage();
                    }
                    // The server's page number replaces the local one, so the next load-more
                    // continues from what was actually returned.
                    currentPage = page.getCurrentPage();
                    hasMore = page.isHasNextPage();
                    // Page 0, or no list yet, means a full replace. An empty or null result shows
                    // the no-data hint; otherwise the loading view reports success.
                    if (currentPage == 0 || transferModels == null){
                        transferModels = transferList;
                        if (transferModels == null || transferModels.size() == 0){
                            baseLoadingHelper.handleNoData();
                        } else {
                            baseLoadingHelper.handleDataLoadSuccess();
                        }
                    } else {
                        // A null result on a later page leaves both the existing list and the
                        // loading state unchanged.
                        if (transferList != null){
                            transferModels.addAll(transferList);
                            baseLoadingHelper.handleDataLoadSuccess();
                        }
                    }
                    // hasMore and transferModels are set before refreshComplete, so the
                    // refresh-complete handler reads this response's values.
                    transferAdapter.updateData(transferModels);
                    classicPtrFrame.refreshComplete();
                } else {
                    // Undoes the load-more increment. Example: a failed request for page 3 leaves
                    // currentPage at 2. After a pull-refresh failure, 0 goes to -1 and is clamped
                    // back to 0.
                    currentPage--;
                    if (currentPage < 0) {
                        currentPage = 0;
                    }
                    classicPtrFrame.refreshComplete();
                    T.showShort(getMyActivity(),httpObject.getMessage());
                    baseLoadingHelper.handleRequestFailed();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
