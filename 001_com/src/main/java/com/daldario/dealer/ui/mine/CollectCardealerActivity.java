/*
 * Shows a paged list of collected dealers with pull-to-refresh, load-more, and an edit mode for
 * deleting selected entries. Pulling down resets the page to 0, and scrolling to the end advances
 * it; both send the same list request. Deleting sends the selected IDs in a second request. Both
 * requests come back through doResponse, which tells them apart by action number. A successful
 * delete triggers an automatic refresh, so the list is reloaded from page 0.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.CollectCardealerAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CustCollectModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.BcdDetailActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CollectCardealerActivity extends BaseActivity {


    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrFrameLayout)
    PtrCustomFrameLayout ptrFrameLayout;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    /**
     * True while the list is in edit mode, with check boxes shown; flipped by each tap on the
     * toolbar menu.
     */
    private Boolean menuState = false;
    /**
     * Page sent with the next list request; after a successful response it is overwritten with the
     * page the server reports.
     */
    private int currentPage = 0;
    /**
     * Last page the server confirmed; currentPage falls back to it when a request fails, so a
     * failed load-more can be retried on the same page.
     */
    private int loadedPage = 0;
    private boolean hasMore = true;

    CollectCardealerAdapter cardealerAdapter;
    /**
     * Stays null until the first successful list response; at page 0 a response replaces it, and
     * later pages are appended to it.
     */
    private List<CustCollectModel> custCollectModels;
    private BaseLoadingHelper baseLoadingHelper;

    /**
     * Both lists are rebuilt on each delete click, and postCollCance reads removeCustId.
     */
    private List<CustCollectModel> removeCar;
    private List<Integer> removeCustId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initPtr and the loading helper, because both use bound
        // views. The helper must exist before initData, which sets its retry listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_listview_ptrfragment_loadmore);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.mine_collect_cardealer);
        initPtr();
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setHintImage(R.mipmap.collect_no_data);
        baseLoadingHelper.setDefaultHintText("马上去收藏吧");
        initData();
        intiMenuItem();
    }

    private void initData() {
        // custCollectModels is still null here, so the adapter starts empty until doResponse hands
        // it data through refreshData.
        cardealerAdapter = new CollectCardealerAdapter(custCollectModels);
        listView.setAdapter(cardealerAdapter);

        cardealerAdapter.showCheck(false);

        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request with currentPage unchanged, which after a failure is
                // the last loaded page.
                getCollectCarDealerList();
            }
        });
        getCollectCarDealerList();
    }

    @OnItemClick(R.id.listView)
    public void ItemClick(int position) {

        Bundle bundle = new Bundle();
        // position indexes custCollectModels directly, so this relies on the adapter showing that
        // same list in the same order.
        bundle.putInt("custID", custCollectModels.get(position).getCustID());
        openActivity(BcdDetailActivity.class, bundle);
    }

    private void intiMenuItem() {
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.menu_edit);
    }

    @OnClick({R.id.btn_delete, R.id.toolbar_menu})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu:
                menuState = !menuState;
                // When no list has loaded yet, the label and delete button stay in their non-edit
                // form, but menuState stays true and the check boxes are still switched on at the
                // end.
                if (menuState) {
                    if (custCollectModels != null) {
                        toolbarMenu.setText(R.string.menu_ok);
                        btnDelete.setVisibility(View.VISIBLE);
                    } else {
                        toolbarMenu.setText(R.string.menu_edit);
                        btnDelete.setVisibility(View.GONE);
                    }
                } else {
                    toolbarMenu.setText(R.string.menu_edit);
                    btnDelete.setVisibility(View.GONE);
                }
                cardealerAdapter.showCheck(menuState);
                break;
            case R.id.btn_delete:
                removeCar = cardealerAdapter.getRemoveCar();
                removeCustId = new ArrayList<>();
                // Selected models are reduced to their IDs; an empty selection only shows a hint
                // and sends no request.
                for (CustCollectModel model : removeCar) {
                    removeCustId.add(model.getCustID());
                }
                if (removeCustId.size() == 0) {
                    T.showShort(activity, "还未选择任何需要删除的记录");
                } else {
                    postCollCance();
                }
                break;

        }
    }

    private void postCollCance() {
        // The progress dialog is dismissed in doResponse when the action 48 response arrives.
        DialogUtil.getInstance().showProgressDialog(activity, "正在取消收藏...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(48);
        // The whole ID list goes as a single parameter, so one request cancels every selected
        // entry.
        requestObject.addParam("custID", removeCustId);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request; if the request fails, doResponse
                // restores it to loadedPage.
                currentPage += 1;
                getCollectCarDealerList();
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 0 makes doResponse replace the list instead of appending to it.
                currentPage = 0;
                getCollectCarDealerList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // 解决与ListView 的冲突
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    private void getCollectCarDealerList() {
        // Both the list request and the delete request go through action type 20; the action
        // number set on the request (35 or 48) is what doResponse switches on.
        RequestObject requestObject = new RequestObject(CustCollectModel.class, true);
        requestObject.setAction(35);
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", "" + currentPage);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }


    @Override
    public void doResponse(int action, HttpObject httpObject) {
        if (action == 48) {
            DialogUtil.getInstance().dismiss();
            if (httpObject.getCode() == 1) {
                // The 200 ms delay defers autoRefresh, which runs onRefreshBegin, resets the page
                // to 0 and reloads, so deleted entries disappear.
                ptrFrameLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ptrFrameLayout.autoRefresh();
                    }
                }, 200);
                T.showImg(activity, R.mipmap.ic_alert_success, "删除收藏");
            } else {
                T.showShort(activity, httpObject.getMessage());
            }
        } else {
            // Any action other than 48 is handled as a list response.
            Boolean isServerOrNetworkProblems = false;
            ptrFrameLayout.refreshComplete();
            if (httpObject.getCode() == 1) {
                List<CustCollectModel> models = (List<CustCollectModel>) httpObject.getObject();
                Page page = null;
                if (httpObject.getPage() == null) {
                    // With no page info in the response, a default Page supplies currentPage and
                    // hasMore.
                    page = new Page();
                } else {
                    page = httpObject.getPage();
                }
                // The server's page number wins over the local counter. For example, a load-more
                // that asked for page 2 and got page 2 back sets both currentPage and loadedPage
                // to 2.
                currentPage = page.getCurrentPage();
                loadedPage = currentPage;
                hasMore = page.isHasNextPage();


                // For example, page 0 returning 20 items sets the list to those 20 items, and page
                // 1 returning 20 more grows it to 40. If page 0 returns a null list, the field
                // becomes null.
                if (currentPage == 0 || custCollectModels == null) {
                    custCollectModels = models;
                } else if (models != null) {
                    custCollectModels.addAll(models);
                }
                cardealerAdapter.refreshData(custCollectModels);

                ptrFrameLayout.refreshComplete();
                // The first argument tells the footer whether the list is empty, and the second
                // whether another page can be requested.
                loadMoreListViewContainer.loadMoreFinish(custCollectModels == null
                        || custCollectModels.isEmpty(), hasMore);
            } else {
                // A failed load goes back to the last page that loaded, so the next load asks for
                // the same page again.
                currentPage = loadedPage;
                ptrFrameLayout.refreshComplete();
                T.showShort(activity, httpObject.getMessage());
                // The flag decides below whether an empty list shows the failure state or the
                // no-data state.
                isServerOrNetworkProblems = true;

            }
            // A failed load-more on a non-empty list still counts as success here, so the rows
            // already loaded stay visible.
            if (custCollectModels == null || custCollectModels.isEmpty()) {
                if (isServerOrNetworkProblems) {
                    baseLoadingHelper.handleRequestFailed();
                } else {
                    // With nothing left to delete, the delete button is hidden even while edit
                    // mode is on.
                    btnDelete.setVisibility(View.GONE);
                    baseLoadingHelper.handleNoData();
                }
            } else {
                baseLoadingHelper.handleDataLoadSuccess();
            }
        }
    }
}
