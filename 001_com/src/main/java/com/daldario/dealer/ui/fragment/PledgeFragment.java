/*
 * Shows a paged list of mortgage car records in one of two modes chosen by an int argument,
 * requesting 20 rows per page under action 24 or action 26. Pull-to-refresh resets the page to 0
 * and load-more advances it; both call getData, which sends the request through doBackground.
 * doResponse then merges the result into mortgageCarInfos, pushes it to the adapter, sets the
 * loading hint and ends the refresh. currentPage and hasMore are shared between those handlers and
 * the response. The adapter's complete action hands the chosen record to a PledgeDriverImpl and
 * opens RecognizeActivity.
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
import com.daldario.dealer.adapter.PledgeAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.MortgageCarInfo;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.common.camera.RecognizeActivity;
import com.daldario.dealer.ui.common.impl.PledgeDriverImpl;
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

public class PledgeFragment extends BaseFragment implements PledgeAdapter.OnPledgeClick{
    /**
     * getData sends action 24 only for this value; any other mode, CANNOTPLEDGE included, sends
     * action 26.
     */
    public static final int CANPLEDGE = 0;
    public static final int CANNOTPLEDGE = 1;
    /**
     * Argument key that newInstance writes and onCreate reads the mode from.
     */
    public static final String PLEDGEINTNET = "intentValue";
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout carInventoryPtr;
    @Bind(R.id.load_more_list_view)
    LoadMoreListViewContainer loadMoreListView;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    /**
     * Also handed to PledgeAdapter and appended to the pull-to-refresh timestamp key.
     */
    private int mPledge;//判断是否为可质押车辆

    /**
     * Stays null until the first successful response, so the adapter is built with null.
     */
    private List<MortgageCarInfo> mortgageCarInfos;
    private PledgeAdapter pledgeAdapter;

    private BaseLoadingHelper baseLoadingHelper;
    private PledgeDriverImpl pledgeDriver;
    /**
     * Page index sent with each request. A success overwrites it with the server's page and a
     * failure steps it back by one.
     */
    private int currentPage = 0;
    /**
     * Taken from the last successful page and passed to the load-more footer when a refresh
     * completes.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle that newInstance sets. If the key is absent, the mode
        // defaults to 0, which is CANPLEDGE.
        Bundle bundle = getArguments();
        mPledge = bundle.getInt(PLEDGEINTNET, 0);
    }

    public static PledgeFragment newInstance(int pledge) {
        Bundle bundle = new Bundle();
        bundle.putInt(PledgeFragment.PLEDGEINTNET, pledge);
        PledgeFragment pledgeFragment = new PledgeFragment();
        pledgeFragment.setArguments(bundle);
        return pledgeFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_transfer, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper must exist before getData runs, because doResponse calls it on every outcome.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setDefaultHintText("还没有质押车辆");
        baseLoadingHelper.setHintImage(R.mipmap.ic_car_nodata);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        pledgeDriver = new PledgeDriverImpl();
        // mortgageCarInfos is still null here; doResponse later supplies the real list through
        // updateData.
        pledgeAdapter = new PledgeAdapter(mPledge, mortgageCarInfos);
        pledgeAdapter.setOnPledgeClick(this);
        listView.setAdapter(pledgeAdapter);
        initPtr();
        getData();
    }

    private void initPtr() {
        // Appending the mode gives each instance its own last-update record, for example
        // "PledgeFragment0" versus "PledgeFragment1".
        carInventoryPtr.setLastUpdateTimeRelateObject("PledgeFragment" + mPledge);
        carInventoryPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 0;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when listView itself is scrolled to the top; the
                // content argument is not used.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        carInventoryPtr.addPtrUIHandler(new PtrUIRefreshCompleteHandler() {
            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // The null check covers a refresh finishing after onDestroyView has cleared the
                // bound views. The footer gets "list empty" and hasMore.
                if (loadMoreListView != null)
                    loadMoreListView.loadMoreFinish(mortgageCarInfos == null || mortgageCarInfos.isEmpty(), hasMore);
            }
        });
        loadMoreListView.useDefaultFooter();
        loadMoreListView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request. doResponse then replaces it with the
                // server's page, or steps it back on failure.
                currentPage++;
                getData();
            }
        });
    }

    private void getData() {
        RequestObject requestObject = new RequestObject(MortgageCarInfo.class, true);
        if (mPledge == CANPLEDGE)
            requestObject.setAction(24);
        else
            requestObject.setAction(26);
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", currentPage + "");
        // The action object comes from ActionFactory type 20, while the request carries 24 or 26.
        // doResponse handles only those last two codes.
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            case 24:
            case 26:
                // Only code 1 counts as success.
                if (httpObject.getCode() == 1) {
                    List<MortgageCarInfo> carInfos = (List<MortgageCarInfo>) httpObject.getObject();
                    Page page;
                    // A response without page info falls back to a fresh Page, whose values then
                    // steer the merge below.
                    if (httpObject.getPage() == null) {
                        page = new Page();
                    } else
                        page = httpObject.getPage();
                    // The server's page number replaces the local one, so the merge decision
                    // follows what was actually returned.
                    currentPage = page.getCurrentPage();
                    hasMore = page.isHasNextPage();
                    // Page 0 (or a page while no list is held) replaces the list and picks the
                    // empty or data hint. Later pages
                    // append only when non-null, and an empty later page leaves the hint alone.
                    if (currentPage == 0 || mortgageCarInfos == null) {
                        mortgageCarInfos = carInfos;
                        if (mortgageCarInfos == null || mortgageCarInfos.size() == 0)
                            baseLoadingHelper.handleNoData();
                        else
                            baseLoadingHelper.handleDataLoadSuccess();
                    } else if (carInfos != null) {
                        mortgageCarInfos.addAll(carInfos);
                        baseLoadingHelper.handleDataLoadSuccess();
                    }
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    pledgeAdapter.updateData(mortgageCarInfos);
                    // The footer state is set by the refresh-complete UI handler registered in
                    // initPtr, not here.
                    carInventoryPtr.refreshComplete();
                } else {
                    // Undoes the load-more step: a failed request for page 3 returns to 2. A
                    // failed refresh at 0 would reach -1, so it is clamped back to 0.
                    currentPage--;
                    if (currentPage < 0) {
                        currentPage = 0;
                    }
                    carInventoryPtr.refreshComplete();
                    T.showShort(getMyActivity(), httpObject.getMessage());
                    baseLoadingHelper.handleRequestFailed();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why the refresh-complete handler checks
        // loadMoreListView for null.
        ButterKnife.unbind(this);
    }

    /**
     * Row taps land here with their position, and the body does nothing.
     */
    @OnItemClick(R.id.listView)
    public void OnItemClick(int position) {
    }

    /**
     * The adapter reports a position into mortgageCarInfos, so its rows must be in the same order
     * as that list.
     */
    @Override
    public void onCompleteClick(int position) {
        Bundle drivbundle = new Bundle();
        pledgeDriver.setMortgageCarInfo(mortgageCarInfos.get(position));
        // Recognize type 18 and the driver object holding the selected record are what
        // RecognizeActivity receives.
        drivbundle.putInt("EXTRA_RECOGNIZE_TYPE", 18);
        drivbundle.putSerializable("EXTRA_RECO_OBJECT", pledgeDriver);
        openActivity(RecognizeActivity.class, drivbundle);
    }
}
