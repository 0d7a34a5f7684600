/*
 * Shows a paged list of wallet entries filtered by a type parameter of 0, with pull-to-refresh and
 * load-more, requesting twenty entries per page. Setup wires the refresh and load-more callbacks,
 * then builds the adapter and sends the first request. Each callback only moves currentPage before
 * calling getListData. doResponse then reconciles the page fields, the held list and the loading
 * state with the server's answer. currentPage, loadedPage, hasMore and walletEntryModels are
 * shared between the request side and the response side.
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
import com.daldario.dealer.adapter.WalletDetailsAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.WalletEntryModel;
import com.daldario.dealer.ui.base.BaseFragment;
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

public class WalletIncomeFragment extends BaseFragment {
    @Bind(R.id.wallet_details_list)
    ListView walletDetailsList;
    @Bind(R.id.walletPtr)
    PtrCustomFrameLayout wallerPtr;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    private BaseLoadingHelper baseLoadingHelper;
    WalletDetailsAdapter detailsAdapter;

    /**
     * Entries gathered across loaded pages. It stays null until a successful response carries a
     * body, and only doResponse replaces it or appends to it.
     */
    private List<WalletEntryModel> walletEntryModels;
    /**
     * Zero-based page index sent with each request. On success it becomes the page the server
     * reports; on failure it returns to the last page loaded.
     */
    private int currentPage = 0;
    /**
     * Page index of the last successful response.
     */
    private int loadedPage = 0;
    /**
     * Boxed so it can stay null until a request succeeds; the failure branch treats null as no
     * further pages.
     */
    private Boolean hasMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_details, null);
        // Binding here, before onActivityCreated, is what lets initPtr and initBaseData use the
        // bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPtr();
        // The helper must exist before initBaseData, which sets its retry listener, and before any
        // response, which uses it to pick a state.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        initBaseData();
    }

    private void initBaseData() {
        // walletEntryModels is normally still null here; the adapter gets the real list later
        // through refreshData.
        detailsAdapter = new WalletDetailsAdapter(getMyActivity(), walletEntryModels);
        walletDetailsList.setAdapter(detailsAdapter);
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
                // Advancing before the request means the page asked for is one past the last page
                // loaded; doResponse rolls this back if the request fails.
                currentPage++;
                getListData();
            }
        });
        wallerPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes the response replace the held list instead of appending to
                // it.
                currentPage = 0;
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list itself rather than the passed content view, so a pull starts a
                // refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, walletDetailsList, header);
            }
        });

    }

    private void getListData() {
        RequestObject requestObject = new RequestObject(WalletEntryModel.class, true);
        requestObject.setAction(53);
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", currentPage + "");
        // WalletAllFragment sends no type and WalletSpendFragment sends 1; this value is the only
        // difference between this request and theirs.
        requestObject.addParam("type", "0");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        boolean isFailed = false;
        // Ends the refresh indicator first, so it stops whichever branch runs.
        wallerPtr.refreshComplete();
        if (httpObject.getCode() == 1) {
            List<WalletEntryModel> tempModels = (List<WalletEntryModel>) httpObject.getObject();
            Page page = null;
            // When the server sends no page data, a default Page supplies currentPage and hasMore.
            if (httpObject.getPage() == null) {
                page = new Page();
            } else {
                page = httpObject.getPage();
            }
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();
            // Page 0 replaces the list, even with a null result, as does a later page while no
            // list is held. Other pages append, but only a non-null result.
            if (currentPage == 0 || walletEntryModels == null) {
                walletEntryModels = tempModels;
            } else if (tempModels != null) {
                walletEntryModels.addAll(tempModels);
            }

            detailsAdapter.refreshData(walletEntryModels);

            wallerPtr.refreshComplete();

            // The first argument says whether the list is empty, the second whether more pages
            // exist; for example, 40 entries held with hasMore false ends further load-more.
            loadMoreListViewContainer.loadMoreFinish((walletEntryModels == null || walletEntryModels.isEmpty()), hasMore);
        } else {
            // Return to the last page loaded, undoing a load-more increment or a refresh reset.
            // Page 3 failing returns to 2; page 0 stays 0.
            currentPage = loadedPage;
            wallerPtr.refreshComplete();
            // hasMore is still null if no request has succeeded yet, and that case is passed as no
            // further pages.
            loadMoreListViewContainer.loadMoreFinish((walletEntryModels == null || walletEntryModels.isEmpty()), hasMore != null && hasMore);
            T.showShort(getMyActivity(), httpObject.getMessage());
            isFailed = true;
        }
        // An empty list after a failure shows the retry state, an empty list after success shows
        // the no-data state, and any entries show the list. A failed load-more with 40 entries
        // held still shows the list.
        if (walletEntryModels == null || walletEntryModels.isEmpty()) {
            if (isFailed) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        } else {
            baseLoadingHelper.handleDataLoadSuccess();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
