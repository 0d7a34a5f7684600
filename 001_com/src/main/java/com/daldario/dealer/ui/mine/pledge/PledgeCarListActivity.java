/*
 * Shows a paged, pull-to-refresh list of pledge cars for the pledge type passed in the launching
 * intent. onCreate reads that type, binds the views, and builds the presenter and adapter from it.
 * Pull-to-refresh, load-more and the loading view's retry all call into the presenter. The
 * presenter reports back through the PledgeCarListView methods below to fill the list, end the
 * footer's loading and switch the loading state. Each resume starts an automatic refresh, and for
 * two types a bottom button offers a phone call.
 */
package com.daldario.dealer.ui.mine.pledge;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.adapter.PledgeCarListAdapter;
import com.daldario.dealer.model.PledgeCarListMethod;
import com.daldario.dealer.model.PledgeCarListModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.presenter.PledgeCarListPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.PledgeCarListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class PledgeCarListActivity extends BaseActivity implements PledgeCarListView {

    /**
     * Pledge type codes read from the ACTION_PLEDGE_TYPE extra; the chosen code selects the title,
     * the presenter's query, the adapter and the bottom button's behaviour.
     */
    public static final int type_already = 0;    //已抵押
    public static final int type_may = 1;        //可抵押
    public static final int type_stock = 2;      //上架中
    public static final int type_completion = 3; //已完结
    public static final int type_audit = 4;      //审核中
    public static final int type_nopass = 5;     //未通过
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ptrFrameLayout)
    PtrCustomFrameLayout ptrFrameLayout;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    private BaseLoadingHelper baseLoadingHelper;
    private PledgeCarListAdapter mPledgeCarListAdapter;
    private PledgeCarListPresenter mPledgeCarListPresenter;
    //intent获取
    private int pledgeType = type_already;  //抵押类型
    private UserInfoModel userInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_listview_ptrfragment_loadmore);
        ButterKnife.bind(this);
        // A missing extra falls back to type_already, which has no button action in initBtnState
        // or the click handler.
        pledgeType = getIntent().getIntExtra("ACTION_PLEDGE_TYPE", type_already);
        setToolbarTitle(PledgeCarListMethod.getTitle(pledgeType));
        initPtrView();
        // The presenter is created after initPtrView even though those listeners use it; this
        // works because the listeners read the field only when a refresh or load-more actually
        // fires.
        mPledgeCarListPresenter = new PledgeCarListPresenter(this, pledgeType);
        mPledgeCarListAdapter = new PledgeCarListAdapter(pledgeType);
        listView.setAdapter(mPledgeCarListAdapter);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPledgeCarListPresenter.refreshData();
            }
        });
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // userInfoModel must be set before any click, because the stock-type button reads the
        // assigned staff mobile from it.
        initBtnState();
    }

    /**
     * Only the audit and stock types make the button visible and relabel it; any other type keeps
     * the visibility the layout gives it.
     */
    private void initBtnState() {
        if (pledgeType == type_audit) {
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("联系客服");
        } else if (pledgeType == type_stock) {
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("联系业务员盘库");
        }
    }

    /**
     * The audit type dials the service number from resources. The stock type dials the user's
     * assigned staff member, or shows a toast when that mobile is empty. Other types do nothing.
     */
    @OnClick(R.id.btn_delete)
    public void OnCLickListener(View view) {
        if (pledgeType == type_audit) {
            DialogUtil.getInstance().showCallDialog(activity, getResources().getString(R.string.service_tel));
        } else if (pledgeType == type_stock) {
            String phone = userInfoModel.getEmpMobile();
            if (TextUtils.isEmpty(phone)) {
                T.showShort(activity, "您还没有分配业务经理");
            } else {
                DialogUtil.getInstance().showCallDialog(activity, phone);
            }
        }
    }


    private void initPtrView() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mPledgeCarListPresenter.loadMoreData();
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPledgeCarListPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check tests the list view rather than the passed content view, so a pull
                // starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    @Override
    public void showError(String message) {
        T.showShort(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPledgeCarListPresenter.destroy();
    }

    @Override
    public void refreshComplete() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void refreshAdapter(final List<PledgeCarListModel> mPledgeCarListModels) {
        // Posting to the UI thread lets the presenter deliver results from any thread without
        // touching the adapter off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPledgeCarListAdapter.refreshData(mPledgeCarListModels);
            }
        });
    }

    @Override
    public void loadMoreFinish(boolean isNull, boolean mHasMore) {
        loadMoreListViewContainer.loadMoreFinish(isNull, mHasMore);
    }

    @Override
    public void handleDataLoadSuccess() {
        baseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void handleRequestFailed() {
        baseLoadingHelper.handleRequestFailed();
    }

    @Override
    public void handleNoData() {
        baseLoadingHelper.handleNoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs 200 ms after every resume, including the first one. It goes through
        // onRefreshBegin, so both the initial load and each return to this screen reload the list
        // through the presenter.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 200);
    }
}
