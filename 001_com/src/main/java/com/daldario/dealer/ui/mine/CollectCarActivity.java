/*
 * Shows the user's collected cars in a paged list with pull-to-refresh and load-more, and has an
 * edit mode for checking rows and deleting them. Requests go out through doBackground and come
 * back in doResponse: action 33 is the list fetch and action 52 is the delete. After a successful
 * delete, autoRefresh reloads from page 0. currentPage, loadedPage and hasMore are shared by the
 * refresh and load-more handlers and by doResponse.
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
import com.daldario.dealer.adapter.CollectCarAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarCollectModel;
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

public class CollectCarActivity extends BaseActivity {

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

    private CollectCarAdapter carAdapter;
    private List<CarCollectModel> carCollectModels;
    /**
     * Edit-mode flag. The toolbar menu flips it, and it decides whether the adapter shows
     * checkboxes.
     */
    private Boolean menuState = false;
    /**
     * currentPage is the page the next request asks for. loadedPage is the last page the server
     * confirmed, and a failed request falls back to it.
     */
    private int currentPage = 0;
    private int loadedPage = 0;
    private boolean hasMore = true;
    private BaseLoadingHelper baseLoadingHelper;
    /**
     * Both are filled when delete is clicked. removeCarId is what postCollCance sends.
     */
    private List<CarCollectModel> removeCar;
    private List<Integer> removeCarId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_listview_ptrfragment_loadmore);
        // Binding has to come before initPtr, intiMenuItem and initData, because all three use the
        // bound views.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.mine_collect_car);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setHintImage(R.mipmap.collect_no_data);
        baseLoadingHelper.setDefaultHintText("马上去收藏吧");
        initPtr();
        intiMenuItem();
        // initData runs last so the adapter exists before the first request, since doResponse
        // calls carAdapter.refreshData.
        initData();
    }

    private void initData() {
        // carCollectModels is still null here. The adapter only gets real rows through refreshData
        // after the first response.
        carAdapter = new CollectCarAdapter(carCollectModels);
        listView.setAdapter(carAdapter);

        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-sends whatever currentPage holds. After a failure doResponse has
                // already reset it to loadedPage.
                getCollectCarList();
            }
        });

        carAdapter.showCheck(false);
        getCollectCarList();
    }

    private void intiMenuItem() {
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.menu_edit);
    }

    @OnItemClick(R.id.listView)
    public void ItemClick(int position) {
        Bundle bundle = new Bundle();
        // The position indexes carCollectModels directly. That works because doResponse hands this
        // same list to the adapter.
        bundle.putInt("carID", carCollectModels.get(position).getCarID());
        openActivity(CarDetailActivity.class, bundle);
    }

    private void initPtr() {

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request. If the request fails, doResponse
                // restores it to loadedPage.
                currentPage++;
                getCollectCarList();
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 0 makes doResponse replace the list instead of appending to
                // it.
                currentPage = 0;
                getCollectCarList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    private void getCollectCarList() {
        // The response object is later cast to List<CarCollectModel>, so this class argument has
        // to match that cast.
        RequestObject requestObject = new RequestObject(CarCollectModel.class, true);
        requestObject.setAction(33);
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", currentPage + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @OnClick({R.id.btn_delete, R.id.toolbar_menu})
    public void ClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu:
                // Example: with rows loaded, the first tap sets the flag true, shows menu_ok and
                // the delete button, and the second tap restores menu_edit and hides the button.
                // With no list loaded, the flag still turns true and the adapter still gets
                // showCheck(true), but the text stays menu_edit.
                menuState = !menuState;
                if (menuState) {
                    if (carCollectModels != null) {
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
                // Only the ids of the checked rows are collected. An empty selection shows a toast
                // and sends no request.
                removeCar = carAdapter.getRemoveCar();
                removeCarId = new ArrayList<>();
                for (CarCollectModel model : removeCar) {
                    removeCarId.add(model.getCarID());
                }

                if (removeCarId.size() == 0) {
                    T.showShort(activity, "还未选择任何需要删除的记录");
                } else {
                    postCollCance();
                }
                break;
        }
    }

    private void postCollCance() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在取消收藏...");
        // No response class is given because the delete reply is only read for its code and
        // message.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(52);
        // The whole id list goes out as a single carID parameter, so one request removes every
        // checked car.
        requestObject.addParam("carID", removeCarId);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        if (Action == 52) {
            // The progress dialog opened in postCollCance is dismissed before the code is checked,
            // so it closes on failure too.
            DialogUtil.getInstance().dismiss();
            if (httpObject.getCode() == 1) {
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // autoRefresh leads to onRefreshBegin, which resets to page 0 and
                        // refetches, so deleted rows drop out. The 200 ms delay posts the call to
                        // run later instead of inside the response handling.
                        ptrFrameLayout.autoRefresh();
                    }
                }, 200);
                T.showImg(activity, R.mipmap.ic_alert_success, "删除收藏");
            } else {
                T.showShort(activity, httpObject.getMessage());
            }
        }
        if (Action == 33) {
            boolean isServerOrNetworkProblems = false;
            // The refresh header is stopped whether the fetch worked or failed.
            ptrFrameLayout.refreshComplete();
            if (httpObject.getCode() == 1) {
                List<CarCollectModel> models = (List<CarCollectModel>) httpObject.getObject();
                // A missing page is replaced by a default Page, so the reads below do not hit
                // null.
                Page page = httpObject.getPage() == null ? new Page() : httpObject.getPage();
                currentPage = page.getCurrentPage();
                loadedPage = currentPage;
                hasMore = page.isHasNextPage();
                // Page 0, or no list yet, replaces the rows; any later page is appended. Example:
                // 20 rows are shown and the server answers page 1 with 20 more, giving 40 rows.
                if (currentPage == 0 || carCollectModels == null) {
                    carCollectModels = models;
                } else {
                    // A null page is skipped.
                    if (models != null) {
                        carCollectModels.addAll(models);
                    }
                }
                carAdapter.refreshData(carCollectModels);
                ptrFrameLayout.refreshComplete();
                // The first argument tells the footer the list is empty, and hasMore from the
                // server decides whether load-more can fire again.
                loadMoreListViewContainer.loadMoreFinish(carCollectModels == null || carCollectModels.isEmpty(), hasMore);
            } else {
                // Returns to the last page that loaded, undoing a load-more increment or a refresh
                // reset, so the next load-more asks for the page after the rows still shown.
                currentPage = loadedPage;
                ptrFrameLayout.refreshComplete();
                T.showShort(activity, httpObject.getMessage());
                isServerOrNetworkProblems = true;
            }
            // Rows still on screen count as success even after a failed fetch. An empty list shows
            // the retry state on failure, or on success hides the delete button and shows the
            // no-data hint.
            if (carCollectModels != null && !carCollectModels.isEmpty()) {
                baseLoadingHelper.handleDataLoadSuccess();
            } else {
                if (isServerOrNetworkProblems) {
                    baseLoadingHelper.handleRequestFailed();
                } else {
                    btnDelete.setVisibility(View.GONE);
                    baseLoadingHelper.handleNoData();
                }
            }
        }
    }

}
