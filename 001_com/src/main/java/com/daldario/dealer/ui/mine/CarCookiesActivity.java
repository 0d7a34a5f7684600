/*
 * Shows a paged, pull-to-refresh list of the user's car browsing records and lets the user select
 * and delete entries. Pages of 20 are requested as action 37 with currentPage. A pull-down resets
 * the page to 0 and scrolling to the end advances it. doResponse either replaces or appends rows
 * in cookiesModels, which the adapter, item clicks and the edit menu all read. The toolbar menu
 * toggles a checkbox edit mode, and the delete button sends the checked car IDs as action 71; a
 * successful delete triggers a fresh load from page 0. Both requests use the same background
 * action type and are told apart in doResponse by action number.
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
import com.daldario.dealer.adapter.CarCookiesAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarCookiesModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.CarDetailActivity;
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

/**
 * Description:Cookies记录
 */
public class CarCookiesActivity extends BaseActivity {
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
     * Rows currently shown. It stays null until the first successful list response, and it is
     * replaced rather than appended whenever the response reports page 0.
     */
    private List<CarCookiesModel> cookiesModels;
    CarCookiesAdapter carAdapter;
    /**
     * Whether the server reported a next page; it is passed to the load-more footer so the footer
     * stops offering more rows on the last page.
     */
    private Boolean hasMore = true;
    /**
     * True while edit mode is on; every toolbar menu tap toggles it, even when the list is still
     * null.
     */
    private Boolean menuState = false;
    private int currentPage = 0;
    /**
     * Page number of the last successful list response, used to restore currentPage when a request
     * fails.
     */
    private int loadedPage = 0;
    private BaseLoadingHelper baseLoadingHelper;
    /**
     * Selection taken on the last delete tap. removeCarId is kept as a field because postCollCance
     * reads it to build the request.
     */
    private List<CarCookiesModel> removeCar;
    private List<Integer> removeCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_listview_ptrfragment_loadmore);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.mine_cookies);
        initPtr();
        // The loading helper must exist before initData, which registers its retry listener and
        // starts the first request.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setHintImage(R.mipmap.collect_no_data);
        baseLoadingHelper.setDefaultHintText("马上去收藏吧");
        initData();
        intiMenuItem();
    }

    private void initData() {
        // The adapter starts with cookiesModels still null; rows arrive later through refreshData
        // in doResponse.
        carAdapter = new CarCookiesAdapter(cookiesModels);
        listView.setAdapter(carAdapter);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarCookiesList();
            }
        });
        // Checkboxes start hidden to match menuState being false.
        carAdapter.showCheck(false);
        getCarCookiesList();
    }

    @OnItemClick(R.id.listView)
    public void ItemClick(int position) {
        Bundle bundle = new Bundle();
        // The position indexes cookiesModels directly, so adapter rows must stay in the same order
        // as this list. The car id reaches the detail screen under the key carID.
        bundle.putInt("carID", cookiesModels.get(position).getCarID());
        openActivity(CarDetailActivity.class, bundle);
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
                // Entering edit mode with no list loaded yet keeps the edit label and the hidden
                // delete button, but menuState stays true and checkboxes are still switched on
                // below. For example, a first tap before any data arrives sets menuState to true
                // with the edit label, and the next tap sets it back to false.
                if (menuState) {
                    if (cookiesModels != null) {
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
                carAdapter.showCheck(menuState);
                break;
            case R.id.btn_delete:
                removeCar = carAdapter.getRemoveCar();
                // A new ID list is built on each tap, so IDs from an earlier delete never carry
                // over.
                removeCarId = new ArrayList<>();
                for (CarCookiesModel model : removeCar) {
                    removeCarId.add(model.getCarID());
                }
                // With nothing checked, the user gets a toast and no request is sent.
                if (removeCarId.size() == 0) {
                    T.showShort(activity, "还未选择任何需要删除的记录");
                    return;
                }
                postCollCance();
                break;
        }
    }

    private void postCollCance() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在删除浏览记录...");
        // Unlike the list request, no model class is given; the action 71 branch of doResponse
        // reads only the code and message.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(71);
        // The whole ID list goes as one carID parameter, so several records are deleted in a
        // single request.
        requestObject.addParam("carID", removeCarId);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request. If the request fails, doResponse sets
                // it back to loadedPage.
                currentPage++;
                getCarCookiesList();
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Page 0 makes doResponse replace the list instead of appending to it.
                currentPage = 0;
                getCarCookiesList();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Checks listView rather than the content view passed in, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    private void getCarCookiesList() {
        RequestObject requestObject = new RequestObject(CarCookiesModel.class, true);
        requestObject.setAction(37);
        requestObject.addParam("pageSize", "20");
        // Page size and page number are both sent as strings.
        requestObject.addParam("currentPage", "" + currentPage);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int action, final HttpObject httpObject) {
        // Action 71 is the delete reply; any other action is handled as a list page.
        if (action==71){
            DialogUtil.getInstance().dismiss();
            if (httpObject.getCode() == 1) {
                // On success the list reloads from page 0 through a programmatic refresh, posted
                // 200 ms later, which runs onRefreshBegin just like a user pull.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.autoRefresh();
                    }
                }, 200);
                T.showImg(activity, R.mipmap.ic_alert_success, "删除收藏");
            } else {
                T.showShort(activity,httpObject.getMessage());
            }
        } else {
            Boolean isServerOrNetworkProblems = false;
            ptrFrameLayout.refreshComplete();
            if (httpObject.getCode() == 1) {
                List<CarCookiesModel> models = (List<CarCookiesModel>) httpObject.getObject();
                // A missing page block falls back to a default Page, whose current page and
                // next-page flag then drive the paging state.
                Page page = httpObject.getPage() == null ? new Page() : httpObject.getPage();
                // The server's page number replaces the local one, so a later load-more continues
                // from what was actually returned.
                currentPage = page.getCurrentPage();
                loadedPage = currentPage;
                hasMore = page.isHasNextPage();
                // The list is replaced on page 0 or when nothing is held yet, and appended
                // otherwise. For example, 20 rows from page 0 plus 20 from page 1 give 40 rows.
                if (currentPage == 0 || cookiesModels == null) {
                    cookiesModels = models;
                } else {
                    if (models != null) {
                        // A null page on a later load leaves the list unchanged.
                        cookiesModels.addAll(models);
                    }
                }
                carAdapter.refreshData(cookiesModels);
                ptrFrameLayout.refreshComplete();
                // The first argument tells the footer whether the list is empty, and the second
                // whether another page can be requested.
                loadMoreListViewContainer.loadMoreFinish((cookiesModels == null || cookiesModels.isEmpty()), hasMore);
            } else {
                // Returns to the last page that loaded, undoing a load-more increment or a refresh
                // reset, so the next load-more asks for the page after the rows still shown.
                currentPage = loadedPage;
                ptrFrameLayout.refreshComplete();
                T.showShort(activity,httpObject.getMessage());
                isServerOrNetworkProblems = true;
            }
            // With no rows to show, a failed request shows the retry state, while a successful
            // empty reply hides the delete button and shows the no-data hint. If rows remain, even
            // after a failure, the list stays visible.
            if (cookiesModels == null || cookiesModels.isEmpty()) {
                if (isServerOrNetworkProblems) {
                    baseLoadingHelper.handleRequestFailed();
                } else {
                    btnDelete.setVisibility(View.GONE);
                    baseLoadingHelper.handleNoData();
                }
            } else {
                baseLoadingHelper.handleDataLoadSuccess();
            }
        }

    }

}
